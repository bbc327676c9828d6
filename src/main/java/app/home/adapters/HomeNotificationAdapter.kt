/*
 * Pages home notification items into a RecyclerView, where each item is either a section header or
 * a notification row. getItemViewType sorts items into type 1 for headers, 2 for notifications and
 * -1 for anything else. onCreateViewHolder turns that type into the matching holder, and
 * onBindViewHolder re-checks the same fields in the same order to fill it. DIFF_CALLBACK lets the
 * paged list tell which rows stayed and which changed when new data arrives.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.q
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextPairBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import androidx.paging.PagedListAdapter
import life.ongo.android.app.adapters.community.holder.DispatchClickListener
import life.ongo.android.app.adapters.home.holder.HomeNotificationSectionViewHolder
import life.ongo.android.app.adapters.home.holder.HomeRepositoryViewHolder
import life.ongo.android.app.adapters.home.holder.SimpleHolder
import life.ongo.android.app.repositories.OGHomeRepository
import notifications.HomeNotificationItem as NotificationItem

/**
 * homeRepository is used here only to build each notification row holder.
 */
class HomeNotificationAdapter(val homeRepository: OGHomeRepository) :
    PagedListAdapter<NotificationItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Starts at STATUS_NONE and changes through updateStatus or direct assignment; setting it does
     * not notify the list.
     */
    var status = STATUS_NONE

    fun updateStatus(status: Int) {
        this.status = status
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 1 or 2 gets a bare View with nothing bound to it.
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.view_home_notification_header, parent, false)
                HomeNotificationSectionViewHolder(view)
            }
            2 -> {
                val binding: ImageTextPairBinding =
                    DataBindingUtil.inflate(inflater, R.layout.view_home_notification, parent, false)
                HomeRepositoryViewHolder(binding, homeRepository) as RecyclerView.ViewHolder
            }
            else -> SimpleHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SimpleHolder
        val item = getItem(position)
        // Header is checked before notification, matching getItemViewType, so an item carrying
        // both is shown as a header.
        if (item?.header != null) {

            val holder = holder as? HomeNotificationSectionViewHolder
            holder?.textView?.let {
                it.text = item.header
            }
        } else if (item?.notification != null) {
            val holder = holder as? HomeRepositoryViewHolder
            holder?.let {
                it.binding.let { layout ->
                    val obj = item.notification!!
                    // Unread rows get the elevation_1 background; read rows and rows whose unread
                    // flag is null get greyscale_3.
                    layout.root.setBackgroundResource(
                        if (obj.unread == true) R.color.og_background_elevation_1 else R.color.og_greyscale_3
                    )
                    layout.imageView.clipToOutline = true
                    layout.descriptionView.text = q.I(obj.createdAt)
                    layout.titleView.text = obj.text
                    // The listener is replaced on each bind, so it refers to the notification now
                    // at this position.
                    layout.root.setOnClickListener(DispatchClickListener(it, obj, 1))
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            // A null item, as paging gives for a slot not yet loaded, has neither field and falls
            // through to -1.
            item?.header != null -> {
                1
            }
            item?.notification != null -> {
                2
            }
            else -> -1
        }
    }

    companion object {
        const val STATUS_NONE = 0
        const val STATUS_LOADING = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationItem>() {
            override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
                // Notification rows match by objectId; other rows match by header text.
                return if (oldItem.notification != null || newItem.notification != null)
                    // Example: comparing a header row with a notification row tests the
                    // notification's objectId against null, so they differ whenever that id is
                    // set; two headers both reading "Today" count as the same item.
                    oldItem.notification?.objectId == newItem.notification?.objectId
                else oldItem.header == newItem.header
            }
            override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
                // A change in header, id, unread flag, text or creation time forces a rebind,
                // which is how a notification turning read gets its new background.
                return oldItem.header == newItem.header &&
                        oldItem.notification?.objectId == newItem.notification?.objectId &&
                        oldItem.notification?.unread == newItem.notification?.unread &&
                        oldItem.notification?.text == newItem.notification?.text &&
                        oldItem.notification?.createdAt == newItem.notification?.createdAt
            }
        }
    }




}

/** view_home_notification's views under the names this adapter uses: the icon, the timestamp label and the text label. */
private val ImageTextPairBinding.imageView get() = icon
private val ImageTextPairBinding.descriptionView get() = label
private val ImageTextPairBinding.titleView get() = description
