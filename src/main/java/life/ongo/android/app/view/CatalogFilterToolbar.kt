/*
 * A FrameLayout that inflates a catalog filter bar and reports the user's choices to a
 * PickerListener: bookmark and download toggles, a type button that opens a container of program
 * or single options, and duration buttons of which at most one stays checked. Every button sends
 * its clicks to the one onClick, which dispatches by view id. Choosing a type sets filterType,
 * passes a string key or null to onTitleChanged, and fades the option container out after a delay.
 * setFilter and updateTypeWidth rebuild the type button's label and width from whichever option is
 * checked.
 */
package life.ongo.android.app.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ToggleButton
import a3.setButtonText
import a3.setToggleStyle
import app.ongo.client.android.R
import compat.ColorHelper

class CatalogFilterToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs),
    View.OnClickListener {
    /**
     * The lookups are lazy, so each findViewById runs on first use, which is after init has
     * inflated the layout.
     */
    private val bookmarkBtn by lazy { findViewById<ImageButton>(R.id.catalogToolbarBookmarkButton) }
    private val downloadBtn by lazy { findViewById<ImageButton>(R.id.catalogToolbarDownloadButton) }
    private val typeBtn by lazy { findViewById<ToggleButton>(R.id.catalogToolbarTypeButton) }
    private val typeSingleBtn by lazy { findViewById<ToggleButton>(R.id.catalogToolbarSingleTypeButton) }
    private val typeProgramBtn by lazy { findViewById<ToggleButton>(R.id.catalogToolbarProgramTypeButton) }
    private val typeButtons by lazy { listOf(typeBtn, typeProgramBtn, typeSingleBtn) }

    private val tenMinsBtn by lazy { findViewById<ToggleButton>(R.id.catalogToolbar10MinsButton) }
    private val twentyMinsBtn by lazy { findViewById<ToggleButton>(R.id.catalogToolbar20MinsButton) }
    private val thirtyMinsBtn by lazy { findViewById<ToggleButton>(R.id.catalogToolbar30MinsButton) }
    private val fourtyFiveMinsBtn by lazy { findViewById<ToggleButton>(R.id.catalogToolbar45MinsButton) }
    private val sixtyMinsBtn by lazy { findViewById<ToggleButton>(R.id.catalogToolbar60MinsButton) }

    /**
     * selectDuration clears every entry of this list, so at most one duration stays checked.
     */
    private val durationButtons by lazy {
        listOf(tenMinsBtn, twentyMinsBtn, thirtyMinsBtn, fourtyFiveMinsBtn, sixtyMinsBtn)
    }

    val typeContainer by lazy { findViewById<LinearLayout>(R.id.catalogToolbarTypeContainer) }

    /**
     * The setter restyles the button and calls onCancelableChanged on every assignment, even when
     * the value does not change.
     */
    var showBookmarks: Boolean = false
        set(value) {
            field = value
            applyBookmarkState(field)
        }

    var showDownloads: Boolean = false
        set(value) {
            field = value
            applyDownloadState(field)
        }

    /**
     * Set to true only while the program or single option is checked, as of the last
     * selectTypeButton call. onClick reads it when closing the type container.
     */
    var filterType: Boolean = false

    var listener: PickerListener? = null

    init {
        // Inflation has to come before the listener setup below, because that setup is the first
        // use of the lazy view lookups.
        inflate(context, R.layout.view_catalog_toolbar, this)

        bookmarkBtn.setOnClickListener(this)
        downloadBtn.setOnClickListener(this)

        typeButtons.forEach {
            it.setOnClickListener(this)
        }
        durationButtons.forEach {
            it.setOnClickListener(this)
        }
    }

    /**
     * Checking program unchecks single and the reverse, so at most one option is checked. The key
     * is "og.program" or "og.go-session". If the option was unchecked, or the button is some other
     * view, filterType becomes false and the key stays null.
     */
    fun selectTypeButton(button: ToggleButton) {
        var value: String? = null

        if (button.id == typeProgramBtn.id) {
            if (button.isChecked) {
                filterType = true
                typeSingleBtn.isChecked = false
                value = "og.program"
            } else {
                filterType = false
            }
        } else if (button.id == typeSingleBtn.id) {
            if (button.isChecked) {
                filterType = true
                typeProgramBtn.isChecked = false
                value = "og.go-session"
            } else {
                filterType = false
            }
        } else {
            filterType = false
        }

        // The delayed callback captures this copy, so it sees the state at click time even if
        // filterType changes during the 700 ms wait.
        val filterStatus = filterType

        val alphaAnim = AlphaAnimation(1.0f, 0.0f)
        // Posting to the main looper keeps the animation on the UI thread.
        val handler = Handler(Looper.getMainLooper())

        // Fade the type options out after a short delay
        handler.postDelayed(
            {
                // The fade starts 700 ms after the click and lasts 500 ms, so it ends about 1.2 s
                // after the click. ToolbarAnimationListener receives this view and the captured
                // status.
                alphaAnim.duration = 500L
                alphaAnim.setAnimationListener(
                    ToolbarAnimationListener(
                        this,
                        filterStatus,
                    ),
                )
                typeContainer.startAnimation(alphaAnim)
            },
            700L,
        )

        typeContainer.requestLayout()
        // The listener receives null when the option was unchecked.
        listener?.onTitleChanged(value)
    }

    /**
     * Selected gives the checked background, light text and a checkmark. Otherwise the button gets
     * the unchecked background, default text and a filled circle. buttonIsPressed overrides both:
     * checked background, light text, circle drawable, and isChecked forced to false.
     */
    fun updateTypeButton(
        buttonIsSelected: Boolean = false,
        buttonIsPressed: Boolean = false,
    ) {
        val logoColor = context.getColor(R.color.og_text_light_on_dark)
        val colorRaw = context.getColor(R.color.default_text_color)
        val colorFilter = ColorHelper.drawables.getDrawable(context, R.drawable.circle_fill)
        val logoCheckmark = ColorHelper.drawables.getDrawable(context, R.drawable.ic_checkmark_06)

        val (btnAsset, btnColor, btnFilter) =
            if (buttonIsSelected)
                Triple(R.drawable.btn_catalog_filter_checked, logoColor, logoCheckmark)
            else
                Triple(R.drawable.btn_catalog_filter_unchecked, colorRaw, colorFilter)

        if (!buttonIsPressed) {
            typeBtn.setToggleStyle(btnAsset, btnColor, btnFilter)
            typeBtn.isChecked = buttonIsSelected
        } else {
            typeBtn.setToggleStyle(
                R.drawable.btn_catalog_filter_checked,
                logoColor,
                colorFilter,
            )
            typeBtn.isChecked = false
        }
    }

    /**
     * For example, updateTypeState(true) applies the pressed style, which marks an active filter
     * while the type button stays unchecked.
     */
    fun updateTypeState(showItemsOnEnd: Boolean) {
        updateTypeButton(buttonIsPressed = showItemsOnEnd)
    }

    /**
     * The two setters notify the listener with false. Changing isChecked in code does not fire
     * onClick, so onTitleChanged and onValueChanged are not called here.
     */
    fun reset() {
        showBookmarks = false
        showDownloads = false
        typeButtons.forEach { it.isChecked = false }
        durationButtons.forEach { it.isChecked = false }

        typeContainer.visibility = View.GONE

        typeBtn.setButtonText(context.getString(R.string.catalog_filter_toolbar_type))
        filterType = false
        updateTypeWidth()
        updateTypeButton()
    }

    /**
     * This only ever turns bookmarks on. callOnClick goes through onClick, so the toggle and the
     * listener call happen exactly as for a tap.
     */
    fun activateBookmarks() {
        if (bookmarkBtn.isSelected) return
        bookmarkBtn.callOnClick()
    }

    fun setBookmarkVisible(visible: Boolean) {
        bookmarkBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The icon is tinted white when selected and gray otherwise.
     */
    fun applyBookmarkState(isSelected: Boolean) {
        val color = if (isSelected) R.color.white else R.color.ogGray6
        val filter = context.getColor(color)
        bookmarkBtn.isSelected = isSelected
        bookmarkBtn.setColorFilter(filter)
        listener?.onCancelableChanged(isSelected)
    }

    fun applyDownloadState(isSelected: Boolean) {
        val color = if (isSelected) R.color.white else R.color.ogGray6
        val filter = context.getColor(color)
        downloadBtn.isSelected = isSelected
        downloadBtn.setColorFilter(filter)
        listener?.onVisibilityChanged(isSelected)
    }

    override fun onClick(v: View) {
        when (v.id) {
            bookmarkBtn.id -> {
                // The new state comes from the stored flag, not from the button's isSelected.
                val newState = !showBookmarks
                applyBookmarkState(newState)
                showBookmarks = newState
            }
            downloadBtn.id -> {
                val newState = !showDownloads
                applyDownloadState(newState)
                showDownloads = newState
            }
            // By the time onClick runs, the ToggleButton has already flipped its checked state.
            // Checked opens the container in the selected style. Unchecked closes it, using the
            // pressed style if a type filter is active.
            typeBtn.id -> {
                if (typeBtn.isChecked) {
                    updateTypeButton(buttonIsSelected = true)
                    typeContainer.visibility = View.VISIBLE
                } else {
                    updateTypeButton(buttonIsPressed = filterType)
                    typeBtn.isChecked = false
                    typeContainer.visibility = View.GONE
                }
            }
            typeProgramBtn.id -> selectTypeButton(typeProgramBtn)
            typeSingleBtn.id -> selectTypeButton(typeSingleBtn)
            tenMinsBtn.id -> selectDuration(tenMinsBtn, 10)
            twentyMinsBtn.id -> selectDuration(twentyMinsBtn, 20)
            thirtyMinsBtn.id -> selectDuration(thirtyMinsBtn, 30)
            fourtyFiveMinsBtn.id -> selectDuration(fourtyFiveMinsBtn, 45)
            sixtyMinsBtn.id -> selectDuration(sixtyMinsBtn, 60)
        }
    }

    /**
     * The clicked button's new checked state is read first, every button is cleared, and then only
     * that one is restored. For example, with 20 checked, tapping 45 leaves only 45 checked and
     * sends 45. Tapping 45 again sends null.
     */
    fun selectDuration(
        durationBtn: ToggleButton,
        duration: Int,
    ) {
        val selected = durationBtn.isChecked
        durationButtons.forEach { it.isChecked = false }
        durationBtn.isChecked = selected
        val selectedDuration = if (selected) duration else null
        listener?.onValueChanged(selectedDuration)
    }

    /**
     * Any other string unchecks both options and leaves the label as it was. This method neither
     * changes filterType nor notifies the listener.
     */
    fun setFilter(value: String?) {
        typeProgramBtn.isChecked = false
        typeSingleBtn.isChecked = false

        when (value) {
            "og.program" -> {
                typeBtn.setButtonText(context.getString(R.string.catalog_filter_toolbar_program))
                typeProgramBtn.isChecked = true
            }
            "og.go-session" -> {
                typeBtn.setButtonText(context.getString(R.string.catalog_filter_toolbar_single))
                typeSingleBtn.isChecked = true
            }
            null -> {
                typeBtn.setButtonText(context.getString(R.string.catalog_filter_toolbar_type))
            }
        }

        updateTypeWidth()
    }

    /**
     * If both options were somehow checked, program takes precedence over single. requestLayout
     * makes the new width take effect.
     */
    fun updateTypeWidth() {
        val dimenRes =
            when {
                typeProgramBtn.isChecked -> R.dimen.catalog_filter_toolbar_type_program
                typeSingleBtn.isChecked -> R.dimen.catalog_filter_toolbar_type_single
                else -> R.dimen.catalog_filter_toolbar_type
            }

        typeBtn.layoutParams.width = resources.getDimensionPixelSize(dimenRes)
        typeBtn.requestLayout()
    }
}
