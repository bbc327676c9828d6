/*
 * Every logging alias ends in one of four android.util.Log levels under one tag. The top-level
 * functions at the end let callers log a Throwable without naming Logger.
 */
package logging

import android.util.Log

/**
 * The app's log: every call goes to android.util.Log under one tag. Errors and caught exceptions
 * are logged at error level with their stack trace; nothing is rethrown.
 */
object Logger {

    const val TAG = "Ongo"

    /** The same logger, for callers that ask for an instance. */
    val instance: Logger
        get() = this

    fun error(message: String?) {
        // toString turns a null message into the text "null" instead of failing.
        Log.e(TAG, message.toString())
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    /**
     * Every error alias ends in one of the two error methods above, whatever its name, and none of
     * them reports anywhere beyond Log.
     */
    fun e(message: String?) = error(message)

    fun e(throwable: Throwable) = error(throwable)

    fun logError(message: String?) = error(message)

    fun logError(throwable: Throwable) = error(throwable)

    fun logException(throwable: Throwable) = error(throwable)

    fun onException(throwable: Throwable) = error(throwable)

    fun report(throwable: Throwable) = error(throwable)

    fun warn(message: String?) {
        Log.w(TAG, message.toString())
    }

    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    fun i(message: String?) = info(message)

    fun log(message: String?) = info(message)

    fun logMessage(message: String?) = info(message)

    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }
}

fun logException(throwable: Throwable) = Logger.logException(throwable)

fun Throwable.logError() = Logger.logError(this)

/**
 * logE is the extension the download worker calls in its catch block.
 */
fun Throwable.logE() = Logger.e(this)
