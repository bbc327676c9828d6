/*
 * Holds the wire keys for the sync types and resolves keys or classes back to OGSyncType entries,
 * falling back to Object when nothing matches.
 */
package life.ongo.android.app.models.api.sync

import life.ongo.android.app.models.api.common.OGObject
import kotlin.reflect.KClass

object OGSyncTypeLookup {

    const val objectKey =                       "object"
    const val deleteKey =                       "delete"
    const val userKey =                         "user"
    const val trackCompleteKey =                "track-complete"
    const val trackEnrollmentKey =              "track-enrollment"
    const val trackSessionCompleteKey =         "track-session-complete"
    const val trackVariableInstanceKey =        "track-variable-instance"
    const val dataWorkoutRunKey =               "data-workout-run"
    const val activityLogKey =                  "activity-log"
    const val healthMindfulnessDurationKey =    "health-mindfulness-duration"

    /**
     * Matches the key exactly and with case, so an unknown key such as "Track-Complete" yields
     * Object instead of an error.
     */
    fun of(value: String): OGSyncType {
        return OGSyncType.values().firstOrNull { it.value == value } ?: OGSyncType.Object
    }

    /**
     * Classes are compared for equality, so a subclass of a listed class does not match and also
     * yields Object.
     */
    fun from(clazz: KClass<out OGObject>): OGSyncType {
        return OGSyncType.values().firstOrNull { it.clazz == clazz } ?: OGSyncType.Object
    }

}
