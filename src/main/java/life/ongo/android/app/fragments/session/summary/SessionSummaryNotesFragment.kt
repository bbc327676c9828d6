/*
 * Edits the free-text note of a session summary, capped at 400 characters with a live
 * remaining-count label. The view model comes from the app component, and the existing note is
 * read from its presenter state and loaded into the field. The fragment watches its own text to
 * truncate it and recount. Back presses, including the toolbar home button, go through one
 * dispatcher callback that asks for confirmation when the text differs from the stored note.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.EditTextBindingBase
import app.di.AppComponent
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenter
import life.ongo.android.app.fragments.onboarding.OnboardingDialogClickListener
import life.ongo.android.app.viewmodels.SessionSummaryViewModel
import ui.listeners.FragmentClickListener

class SessionSummaryNotesFragment : Fragment(), TextWatcher {
    lateinit var binding: EditTextBindingBase
    lateinit var viewModel: SessionSummaryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = (OGApplication.getComponent() as AppComponent).sessionSummaryProvider.get()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_summary_notes, container, false)

        // Existing note
        val presenter = viewModel.presenterState.value as SessionSummaryPresenter?
        val note = presenter?.healthData?.content?.note
        binding.inputField.apply {
            if (!note.isNullOrBlank()) {
                setText(note)
            }
            // Registered after setText, so loading the stored note does not run afterTextChanged.
            addTextChangedListener(this@SessionSummaryNotesFragment)
        }
        binding.labelView.text = "400"

        // handle back button
        activity?.onBackPressedDispatcher?.addCallback(this.viewLifecycleOwner) {
            // True only when the text differs from the note and they are not both blank: a null
            // note with an empty field is unchanged, while note "a" with an empty field is
            // changed.
            val changed = (binding.inputField.text.toString().isNotBlank() || !note.isNullOrBlank()) && binding.inputField.text.toString() != note
            if (changed) {
                AlertDialog.Builder(binding.root.context)
                    .setTitle(R.string.session_summary_notes_exit_title)
                    .setMessage(R.string.session_summary_notes_exit_body)
                    .setNegativeButton(R.string.cancel, OnboardingDialogClickListener())
                    .setPositiveButton(R.string.session_summary_notes_exit_cta, SessionSummaryNotesDialogListener(this@SessionSummaryNotesFragment))
                    .show()
            } else {
                findNavController().popBackStack()
            }
        }

        binding.submitButton.setOnClickListener(FragmentClickListener(this, 8))
        // Needed for onOptionsItemSelected to receive the home item.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        binding.inputField.apply {
            val str = text.toString()
            // setText here re-enters afterTextChanged; the second pass sees exactly 400 characters
            // and stops, so pasting 405 characters leaves 400 and a count of 0.
            if (str.length > 400) {
                setText(str.substring(0, 400))
            }
        }
        val remaining = 400 - binding.inputField.editableText.length
        binding.labelView.text = remaining.toString()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes home through the back dispatcher so the unsaved-change check above
                // applies.
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

    }
}
