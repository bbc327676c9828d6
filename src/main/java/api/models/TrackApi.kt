/*
 * Retrofit interface for tracks, sessions, programs, the catalog library, tags, packs, enrollment
 * and completion. Most download calls send an api query of 8 unless the caller passes another
 * value. Catalog calls address a community in the path and page with page and n queries.
 */
package api.models

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemResult
import life.ongo.android.app.models.api.community.OGCommunityTag
import life.ongo.android.app.models.api.session.OGEnrichedProgramIteration
import life.ongo.android.app.models.api.session.OGPack
import life.ongo.android.app.models.api.session.OGProgramTrack
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.settings.OGExpertTracks
import life.ongo.android.app.models.api.share.OGShare
import life.ongo.android.app.services.retrofit.CommunityTagDownload
import life.ongo.android.app.services.retrofit.OGTrackCompletionsResponse
import life.ongo.android.app.services.retrofit.OGTrackPreviewResponse

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kotlin evaluates default arguments on every call, so catalog requests use whatever
 * OGCommunityManager.currentCommunityId holds at that moment unless an id is passed. In
 * librarySearch each entry of tags becomes its own tags[] query parameter, and null queries such
 * as min_duration are left out of the URL. getExpertTrack and expertTrackSearch share
 * /api/tracks/page, and both leave out page or n when they are null.
 */
interface TrackApi {

    /**
     * downloadTrack, session, downloadSessionTrack and downloadProgramTrack share this shape: an
     * id in the path plus the api query. They differ only by path and by the type decoded:
     * OGTrack, OGSession or OGProgramTrack.
     */
    @GET("/api/tracks/download/{id}")
    suspend fun downloadTrack(
        @Path("id") trackId: String,
        @Query("api") apiVersion: Int = 8
    ): OGTrack?

    @GET("/api/mobile/share/track/{id}")
    suspend fun getShareUrl(@Path("id") id: String): OGShare?

    @GET("/api/track-sessions/download/{id}")
    suspend fun session(
        @Path("id") id: String,
        @Query("api") apiVersion: Int = 8
    ): OGSession?

    @GET("/api/tracks/download-by-session/{id}")
    suspend fun downloadSessionTrack(
        @Path("id") trackId: String,
        @Query("api") apiVersion: Int = 8
    ): OGTrack?

    @GET("/api/tracks/peek/{id}")
    suspend fun downloadProgramTrack(
        @Path("id") trackId: String,
        @Query("api") apiVersion: Int = 8
    ): OGProgramTrack?

    @GET("/api/mobile/program-iteration/{id}")
    suspend fun getProgramIteration(
        @Path("id") trackId: String
    ): OGEnrichedProgramIteration

    /**
     * Uses the same path as getProgramIteration but with POST, and in both the path id parameter
     * is named trackId.
     */
    @POST("/api/mobile/program-iteration/{id}")
    suspend fun createProgramIteration(
        @Path("id") trackId: String
    ): Unit?
    // there is no body and no returned data

    @GET("/api/tracks/page")
    suspend fun getExpertTrack(@Query("page") page: Int?, @Query("n") n: Int?, @Query("api") apiVersion: Int = 8): OGExpertTracks?

    @GET("/api/tracks/page")
    suspend fun expertTrackSearch(@Query("page") page: Int?, @Query("n") n: Int?, @Query("q") query: String? = "", @Query("api") apiVersion: Int = 8): OGExpertTracks?

    @GET("/api/catalog/{communityId}/all")
    suspend fun libraryAll(
        @Path("communityId") communityId: String = OGCommunityManager.currentCommunityId,
        @Query("api") apiVersion: Int = 8,
        @Query("v") v: Int = 2,
        @Query("page") page: Int = 1,
        @Query("n") limit: Int = 25
    ): List<OGCatalogItem>?

    @Headers("Supported-Search-Types: program,single,session")
    @GET("/api/catalog/{communityId}/search")
    suspend fun librarySearch(
        @Path("communityId") communityId: String = OGCommunityManager.currentCommunityId,
        @Query("api") apiVersion: Int = 8,
        @Query("v") v: Int = 2,
        @Query("page") page: Int = 1,
        @Query("n") limit: Int = 25,
        @Query("q") query: String = "",
        @Query("tags[]") tags: List<String>? = null,
        @Query("min_duration") minDuration: Int? = null,
        @Query("max_duration") maxDuration: Int? = null,
        @Query("type") type: String? = null
    ): OGCatalogItemResult?

    @GET("/api/catalog/{communityId}/tags")
    suspend fun downloadCommunityTags(
        @Path("communityId") communityId: String = OGCommunityManager.currentCommunityId
    ): List<CommunityTagDownload>?

    @GET("/api/mobile/tags/list/{identifier}")
    suspend fun libraryTagsList(
        @Path("identifier") identifier: String = "featured_library"
    ): List<OGCommunityTag>?

    @GET("/api/packs/{id}")
    suspend fun pack(@Path("id") packId: String): OGPack?

    @GET("/api/tracks/preview/{id}")
    suspend fun getTrackPreview(@Path("id") trackId: String, @Query("api") apiVersion: Int = 8): OGTrackPreviewResponse

    /**
     * The enrollment and completion calls each take the track id in the path. Enroll returns the
     * enrollment record, while disenroll returns only Unit?.
     */
    @POST("/api/track-enrollment/enroll/{id}")
    suspend fun sendEnrollWithTrackId(@Path("id") trackId: String): OGTrackEnrollment?

    @POST("/api/track-enrollment/disenroll/{id}")
    suspend fun sendDisenrollRequest(@Path("id") trackId: String): Unit?

    @POST("/api/tracks/{id}/complete")
    suspend fun completeTrack(@Path("id") trackId: String): OGTrackComplete?

    @GET("/api/track-enrollment/{id}")
    suspend fun getTrackEnrollment(@Path("id") trackId: String): OGTrackEnrollment?

    @GET("/api/tracks/completions/{id}")
    suspend fun getTrackCompletions(@Path("id") trackId: String): OGTrackCompletionsResponse?
}
