/*
 * Holds a track's catalog, enrollment and archive data, readable by Moshi through a generated
 * adapter and by kotlinx.serialization, with dates going through ZonedDateTimeSerializer. Sessions
 * are not stored directly but flattened from the packs on every access. The count and lookup
 * helpers all use that flattened list, so session indexes are positions across all packs in pack
 * order.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import org.threeten.bp.ZonedDateTime
import serializers.ZonedDateTimeSerializer

@JsonClass(generateAdapter = true)
@Serializable
class OGTrack : OGObject() {
    var identifier: String? = null
    var type: String? = null

    var title: String? = null
    var description: String? = null
    var category: String? = null
    var catalogAuthorName: String? = null

    var coverImage: OGResourceFile? = null
    var coverImageHideOverlays: Boolean = false

    var isPremium: Boolean? = null
    var variables: List<OGTrackVariable>? = null

    var apiVersion: Int? = null

    var archiveId: String? = null

    /**
     * Moshi reads this from the JSON key goSession, while kotlinx.serialization keeps the property
     * name.
     */
    @Json(name = "goSession")
    var goSessionId: String? = null

    @Serializable(with = ZonedDateTimeSerializer::class)
    var archivedDate: ZonedDateTime? = null
    var trackId: String? = null
    @Serializable(with = ZonedDateTimeSerializer::class)
    var publishDate: ZonedDateTime? = null
    @Serializable(with = ZonedDateTimeSerializer::class)
    var enrollDate: ZonedDateTime? = null
    var enrolled: Boolean? = null
    var enrollCount: Int? = null
    var tags: List<String>? = null

    var packs: List<OGPack>? = null

    val sessions: List<OGSession>
        get() {
            val sessionList = mutableListOf<OGSession>()
            // Null packs give an empty list, and a pack with null sessions adds nothing; packs
            // holding 2 and 3 sessions give five, at indexes 0 to 4.
            packs?.let { packs ->
                packs.forEach {
                    sessionList.addAll(it.sessions ?: listOf())
                }
                return sessionList
            }
            return listOf()
        }

    val sessionCount: Int
        get() {
            return sessions.count()
        }

    /**
     * Returns the first match's position, or -1 if none matches; in that example, the second
     * pack's first session is 2.
     */
    fun findIndexOfSession(sessionId: String): Int {
        sessions.forEachIndexed { index, ogSession ->
            if (ogSession.objectId == sessionId)
                return index
        }
        return -1
    }

    /**
     * Negative or out-of-range indexes return null rather than throwing.
     */
    fun findSessionAtIndex(index: Int): OGSession? {
        sessions.forEachIndexed { i, ogSession ->
            if (i == index)
                return ogSession
        }
        return null
    }

    fun findSessionInPacks(sessionId: String): OGSession? {
        sessions.forEach { if (it.objectId == sessionId) return it }
        return null
    }
}
