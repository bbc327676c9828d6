/*
 * Lets the user pick a number by paging a horizontal ViewPager2 fed by CounterAdapter, with
 * previous and next buttons moving one page at a time. When instance state is saved, the current
 * page index goes to the session view model under elementId. onCreate reads it back into
 * selectedNumber, which afterViewCreated and onResume apply to the pager. A page-change callback
 * turns the selected page's label white and the one selected before it gray.
 */
package life.ongo.android.app.fragments.session.activity

import session.adapters.CounterAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.measurement.internal.w_2
import app.databinding.MediaPagerBinding
import app.di.AppComponent
import life.ongo.android.app.OGApplication

class CounterElementFragment : MediaElementFragment() {

    @JvmField var player: ExoPlayer? = null
    private lateinit var binding: MediaPagerBinding

    lateinit var viewPager: ViewPager2
    /**
     * Page index restored from the session view model; null when no state was saved for this
     * element.
     */
    var selectedNumber: Int? = null
    /**
     * The label last colored white, kept so the next selection can turn it back to gray.
     */
    var selectedLabel: TextView? = null

    /**
     * Resolved on first use, which needs the fragment attached to a context.
     */
    val whiteColor: Int by lazy { resources.getColor(R.color.white, null) }
    val grayColor: Int by lazy { resources.getColor(R.color.white_50a, null) }

    override fun getBinding(): MediaPagerBinding {
        return binding
    }
    override fun setBinding(binding: ViewDataBinding) {
        this.binding = binding as MediaPagerBinding
    }
    override fun getPlayer(): ExoPlayer {
        return player!!
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        (OGApplication.getComponent() as AppComponent).fileManagerProvider.get()
        super.onCreate(savedInstanceState)

        // restore the state of the activity
        val currentState = callbacks?.getSessionViewModel()?.getItemState(elementId)
        if (currentState != null) {
            // A missing key yields 0, the first page.
            selectedNumber = currentState.getInt("selectedNumber", 0)
        }
    }
    override fun onTimerUpdate() {}

    override fun onSaveInstanceState(outState: Bundle) {
        // save the sate of the activity
        if (viewPager.currentItem >= 0) {
            val bundle = Bundle()
            bundle.putInt("selectedNumber", viewPager.currentItem)
            callbacks?.getSessionViewModel()?.saveItemState(bundle, elementId)
        }
        super.onSaveInstanceState(outState)
    }

    override fun afterViewCreated() {

        // Calculate the width of a single item including margins
        val itemWidthDp = 90
        val itemWidthPx = w_2.l(itemWidthDp, requireContext())

        val itemMarginDp = 26
        val itemMarginPx = w_2.l(itemMarginDp, requireContext())

        // Set up the ViewPager
        val mBinding = getBinding()
        viewPager = mBinding.pager
        with(viewPager) {

            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = CounterAdapter()

            clipToPadding = false
            clipChildren = false
            // Keeps four pages on each side laid out; with clipping off, neighbouring pages can
            // draw beside the current one.
            offscreenPageLimit = 4

            // show the pre-selected number
            setCurrentItem(selectedNumber ?: 0)

            setPageTransformer(
                ActivityPageChangeListener(itemWidthPx,itemMarginPx)
            )

            registerOnPageChangeCallback(pageChangeListener)

        }

        val title = arguments?.getString("title")
        mBinding.subtitle = title

        // go to the previous page when the prev button is tapped
        mBinding.previousButton.setOnClickListener { onPreviousItem(it) }
        mBinding.nextButton.setOnClickListener { onNextItem(it) }
    }
    fun onPreviousItem(view: View) {
        // ViewPager2 clamps out-of-range indices, so stepping past the first or last page stays
        // put.
        viewPager.currentItem = viewPager.currentItem - 1
    }

    fun onNextItem(view: View) {
        viewPager.currentItem = viewPager.currentItem + 1
    }

    override fun onResume() {
        super.onResume()
        // A restored index of 0 is skipped because the pager already opens on the first page.
        if (selectedNumber != null && selectedNumber!! > 0) {
            viewPager.setCurrentItem(selectedNumber!!)
        }
    }

    val pageChangeListener = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // set the alpha for the selected Item label
            selectedLabel?.setTextColor(grayColor)
            // The label is found by a tag equal to the Int position, so the adapter's views must
            // carry that tag.
            val label = viewPager.findViewWithTag<TextView>(position)
            label.setTextColor(whiteColor)
            selectedLabel = label
        }
    }

    companion object
}
