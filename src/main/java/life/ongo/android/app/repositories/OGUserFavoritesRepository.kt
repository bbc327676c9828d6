/*
 * Wraps the favorites API for tracks and sessions, turning each call into a Boolean or a list and
 * logging and swallowing any exception instead of passing it on. The two status reads run on the
 * caller's dispatcher, while saves, deletes and the full list switch to Dispatchers.IO. The only
 * shared state is the injected service, so the methods need no call order.
 */
package life.ongo.android.app.repositories

import api.models.FavoritesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.models.api.favorite.OGUserFavorite
import logging.Logger

class OGUserFavoritesRepository constructor(
    private val favoritesService: FavoritesApi,
) {

    suspend fun getProgramFavoritesStatus(
        trackId: String
    ): Boolean {
        var favoritesStat = false
        try {
            Logger.debug("get $trackId")
            val favoritesRsp = favoritesService.getTrackFavoriteStatus(trackId)
            // Only a non-null response counts as a favorite, so a null response and a thrown
            // exception both give false.
            if (favoritesRsp != null) {
                favoritesStat = true
            }

        } catch (e: Exception) {
            Logger.error(e)
        }
        return favoritesStat
    }

    suspend fun setTrackFavoritesStatus(trackId: String): Boolean = withContext(Dispatchers.IO) {
        var favoritesStat = false
        try {
            Logger.debug("save $trackId")
            // True means this call returned without throwing; the result isn't read back to
            // confirm the saved state.
            favoritesService.saveFavoriteTrack(trackId)
            favoritesStat = true
        } catch (e: Exception) {
            Logger.error(e)
        }
        return@withContext favoritesStat
    }

    suspend fun deleteTrackFavoritesStatus(trackId: String): Boolean = withContext(Dispatchers.IO) {
        var favoritesStat = false
        try {
            Logger.debug("delete $trackId")
            // As with saving, false means only that removeFavoriteTrack threw, and the error is
            // logged rather than rethrown.
            favoritesService.removeFavoriteTrack(trackId)
            favoritesStat = true
        } catch (e: Exception) {
            Logger.error(e)
        }
        return@withContext favoritesStat
    }

    suspend fun getSessionFavoritesStatus(
        sessionId: String
    ): Boolean {
        var favoritesStat = false
        try {
            Logger.debug("get $sessionId")
            // Any successful response means the session is a favorite
            favoritesService.getFavoriteSession(sessionId)
            favoritesStat = true
        } catch (e: Exception) {
            // Every exception gives false, so a network failure can't be told apart from a session
            // that isn't a favorite.
            Logger.error(e)
        }
        return favoritesStat
    }

    suspend fun setSessionFavoritesStatus(sessionId: String): Boolean = withContext(Dispatchers.IO) {
        var favoritesStat = false

        try {
            Logger.debug("save $sessionId")
            favoritesService.saveFavoriteSession(sessionId)
            favoritesStat = true
        } catch (e: Exception) {
            Logger.error(e)
        }
        return@withContext favoritesStat
    }

    suspend fun deleteSessionFavoritesStatus(sessionId: String): Boolean =
        withContext(Dispatchers.IO) {
            var favoritesStat = false
            try {
                Logger.debug("delete $sessionId")
                favoritesService.removeFavoriteSession(sessionId)
                favoritesStat = true
            } catch (e: Exception) {
                Logger.error(e)
            }
            return@withContext favoritesStat
        }


    suspend fun getAllFavorites(): List<OGUserFavorite> = withContext(Dispatchers.IO) {
        try {
            // A response whose results are null gives an empty list rather than null.
            return@withContext favoritesService.getFavoritesList().results ?: listOf()
        } catch (e: Exception) {
            Logger.error(e)
        }
        // Reached only after a caught exception, so a failure also shows up as an empty list.
        return@withContext listOf<OGUserFavorite>()
    }
}
