/*
 * Holds one row of a program overview list: an optional header, an optional session, and
 * completion and premium flags. The companion's DiffUtil callback matches rows by session id and
 * compares their contents with data-class equality.
 */
package life.ongo.android.app.adapters.library.holder

import androidx.recyclerview.widget.DiffUtil
import life.ongo.android.app.models.api.session.OGSession

data class LibraryProgramOverviewItem(
    val header: String? = null,
    val session: OGSession? = null,
    val isSessionCompleted: Boolean? = null,
    val isPremium: Boolean? = null
) {
    companion object {
        val LibraryProgramOverviewItemCompanion = object : DiffUtil.ItemCallback<LibraryProgramOverviewItem>() {
            override fun areItemsTheSame(
                oldItem: LibraryProgramOverviewItem,
                newItem: LibraryProgramOverviewItem
            ): Boolean {
                // Rows without a session compare null to null, so any two session-less rows, such
                // as headers, count as the same item.
                return oldItem.session?.objectId == newItem.session?.objectId
            }

            override fun areContentsTheSame(
                oldItem: LibraryProgramOverviewItem,
                newItem: LibraryProgramOverviewItem
            ): Boolean {
                // Generated equals compares all four fields, so a change in completion or premium
                // state alone triggers a rebind.
                return oldItem == newItem
            }
        }
    }
}
