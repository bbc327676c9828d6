/*
 * Placeholder Drawable that sits in the text while its image loads. It draws nothing until
 * setResult supplies the real drawable, then takes that drawable's bounds and draws it.
 * scheduleCallback must run first, because setResult hands the new drawable the callback set there
 * and invalidates through it.
 */
package images

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import markdown.DrawableLoader

/**
 * A markdown image's placeholder: it draws the loaded drawable (result) once the loader sets it.
 */
class DrawableOwner(@JvmField val source: String, private val loader: DrawableLoader) : Drawable() {
    @JvmField
    var result: Drawable? = null

    private var scheduled: Drawable.Callback? = null

    /** Starts the load with the callback that redraws the text. */
    fun scheduleCallback(callback: Drawable.Callback) {
        scheduled = callback
        setCallback(callback)
        loader.n(this)
    }

    fun setResult(drawable: Drawable) {
        // The old drawable's callback is cleared so its invalidations stop reaching the text.
        result?.callback = null
        result = drawable
        drawable.callback = callback
        // The placeholder takes the loaded drawable's bounds, so the result must already be sized.
        // Empty bounds give a zero-size image.
        setBounds(drawable.bounds)
        invalidateSelf()
    }

    fun cancel() = loader.j(this)

    override fun draw(canvas: Canvas) {
        result?.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
