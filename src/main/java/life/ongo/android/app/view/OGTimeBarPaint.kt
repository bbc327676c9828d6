/*
 * A function object that builds a new white Paint on every call, reading the color from resources
 * each time.
 */
package life.ongo.android.app.view

import android.content.Context
import android.graphics.Paint
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

internal class OGTimeBarPaint(private val context: Context) : () -> Paint {
    override fun invoke(): Paint {
        val color = context.getColor(R.color.white)
        return Paint().apply {
            this.color = color
        }
    }
}
