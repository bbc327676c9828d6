/*
 * Loader type held by a renderer's configuration. Every image placeholder DrawableOwner is built
 * with it.
 */
package markdown

import images.DrawableOwner

/**
 * Loads the image of a markdown image placeholder: n starts the load, j cancels it, q is called
 * once the placeholders are set up.
 */
abstract class DrawableLoader {
    abstract fun n(owner: DrawableOwner)

    abstract fun j(owner: DrawableOwner)

    abstract fun q()
}
