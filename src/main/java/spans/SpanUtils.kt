/*
 * Removes link underlines in a SpannableStringBuilder in place, leaving the links themselves
 * working.
 */
package spans

import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import app.ui.NoUnderlineSpan

/**
 * Span helpers of the onboarding forms (also the replaceUrlSpans that KotlinReflectionHelpers
 * holds).
 */
object SpanUtils {

    /** Keeps each URLSpan as a link and lays a NoUnderlineSpan over its exact range. */
    @JvmStatic
    fun replaceUrlSpans(builder: SpannableStringBuilder) {
        // The URL spans are collected before any span is added, so the new NoUnderlineSpans are
        // never revisited; an empty builder does nothing.
        builder.getSpans(0, builder.length, URLSpan::class.java).forEach {
            builder.setSpan(NoUnderlineSpan(), builder.getSpanStart(it), builder.getSpanEnd(it), 0)
        }
    }
}
