/*
 * Shows a session link element by inflating a data-bound layout and filling its two labels,
 * preview image and action button from the fragment arguments. It also reports itself to the
 * session callbacks each time it resumes.
 */
package life.ongo.android.app.fragments.session.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.databinding.PrimaryActionBinding
import life.ongo.android.app.adapters.library.holder.ActionClickListener
import life.ongo.android.app.fragments.session.BaseElementFragment

class LinkElementFragment : BaseElementFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: PrimaryActionBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_session_link_element,
                container,
                false
            )

        // The title argument feeds the secondary label and the description feeds the primary one;
        // a missing argument leaves that label null.
        binding.secondaryLabel = arguments?.getString("title")
        binding.primaryLabel = arguments?.getString("description")
        // The click handler receives this fragment and the fixed code 8; ActionClickListener
        // decides what that code selects.
        binding.actionButton.setOnClickListener(ActionClickListener(this, 8))
        val ivPreview = binding.icon
        // Despite the name, this holds the previewImage string, which Glide receives as its load
        // model.
        val drawableId = arguments?.getString("previewImage") ?: ""
        Glide.with(this)
            .load(drawableId)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivPreview)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The element is reported on every resume, not once at creation, so coming back to this
        // fragment announces it again; missing arguments are sent as empty strings.
        this.callbacks?.onActivityAdded(
            arguments?.getString("title") ?: "",
            arguments?.getString("elementType") ?: "",
            arguments?.getString("elementId") ?: ""
        )
    }

    companion object
}
