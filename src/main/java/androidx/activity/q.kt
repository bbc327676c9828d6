/*
 * Static helpers, callable from Java through JvmStatic, that format ThreeTenBP dates as relative
 * or calendar text and pick a button tint by checked state.
 */
package androidx.activity

import android.content.res.ColorStateList
import android.text.format.DateUtils
import android.widget.CompoundButton
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/** Date texts and the like button tint of community and profile items. */
object q {

    /** How long ago [date] was, to the minute: "5 minutes ago", "Yesterday". Null gives "". */
    @JvmStatic
    fun I(date: ZonedDateTime?): String {
        if (date == null) return ""
        // The span is measured against the clock at the moment of the call, so the text does not
        // update by itself; only instants are compared, so the date's zone has no effect here.
        return DateUtils.getRelativeTimeSpanString(
            date.toInstant().toEpochMilli(),
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    /** The calendar date, as "March 5, 2024". Null gives "". */
    @JvmStatic
    fun H(date: ZonedDateTime?): String = date?.format(DateTimeFormatter.ofPattern("MMMM d, yyyy")) ?: ""

    /** Tints the like button with [activeTint] when it is checked, [inactiveTint] otherwise. */
    @JvmStatic
    fun G(button: CompoundButton, isChecked: Boolean, activeTint: ColorStateList, inactiveTint: ColorStateList) {
        button.buttonTintList = if (isChecked) activeTint else inactiveTint
    }
}
