/*
 * Clips a bitmap to a rectangle with a separate radius for each corner, sized to the requested
 * size. transform divides the requested size by Coil's fill multiplier and centers the unscaled
 * input in that canvas through a shader. It then fills a rounded path with that shader. cacheKey,
 * equals and hashCode all come from the four radii, so transformations with equal radii are
 * interchangeable.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import coil.size.pxOrElse
import coil.transform.Transformation
import kotlin.math.roundToInt

public class RoundedCornersTransformation(
    public val topLeft: Float = 0f,
    public val topRight: Float = 0f,
    public val bottomLeft: Float = 0f,
    public val bottomRight: Float = 0f
) : Transformation {

    init {
        // A negative radius throws IllegalArgumentException when the object is built.
        require(topLeft >= 0f && topRight >= 0f && bottomLeft >= 0f && bottomRight >= 0f) {
            "All radii must be >= 0."
        }
    }

    override val cacheKey: String =
        "${RoundedCornersTransformation::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val scale = Scale.FILL

        // An undefined dimension becomes Int.MIN_VALUE, which the lines below treat as a signal to
        // keep the input's own size.
        val width = if (size.isOriginal) input.width else size.width.pxOrElse { Int.MIN_VALUE }
        val height = if (size.isOriginal) input.height else size.height.pxOrElse { Int.MIN_VALUE }
        val multiplier = DecodeUtils.computeSizeMultiplier(input.width, input.height, width, height, scale)
        // Example: a 400x200 input with 100x100 requested gives a FILL multiplier of max(0.25,
        // 0.5) = 0.5, so the output is 200x200.
        val widthPx = if (width == Int.MIN_VALUE) input.width else (width / multiplier).roundToInt()
        val heightPx = if (height == Int.MIN_VALUE) input.height else (height / multiplier).roundToInt()

        val output = Bitmap.createBitmap(widthPx, heightPx, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        // Clears the canvas so everything outside the rounded path stays fully transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        val matrix = Matrix()
        // The input is not scaled, only centered. In the 400x200 example the shift is (-100, 0),
        // which crops 100 px from each side.
        matrix.setTranslate((widthPx - input.width) / 2f, (heightPx - input.height) / 2f)
        // CLAMP repeats the edge pixels wherever the output is larger than the input.
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader

        // addRoundRect reads x and y radius pairs clockwise from top-left, so bottomRight comes
        // before bottomLeft here.
        val corners = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path()
        path.addRoundRect(rect, corners, Path.Direction.CW)
        canvas.drawPath(path, paint)

        return output
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is RoundedCornersTransformation) {
            if (topLeft == other.topLeft &&
                topRight == other.topRight &&
                bottomLeft == other.bottomLeft &&
                bottomRight == other.bottomRight
            ) {
                return true
            }
        }
        return false
    }
}
