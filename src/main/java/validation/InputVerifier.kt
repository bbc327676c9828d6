/*
 * Each nested object is a stateless singleton rule, so one instance serves every input.
 */
package validation

import android.util.Patterns
import helpers.SearchUtil

/**
 * Checks the text of an OGInput on every edit; OGInput shows its error line while isValid is
 * false (only when the input's validation attribute is on).
 */
abstract class InputVerifier {

    abstract fun isValid(input: String): Boolean

    /** Any text that is not blank. */
    object SimpleTextVerifier : InputVerifier() {
        override fun isValid(input: String): Boolean = input.isNotBlank()
    }

    object NotEmpty : InputVerifier() {
        /**
         * Same rule as SimpleTextVerifier: empty or whitespace-only text fails.
         */
        override fun isValid(input: String): Boolean = input.isNotBlank()
    }

    object Email : InputVerifier() {
        /**
         * Surrounding whitespace is trimmed before matching, so spaces around an address alone
         * don't fail it.
         */
        override fun isValid(input: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(input.trim()).matches()
    }

    /** The app's password rule (SearchUtil.isValidPassword): any text that is not blank. */
    object Password : InputVerifier() {
        /**
         * Leaves the rule entirely to SearchUtil.
         */
        override fun isValid(input: String): Boolean = SearchUtil.isValidPassword(input)
    }
}
