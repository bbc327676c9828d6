/*
 * Retrofit calls that read, add and remove a user's favorite tracks and sessions. Each kind has a
 * GET for its status, a PUT to add and a DELETE to remove, with the id filling the path
 * placeholder. The list call returns all favorites in a single result.
 */
package api.models

import life.ongo.android.app.models.api.favorite.OGUserFavorite
import life.ongo.android.app.models.api.favorite.OGUserFavoritesResult
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface FavoritesApi {

    @GET("/api/mobile/favorite/list")
    suspend fun getFavoritesList(): OGUserFavoritesResult

    @GET("/api/mobile/favorite/track/{track-id}")
    suspend fun getTrackFavoriteStatus(@Path("track-id") track: String): OGUserFavorite

    @PUT("/api/mobile/favorite/track/{track-id}")
    suspend fun saveFavoriteTrack(@Path("track-id") track: String): OGUserFavorite

    /**
     * Returns Response<Unit> so the caller can check the status of a delete with no body instead
     * of catching an exception.
     */
    @DELETE("/api/mobile/favorite/track/{track-id}")
    suspend fun removeFavoriteTrack(@Path("track-id") track: String): Response<Unit>

    @GET("/api/mobile/favorite/session/{session-id}")
    suspend fun getFavoriteSession(@Path("session-id") session: String): OGUserFavorite

    @PUT("/api/mobile/favorite/session/{session-id}")
    suspend fun saveFavoriteSession(@Path("session-id") session: String): OGUserFavorite

    @DELETE("/api/mobile/favorite/session/{session-id}")
    suspend fun removeFavoriteSession(@Path("session-id") session: String): Response<Unit>

}
