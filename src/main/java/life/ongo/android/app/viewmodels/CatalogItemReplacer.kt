/*
 * Returns each input CatalogItem unchanged unless its ogObject objectId matches the held item; a
 * match becomes a new CatalogItem at the same position wrapping that item.
 */
package life.ongo.android.app.viewmodels

import androidx.arch.core.util.Function
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import ui.library.CatalogItem

class CatalogItemReplacer(private val catalogItem: OGCatalogItem) : Function<Any, Any> {

    override fun apply(input: Any?): Any {
        // Any input that is not a non-null CatalogItem makes this cast throw.
        var output = input as CatalogItem
        if (output.ogObject?.objectId == catalogItem.objectId) {
            output = CatalogItem(output.position, catalogItem)
        }
        return output
    }
}
