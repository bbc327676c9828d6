package placeholders

import life.ongo.android.app.adapters.program_preview.DordaToPresenter

/**
 * Presenters that stand in for a program preview that could not be loaded.
 */
object PreviewPlaceholders {
    /** No program: an empty preview. */
    val unavailable = DordaToPresenter()
}
