/*
 * Moshi adapter for SubscriptionProcessResponse, whose two properties both have Kotlin default
 * values. fromJson records in a bit mask which keys appeared. When both appeared, it calls the
 * normal constructor. Otherwise it finds the Kotlin default-argument constructor by reflection and
 * passes the mask, so absent properties take their defaults. That constructor is stored in a
 * volatile field and reused by later calls.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Constructor

@Suppress(
    "unused",
    "DEPRECATION",
    "UnusedImport",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "UnusedReceiverParameter",
    "MoveLambdaOutsideParentheses",
    "LocalVariableName",
    "RedundantExplicitType",
    "LocalVariableType",
    "RemoveTrailingUnit",
    "RemoveExplicitTypeArguments",
    "LiftReturnOrAssignment",
    "KotlinRedundantDiagnosticSuppress",
    "USELESS_CAST",
)
public class SubscriptionProcessResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionProcessResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isValid", "serverTime")

  /**
   * The boxed Boolean type is requested so that isValid can hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isValid")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "serverTime")

  @Volatile
  private var constructorRef: Constructor<SubscriptionProcessResponse>? = null

  public override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("SubscriptionProcessResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SubscriptionProcessResponse {
    var isValid: Boolean? = null
    var serverTime: ZonedDateTime? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isValid = nullableBooleanAdapter.fromJson(reader)
          // Bit 0 tracks isValid and bit 1 tracks serverTime. A key that is present with a JSON
          // null value still clears its bit.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          serverTime = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, which means both keys were present. If only isValid was
    // sent, mask0 is -2, so the else branch runs with bit 1 still set.
    if (mask0 == -4) {
      return SubscriptionProcessResponse(
          isValid = isValid,
          serverTime = serverTime
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor: Constructor<SubscriptionProcessResponse> = this.constructorRef
          ?: SubscriptionProcessResponse::class.java.getDeclaredConstructor(
              Boolean::class.javaObjectType, ZonedDateTime::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the two values, the mask whose set bits select defaults, and null for
      // the marker parameter. With a mask of -2, serverTime takes its default of null.
      return localConstructor.newInstance(
          isValid,
          serverTime,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SubscriptionProcessResponse?): Unit {
    // A null value is refused; wrap the adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are named on every write, isValid first.
    writer.beginObject()
    writer.name("isValid")
    nullableBooleanAdapter.toJson(writer, value_.isValid)
    writer.name("serverTime")
    nullableZonedDateTimeAdapter.toJson(writer, value_.serverTime)
    writer.endObject()
  }
}
