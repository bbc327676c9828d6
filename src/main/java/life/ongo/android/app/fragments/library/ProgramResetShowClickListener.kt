/*
 * Click handler for ProgramResetDialogFragment that mirrors the confirm listener with the test
 * inverted: it clears the loading state, then shows the Ref's SpannableStringBuilder with true
 * only when showMessage is true, reading the Ref at click time.
 */
package life.ongo.android.app.fragments.library

import android.text.SpannableStringBuilder
import android.view.View
import kotlin.jvm.internal.Ref

class ProgramResetShowClickListener(
    private val fragment: ProgramResetDialogFragment,
    private val showMessage: Boolean,
    private val message: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showLoading(isShowLoading = false, isResetProgram = false)
        if (showMessage) {
            fragment.showToastSnackBar(message.element as SpannableStringBuilder, true)
        }
    }
}
