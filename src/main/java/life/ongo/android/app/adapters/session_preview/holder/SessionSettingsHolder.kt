/*
 * Preview holder over a catalog card binding; constructing it requests the session preview view
 * model from the app component without keeping it.
 */
package life.ongo.android.app.adapters.session_preview.holder

import app.di.AppComponent
import life.ongo.android.app.OGApplication
import app.ui.views.CatalogCardBinding

class SessionSettingsHolder(val binding: CatalogCardBinding) : PreviewHolder(binding.root) {

    init {
        (OGApplication.getComponent() as AppComponent).sessionPreviewViewModel()
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
