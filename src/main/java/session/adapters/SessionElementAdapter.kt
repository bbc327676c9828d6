package session.adapters

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.exoplayer2.b0_2
import com.google.firebase.crashlytics.internal.settings.b_2
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong
import life.ongo.android.app.fragments.session.SessionCallbacks
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.local.session.SessionElementMetaData

class SessionElementAdapter(not : b0_2, fm: FragmentManager, lc: Lifecycle, private val showHeader: Boolean) :
    FragmentStateAdapter(fm, lc) {

    companion object

    var sessionTitle: String? = null
    var hasMore: Boolean? = null
    var sessionId: String? = null
    var sessionType: String? = null
    var elementMetadata: List<SessionElementMetaData>? = null
    var fragmentRef: WeakReference<SessionCallbacks>? = null
    var selectedId: String = ""

    var elements: List<OGElement> = listOf()

    var itemKeys: List<String> = listOf()
    private val idMapper = b_2()
    val player = not

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            it.c0 = true
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        // Ids are never removed, so any key seen once stays contained and its saved fragment state
        // is kept.
        return (idMapper.b as Map<Long, String>).containsKey(itemId)
    }

    override fun getItemCount(): Int {
        // One page beyond the elements is added whenever there is at least one element.
        return if (elements.isEmpty())
            0
        else elements.size + 1
    }

    override fun getItemId(position: Int): Long {
        // Positions without a key, including the extra page if itemKeys is shorter, get -1, which
        // equals RecyclerView.NO_ID.
        val key = itemKeys.getOrNull(position) ?: return -1L

        // each key gets a stable id the first time it is seen
        val idsByKey = idMapper.a as MutableMap<String, Long>
        // Ids are recorded in both directions so containsItem can look keys up by id. The same key
        // always maps to the same id, even if its position changes.
        if (!idsByKey.containsKey(key)) {
            val newId = (idMapper.c as AtomicLong).incrementAndGet()
            idsByKey[key] = newId
            (idMapper.b as MutableMap<Long, String>)[newId] = key
        }

        return idsByKey[key] ?: -1L
    }
}
