/*
 * Static helpers for fragments, each callable from Java through @JvmStatic; several public names
 * are aliases that forward to one implementation. The navigation lookups throw when the fragment
 * or container is not hosted as expected. The keyboard, link and dialog helpers return without
 * doing anything when there is no view, URL or context.
 */
package helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import logging.Logger

/**
 * Fragment helpers the screens share: navigation, the soft keyboard, links, a message dialog and
 * the checks on typed text.
 */
object SearchUtil {

    private val EMAIL_PATTERN = Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

    /** The NavController of the nav host that holds [fragment]. */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun navController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun forFragment(fragment: Fragment): NavController = findNavController(fragment)

    /** The NavController of the NavHostFragment in [activity]'s container [containerId]. */
    @JvmStatic
    fun findNavController(containerId: Int, activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(containerId) as NavHostFragment).navController

    /** Hides the soft keyboard from the fragment's window, or the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        // Uses the fragment's root view first and falls back to the activity's focused view. With
        // neither, there is no window token, so it returns.
        val view = fragment.view ?: fragment.activity?.currentFocus ?: return
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard even when the user opened it explicitly.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun dismissKeyboard(fragment: Fragment) = hideKeyboard(fragment)

    /** The search was sent from the keyboard: the keyboard goes away, the query stays. */
    @JvmStatic
    fun handleSearch(fragment: Fragment) = hideKeyboard(fragment)

    /**
     * Opens [url] with the app that handles it: the browser for a web address, this app for one of
     * its own link schemes. A link without a scheme (www.) is opened as https. Null does nothing.
     */
    @JvmStatic
    fun openUrl(fragment: Fragment, url: String?) {
        if (url.isNullOrBlank()) return
        val uri = Uri.parse(url.trim()).let { if (it.scheme == null) Uri.parse("https://" + url.trim()) else it }
        try {
            // This throws ActivityNotFoundException when no installed app handles the Uri. The
            // exception is caught and logged, so the tap has no visible effect.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Logger.logException(e)
        }
    }

    /** A link tapped in community text. */
    @JvmStatic
    fun navigateToItem(fragment: Fragment, link: String?) = openUrl(fragment, link)

    /** A deep link tapped in the profile timeline. */
    @JvmStatic
    fun openUserProfile(fragment: Fragment, deepLink: String?) = openUrl(fragment, deepLink)

    /** A dialog with [title], [message] and an OK button; nothing once the fragment is detached. */
    @JvmStatic
    fun showMessageDialog(fragment: Fragment, title: String?, message: String?) {
        // A detached fragment has no context, so no dialog is built.
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    @JvmStatic
    fun isValidEmail(email: String?): Boolean = email != null && EMAIL_PATTERN.matches(email)

    /**
     * Any non-blank value passes; there is no rule on length or characters.
     */
    @JvmStatic
    fun isValidPassword(password: String?): Boolean = !password.isNullOrBlank()

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /**
     * Unlike isNotEmpty, whitespace-only text such as "  " fails here.
     */
    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()
}

fun Fragment.hideKeyboard() = SearchUtil.hideKeyboard(this)

fun Fragment.navController(): NavController = SearchUtil.findNavController(this)

/**
 * The receiver is nullable, so this can be called on null and returns false.
 */
fun String?.isValidPassword(): Boolean = SearchUtil.isValidPassword(this)
