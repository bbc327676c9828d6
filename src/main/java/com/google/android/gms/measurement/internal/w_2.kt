/*
 * Both dp overloads end in the Resources one, which l truncates to whole pixels. P pads only up to
 * two characters, so 123 stays "123" and -5 stays "-5".
 */
package com.google.android.gms.measurement.internal

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.appsflyer.AppsFlyerConversionListener

/** Unit and text helpers that views and adapters share. */
object w_2 {

    /** The AppsFlyer conversion listener; the app registers none. */
    @JvmField
    val z: AppsFlyerConversionListener? = null

    /** dp to whole pixels. */
    @JvmStatic
    fun l(dp: Int, context: Context): Int = k(dp.toFloat(), context).toInt()

    /** dp to pixels, unrounded. */
    @JvmStatic
    fun k(dp: Float, context: Context): Float = k(dp, context.resources)

    /**
     * COMPLEX_UNIT_DIP multiplies by displayMetrics.density, so 10 dp at density 2.625 gives
     * 26.25. l then cuts this to 26 with toInt() instead of rounding.
     */
    @JvmStatic
    fun k(dp: Float, resources: Resources): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    /** A count as text for a label; null stays null. */
    @JvmStatic
    fun Q(count: Int?): String? = count?.toString()

    /** A number as text for an input field; null stays null. */
    @JvmStatic
    fun R(value: Int?): String? = value?.toString()

    /** At least two digits, zero-padded: 5 gives "05". */
    @JvmStatic
    fun P(value: Int): String = value.toString().padStart(2, '0')
}
