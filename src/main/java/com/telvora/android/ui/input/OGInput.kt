/*
 * Builds a titled text input by inflating view_ongo_input, binding its four child views and
 * applying styled XML attributes for title, input type, placeholder and end icon. When the
 * VALIDATION attribute is true, each text change goes to the verifier, which may be set after
 * construction, and the result toggles the error text and the title colour. The TypedArray stays
 * open for the view's lifetime and is recycled on the first detach.
 */
package com.telvora.android.ui.input

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import compat.ColorHelper
import validation.InputVerifier
import views.ViewOngoInputBinding

class OGInput(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Holds the four child views found in init; construction throws if any is missing, so it is
     * never partly filled.
     */
    @JvmField
    val binding: ViewOngoInputBinding

    /**
     * Still read after init for nothing but kept open; it must not be read after the first detach,
     * because it is recycled then.
     */
    @JvmField
    val attributes: TypedArray

    private var attributesRecycled = false

    /**
     * Read on each text change; while it is null, validation does nothing even if enabled in XML.
     */
    @JvmField
    var verifier: InputVerifier? = null

    var title: String
        get() = (binding.inputTitle as TextView).text.toString()
        set(value) {
            (binding.inputTitle as TextView).text = value
        }

    /**
     * The setter wraps the message in parentheses and the getter returns the shown text, so
     * setting "too short" reads back as "(too short)".
     */
    var errorDescription: String
        get() = (binding.inputError as TextView).text.toString()
        set(message) {
            (binding.inputError as TextView).text = "($message)"
        }

    val editText: TextInputEditText
        get() = binding.inputEditText as TextInputEditText

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_ongo_input, this, false)
        // attachToRoot is false, so the inflated view is added here explicitly and is the root
        // searched below.
        addView(view)

        binding = run {
            // Tracks the id being looked up so a missing view can be reported by name
            var missingId = R.id.input_edit_text
            val inputEditText = ViewBindings.findChildViewById<View>(view, R.id.input_edit_text) as TextInputEditText?
            if (inputEditText != null) {
                // Each lookup moves missingId forward before searching, so the throw names the
                // first child not found; for example, a missing input_layout is reported even
                // though the two earlier views were found.
                missingId = R.id.input_error
                val inputError = ViewBindings.findChildViewById<View>(view, R.id.input_error) as TextView?
                if (inputError != null) {
                    missingId = R.id.input_layout
                    val inputLayout = ViewBindings.findChildViewById<View>(view, R.id.input_layout) as TextInputLayout?
                    if (inputLayout != null) {
                        missingId = R.id.input_title
                        val inputTitle = ViewBindings.findChildViewById<View>(view, R.id.input_title) as TextView?
                        if (inputTitle != null) {
                            return@run ViewOngoInputBinding(
                                view as LinearLayout,
                                inputEditText,
                                inputError,
                                inputLayout,
                                inputTitle
                            )
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // VALIDATION is read once here for onTextChanged; the array is recycled once in
        // onDetachedFromWindow.
        attributes = context.obtainStyledAttributes(attrs, R.styleable.OGInput)
        val validation = attributes.getBoolean(VALIDATION, false)

        title = attributes.getString(6).toString()

        with(binding.inputEditText as TextInputEditText) {
            // Falls back to plain text when the attribute is absent; a missing placeholder leaves
            // the hint null.
            inputType = attributes.getInt(CONTENT_TYPE, TYPE_CLASS_TEXT)
            hint = attributes.getString(PLACEHOLDER)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Runs after every edit, including programmatic setText; nothing happens
                    // unless validation was enabled in XML and a verifier is set.
                    if (validation) {
                        verifier?.run {
                            // The whole current text is checked, not just the changed range.
                            // Invalid text shows the error view and colours the title with
                            // og_primary_action, but the error text itself is left as is, so
                            // errorDescription must be set separately.
                            when {
                                isValid(s.toString()) -> {
                                    (binding.inputError as TextView).visibility = GONE
                                    (binding.inputTitle as TextView).setTextColor(context.getColor(R.color.og_text_default))

                                    // title is read from the title view on each change, so a title
                                    // set in code after init also decides this branch.
                                    when (title) {
                                        context.getString(R.string.onboarding_password_label) ->
                                            (binding.inputLayout as TextInputLayout).isEndIconVisible = true

                                        else -> {
                                            // Any field not titled with the password label swaps
                                            // its end icon for the check drawable, and the null
                                            // tint lets the drawable keep its own colours.
                                            with(binding.inputLayout as TextInputLayout) {
                                                isEndIconVisible = false
                                                setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
                                                setEndIconDrawable(
                                                    ColorHelper.Drawables.getDrawable(context, R.drawable.ic_circle_check_active)
                                                )
                                                setEndIconTintList(null)
                                            }
                                        }
                                    }
                                }

                                else -> {
                                    (binding.inputError as TextView).visibility = VISIBLE
                                    (binding.inputTitle as TextView).setTextColor(context.getColor(R.color.og_primary_action))
                                }
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        with(binding.inputLayout as TextInputLayout) {
            // END_ICON_NONE is the default. A drawable and a tint are applied only when END_ICON
            // is present, and a missing tint attribute gives null, which clears any tint.
            setEndIconMode(attributes.getInt(END_ICON_MODE, TextInputLayout.END_ICON_NONE))
            attributes.getDrawable(END_ICON)?.let { icon ->
                setEndIconDrawable(icon)
                setEndIconTintList(attributes.getColorStateList(END_ICON_TINT))
            }
        }
    }

    /**
     * Same effect as assigning the public verifier field; it applies from the next text change and
     * does not recheck the current text.
     */
    fun setVerifier(verifier: InputVerifier) {
        this.verifier = verifier
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A view can be detached several times, for example when it moves between windows; the
        // flag makes every detach after the first skip recycle, since an array must not be
        // recycled twice.
        if (!attributesRecycled) {
            attributesRecycled = true
            attributes.recycle()
        }
    }

    companion object {
        // Indices into the OGInput styleable attributes
        private const val CONTENT_TYPE = 0
        private const val VALIDATION = 1
        private const val END_ICON = 2
        private const val END_ICON_MODE = 3
        private const val END_ICON_TINT = 4
        private const val PLACEHOLDER = 5
    }
}
