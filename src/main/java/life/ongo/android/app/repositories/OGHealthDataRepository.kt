/*
 * Wraps the measurement API in suspend calls that catch any exception, log it and return null or
 * false, so callers only see failure as a missing result. The create methods build an OGHealthData
 * record for the current user and community, give it an objectId from a UUIDv5 of its uuidv5Key,
 * and post it. The update methods copy a given record with new content or a new value and put it
 * under the same objectId. Progress media is uploaded through the resource file repository first,
 * and the new record then points at the uploaded file.
 */
package life.ongo.android.app.repositories

import android.net.Uri
import android.provider.OpenableColumns
import api.models.MeasurementApi
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGHealthDataContent
import life.ongo.android.app.models.api.health.OGMeasurementType
import logging.Logger
import utils.UUIDV5

class OGHealthDataRepository(
    private val healthDataService: MeasurementApi,
    private val resourceFileRepository: OGResourceFileRepository,
) {
    /**
     * The session id goes to the API as sessionCompleteId with enrichData set to true, and only
     * the results list of the reply is returned.
     */
    suspend fun seriesFromSessionComplete(sessionId: String): List<OGHealthData>? {
        try {
            return healthDataService.series(sessionCompleteId = sessionId, enrichData = true).results
        } catch (e: Exception) {
            Logger.e(e)
        }
        return null
    }
    suspend fun defaultMeasurementTypes(): List<OGMeasurementType>? {
        return try {
            healthDataService.defaultMeasurementTypes()
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }
    /**
     * True means delete returned without throwing, and the API's reply is not checked.
     */
    suspend fun removeProgressResourceData(objectId: String): Boolean {
        try {
            healthDataService.delete(objectId)
            return true
        } catch (e: Exception) {
            Logger.e(e)
        }
        return false
    }

    suspend fun getMeasurementData(objectId: String): OGHealthData? {
        try {
            return healthDataService.get(objectId)
        } catch (e: Exception) {
            Logger.e(e)
        }
        return null
    }

    /**
     * Fetches the whole default type list on every call and returns the first entry whose
     * identifier matches, or null when none matches or the list could not be loaded.
     */
    suspend fun loadMeasurementType(ofId: String): OGMeasurementType? {
        try {
            return defaultMeasurementTypes()?.firstOrNull { it.identifier == ofId }
        } catch (e: Exception) {
            Logger.e(e)
        }
        return null
    }

    suspend fun createNote(text: String, refObjectId: String): OGHealthData? {
        // With no current user the method returns null before any network call.
        val userId = OGUser.getCurrentUserId() ?: return null

        var measurement = OGHealthData(
            objectId = "",
            communityId = OGCommunityManager.currentCommunityId,
            userId = userId,
            type = "journal.note",
            name = "Note",
            content = OGHealthDataContent(text),
            sessionCompleteId = refObjectId,
        )
        // The id comes from the uuidv5Key of the record built just above, so all other fields must
        // be set first; the copy changes only objectId.
        measurement = measurement.copy(objectId = UUIDV5.generate(measurement.uuidv5Key).toString())
        try {
            return healthDataService.post(measurement)
        } catch (e: Exception) {
            Logger.e(e)

        }
        return null

    }

    suspend fun updateNote(healthData: OGHealthData, text: String): OGHealthData? {
        // Only the content changes; objectId and every other field are kept, so the put targets
        // the existing record.
        val measurementToUpdate = healthData.copy(content = OGHealthDataContent(text))
        try {
            return healthDataService.put(measurementToUpdate.objectId, measurementToUpdate)
        } catch (e: Exception) {
            Logger.e(e)
        }
        return null
    }

    suspend fun updateMeasurementData(healthData: OGHealthData, value: Double): OGHealthData? {
        // Only value is replaced; units and type stay as they were on the given record.
        val measurementToUpdate = healthData.copy(value = value)
        try {
            return healthDataService.put(measurementToUpdate.objectId, measurementToUpdate)
        } catch (e: Exception) {
            Logger.e(e)
        }
        return null
    }

    suspend fun createMeasurementData(
        measurementType: OGMeasurementType,
        value: Double,
        container: String? = null
    ): OGHealthData? {
        // A missing user or a type without an identifier gives null before anything is posted,
        // while a missing type name falls back to "Measurement".
        val userId = OGUser.getCurrentUserId() ?: return null
        val type = measurementType.identifier ?: return null
        val name = measurementType.name ?: "Measurement"

        var measurement = OGHealthData(
            objectId = "",
            communityId = OGCommunityManager.currentCommunityId,
            userId = userId,
            type = type,
            name = name,
            refType = "ongo-web:MeasurementType",
            refId = measurementType.objectId,
            value = value,
            units = measurementType.internalUnits,
            sessionCompleteId = container,
        )
        measurement = measurement.copy(objectId = UUIDV5.generate(measurement.uuidv5Key).toString())
        try {
            return healthDataService.post(measurement)
        } catch (e: Exception) {
            Logger.e(e)

        }
        return null
    }

    suspend fun createProgressResourceData(
        uri: Uri,
        name: String,
        container: String? = null
    ): OGHealthData? {
        // A null current user or a null result from uploadResourceFile ends the method with null,
        // so no record is posted without an uploaded file.
        val userId = OGUser.getCurrentUserId() ?: return null

        // File size as reported by the content provider, -1 when the query yields no cursor, row or
        // size column
        val resourceFile = uri.let { contentUri ->
            val cursor = OGApplication.getAppContext().contentResolver.query(contentUri, null, null, null, null)
            cursor?.use {
                // getColumnIndex returns -1 when the provider has no size column, and moveToFirst
                // is false on an empty cursor; in both cases the size is -1, just as when query
                // returns no cursor.
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex >= 0 && it.moveToFirst()) it.getLong(sizeIndex) else -1L
            } ?: -1L
        }.let { fileSize ->
            resourceFileRepository.uploadResourceFile(name, uri.toString(), fileSize)
        } ?: return null

        var measurement = OGHealthData(
            objectId = "",
            communityId = OGCommunityManager.currentCommunityId,
            userId = userId,
            type = "journal.media.progress",
            name = "Photo/Video",
            refType = "ongo-web:ResourceFile",
            refId = resourceFile.objectId,
            sessionCompleteId = container,
        )
        measurement = measurement.copy(objectId = UUIDV5.generate(measurement.uuidv5Key).toString())

        try {
            // The returned record's refObj, if present, gets the local URI string so the media can
            // be shown from the device without a download.
            return healthDataService.post(measurement, true).also {
                it.refObj?.imageLocal = uri.toString()
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        return null

    }
}
