/*
 * Converts OGSubscriptionPlan to and from JSON with eleven nullable keys. fromJson records in a
 * bitmask which keys were seen. When all eleven appear, it calls the primary constructor.
 * Otherwise it reflectively calls Kotlin's defaults constructor, which takes the mask and applies
 * the parameter defaults for the missing keys. That constructor is looked up once and cached in
 * constructorRef. toJson writes all eleven keys in the same order as options.
 */
package life.ongo.android.app.models.api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OGSubscriptionPlanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGSubscriptionPlan>() {
    /**
     * Order matters: a name's position is the selectName index that chooses both the branch and
     * the bit in fromJson, e.g. freeTrialDays is 4 and uses bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "community", "name",
            "productId", "freeTrialDays", "durationInMonths", "badge", "isDefault", "isActive",
            "createdAt", "updatedAt")

    /**
     * Shared by all six String properties, including badge and productId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "objectId")

    /**
     * Uses the boxed Int type so that a JSON null decodes to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "freeTrialDays")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isDefault")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    @Volatile
    private var constructorRef: Constructor<OGSubscriptionPlan>? = null

    override fun fromJson(reader: JsonReader): OGSubscriptionPlan {
        var objectId: String? = null
        var community: String? = null
        var name: String? = null
        var productId: String? = null
        var freeTrialDays: Int? = null
        var durationInMonths: Int? = null
        var badge: String? = null
        var isDefault: Boolean? = null
        var isActive: Boolean? = null
        var createdAt: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Starts with every bit set, and each key read clears its own bit. Bits still set among
        // the low eleven mark properties the JSON lacked.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // A present key clears its bit even when its value is null, so {"_id":null} and an
                // absent _id both end up null but take different construction paths.
                objectId = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x1.inv()
            }

            1 -> {
                community = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x2.inv()
            }

            2 -> {
                name = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x4.inv()
            }

            3 -> {
                productId = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x8.inv()
            }

            4 -> {
                freeTrialDays = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 0x10.inv()
            }

            5 -> {
                durationInMonths = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 0x20.inv()
            }

            6 -> {
                badge = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x40.inv()
            }

            7 -> {
                isDefault = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and 0x80.inv()
            }

            8 -> {
                isActive = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and 0x100.inv()
            }

            9 -> {
                createdAt = nullableZonedDateTimeAdapter.fromJson(reader)
                mask0 = mask0 and 0x200.inv()
            }

            10 -> {
                updatedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                mask0 = mask0 and 0x400.inv()
            }

            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // 0xfffff800 has the low eleven bits clear, which means every key was present. For
        // example, a payload lacking only badge leaves 0x40 set and goes to the reflective branch.
        if (mask0 == 0xfffff800.toInt()) {
            return OGSubscriptionPlan(
                objectId = objectId,
                community = community,
                name = name,
                productId = productId,
                freeTrialDays = freeTrialDays,
                durationInMonths = durationInMonths,
                badge = badge,
                isDefault = isDefault,
                isActive = isActive,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
        } else {
            @Suppress("UNCHECKED_CAST") var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list must match the eleven primary-constructor types followed by
                // the int mask and the marker type. Any mismatch throws NoSuchMethodException on
                // first use.
                localConstructor =
                    OGSubscriptionPlan::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        ZonedDateTime::class.java, ZonedDateTime::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // The trailing null fills the marker slot. Bits still set in mask0 make the
            // constructor use the declared defaults for those parameters.
            return localConstructor.newInstance(objectId, community, name, productId, freeTrialDays,
                    durationInMonths, badge, isDefault, isActive, createdAt, updatedAt, mask0, null)
        }
    }

    /**
     * Writes all eleven keys whatever their values, leaving the nullable adapters to handle null
     * properties.
     */
    override fun toJson(writer: JsonWriter, value: OGSubscriptionPlan?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.objectId)
        writer.name("community")
        nullableStringAdapter.toJson(writer, value.community)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("freeTrialDays")
        nullableIntAdapter.toJson(writer, value.freeTrialDays)
        writer.name("durationInMonths")
        nullableIntAdapter.toJson(writer, value.durationInMonths)
        writer.name("badge")
        nullableStringAdapter.toJson(writer, value.badge)
        writer.name("isDefault")
        nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.name("isActive")
        nullableBooleanAdapter.toJson(writer, value.isActive)
        writer.name("createdAt")
        nullableZonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        nullableZonedDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGSubscriptionPlan)"
}
