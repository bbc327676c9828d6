/*
 * Forwards both calls straight to Logger, adding nothing of its own.
 */
package uj

import logging.Logger

/** Short-named entry to [Logger]: c logs a caught exception, b an error message. */
object a_2 {

    fun c(throwable: Throwable) = Logger.logException(throwable)

    fun b(message: String?) = Logger.logError(message)
}
