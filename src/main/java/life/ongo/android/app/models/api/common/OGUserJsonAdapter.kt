/*
 * Converts `OGUser` objects to and from JSON objects through Moshi, handing each field's value to
 * a type-specific adapter taken from the `Moshi` instance at construction. Reading matches each
 * key against a fixed name table by index and collects the values into locals. It then copies them
 * onto a newly built `OGUser`, so keys missing from the input leave that object's own initial
 * values in place. Writing emits the same key names the table reads, so output can be parsed back.
 * Only `createdAt`, `_id` and `updatedAt` reject a JSON null; every other key accepts null.
 */
package life.ongo.android.app.models.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

/**
 * The adapter holds no per-call state; every field it keeps is built once in the constructor, so
 * one instance can serve repeated reads and writes.
 */
class OGUserJsonAdapter constructor(moshi: Moshi) : JsonAdapter<OGUser>() {
    /**
     * The position of each name is the index that `selectName` returns, and `fromJson` switches on
     * those indices (0 = `avatarOptimizedUrl` through 27 = `updatedAt`). Inserting or reordering a
     * name here means renumbering every branch below. The JSON keys `private` and `_id` map to the
     * `isPrivate` and `objectId` properties.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("avatarOptimizedUrl", "avatarThumbnailUrl", "avatarUrl",
                    "bioHeight", "bioWeight", "dateOfBirth",
                    "email", "emailVerified", "firstName",
                    "gender", "private", "lastName",
                    "location", "prefNotificationCommunityLike", "prefNotificationCommunityMutualResponse",
                    "prefNotificationCommunityResponse", "prefShareCommunityActivity", "prefShareCommunityStats",
                    "prefShareGoal", "prefShareSessionActivity", "prefShareWorkoutActivity",
                    "role", "createdAt", "deleted",
                    "hidden", "_id", "syncTime",
                    "updatedAt")

    /**
     * Shared by every string key that may hold null, from the avatar URLs through `role`; the
     * label argument is only the field name passed along with the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "avatarOptimizedUrl")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "bioHeight")

    /**
     * Used for `dateOfBirth` and `syncTime`, where a JSON null is accepted and stored as null.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "dateOfBirth")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "emailVerified")

    /**
     * Used for `createdAt` and `updatedAt`, whose read branches throw rather than store a null
     * result.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    /**
     * Read and written under the JSON key `_id` but tied to the `objectId` property; a null read
     * from it is rejected.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "objectId")

    /**
     * Produces the fixed text "GeneratedJsonAdapter(OGUser)" for logs and debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"OGUser"})"

    /**
     * Requires the reader to be positioned at a JSON object and consumes it entirely, including
     * its closing brace. It returns a new `OGUser` and throws if `createdAt`, `_id` or `updatedAt`
     * holds an explicit null.
     */
    override fun fromJson(reader: JsonReader): OGUser {
        reader.beginObject()
        var avatarOptimizedUrl: String? = null
        var avatarThumbnailUrl: String? = null
        var avatarUrl: String? = null
        var bioHeight: Double? = null
        var bioWeight: Double? = null
        var dateOfBirth: ZonedDateTime? = null
        var email: String? = null
        var emailVerified: Boolean? = null
        var firstName: String? = null
        var gender: String? = null
        var isPrivate: Boolean? = null
        var lastName: String? = null
        var location: String? = null
        var prefNotificationCommunityLike: Boolean? = null
        var prefNotificationCommunityMutualResponse: Boolean? = null
        var prefNotificationCommunityResponse: Boolean? = null
        var prefShareCommunityActivity: Boolean? = null
        var prefShareCommunityStats: Boolean? = null
        var prefShareGoal: Boolean? = null
        var prefShareSessionActivity: Boolean? = null
        var prefShareWorkoutActivity: Boolean? = null
        var role: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null

        // Track which optional keys were present so absent ones keep OGUser's defaults
        var avatarOptimizedUrlSet = false
        var avatarThumbnailUrlSet = false
        var avatarUrlSet = false
        var bioHeightSet = false
        var bioWeightSet = false
        var dateOfBirthSet = false
        var emailSet = false
        var emailVerifiedSet = false
        var firstNameSet = false
        var genderSet = false
        var privateSet = false
        var lastNameSet = false
        var locationSet = false
        var prefNotificationCommunityLikeSet = false
        var prefNotificationCommunityMutualResponseSet = false
        var prefNotificationCommunityResponseSet = false
        var prefShareCommunityActivitySet = false
        var prefShareCommunityStatsSet = false
        var prefShareGoalSet = false
        var prefShareSessionActivitySet = false
        var prefShareWorkoutActivitySet = false
        var roleSet = false
        var deletedSet = false
        var hiddenSet = false
        var syncTimeSet = false
        // Keys may come in any order. If a key repeats, its later value overwrites the earlier
        // one, because each branch simply reassigns its local.
        while (reader.hasNext()) {
            // `selectName` returns the key's index in `options`, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    avatarOptimizedUrl = nullableStringAdapter.fromJson(reader)
                    avatarOptimizedUrlSet = true
                }
                1 -> {
                    avatarThumbnailUrl = nullableStringAdapter.fromJson(reader)
                    avatarThumbnailUrlSet = true
                }
                2 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                    avatarUrlSet = true
                }
                3 -> {
                    bioHeight = nullableDoubleAdapter.fromJson(reader)
                    bioHeightSet = true
                }
                4 -> {
                    bioWeight = nullableDoubleAdapter.fromJson(reader)
                    bioWeightSet = true
                }
                5 -> {
                    dateOfBirth = nullableZonedDateTimeAdapter.fromJson(reader)
                    dateOfBirthSet = true
                }
                6 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    emailSet = true
                }
                7 -> {
                    emailVerified = nullableBooleanAdapter.fromJson(reader)
                    emailVerifiedSet = true
                }
                8 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    firstNameSet = true
                }
                9 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    genderSet = true
                }
                // The JSON key here is `private`, stored in `isPrivate`; its flag keeps the JSON
                // name, `privateSet`.
                10 -> {
                    isPrivate = nullableBooleanAdapter.fromJson(reader)
                    privateSet = true
                }
                11 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    lastNameSet = true
                }
                12 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    locationSet = true
                }
                13 -> {
                    prefNotificationCommunityLike = nullableBooleanAdapter.fromJson(reader)
                    prefNotificationCommunityLikeSet = true
                }
                14 -> {
                    prefNotificationCommunityMutualResponse = nullableBooleanAdapter.fromJson(reader)
                    prefNotificationCommunityMutualResponseSet = true
                }
                15 -> {
                    prefNotificationCommunityResponse = nullableBooleanAdapter.fromJson(reader)
                    prefNotificationCommunityResponseSet = true
                }
                16 -> {
                    prefShareCommunityActivity = nullableBooleanAdapter.fromJson(reader)
                    prefShareCommunityActivitySet = true
                }
                17 -> {
                    prefShareCommunityStats = nullableBooleanAdapter.fromJson(reader)
                    prefShareCommunityStatsSet = true
                }
                18 -> {
                    prefShareGoal = nullableBooleanAdapter.fromJson(reader)
                    prefShareGoalSet = true
                }
                19 -> {
                    prefShareSessionActivity = nullableBooleanAdapter.fromJson(reader)
                    prefShareSessionActivitySet = true
                }
                20 -> {
                    prefShareWorkoutActivity = nullableBooleanAdapter.fromJson(reader)
                    prefShareWorkoutActivitySet = true
                }
                21 -> {
                    role = nullableStringAdapter.fromJson(reader)
                    roleSet = true
                }
                // This branch and the `_id` and `updatedAt` branches set no presence flag. For
                // these keys, a null local alone means "absent", since an explicit null never gets
                // past the throw.
                22 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                    if (createdAt == null) {
                        // Aborts the whole parse with a data exception naming both the property
                        // and the JSON key, so no partially filled `OGUser` is returned.
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                23 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                24 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                25 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        // The property name `objectId` and the JSON name `_id` differ, so both are
                        // passed to make the error message point at the key actually found in the
                        // input.
                        throw Util.unexpectedNull("objectId", "_id", reader)
                    }
                }
                26 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                27 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    }
                }
                -1 -> {
                    // An unmatched name has not been consumed by `selectName`, so it must be
                    // skipped before its value. `skipValue` then discards the value whole,
                    // including any nested object or array; for example, `"foo": {"a": 1}` leaves
                    // nothing behind.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Checks that the object is closed, so the reader is left just after this value for
        // whatever parses next.
        reader.endObject()
        // Relies on `OGUser` having a no-argument constructor and mutable properties; every value
        // is applied after construction rather than passed in. Example: for
        // `{"_id":"a","private":null,"foo":1}`, `objectId` becomes "a", `isPrivate` is explicitly
        // set to null, `foo` is dropped, and every other property keeps the value the constructor
        // gave it.
        val result = OGUser()
        // An explicit JSON null still sets the flag, so a key present with value null replaces the
        // object's initial value with null, unlike a missing key.
        if (avatarOptimizedUrlSet) {
            result.avatarOptimizedUrl = avatarOptimizedUrl
        }
        if (avatarThumbnailUrlSet) {
            result.avatarThumbnailUrl = avatarThumbnailUrl
        }
        if (avatarUrlSet) {
            result.avatarUrl = avatarUrl
        }
        if (bioHeightSet) {
            result.bioHeight = bioHeight
        }
        if (bioWeightSet) {
            result.bioWeight = bioWeight
        }
        if (dateOfBirthSet) {
            result.dateOfBirth = dateOfBirth
        }
        if (emailSet) {
            result.email = email
        }
        if (emailVerifiedSet) {
            result.emailVerified = emailVerified
        }
        if (firstNameSet) {
            result.firstName = firstName
        }
        if (genderSet) {
            result.gender = gender
        }
        if (privateSet) {
            result.isPrivate = isPrivate
        }
        if (lastNameSet) {
            result.lastName = lastName
        }
        if (locationSet) {
            result.location = location
        }
        if (prefNotificationCommunityLikeSet) {
            result.prefNotificationCommunityLike = prefNotificationCommunityLike
        }
        if (prefNotificationCommunityMutualResponseSet) {
            result.prefNotificationCommunityMutualResponse = prefNotificationCommunityMutualResponse
        }
        if (prefNotificationCommunityResponseSet) {
            result.prefNotificationCommunityResponse = prefNotificationCommunityResponse
        }
        if (prefShareCommunityActivitySet) {
            result.prefShareCommunityActivity = prefShareCommunityActivity
        }
        if (prefShareCommunityStatsSet) {
            result.prefShareCommunityStats = prefShareCommunityStats
        }
        if (prefShareGoalSet) {
            result.prefShareGoal = prefShareGoal
        }
        if (prefShareSessionActivitySet) {
            result.prefShareSessionActivity = prefShareSessionActivity
        }
        if (prefShareWorkoutActivitySet) {
            result.prefShareWorkoutActivity = prefShareWorkoutActivity
        }
        if (roleSet) {
            result.role = role
        }
        // The elvis keeps the constructor's value when `createdAt` never appeared; it cannot be a
        // parsed null, because that case already threw.
        result.createdAt = createdAt ?: result.createdAt
        if (deletedSet) {
            result.deleted = deleted
        }
        if (hiddenSet) {
            result.hidden = hidden
        }
        // Same rule as `createdAt`: a missing `_id` leaves `objectId` at whatever `OGUser()` set.
        result.objectId = objectId ?: result.objectId
        if (syncTimeSet) {
            result.syncTime = syncTime
        }
        // The last assignment before returning. `updatedAt` follows the same absent-means-keep
        // rule as the other two required keys.
        result.updatedAt = updatedAt ?: result.updatedAt
        return result
    }

    /**
     * Writes one JSON object and never nulls on its own. A caller that needs to write a null
     * `OGUser` must use the `nullSafe()` wrapper named in the exception.
     */
    override fun toJson(writer: JsonWriter, value: OGUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every one of the 28 keys is written on each call, in the same order as `options`. For a
        // null property, the nullable adapter writes a JSON null, and whether that key then
        // appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("avatarOptimizedUrl")
        nullableStringAdapter.toJson(writer, value.avatarOptimizedUrl)
        writer.name("avatarThumbnailUrl")
        nullableStringAdapter.toJson(writer, value.avatarThumbnailUrl)
        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, value.avatarUrl)
        writer.name("bioHeight")
        nullableDoubleAdapter.toJson(writer, value.bioHeight)
        writer.name("bioWeight")
        nullableDoubleAdapter.toJson(writer, value.bioWeight)
        writer.name("dateOfBirth")
        nullableZonedDateTimeAdapter.toJson(writer, value.dateOfBirth)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("emailVerified")
        nullableBooleanAdapter.toJson(writer, value.emailVerified)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        // Written under the JSON name `private`, matching index 10 of `options`, so a round trip
        // through `fromJson` restores `isPrivate`.
        writer.name("private")
        nullableBooleanAdapter.toJson(writer, value.isPrivate)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.name("prefNotificationCommunityLike")
        nullableBooleanAdapter.toJson(writer, value.prefNotificationCommunityLike)
        writer.name("prefNotificationCommunityMutualResponse")
        nullableBooleanAdapter.toJson(writer, value.prefNotificationCommunityMutualResponse)
        writer.name("prefNotificationCommunityResponse")
        nullableBooleanAdapter.toJson(writer, value.prefNotificationCommunityResponse)
        writer.name("prefShareCommunityActivity")
        nullableBooleanAdapter.toJson(writer, value.prefShareCommunityActivity)
        writer.name("prefShareCommunityStats")
        nullableBooleanAdapter.toJson(writer, value.prefShareCommunityStats)
        writer.name("prefShareGoal")
        nullableBooleanAdapter.toJson(writer, value.prefShareGoal)
        writer.name("prefShareSessionActivity")
        nullableBooleanAdapter.toJson(writer, value.prefShareSessionActivity)
        writer.name("prefShareWorkoutActivity")
        nullableBooleanAdapter.toJson(writer, value.prefShareWorkoutActivity)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value.role)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        // The property is `objectId` but the key must stay `_id`, or a later `fromJson` would skip
        // it as unknown and leave the default.
        writer.name("_id")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value.updatedAt)
        // Closes the object opened above; the writer's nesting has to be balanced before the
        // caller can write more.
        writer.endObject()
    }
}
