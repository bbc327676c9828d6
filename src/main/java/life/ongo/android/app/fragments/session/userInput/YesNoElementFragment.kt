package life.ongo.android.app.fragments.session.userInput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.SessionYesNoBinding as FragmentSessionYesnoElementBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.fragments.session.BaseElementFragment

class YesNoElementFragment : BaseElementFragment() {
    private var variableName: String? = null

    override fun isAudioElement(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSessionYesnoElementBinding.inflate(inflater, container, false)
        binding.prompt = arguments?.getString("title")
        variableName = arguments?.getString("variableName")

        // Bind click listeners
        binding.yesButton.setOnClickListener {
            saveVariable(true)
        }
        binding.noButton.setOnClickListener {
            saveVariable(false)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        callbacks?.onActivityAdded(arguments?.getString("title") ?:"",
                arguments?.getString("elementType") ?:"", arguments?.getString("elementId") ?:"")
    }

    /** The yes/no choice as the merged click dispatchers make it (ui.dialog.b_2 case 5, c_2). */
    fun selectAnswer(value: Boolean) {
        saveVariable(value)
    }

    private fun saveVariable(value: Boolean) {
        // The save evaluates the pages before it moves on, so a page the answer shows comes next.
        // With no variableName argument the answer is not saved, but the click still moves on.
        variableName?.let {
            lifecycleScope.launch(Dispatchers.Default) {
                callbacks?.saveActivity(it, booleanValue = value, advance = true)
            }
        } ?: callbacks?.next()
    }

    companion object
}
