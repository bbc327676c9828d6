/*
 * Static helpers callable from Java: two Glide loads that cross-fade the image in and centre-crop
 * it to fill the view, and a choice between two colour resources by their contrast against a
 * background.
 */
package androidx.compose.ui.graphics

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Image loading and colour helpers for list items. */
object h_2 {

    /** Loads a user's avatar; a null URL leaves the placeholder. */
    @JvmStatic
    fun W(imageView: ImageView, avatarUrl: String?) {
        Glide.with(imageView)
            .load(avatarUrl)
            .placeholder(R.drawable.avatar_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(imageView)
    }

    /** Loads an image, cropped to fill the view. */
    @JvmStatic
    fun X(imageView: ImageView, imageUrl: String?) {
        // No placeholder is set here, unlike W, so the view shows nothing until the image arrives.
        Glide.with(imageView)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(imageView)
    }

    /**
     * The colour of [lightColorRes] or [darkColorRes], whichever contrasts more with [background];
     * on a tie the light one.
     */
    @JvmStatic
    fun J(context: Context, background: Int, lightColorRes: Int, darkColorRes: Int): Int {
        val light = ContextCompat.getColor(context, lightColorRes)
        val dark = ContextCompat.getColor(context, darkColorRes)
        // calculateContrast gives a ratio from 1 to 21 and needs an opaque background. On white,
        // black scores 21 and white 1, so the dark colour is returned.
        return if (ColorUtils.calculateContrast(light, background) >=
            ColorUtils.calculateContrast(dark, background)) light else dark
    }
}
