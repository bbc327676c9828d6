/*
 * A Kotlin object whose JvmField flags and JvmStatic methods are reached from Java as static
 * members. The analytics calls read the flags on every call, so switching an SDK on or off takes
 * effect at the next event. The remaining helpers convert dp, shape rounded backgrounds and
 * compare nullable values.
 */
package androidx.compose.foundation.text

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderProperty
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import life.ongo.android.app.OGApplication

/**
 * The app's analytics facade and a few drawing helpers. OGApplication turns each analytics SDK on
 * when its key is set: Z and d0 for RudderStack, a0 for Segment, b0 for AppsFlyer; c0 is true
 * while an identified user is logged in to Intercom. C records an event and D a screen view in
 * every SDK that is on.
 */
object k_2 {

    @JvmField
    var Z = false

    @JvmField
    var d0: RudderClient? = null

    @JvmField
    var a0 = false

    @JvmField
    var b0 = false

    @JvmField
    var c0 = false

    @JvmStatic
    fun C(event: String, properties: Map<String, Any?>?) {
        if (Z) {
            // With Z set but d0 still null, the safe call sends nothing to RudderStack.
            d0?.track(event, RudderProperty().putValue(properties))
        }
        if (a0) {
            Analytics.with(OGApplication.getAppContext()).track(event, segmentProperties(properties))
        }
    }

    @JvmStatic
    fun D(screen: String, properties: Map<String, Any?>?) {
        if (Z) {
            d0?.screen(screen, RudderProperty().putValue(properties))
        }
        if (a0) {
            // Segment gets a null category, with the screen passed as the screen name.
            Analytics.with(OGApplication.getAppContext()).screen(null, screen, segmentProperties(properties))
        }
    }

    /** Segment's AppsFlyer integration hands Segment's events on to AppsFlyer. */
    private fun segmentProperties(properties: Map<String, Any?>?): Properties =
        Properties().also { segment -> properties?.forEach { (key, value) -> segment.putValue(key, value) } }

    /** dp to pixels, unrounded. */
    @JvmStatic
    fun m(dp: Float, context: Context): Float = m(dp, context.resources)

    /**
     * For example, 16 dp at density 2.0 gives 32.0 px, unrounded, so callers round or truncate the
     * result themselves.
     */
    @JvmStatic
    fun m(dp: Float, resources: Resources): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    /** Fills [drawable] with [color] and rounds all its corners by [radius] pixels. */
    @JvmStatic
    fun l(drawable: GradientDrawable, color: Int, radius: Float) {
        drawable.setColor(color)
        drawable.cornerRadius = radius
    }

    /** Fills [drawable] with [color]; [radii] holds x and y radii for each corner, clockwise. */
    @JvmStatic
    fun l(drawable: GradientDrawable, color: Int, radii: FloatArray) {
        drawable.setColor(color)
        // cornerRadii takes 8 values, an x,y pair per corner starting top-left, so floatArrayOf(r,
        // r, r, r, 0f, 0f, 0f, 0f) rounds only the top corners.
        drawable.cornerRadii = radii
    }

    /** Compares two nullable values; null sorts first. */
    @JvmStatic
    fun <T : Comparable<*>> j(a: T?, b: T?): Int = compareValues(a, b)
}
