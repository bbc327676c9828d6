/*
 * Retrofit endpoints for token-based sync. Every read call takes a lastToken and newToken pair,
 * both "0" unless passed, and fetchNewSyncToken supplies token strings of that type. Changes,
 * change counts, object pages and remote deletes are read for a token range, and local records are
 * uploaded in one bulk POST.
 */
package api.models

import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.api.sync.OGSyncType

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SyncApi {
    /**
     * The returned token string is the kind of value the other calls accept as lastToken or
     * newToken.
     */
    @GET("/api/sync/token")
    suspend fun fetchNewSyncToken(): SyncToken?

    @GET("/api/sync/changes")
    suspend fun fetchSyncChanges(
        @Query("lastToken") lastToken: String = "0",
        @Query("newToken") newToken: String = "0"
    ): List<String>?

    @GET("/api/sync/change-count")
    suspend fun fetchSyncChangeCount(
        @Query("lastToken") lastToken: String = "0",
        @Query("newToken") newToken: String = "0"
    ): ChangeSummary

    /**
     * Shares the /api/sync path with fetchRemoteDeletes; they differ only by the type query and
     * the element type decoded. Pages start at 1, with up to 300 items each by default.
     */
    @GET("/api/sync")
    suspend fun fetchSyncIteration(
        @Query("type") type: String = OGSyncType.Object.value,
        @Query("lastToken") lastToken: String = "0",
        @Query("newToken") newToken: String = "0",
        @Query("page") page: Int = 1,
        @Query("n") limit: Int = 300): List<OGObject>?

    @POST("/api/sync/bulk")
    suspend fun uploadSyncRecords(@Body syncRecords: List<OGSyncRecord>): List<OGObject>?

    @GET("/api/sync")
    suspend fun fetchRemoteDeletes(
        @Query("lastToken") lastToken: String = "0",
        @Query("newToken") newToken: String = "0",
        @Query("page") page: Int = 1,
        @Query("n") limit: Int = 300,
        @Query("type") type: String = OGSyncType.Delete.value
    ): List<OGSyncRecord>?
}
