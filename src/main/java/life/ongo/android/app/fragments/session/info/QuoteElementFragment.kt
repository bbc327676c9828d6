/*
 * Shows a quote element by binding the quote text and its author into a data-bound layout. It also
 * reports the element to the session callbacks on every resume.
 */
package life.ongo.android.app.fragments.session.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.FragmentSessionQuoteElementBinding
import life.ongo.android.app.fragments.session.BaseElementFragment

class QuoteElementFragment : BaseElementFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentSessionQuoteElementBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_session_quote_element,
                container,
                false
            )

        // The quote is wrapped in typographic opening and closing marks after two line breaks, so
        // the argument Be kind becomes two line breaks followed by “Be kind”.
        binding.title = "\n\n\u201c" + arguments?.getString("quote") + "\u201d"
        // The author is bound unchanged and stays null when the argument is absent.
        binding.subtitle = arguments?.getString("author")
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The reported title comes from the title argument, not from the quote text shown above.
        this.callbacks?.onActivityAdded(
            arguments?.getString("title") ?: "",
            arguments?.getString("elementType") ?: "",
            arguments?.getString("elementId") ?: ""
        )
    }

    companion object
}
