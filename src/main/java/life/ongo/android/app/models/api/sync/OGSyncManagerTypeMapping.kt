/*
 * Extension functions on OGSyncManager that turn a sync type into the matching syncDao call. They
 * delete the local object a sync record points to, load a local object by id and type, and write
 * an object received from sync. Deletion compares the record's string objType against each
 * OGSyncType value, while fetch and update switch on the enum itself. Fetch also rebuilds data the
 * stored row lacks: it parses the session summary from JSON and loads run locations one by one
 * from their ids.
 */
package life.ongo.android.app.models.api.sync

import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGSessionCompleteSummary
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.session.OGTrackVariableInstance

import org.threeten.bp.ZonedDateTime

import logging.Logger

/**
 * Builds an empty instance of the matching class with only objectId set and hands it to the dao's
 * delete. Failures inside the try are logged and swallowed, and a type with no branch does
 * nothing.
 */
suspend fun OGSyncManager.deleteSyncRecordObject(syncRecord: OGSyncRecord) {
    // This throw sits outside the try, so a record with no objRef reaches the caller as an
    // exception instead of being logged.
    val objectRef = syncRecord.objRef ?: throw Exception("Sync Record Object reference was null, aborting sync")

    try {
        val objectType = syncRecord.objType

        // objType is a nullable String, so a null or unknown value matches no branch and nothing
        // is deleted.
        if (objectType == OGSyncType.User.value) {
            val user = OGUser()
            user.objectId = objectRef
            this.syncDao.deleteUser(user)
        } else if (objectType == OGSyncType.TrackComplete.value) {
            val trackComplete = OGTrackComplete()
            trackComplete.objectId = objectRef
            this.syncDao.deleteTrackComplete(trackComplete)
        } else if (objectType == OGSyncType.TrackEnrollment.value) {
            val enrollment = OGTrackEnrollment()
            enrollment.objectId = objectRef
            this.syncDao.deleteTrackEnrollment(enrollment)
        } else if (objectType == OGSyncType.TrackSessionComplete.value) {
            val sessionComplete = OGSessionComplete()
            sessionComplete.objectId = objectRef
            this.syncDao.deleteSessionComplete(sessionComplete)
        } else if (objectType == OGSyncType.TrackVariableInstance.value) {
            val variableInstance = OGTrackVariableInstance()
            variableInstance.objectId = objectRef
            this.syncDao.deleteTrackVariableInstance(variableInstance)
        } else if (objectType == OGSyncType.DataWorkoutRun.value) {
            val runWorkoutData = OGRunWorkoutData()
            runWorkoutData.objectId = objectRef
            this.syncDao.deleteRunWorkoutData(runWorkoutData)
        } else if (objectType == OGSyncType.ActivityLog.value) {
            val activityLog = OGActivityLog()
            activityLog.objectId = objectRef
            this.syncDao.deleteActivityLog(activityLog)
        }
    } catch (ex: Exception) {
        Logger.error(ex)
    }
}

/**
 * Returns null for any type the when does not handle. The object comes back with its derived
 * fields filled in.
 */
suspend fun OGSyncManager.fetchLocalObject(objectId: String, objectType: OGSyncType): OGObject? {
    var obj : OGObject?
        when(objectType) {
            OGSyncType.User -> obj = this.syncDao.getUser(objectId)
            OGSyncType.TrackComplete -> obj = this.syncDao.getTrackComplete(objectId)
            OGSyncType.TrackEnrollment -> {
                obj = this.syncDao.getTrackEnrollment(objectId)
            }
            OGSyncType.TrackSessionComplete -> {
                val sessionComplete = this.syncDao.getSessionComplete(objectId)
                var summary: OGSessionCompleteSummary? = null
                // Without summaryJson the summary stays null, and trackSessionSummary is
                // overwritten with null rather than left as loaded.
                if (sessionComplete.summaryJson != null){
                    summary = this.sessionSummaryAdapter.fromJson(sessionComplete.summaryJson)
                }
                sessionComplete.trackSessionSummary = summary

                obj = sessionComplete
            }
            OGSyncType.TrackVariableInstance -> obj = this.syncDao.getTrackVariableInstance(objectId)
            OGSyncType.DataWorkoutRun -> {
                val runData = this.syncDao.getRunWorkoutData(objectId)
                val locationDataPoints = mutableListOf<OGLocationDataPoint>()

                // A null id list gives an empty locations list. Ids [a, b, c] cause three
                // getLocationDataPoint calls, and the locations keep that order.
                val locationIds = runData.locationIds ?: listOf()

                locationIds.forEach {
                    locationDataPoints.add(this.syncDao.getLocationDataPoint(it) )
                }

                runData.locations = locationDataPoints
                obj = runData
            }
            OGSyncType.ActivityLog -> obj = this.syncDao.getActivityLog(objectId)
            else -> { obj = null }
        }

    return obj
}

/**
 * Casts obj according to objectType, so an object whose class does not match its type throws
 * ClassCastException.
 */
suspend fun OGSyncManager.updateLocalObject(obj: OGObject, objectType: OGSyncType) {
    Logger.info("Updating: ${objectType.value}: ${obj.objectId}")
    // Stamped before the save, so the stored row carries the time of this update.
    obj.syncTime = ZonedDateTime.now()
    when(objectType) {
        OGSyncType.User -> this.syncDao.updateUser(obj as OGUser)
        OGSyncType.TrackComplete -> {
            this.syncDao.insertTrackComplete(obj as OGTrackComplete)
        }
        OGSyncType.TrackEnrollment -> {
            val trackEnrollment = obj as OGTrackEnrollment
            // Before the update, the local enrollment for the current user and this trackId is
            // deleted. An incoming enrollment with a different objectId then takes its place
            // rather than sitting beside it.
            if (trackEnrollment.trackId != null) {
                val localTrackEnrollment = this.syncDao.getTrackEnrollmentBy(userId = OGUser.currentUserId, trackId = trackEnrollment.trackId!!)
                if (localTrackEnrollment != null) {
                    this.syncDao.deleteTrackEnrollment(localTrackEnrollment)
                }
            }
            this.syncDao.updateTrackEnrollment(trackEnrollment)
        }
        OGSyncType.TrackSessionComplete -> this.syncDao.saveSessionComplete(obj as OGSessionComplete)
        OGSyncType.TrackVariableInstance -> this.syncDao.insertTrackVariableInstance(obj as OGTrackVariableInstance)
        OGSyncType.DataWorkoutRun -> this.syncDao.insertRunWorkoutData(obj as OGRunWorkoutData)
        OGSyncType.ActivityLog -> this.syncDao.updateActivityLog(obj as OGActivityLog)
        else -> { }
    }
}
