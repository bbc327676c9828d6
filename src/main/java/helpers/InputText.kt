/*
 * Reads the text of OGInput and TextView widgets and always returns a non-null String. The same
 * read is offered under several names and as extension shortcuts. The String extensions use
 * SearchUtil's email pattern and InputVerifier's simple text check.
 */
package helpers

import android.widget.TextView
import com.telvora.android.ui.input.OGInput
import validation.InputVerifier

/** The typed text of the app's inputs, and the checks forms run on it. */
object InputText {

    /** The text typed into [input]; "" when there is none. */
    @JvmStatic
    fun getText(input: OGInput): String = getText(input.editText)

    /**
     * Null text becomes "", so the result is never null.
     */
    @JvmStatic
    fun getText(view: TextView): String = view.text?.toString() ?: ""

    /**
     * read and text are aliases of getText, kept for both widget types.
     */
    @JvmStatic
    fun read(input: OGInput): String = getText(input)

    @JvmStatic
    fun read(view: TextView): String = getText(view)

    @JvmStatic
    fun text(input: OGInput): String = getText(input)

    @JvmStatic
    fun text(view: TextView): String = getText(view)
}

val OGInput.text: String
    get() = InputText.getText(this)

fun OGInput.textOf(): String = InputText.getText(this)

fun TextView.textOf(): String = InputText.getText(this)

/**
 * Whitespace alone does not count, so "  ".isFilled() is false.
 */
fun String.isFilled(): Boolean = isNotBlank()

fun String.isEmail(): Boolean = SearchUtil.isValidEmail(this)

val String.isValidInput: Boolean
    get() = InputVerifier.SimpleTextVerifier.isValid(this)
