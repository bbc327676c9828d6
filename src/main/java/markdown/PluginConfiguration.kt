/*
 * A Builder whose drawableLoader, null unless set, is passed into a fixed PluginConfiguration by
 * build().
 */
package markdown

/**
 * What plugins configure for rendering: the loader of the images in the text.
 */
class PluginConfiguration(val drawableLoader: DrawableLoader?) {

    class Builder {
        @JvmField
        var drawableLoader: DrawableLoader? = null

        fun build() = PluginConfiguration(drawableLoader)
    }
}
