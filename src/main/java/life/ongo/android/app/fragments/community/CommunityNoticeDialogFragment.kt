package life.ongo.android.app.fragments.community

import androidx.fragment.app.DialogFragment

/**
 * A community notice shown as a dialog; its button closes it (SubmitClickListener case 3).
 */
class CommunityNoticeDialogFragment : DialogFragment()
