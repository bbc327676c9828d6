/*
 * Maps a home screen card from the API into a HomeCardPresenter for display, reading most fields
 * from the nested content object and turning tag and colour parse failures into logged fallbacks
 * instead of exceptions.
 */
package life.ongo.android.app.models.api.home

import android.graphics.Color
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.local.home.HomeCardMediaType
import life.ongo.android.app.models.local.home.HomeCardPresenter
import logging.Logger
import java.util.Locale

@JsonClass(generateAdapter = true)
class OGHomeScreenCard() : OGObject() {

    companion object {
        private const val IMAGE_TYPE = "image"
        private const val CUSTOM_TYPE = "custom"
    }

    var content: OGHomeScreenCardContent? = null
    var title: String? = null
    var type: String? = null
    var version: Int? = null
    var communityId: String? = null

    fun toHomeCardPresenter(): HomeCardPresenter {
        // Only a type of exactly "image" gives IMAGE; null or any other string falls back to
        // CUSTOM.
        val mediaType =
            if (type ==
                    IMAGE_TYPE) HomeCardMediaType.IMAGE else HomeCardMediaType.CUSTOM
        // Only the first foregroundMedia item is examined; it fills cardContentCatalogItem if it
        // is track media, cardContentResourceFile if it is resource file media, and otherwise both
        // stay null.
        return HomeCardPresenter(mediaType, header = content?.header, title = content?.title, 
                description = content?.description, tags = try {
                    // Tags with a null name are dropped, a null content or tag list yields null,
                    // and any exception is logged and replaced by an empty list.
                    content?.tags?.mapNotNull { it.name }
                } catch (e: Exception) {
                    Logger.error(e)
                    listOf()
                }, cardContentCatalogItem = (content?.foregroundMedia?.firstOrNull() as? OGHomeScreenCardTrackMedia)?.entity,
                cardContentResourceFile = (content?.foregroundMedia?.firstOrNull() as? OGHomeScreenCardResourceFileMedia)?.entity,
                ctaText = content?.ctaText, deepLink = content?.targetUrl,
                bgColor = {
                    try {
                        // The try runs in an immediately invoked lambda so it can yield a value;
                        // for example "#abc" becomes "#AABBCC", and an unparseable string is
                        // logged and gives a null colour.
                        content?.background?.value?.let {
                            // Short "#RGB" colours are expanded to "#RRGGBB"
                            Color.parseColor(
                                if (it.length == 4) {
                                    "#${it[1]}${it[1]}${it[2]}${it[2]}${it[3]}${it[3]}".uppercase(
                                            Locale.ROOT
                                    )
                                } else it.uppercase(Locale.ROOT)
                            )
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                        null
                    }
                }.invoke(), entityId = objectId, sectionFlags = content?.sections)
    }
}
