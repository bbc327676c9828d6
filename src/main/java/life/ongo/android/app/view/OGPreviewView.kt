/*
 * Inflates a preview card with an image, a title and a subtitle. It picks a readable text color
 * once, at construction. Callers then fill in the image and the subtitle through showPreview.
 */
package life.ongo.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import colors.ColorContrast
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class OGPreviewView(context: Context, attributes: AttributeSet?) :
    LinearLayout(context, attributes) {
    private val imageView: ImageView by lazy { findViewById(R.id.elementPreviewImage) }
    private val title: TextView by lazy { findViewById(R.id.elementPreviewTitle) }
    private val subTitle: TextView by lazy { findViewById(R.id.elementPreviewSubTitle) }

    init {
        inflate(context, R.layout.view_activity_element_preview, this)
        val backgroundColor = context.getColor(R.color.colorPrimaryLight)
        val darkContrast = context.getColor(R.color.black)
        val lightContrast = context.getColor(R.color.white)
        // Black or white becomes the text color, whichever has more contrast against the primary
        // light background. A tie keeps black because of the >= comparison.
        val contrastColor = if (ColorContrast.calculateContrast(darkContrast, backgroundColor) >=
                ColorContrast.calculateContrast(
                    lightContrast,
                    backgroundColor
                )
            ) {
            darkContrast
        } else {
            lightContrast
        }
        title.setTextColor(contrastColor)
        subTitle.setTextColor(contrastColor)
    }

    fun showPreview(imageUrl: String?, subTitleText: String?) {
        // A null URL skips loading and leaves the current image in place, while the subtitle is
        // always overwritten, even with null. Glide shows a gray placeholder and then crossfades
        // in the center-cropped image.
        imageUrl?.let { url ->
            Glide.with(context)
                .load(url)
                .placeholder(R.color.ogGray5)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(imageView)
        }
        subTitle.text = subTitleText
    }
}
