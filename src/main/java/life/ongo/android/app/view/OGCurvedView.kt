/*
 * Fills the area below a downward quadratic curve that runs from the top-left corner to the
 * top-right corner, in a color read from styled attributes. onLayout rebuilds the path for the
 * current size, and onDraw only fills it.
 */
package life.ongo.android.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

class OGCurvedView(context: Context, attrs: AttributeSet)
    : View(context, attrs) {
    private val path = Path()
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        strokeWidth = 0f
        strokeCap = Paint.Cap.ROUND
        color = context.getColor(R.color.default_bg_color)
        // Enables anti-aliasing, making the line have smoother
        // edges and not appear jagged or pixelated.
        isAntiAlias = true
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.OGCurvedView
        ).apply {
            // The TypedArray is recycled in finally, so it is released even if reading fails. If
            // attribute 0 is unset, the resource default color stays.
            try {
                // First attribute of the OGCurvedView styleable
                val color = getColor(0, paint.color)
                paint.color = color
            } finally {
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.drawPath(path, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        path.reset()
        path.moveTo(0f, 0f)
        // The control point sits at twice the height, so the curve's midpoint touches the bottom
        // edge. For a 200x40 view the control point is (100, 80) and the curve passes through
        // (100, 40).
        path.quadTo(width / 2f, height * 2f, width.toFloat(), 0f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.lineTo(0f, 0f)
        path.close()
    }
}
