/*
 * Callers add plugins to the list before build. The renderer keeps its own copy, so later
 * additions do not reach it.
 */
package markdown

import android.content.Context

/**
 * Collects the plugins of a markdown renderer.
 */
class MarkdownRendererBuilder(val context: Context) {
    val plugins: MutableList<AbstractPlugin> = ArrayList()

    fun build(): MarkdownRenderer {
        val visitors = NodeVisitors.Builder()
        val images = PluginConfiguration.Builder()
        // Plugins adjust the shared image builder in list order before it is built.
        plugins.forEach {
            it.configureVisitor(visitors)
            it.configureImages(images)
        }
        return MarkdownRenderer(plugins.toList(), images.build())
    }
}
