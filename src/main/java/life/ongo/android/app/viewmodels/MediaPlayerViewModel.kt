package life.ongo.android.app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.k_2
import life.ongo.android.app.models.api.common.OGResourceFile

class MediaPlayerViewModel(context: Context) : ViewModel() {

    /**
     * Built once when the view model is created, so it outlives configuration changes of the
     * hosting screen.
     */
    val player: k_2 = j_2.c_2(context).a()
    var currentResource: OGResourceFile? = null
}
