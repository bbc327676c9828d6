/*
 * Passes a CatalogItem through as is, or rebuilds it around the held item at the same position
 * when the objectIds of their ogObject and the held item are equal.
 */
package life.ongo.android.app.viewmodels

import androidx.arch.core.util.Function
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import ui.library.CatalogItem

class CatalogItemSwapper(private val catalogItem: OGCatalogItem) : Function<Any, Any?> {

    override fun apply(input: Any?): Any {
        // A null or non-CatalogItem input makes this cast throw.
        var output = input as CatalogItem
        if (output.ogObject?.objectId == catalogItem.objectId) {
            output = CatalogItem(output.position, catalogItem)
        }
        return output
    }

}
