/*
 * Runs a job picked by kind: 0 logs the strict-mode violation in second, with its stack trace and
 * the fragment class name from first, then rethrows it; any other kind calls F on second with the
 * key fields a and b from first.
 */
package app.strictmode.actions

import android.util.Log
import androidx.fragment.app.strictmode.Violation
import com.google.android.exoplayer2.drm.c_2

class ViolationDispatchRunnable(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragmentClass = first as String?
                val violation = second as Violation

                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentClass", violation)
                throw violation
            }

            else -> {
                val key = first as c_2.a_2
                val trackBundle = second as c_2
                trackBundle.F(key.a, key.b)
            }
        }
    }
}
