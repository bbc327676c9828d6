/*
 * Mutable filter holder: duration defaulting to 25, plus an optional search query.
 */
package life.ongo.android.app.datasources.settings

data class SettingFiltedTrackParams(
    var duration: Int? = 25,
    var searchQuery: String? = null
)
