/*
 * Click handler for ProgramResetDialogFragment: it clears the loading state, then shows the Ref's
 * SpannableStringBuilder as a snack bar with false, but only when showMessage is false.
 */
package life.ongo.android.app.fragments.library

import android.text.SpannableStringBuilder
import android.view.View
import kotlin.jvm.internal.Ref

class ProgramResetConfirmClickListener(
    private val fragment: ProgramResetDialogFragment,
    private val showMessage: Boolean,
    private val message: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showLoading(isShowLoading = false, isResetProgram = false)
        if (!showMessage) {
            fragment.showToastSnackBar(message.element as SpannableStringBuilder, false)
        }
    }
}
