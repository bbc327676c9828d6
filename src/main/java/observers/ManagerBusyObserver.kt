/*
 * Logs each busy-state change with its kind: kind 4 and true gives "payment manager busy (4):
 * true".
 */
package observers

import androidx.lifecycle.Observer
import logging.Logger

/**
 * Observes OGPaymentManager.busyState for the legacy paywall, which holds no view of its own for
 * it: kind 4 logs each change.
 */
class ManagerBusyObserver(private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        Logger.debug("payment manager busy ($kind): $value")
    }
}
