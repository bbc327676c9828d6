/*
 * Converts AuthSignupBody to and from JSON with Moshi. fromJson reads firstName, lastName and
 * email as required non-null strings, reads password as optional and skips unknown names. A mask
 * records whether password was read. If it was, the plain constructor is used; otherwise a
 * defaults constructor, found by reflection and cached in constructorRef, fills in the declared
 * default. toJson writes all four names in order.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AuthSignupBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AuthSignupBody>() {
  @Volatile
  private var constructorRef: Constructor<AuthSignupBody>? = null

  /**
   * The index order of these names must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
      "email", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "password")

  override fun fromJson(reader: JsonReader): AuthSignupBody {
    reader.beginObject()
    // Each cleared bit marks an optional property that was read.
    var mask = -1
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var password: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required name throws unexpectedNull. An absent name throws
          // missingProperty once the object is closed. A repeated name keeps the last value.
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
        }
        1 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
        }
        2 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        3 -> {
          password = nullableStringAdapter.fromJson(reader)
          // Bit 0x8 stands for the fourth parameter, password. It is cleared even for an explicit
          // null, so that null is kept.
          mask = mask and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The optional property was present: use the primary constructor.
    if (mask == -9) {
      return AuthSignupBody(
          firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          email = email ?: throw Util.missingProperty("email", "email", reader),
          password = password
      )
    }
    // Otherwise the synthetic constructor applies the default of the missing property.
    val localConstructor: Constructor<AuthSignupBody> = this.constructorRef
        ?: AuthSignupBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The trailing mask tells the constructor which parameters take their defaults, and null fills
    // the marker parameter.
    return localConstructor.newInstance(
        firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        email ?: throw Util.missingProperty("email", "email", reader),
        password,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthSignupBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null password is written as a name with a null value, which Moshi's writer drops unless
    // serializeNulls is enabled.
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AuthSignupBody)"
}
