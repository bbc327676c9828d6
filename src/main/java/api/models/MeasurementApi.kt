/*
 * Retrofit calls for health measurements: searching and listing measurement types, reading a
 * filtered series, and creating, reading, updating and deleting single records as OGHealthData.
 * Calls scoped to a community default to OGCommunityManager.currentCommunityId. Kotlin evaluates
 * that default at each call, so the request follows whichever community is current at that moment.
 */
package api.models

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MeasurementApi {

    @GET("/api/mobile/data/measurement-type/search")
    suspend fun searchMeasurementTypes(@Query("q") query: String? = null): List<OGMeasurementType>

    @GET("/api/mobile/data/measurement-type/default/community/{id}")
    suspend fun defaultMeasurementTypes(@Path("id") communityId: String = OGCommunityManager.currentCommunityId): List<OGMeasurementType>

    /**
     * Every filter except community defaults to null, and Retrofit leaves null query values out.
     * So series(type = "x") sends only community, type and enrichRef=false.
     */
    @GET("/api/mobile/data/measurement/series")
    suspend fun series(
        @Query("community") communityId: String = OGCommunityManager.currentCommunityId,
        @Query("type") type: String? = null,
        @Query("startDate") startDate: String? = null,
        @Query("startTime") startTime: Double? = null,
        @Query("endDate") endDate: String? = null,
        @Query("sessionComplete") sessionCompleteId: String? = null,
        @Query("sessionElement") sessionElementId: String? = null,
        @Query("trackSession") trackSessionId: String? = null,
        @Query("pack") packId: String? = null,
        @Query("track") trackId: String? = null,
        @Query("enrichRef") enrichData: Boolean = false
    ): HealthSeriesDataResult

    /**
     * enrichRef is non-null, so it is always sent, and it stays false unless the caller asks
     * otherwise.
     */
    @POST("/api/mobile/data/measurement")
    suspend fun post(
        @Body data: OGHealthData,
        @Query("enrichRef") enrichRef: Boolean = false
    ): OGHealthData

    @PUT("/api/mobile/data/measurement/{id}")
    suspend fun put(@Path("id") id: String, @Body data: OGHealthData): OGHealthData

    @GET("/api/mobile/data/measurement/{id}")
    suspend fun get(@Path("id") id: String): OGHealthData

    @DELETE("/api/mobile/data/measurement/{id}")
    suspend fun delete(@Path("id") id: String)

}
