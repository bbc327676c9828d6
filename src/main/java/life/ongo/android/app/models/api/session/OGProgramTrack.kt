/*
 * Describes a program track whose sessions are grouped into packs, and answers progress questions
 * by flattening those packs into one ordered session list. The sessions property rebuilds that
 * list on every read, and sessionCount, findSessionAtIndex, findFirstSessionIndexIncomplete and
 * isTrackCompleted all go through it. renderOGTrack copies the track's fields, including the
 * OGObject ones, into a new OGTrack.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import life.ongo.android.app.models.api.catalog.OGCatalogTag
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import org.threeten.bp.ZonedDateTime

class OGProgramTrack : OGObject() {

    /**
     * Concatenates the sessions of each pack in pack order, skipping a null pack list or null
     * session list. A new list is built on each access, so changes to packs show on the next read;
     * packs [[a, b], [c]] yield [a, b, c].
     */
    val sessions: List<OGSession>
        get() {
            val list = mutableListOf<OGSession>()
            packs?.forEach {
                it.sessions?.let { item -> list.addAll(item) }
            }
            return list
        }

    var trackId: String? = null

    var identifier: String? = null
    var type: String? = null
    var title: String? = null
    var description: String? = null
    var category: String? = null
    var catalogAuthorName: String? = null
    var coverImage: OGResourceFile? = null
    var coverImageHideOverlays: Boolean = false
    var mediaUrl: String? = null
    var isPremium: Boolean? = null
    var variables: List<OGTrackVariable>? = null
    var apiVersion: Int? = null
    var archiveId: String? = null
    @Json(name = "goSession")
    var goSessionId: String? = null
    var archivedDate: ZonedDateTime? = null
    var publishDate: ZonedDateTime? = null
    var enrollDate: ZonedDateTime? = null
    var enrolled: Boolean? = null
    var enrollCount: Int? = null
    var tags: List<OGCatalogTag>? = null
    var packs: List<OGPack>? = null


    fun renderOGTrack(): OGTrack {
        return OGTrack().also {
            it.identifier = identifier
            it.type = type
            it.title = title
            it.description = description
            it.category = category
            it.catalogAuthorName = catalogAuthorName
            it.coverImage = coverImage
            it.coverImageHideOverlays = coverImageHideOverlays
            it.isPremium = isPremium
            it.variables = variables
            it.apiVersion = apiVersion
            it.archiveId = archiveId
            it.goSessionId = goSessionId
            it.archivedDate = archivedDate
            it.trackId = trackId
            it.publishDate = publishDate
            it.enrollDate = enrollDate
            it.enrolled = enrolled
            it.enrollCount = enrollCount
            // The track keeps only the ids of its tags
            var tagIds = emptyList<String>()
            // Each tag contributes its objectId in order; with tags null the track gets an empty
            // list rather than null.
            tags?.forEach { tag -> tagIds = tagIds + tag.objectId }
            it.tags = tagIds
            // The same pack list is shared with the new OGTrack, not copied.
            it.packs = packs
            // Objects
            it.objectId = objectId
            it.createdAt = createdAt
            it.updatedAt = updatedAt
            it.syncTime = syncTime
            it.deleted = deleted
            it.hidden = hidden
        }
    }

    /**
     * Find first session index incomplete
     *
     * @param sessionCompletes List<String> - ids of the completed sessions
     *
     * @return        Int - first session incomplete, or -1 if all are complete
     */
    fun findFirstSessionIndexIncomplete(sessionCompletes: List<String>): Int? {
        // Returns at the first flattened session whose objectId is not in sessionCompletes; for
        // sessions [a, b, c] and completes [a] it returns 1. With no sessions it returns -1, the
        // same as all complete.
        sessions.forEachIndexed { index, session ->
            if(!sessionCompletes.contains(session.objectId)) return index
        }
        return -1 // no sessions incomplete means completely finished
    }

    fun findSessionAtIndex(index: Int): OGSession? {
        // Both the bound check and the lookup rebuild the flattened list; an index outside 0 until
        // sessionCount gives null instead of throwing.
        return if(index >= 0 && index < sessionCount) sessions[index] else null
    }

    val sessionCount: Int
        get() = sessions.size

    /**
     * True when every session id appears in sessionCompletes, including when there are no
     * sessions; extra ids in the list make no difference.
     */
    fun isTrackCompleted(sessionCompletes: List<String>): Boolean {
        sessions.forEach { session ->
            if(!sessionCompletes.contains(session.objectId)) return false
        }
        return true
    }


}
