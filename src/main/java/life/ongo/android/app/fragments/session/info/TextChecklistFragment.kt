/*
 * Shows a titled checklist whose next button is enabled only while every item is ticked.
 * onCreateView reads the title and item strings from the arguments, seeds one unchecked entry per
 * item in checkedStates and attaches a ChecklistAdapter that reports ticks back through
 * onItemChecked. Each tick recomputes the button state, and pressing the button asks the parent
 * SessionFragment to advance. Each onResume reports the element's title, type and id to the
 * callbacks.
 */
package life.ongo.android.app.fragments.session.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.ListActionBinding
import compat.ColorHelper
import colors.ColorContrast
import life.ongo.android.app.fragments.session.BaseElementFragment
import life.ongo.android.app.fragments.session.SessionFragment
import session.adapters.ChecklistAdapter

class TextChecklistFragment : BaseElementFragment(), ChecklistAdapter.ChecklistListener{

    lateinit var nextButton: AppCompatButton
    lateinit var viewAdapter: ChecklistAdapter
    lateinit var viewManager: LinearLayoutManager
    /**
     * Keyed by item position from the adapter's list, with one entry per item once onCreateView
     * has run.
     */
    var checkedStates = LinkedHashMap<Int, Boolean>()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Setup easy vars
        val binding: ListActionBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_text_checklist_element, container, false)

        // Populate title
        binding.actionLabel = arguments?.getString("title")

        // Contrast the text with background
        context?.let { ctx ->
            val bgColor = ColorHelper.ContextColorCompat.getColor(ctx, R.color.colorPrimary)
            val fgAltColor = ColorHelper.ContextColorCompat.getColor(ctx, R.color.white)
            val altFgColor = ColorHelper.ContextColorCompat.getColor(ctx, R.color.ogGray6)
            // Whichever of white or gray contrasts more with the primary background wins, and a
            // tie goes to white.
            val fg = if (ColorContrast.contrast(fgAltColor, bgColor) >= ColorContrast.contrast(altFgColor, bgColor)) fgAltColor else altFgColor
            binding.emptyText.setTextColor(fg)
        }

        // Setup items
        val items = arguments?.getStringArray(ARG_ITEMS)?.asList() ?: listOf()
        // Seeding every position with false lets onItemChecked's scan count items the user has
        // never touched as unchecked.
        for((index,_) in items.withIndex()) {
            checkedStates[index] = false
        }
        viewManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewAdapter = ChecklistAdapter(items, this)
        binding.itemList.apply {
            setHasFixedSize(true)

            layoutManager = viewManager

            adapter = viewAdapter
        }

        // Setup button
        nextButton = binding.actionButton
        // The handler casts parentFragment to SessionFragment, so this fragment must be hosted
        // inside one.
        nextButton.setOnClickListener(this::onClick)

        // Return root
        return binding.root
    }

    /**
     * On click listener for button that needs to dispatch to appropriate view
     */
    private fun onClick(view: View) {
        (parentFragment as SessionFragment).next()
    }

    override fun onResume() {
        super.onResume()

        // Send activity data
        val title = arguments?.getString("title") ?: ""
        val type = arguments?.getString("elementType") ?: ""
        val elementId = arguments?.getString("elementId") ?: ""
        // Missing arguments are sent as empty strings, and the report repeats on every resume.
        callbacks?.onActivityAdded(title, type, elementId)
    }

    /**
     * With three items, ticking positions 0 and 1 leaves the button disabled, ticking 2 enables
     * it, and unticking any one disables it again.
     */
    public override fun onItemChecked(position: Int, flag: Boolean) {
        checkedStates[position] = flag

        var allChecked = true
        for((_,checked) in checkedStates.entries) {
            if(!checked) {
                allChecked = false
                break
            }
        }

        nextButton.isEnabled = allChecked
    }

    companion object {
        const val ARG_ITEMS = "items"
    }
}
