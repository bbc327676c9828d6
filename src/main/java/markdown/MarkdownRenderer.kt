/*
 * Renders markdown into a TextView on each call. Plugins can edit the finished spans before they
 * are set and act on the view afterwards.
 */
package markdown

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import images.BaseFeedViewHolder
import images.DrawableOwner
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

/**
 * Renders markdown into a TextView: commonmark to HTML, HTML to spans; images become placeholder
 * drawables that the configured loader fills in.
 */
class MarkdownRenderer(
    private val plugins: List<AbstractPlugin>,
    private val configuration: PluginConfiguration
) {

    fun render(textView: TextView, markdown: String?) {
        // Null markdown renders as empty text. The parser and the HTML renderer are built anew on
        // every call.
        val html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown ?: ""))
        val loader = configuration.drawableLoader
        // With no loader the getter returns null. Those images are then not DrawableOwners, so the
        // swap below skips them.
        val imageGetter = Html.ImageGetter { source ->
            if (loader == null) null else DrawableOwner(source ?: "", loader)
        }
        // trimEnd drops the trailing line breaks that fromHtml leaves after the last block.
        val spanned = SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, imageGetter, null).trimEnd())
        spanned.getSpans(0, spanned.length, ImageSpan::class.java).forEach { span ->
            val owner = span.drawable as? DrawableOwner ?: return@forEach
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            spanned.removeSpan(span)
            // A BaseFeedViewHolder span holding the DrawableOwner takes the removed span's exact
            // range. The exclusive flags keep text inserted at either edge outside it.
            spanned.setSpan(BaseFeedViewHolder(owner), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // afterRender runs in list order on the span builder, so a plugin's edits appear in the
        // text that is set next.
        plugins.forEach { it.afterRender(textView, spanned) }
        textView.text = spanned
        plugins.forEach { it.afterSetText(textView) }
    }

}
