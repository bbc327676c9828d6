/*
 * Holds a completed-session record that Moshi reads and writes under server key names, and builds
 * a fresh record from a session and its track. generateSessionComplete fills in the ids, titles
 * and image fields and stamps both timestamps. It leaves mood, elapsedTime, category, summaryJson
 * and trackSessionSummary null for the caller to set.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser

import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
class OGSessionComplete : OGObject() {
    var userId:String? = null
    var imageUrl:String? = null
    /**
     * Travels in JSON under the key resourceFile, which the adapter maps back to this field on
     * read.
     */
    @Json(name = "resourceFile")
    var resourceFileId:String? = null
    var mood:String? = null
    var isGoSession:Boolean? = null
    var elapsedTime:Double? = null
    @Json(name = "trackSession")
    var sessionId:String? = null
    var summaryJson:String? = null
    var trackSessionSummary:OGSessionCompleteSummary? = null
    var trackTitle:String? = null
    var sessionTitle:String? = null
    @Json(name="community")
    var communityId:String? = null
    @Json(name = "track")
    var trackId:String? = null
    var category:String? = null

    companion object {
        /**
         * The user id and community id come from global current-user and community state at call
         * time, not from the arguments.
         */
        fun generateSessionComplete(trackSession: OGSession, track: OGTrack)  : OGSessionComplete{
            val sessionComplete = OGSessionComplete()
            sessionComplete.userId = OGUser.getCurrentUserId()
            sessionComplete.communityId = OGCommunityManager.currentCommunityId
            sessionComplete.trackId = track.objectId
            sessionComplete.sessionId = trackSession.objectId
            // Prefer the session's cover image, then the track's; id before objectId
            sessionComplete.resourceFileId = trackSession.coverImage?.id ?: trackSession.coverImage?.objectId
                ?: track.coverImage?.id ?: track.coverImage?.objectId
            sessionComplete.trackTitle = track.title
            sessionComplete.sessionTitle = trackSession.title
            // The URL falls back from the session cover to the track cover on its own. If the
            // session cover has an id but no imageUrl, resourceFileId comes from the session cover
            // while imageUrl comes from the track cover.
            sessionComplete.imageUrl = trackSession.coverImage?.imageUrl ?: track.coverImage?.imageUrl
            // This is an exact string match, so any other type, or a null type, gives false rather
            // than null.
            sessionComplete.isGoSession = (trackSession.type == "og.go-session")
            // now() is called once for each field, so createdAt and updatedAt can differ slightly.
            sessionComplete.createdAt = ZonedDateTime.now()
            sessionComplete.updatedAt = ZonedDateTime.now()
            return sessionComplete
        }
    }
}
