/*
 * Wraps a fragment strict-mode policy and violation so they can be posted as a Runnable.
 */
package app.strictmode.actions

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation

class PolicyViolationRunnable(
    val policy: FragmentStrictMode.Policy,
    val violation: Violation
) : Runnable {

    override fun run() {
        // Always ends in a NullPointerException
        throw NullPointerException()
    }
}
