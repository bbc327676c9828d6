/*
 * The row kind doubles as position and viewType, and item and ogObject both return track; all four
 * are read-only views of the two fields.
 */
package ui.library

import life.ongo.android.app.models.api.catalog.OGCatalogItem

/**
 * One row of the library list: [id] is the row kind (1 the search header, 2 a collection, 3 an
 * item) and [track] the catalog item it shows, null for the header.
 */
data class CatalogItem(val id: Int, val track: OGCatalogItem?) {
    val position: Int get() = id
    val viewType: Int get() = id
    val item: OGCatalogItem? get() = track
    val ogObject: OGCatalogItem? get() = track
}
