/*
 * Converts OGLocationDataPoint to and from JSON with Moshi, covering the seven constructor values
 * plus six fields assigned after construction (createdAt, deleted, hidden, objectId under "_id",
 * syncTime, updatedAt). fromJson reads keys in any order into locals and records in a bitmask
 * which constructor values appeared. When all seven appeared it calls the constructor directly;
 * otherwise it goes through a cached reflective constructor so the class's own defaults fill the
 * gaps. The inherited fields are then assigned onto the new object. toJson always writes all
 * thirteen keys in one fixed order.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.ZonedDateTime

class OGLocationDataPointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGLocationDataPoint>() {
    /**
     * Each name's position is the index selectName returns and the branch fromJson takes, so
     * inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seg", "lat", "long",
        "altitude", "timestamp", "ha", "va", "createdAt", "deleted", "hidden", "_id", "syncTime",
        "updatedAt")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
        "seg")
    /**
     * One adapter per type is shared by every field of that type; this one serves lat, long,
     * altitude, ha and va.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
        emptySet(), "lat")
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "timestamp")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "deleted")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "objectId")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "syncTime")

    @Volatile
    private var constructorRef: Constructor<OGLocationDataPoint>? = null

    override fun fromJson(reader: JsonReader): OGLocationDataPoint {
        var _seg: Int = 0
        var _lat: Double = 0.0
        var _lng: Double = 0.0
        var _altitude: Double = 0.0
        var _timestamp: ZonedDateTime? = null
        var _ha: Double = 0.0
        var _va: Double = 0.0
        var _createdAt: ZonedDateTime? = null
        var _deleted: Boolean? = null
        var deletedSet: Boolean = false
        var _hidden: Boolean? = null
        var hiddenSet: Boolean = false
        var _objectId: String? = null
        var _syncTime: ZonedDateTime? = null
        var syncTimeSet: Boolean = false
        var _updatedAt: ZonedDateTime? = null
        // All bits start set; reading a constructor value clears its bit (seg 1, lat 2, long 4,
        // altitude 8, timestamp 16, ha 32, va 64), so a bit still set marks a value that must take
        // its declared default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null field throws rather than falling back
                    // to the default; only an absent key gets the default.
                    _seg = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seg", "seg",
                        reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    _lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
                        reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    _lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng",
                        "long", reader)

                    mask = mask and 4.inv()
                }
                3 -> {
                    _altitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("altitude",
                        "altitude", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    _timestamp = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    _ha = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ha", "ha", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    _va = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("va", "va", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    // createdAt, _id and updatedAt need no flag: their locals stay null only when
                    // the key is absent, because a JSON null throws.
                    _createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }
                8 -> {
                    // deleted, hidden and syncTime accept JSON null, so a flag records that the
                    // key appeared; an explicit null then overwrites the object's value while an
                    // absent key leaves it alone.
                    _deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                9 -> {
                    _hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                10 -> {
                    _objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id", reader)
                }
                11 -> {
                    _syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                12 -> {
                    _updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the low seven bits of -1 gives -128, meaning every constructor value was read
        // and _timestamp is non-null. JSON without "va" leaves bit 64 set, giving mask -64, so the
        // else branch runs and va becomes 0.0.
        if (mask == -128) {
            return OGLocationDataPoint(_seg, _lat, _lng, _altitude, _timestamp!!, _ha, _va).apply {
                // Absent non-null fields keep the value the new object already holds.
                this.createdAt = _createdAt ?: this.createdAt
                if (deletedSet) this.deleted = _deleted
                if (hiddenSet) this.hidden = _hidden
                this.objectId = _objectId ?: this.objectId
                if (syncTimeSet) this.syncTime = _syncTime
                this.updatedAt = _updatedAt ?: this.updatedAt
            }
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Parameters are the seven constructor values, then the mask int and Moshi's
                // marker type; set mask bits make the constructor use the declared default for
                // that position.
                localConstructor = OGLocationDataPoint::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Double::class.java,
                    Double::class.java,
                    Double::class.java,
                    ZonedDateTime::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter. A missing timestamp arrives here as
            // null and becomes ZonedDateTime.now() inside the constructor.
            return localConstructor.newInstance(_seg, _lat, _lng, _altitude, _timestamp, _ha,
                _va, mask, null).apply {
                    // These are the same assignments as in the direct-constructor branch; any
                    // change must be made in both.
                    this.createdAt = _createdAt ?: this.createdAt
                    if (deletedSet) this.deleted = _deleted
                    if (hiddenSet) this.hidden = _hidden
                    this.objectId = _objectId ?: this.objectId
                    if (syncTimeSet) this.syncTime = _syncTime
                    this.updatedAt = _updatedAt ?: this.updatedAt
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: OGLocationDataPoint?) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seg")
        intAdapter.toJson(writer, value.seg)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        // The lng property is written under "long" to match the key fromJson reads.
        writer.name("long")
        doubleAdapter.toJson(writer, value.lng)
        writer.name("altitude")
        doubleAdapter.toJson(writer, value.altitude)
        writer.name("timestamp")
        zonedDateTimeAdapter.toJson(writer, value.timestamp)
        writer.name("ha")
        doubleAdapter.toJson(writer, value.ha)
        writer.name("va")
        doubleAdapter.toJson(writer, value.va)
        writer.name("createdAt")
        // createdAt, _id and updatedAt go through non-null adapters, while deleted, hidden and
        // syncTime may be written as JSON null.
        zonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.name("_id")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OGLocationDataPoint)"
    }
}
