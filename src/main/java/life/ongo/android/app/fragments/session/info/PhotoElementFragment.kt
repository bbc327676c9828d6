/*
 * Shows a single session photo. The fragment inflates a plain layout, picks one image source from
 * its arguments and loads it into the image view with a cross-fade through Glide. It then reports
 * itself to the session callbacks on every resume, using the same title, elementType and elementId
 * arguments as the other element fragments.
 */
package life.ongo.android.app.fragments.session.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.session.BaseElementFragment
import life.ongo.android.app.utils.file.FileStreamCopier

class PhotoElementFragment : BaseElementFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fileStreamCopier: FileStreamCopier =
            ((OGApplication.getComponent() as AppComponent).fileManagerProvider.get())
        val view = inflater.inflate(R.layout.fragment_session_photo_element, container, false)
        val imageView = view.findViewById<ImageView>(R.id.sessionPhotoElement)

        val localUrl = arguments?.getString("localUrl")
        val urlKey = arguments?.getString("urlKey")

        // a local copy takes precedence over the remote key
        val imagePath = localUrl ?: urlKey ?: return view

        // Reached only when localUrl or urlKey is present; with neither, the layout was already
        // returned without loading any image. For example, with only urlKey set, that key string
        // is the model handed to Glide.
        Glide.with(imageView)
            .load(imagePath)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
        return view
    }

    override fun onResume() {
        super.onResume()

        // The element is reported on each resume rather than once, so returning to the fragment
        // reports it again; absent arguments become empty strings.
        this.callbacks?.onActivityAdded(
            arguments?.getString("title") ?: "",
            arguments?.getString("elementType") ?: "",
            arguments?.getString("elementId") ?: ""
        )
    }

    companion object
}
