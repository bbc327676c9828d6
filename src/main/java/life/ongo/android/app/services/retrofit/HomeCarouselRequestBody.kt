/*
 * Request body whose types list defaults to the single program carousel card type.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HomeCarouselRequestBody(
    val types: List<String> = listOf("og.home.card.program-carousel"),
)
