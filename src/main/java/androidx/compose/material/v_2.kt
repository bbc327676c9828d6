/*
 * Static helpers that build spanned texts for a TextView: text with an inline icon, or text with a
 * grey edited mark.
 */
package androidx.compose.material

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.gms.measurement.internal.w_2

/** Title and post texts with an inline icon or an edited mark. */
object v_2 {

    /**
     * Shows [text] followed by the icon [iconRes] drawn [sizeDp] square in line with it, tinted with
     * [tintColorRes] or else the text colour. Without an icon only the text is shown.
     */
    @JvmStatic
    fun M0(textView: TextView, text: String?, iconRes: Int?, sizeDp: Int, tintColorRes: Int?) {
        val context = textView.context
        // mutate gives this icon its own state, so the tint below does not change other users of
        // the same drawable.
        val icon = iconRes?.let { ContextCompat.getDrawable(context, it)?.mutate() }
        if (icon == null) {
            textView.text = text
            return
        }
        val size = w_2.l(sizeDp, context)
        // ImageSpan draws the drawable at its bounds, so the bounds are set first.
        icon.setBounds(0, 0, size, size)
        icon.setTint(if (tintColorRes != null) ContextCompat.getColor(context, tintColorRes) else textView.currentTextColor)
        val builder = SpannableStringBuilder(text ?: "").append("  ")
        // The span covers only the last of the two spaces: "Run" becomes "Run  " and the icon
        // replaces index 4, leaving one space between text and icon.
        builder.setSpan(ImageSpan(icon, ImageSpan.ALIGN_BASELINE), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builder
    }

    /** Shows edited [text] with a grey "(edited)" after it. */
    @JvmStatic
    fun N0(textView: TextView, text: String?) {
        val builder = SpannableStringBuilder(text ?: "").append(" ")
        val grey = ContextCompat.getColor(textView.context, R.color.og_greyscale_3)
        // Only "(edited)" is grey: "Hi" becomes "Hi (edited)", with the span over indices 3 to 11.
        builder.append("(edited)", ForegroundColorSpan(grey), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builder
    }
}
