package life.ongo.android.app.fragments.community

import androidx.fragment.app.DialogFragment

/** The community notice dialog; SubmitClickListener case 3 dismisses it. */
class CommunityNoticeDialogFragment : DialogFragment()
