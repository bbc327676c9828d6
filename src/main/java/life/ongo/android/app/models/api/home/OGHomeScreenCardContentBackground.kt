/*
 * Mutable holder filled by Moshi's generated adapter. A key missing from the JSON leaves its field
 * null.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonClass

/**
 * A card's background: its kind and its value, a colour such as "#RGB" or "#RRGGBB".
 */
@JsonClass(generateAdapter = true)
class OGHomeScreenCardContentBackground {
    var type: String? = null
    var value: String? = null
}
