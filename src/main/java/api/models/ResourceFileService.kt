/*
 * Declares Retrofit endpoints to get signed URLs for photos and videos, register a file by name,
 * key, size and URL, and download a file. The signed-URL calls send the same two query names and
 * default the content type to JPEG or MP4. Registration posts a ResourceFileUpload under a type
 * path and returns an OGResourceFile. Download returns a Call rather than suspending, so the
 * caller must execute or enqueue it and close the streamed body.
 */
package api.models

import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.services.retrofit.ResourceFileSignedUrlResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ResourceFileService {

	/** GET /api/resource-files/photo/signed-url. */
	@GET("/api/resource-files/photo/signed-url")
	suspend fun imageSignedUrl(
		@Query(FILE_NAME) fileName: String,
		@Query(FILE_TYPE) fileType: String = "image/jpeg"
	): ResourceFileSignedUrlResponse

	/** GET /api/resource-files/video/signed-url. */
	@GET("/api/resource-files/video/signed-url")
	suspend fun videoSignedUrl(
		@Query(FILE_NAME) fileName: String,
		@Query(FILE_TYPE) fileType: String = "video/mp4"
	): ResourceFileSignedUrlResponse

	/** POST /api/resource-files/{type}. */
	@POST("/api/resource-files/{type}")
	suspend fun create(
		@Path("type") type: String,
		@Body file: ResourceFileUpload
	): OGResourceFile

	/**
	 * Downloads a file by URL, streaming the response body.
	 * Authentication is disabled via the No-Authentication header.
	 */
	@Streaming
	@GET
	@Headers("No-Authentication: true")
	fun download(@Url fileUrl: String): Call<ResponseBody>

	/**
	 * Query parameter names shared by both signed-URL endpoints.
	 */
	companion object {
		private const val FILE_NAME = "file_name"
		private const val FILE_TYPE = "file_type"
	}
}
