/*
 * MarkdownRendererBuilder calls the two configure hooks once per plugin while it builds.
 * MarkdownRenderer calls afterRender on the spans before they reach the TextView, and afterSetText
 * once they are set.
 */
package markdown

import android.text.SpannableStringBuilder
import android.widget.TextView

/**
 * A markdown renderer plugin: each hook is a no-op unless the plugin overrides it. (The markdown
 * renderer here is the app's own small one over commonmark; the library it stands in for is not
 * served.)
 */
abstract class AbstractPlugin {
    open fun configureVisitor(builder: NodeVisitors.Builder) {}

    open fun configureImages(images: PluginConfiguration.Builder) {}

    open fun afterRender(textView: TextView, spannableStringBuilder: SpannableStringBuilder) {}

    open fun afterSetText(textView: TextView) {}
}
