/*
 * Looks up the programSessionCardImage ImageView inside the given view again on every invocation,
 * without caching.
 */
package life.ongo.android.app.adapters.library.holder

import android.view.View
import android.widget.ImageView
import app.ongo.client.android.R

internal class ImageViewLookup(private val view: View) : () -> ImageView {
    override fun invoke() = view.findViewById<ImageView>(R.id.programSessionCardImage)
}
