/*
 * Holds a static plural helper: Y(1, "hour") gives "hour", while 0 or 2 give "hours".
 */
package androidx.compose.foundation.gestures

/**
 * Module of the application graph that provides the payment view model. It holds no state.
 */
open class s {

    companion object {

        /** The unit word for [count]: "hour" for 1, "hours" otherwise. */
        @JvmStatic
        fun Y(count: Long, unit: String): String = if (count == 1L) unit else unit + "s"
    }
}
