/*
 * Crops a bitmap to a circle whose diameter is the shorter side, centered on the input. transform
 * fills an opaque circle in a new square bitmap, then draws the input over it with SRC_IN, so only
 * pixels inside the circle remain. All instances are equal and share one cacheKey.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.size.Size
import coil.transform.Transformation

/**
 * A [Transformation] that crops an image as a circle.
 */
public class CircleTransformation : Transformation {

    override val cacheKey: String = CircleTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val minSize = minOf(input.width, input.height)
        val r = minSize / 2f

        val output = Bitmap.createBitmap(minSize, minSize, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        canvas.drawCircle(r, r, r, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // For a 300x200 input, minSize is 200 and r is 100, so left is 100 - 150 = -50 and top is
        // 0; 50 px are cut from each side.
        canvas.drawBitmap(input, r - input.width / 2f, r - input.height / 2f, paint)

        return output
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleTransformation
    }

    override fun hashCode(): Int {
        return CircleTransformation::class.java.hashCode()
    }
}
