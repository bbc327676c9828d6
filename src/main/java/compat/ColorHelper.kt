/*
 * Each nested object is an alias. The four getColor versions make the same ContextCompat call, and
 * so do the four getDrawable versions, so any of them can replace another.
 */
package compat

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Colour, drawable and service lookups through ContextCompat, under the names the screens call
 * them by.
 */
object ColorHelper {

    /**
     * On API 26 and up this calls Context.startForegroundService, and the started service must
     * then call startForeground within the platform's time limit; below 26 it uses startService.
     */
    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)

    object ContextColorCompat {
        // ContextCompat.getColor resolves the colour against the context's theme on API 23 and up;
        // an unknown id throws Resources.NotFoundException.
        @JvmStatic
        fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    }

    object ColorLoader {
        @JvmStatic
        fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    }

    object Compat {
        @JvmStatic
        fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    }

    object Resolver {
        @JvmStatic
        fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    }

    object ContextDrawableCompat {
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }

    object DrawableLoader {
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }

    object Drawables {
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }

    @Suppress("ClassName")
    object drawables {
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }
}
