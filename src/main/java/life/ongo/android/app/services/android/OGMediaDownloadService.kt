package life.ongo.android.app.services.android

import app.di.AppComponent
import i8.e_2
import i8.i_2
import life.ongo.android.app.OGApplication

class OGMediaDownloadService : i_2() {

    /**
     * Resolved during construction, so OGApplication's component must already exist.
     */
    private var downloadManager: e_2 = (OGApplication.getComponent() as AppComponent).downloadServiceProvider.get()

    companion object
}
