/*
 * Lists the sync kinds, each pairing a wire key from OGSyncTypeLookup with the model class its
 * objects use. OGSyncTypeLookup scans these entries in declaration order to resolve either a key
 * or a class.
 */
package life.ongo.android.app.models.api.sync

import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import kotlin.reflect.KClass

enum class OGSyncType(val value: String, val clazz: KClass<out OGObject>) {
    /**
     * Object, Delete and HealthMindfulnessDuration all map to OGObject::class, so a class lookup
     * for OGObject resolves to Object, the first of them; moving Object down would change that
     * result.
     */
    Object(OGSyncTypeLookup.objectKey, OGObject::class),
    Delete(OGSyncTypeLookup.deleteKey, OGObject::class),
    User(OGSyncTypeLookup.userKey, OGUser::class),
    TrackComplete(OGSyncTypeLookup.trackCompleteKey, OGTrackComplete::class),
    TrackEnrollment(OGSyncTypeLookup.trackEnrollmentKey, OGTrackEnrollment::class),
    TrackSessionComplete(OGSyncTypeLookup.trackSessionCompleteKey, OGSessionComplete::class),
    TrackVariableInstance(OGSyncTypeLookup.trackVariableInstanceKey, OGTrackVariableInstance::class),
    DataWorkoutRun(OGSyncTypeLookup.dataWorkoutRunKey, OGRunWorkoutData::class),
    ActivityLog(OGSyncTypeLookup.activityLogKey, OGActivityLog::class),
    HealthMindfulnessDuration(OGSyncTypeLookup.healthMindfulnessDurationKey, OGObject::class);
}
