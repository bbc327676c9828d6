/*
 * Retrofit calls that take a full URL from the caller instead of a fixed path: a status check and
 * a multipart file upload. Both add a No-Authentication header, and the upload also adds a
 * Multipart header.
 */
package api.models

import life.ongo.android.app.services.retrofit.SystemStatusResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface SystemApi {

    @GET
    @Headers("No-Authentication: true")
    suspend fun systemStatus(@Url statusUrl: String): SystemStatusResponse

    @POST
    @Multipart
    @Headers("Multipart: true", "No-Authentication: true")
    suspend fun uploadResourceFile(
        @Url actionUrl: String,
        @PartMap signedData: HashMap<String, RequestBody>,
        @Part fileFormData: MultipartBody.Part
    ): Response<Unit>

}
