/*
 * Holds one Moshi-parsed page of user favorites plus its pagination, both optional.
 */
package life.ongo.android.app.models.api.favorite

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OGUserFavoritesResult(

    val results: List<OGUserFavorite>? = null,
    val pagination: OGPagination? = null

) {

}
