/*
 * Adapter over a fixed tag list: each row shows a tag's name and round icon, is marked active when
 * the library view model already holds that tag, and gets a click listener for the tag.
 */
package ui.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.library.tags.LibraryTagClickListener
import com.bumptech.glide.Glide
import layouts.ToggleBinding
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.library.holder.LibraryToggleViewHolder
import life.ongo.android.app.models.api.community.OGCommunityTag

/**
 * The featured library tags of the search header; a tap toggles the tag in the library filter.
 */
class TagSelectorAdapter(private val tags: List<OGCommunityTag>) :
    RecyclerView.Adapter<LibraryToggleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryToggleViewHolder {
        val holder = LibraryToggleViewHolder(ToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // Each new holder fetches the library view model from the application component, which
        // must be an AppComponent or the cast throws.
        holder.libraryViewModel = (OGApplication.getComponent() as AppComponent).libraryViewModelProvider.get()
        return holder
    }

    override fun onBindViewHolder(holder: LibraryToggleViewHolder, position: Int) {
        val tag = tags[position]
        holder.binding.label.text = tag.name
        // The icon is loaded only when the tag has a resource file URL.
        tag.resourceFile?.url?.let { Glide.with(holder.binding.icon).load(it).circleCrop().into(holder.binding.icon) }
        // A null tag set in the view model counts as inactive.
        holder.isActive = holder.libraryViewModel.tags?.contains(tag.objectId) == true
        // Runs after isActive is set so the icons match it.
        holder.refreshIcons()
        // Rebound on every bind so a recycled row acts on its current tag.
        holder.binding.rootLayout.setOnClickListener(LibraryTagClickListener(holder, tag.objectId, 1))
    }

    override fun getItemCount(): Int = tags.size
}
