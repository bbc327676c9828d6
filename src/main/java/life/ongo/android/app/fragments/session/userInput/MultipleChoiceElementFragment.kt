/*
 * Shows a single-choice list whose titles come from the arguments, keeping at most one row checked
 * by clearing the adapter's states before setting the tapped one. A checked tap saves the value at
 * the same position in itemValues under one variable name, in a background coroutine. No advance
 * happens here.
 */
package life.ongo.android.app.fragments.session.userInput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import session.adapters.ChecklistAdapter
import app.databinding.SessionMultipleChoiceBase as FragmentSessionMultipleChoiceElementBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.fragments.session.BaseElementFragment

class MultipleChoiceElementFragment : BaseElementFragment(), ChecklistAdapter.ChecklistListener {
    /**
     * Parallel to itemTitles by position; it stays null when the argument is absent.
     */
    private var itemValues: List<String>? = null
    private var variable: String? = null
    lateinit var viewAdapter: ChecklistAdapter
    lateinit var viewManager: LinearLayoutManager

    override fun isAudioElement(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSessionMultipleChoiceElementBinding.inflate(inflater, container, false)

        binding.elementText = arguments?.getString("title")
        itemValues = arguments?.getStringArray("itemValues")?.toList()
        variable = arguments?.getString("variable")
        val titles = arguments?.getStringArray("itemTitles")?.toList() ?: emptyList()

        viewManager = LinearLayoutManager(context)
        viewAdapter = ChecklistAdapter(titles, this@MultipleChoiceElementFragment)

        binding.choicesRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        return binding.root
    }

    override fun onItemChecked(i: Int, checked: Boolean) {
        //Reset all checked states to false
        viewAdapter.checkedStates.forEach { viewAdapter.checkedStates[it.key] = false }

        // The adapter's map is keyed by the item itself, not its position: tapping position 2 sets
        // the entry for items[2], so duplicate titles share one state.
        viewAdapter.checkedStates[viewAdapter.items[i]] = checked
        // A full refresh redraws every row, so the row checked before now shows as unchecked.
        viewAdapter.notifyDataSetChanged()

        //Persist the value of the checked item
        val validIndex = (itemValues?: emptyList()).indices.contains(i)
        // Unchecking saves nothing, and a tap past the end of itemValues is skipped: with three
        // values, i = 4 fails the check, and null itemValues gives no valid index.
        if (checked && validIndex) {
            variable?.let { variableName ->
                itemValues?.get(i)?.let { stringValue ->
                    lifecycleScope.launch(Dispatchers.Default) {
                        // The save is not awaited, so each checked tap launches its own save and
                        // this method returns at once.
                        callbacks?.saveActivity(variableName, stringValue = stringValue)
                    }
                }
            }
        }
    }

    /**
     * Each resume reports title, type and id, with an empty string for any missing argument.
     */
    override fun onResume() {
        super.onResume()
        callbacks?.onActivityAdded(arguments?.getString("title") ?:"",
                arguments?.getString("elementType") ?:"", arguments?.getString("elementId") ?:"")
    }

    companion object
}
