/*
 * Draws the source bitmap through a shader onto a pooled bitmap of the same size, clipped to a
 * rounded rectangle inset by margin. The cache key, equals and hashCode all use radius and margin,
 * so Glide treats instances with equal values as the same transformation.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that rounds the image's corners by [radius] pixels, leaving a transparent
 * [margin] of pixels around it.
 */
class RoundedImageTransformation(private val radius: Int, private val margin: Int = 0) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // pool.get returns a cleared bitmap, so everything outside the rounded rectangle stays
        // transparent.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The shader keeps source pixels at their own coordinates, so the margin crops the image
        // edge instead of scaling it. For example, a 100x80 image with margin 4 draws the area
        // from 4,4 to 96,76.
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        Canvas(bitmap).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("imaging.RoundedImageTransformation($radius,$margin)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedImageTransformation && other.radius == radius && other.margin == margin

    /**
     * Radius 8 and margin 2 give 31*8+2 = 250.
     */
    override fun hashCode(): Int = 31 * radius + margin
}
