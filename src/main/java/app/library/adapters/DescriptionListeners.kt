/*
 * The layout listener runs once, after the description first has a text layout, and shows or hides
 * the link. The expand listener then only swaps the link's label. Both write to the holder's
 * headerText.
 */
package app.library.adapters

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import at.blogc.android.views.ExpandableTextView

/**
 * Once the program description is laid out, shows the "Read more" link only when the text is
 * longer than its collapsed lines.
 */
class DescriptionLayoutListener(private val holder: LibraryEmptyViewHolder) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val description = holder.binding.descriptionText
        // With no text layout yet, returning early leaves the listener registered, so the check
        // runs again on the next layout pass.
        val layout = description.layout ?: return
        description.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // && binds before ||, so the text counts as cut when its last line is ellipsized or when
        // it has more lines than maxLines, for example five lines with maxLines 3.
        val isCut = layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0 ||
            layout.lineCount > description.maxLines
        holder.binding.headerText.setText(R.string.program_preview_read_more)
        holder.binding.headerText.visibility = if (isCut) View.VISIBLE else View.GONE
    }
}

/** Switches the link between "Read more" and "Read less" as the description opens and closes. */
class DescriptionExpandListener(private val holder: LibraryEmptyViewHolder, private val context: Context) :
    ExpandableTextView.OnExpandListener {
    override fun onExpand(view: ExpandableTextView) {
        holder.binding.headerText.text = context.getString(R.string.program_preview_read_less)
    }

    override fun onCollapse(view: ExpandableTextView) {
        holder.binding.headerText.text = context.getString(R.string.program_preview_read_more)
    }
}
