/*
 * Shows a list of titled checklist items read from the fragment arguments and records each item's
 * checked state by position as the adapter reports toggles. Pressing the button saves one boolean
 * per variable name through the callbacks, all concurrently, and moves to the next element only
 * after every save has returned.
 */
package life.ongo.android.app.fragments.session.userInput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import session.adapters.ChecklistAdapter
import app.databinding.SessionChecklistBaseBinding as FragmentSessionChecklistElementBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.fragments.session.BaseElementFragment

class ChecklistElementFragment : BaseElementFragment(), ChecklistAdapter.ChecklistListener {
    lateinit var viewAdapter: ChecklistAdapter
    lateinit var viewManager: LinearLayoutManager
    private var variables:List<String>? = null
    /**
     * Keyed by item position; every title starts as false, so a submit with no taps saves false
     * for each item.
     */
    private var checkedStates = mutableMapOf<Int, Boolean>()

    override fun isAudioElement(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSessionChecklistElementBinding.inflate(inflater, container, false)

        binding.title = arguments?.getString("title")
        // A missing itemVariables argument becomes an empty list, so a submit then saves nothing
        // but still advances.
        variables = arguments?.getStringArray("itemVariables")?.toList() ?: emptyList()
        val titles = arguments?.getStringArray("itemTitles")?.toList() ?: emptyList()

        // For example, three titles give keys 0, 1 and 2, all unchecked.
        for (i in 0 until titles.size) {
            checkedStates[i] = false
        }

        viewManager = LinearLayoutManager(context)
        viewAdapter = ChecklistAdapter(titles, this@ChecklistElementFragment)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        binding.button.setOnClickListener{ onChecklistSubmitted() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        callbacks?.onActivityAdded(arguments?.getString("title") ?:"",
                arguments?.getString("elementType") ?:"", arguments?.getString("elementId") ?:"")
    }

    /**
     * The latest report for a position overwrites the earlier one, so only the final state at
     * submit time is saved.
     */
    override fun onItemChecked(i: Int, checked: Boolean) {
        checkedStates[i] = checked
    }

    // Saves the checked state of every item, then moves on to the next element
    fun onChecklistSubmitted() {
        lifecycleScope.launch(Dispatchers.Default) {
            // coroutineScope suspends until every child launch completes; without it next() could
            // run while saves were still in flight.
            coroutineScope {
                variables?.forEachIndexed { i, variableName ->
                    val checked = checkedStates[i]
                    launch { callbacks?.saveActivity(variableName, booleanValue = checked) }
                }
            }
            // This runs on the main thread once every save has finished.
            withContext(Dispatchers.Main) { callbacks?.next() }
        }
    }

    companion object
}
