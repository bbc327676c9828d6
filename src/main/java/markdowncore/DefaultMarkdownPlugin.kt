package markdowncore

import markdown.AbstractPlugin

/**
 * The core markdown plugin: plain commonmark rendering, nothing added.
 */
class DefaultMarkdownPlugin : AbstractPlugin()
