package androidx.compose.foundation.gestures

/** Text helpers for spoken and shown units. */
class s {

    companion object {

        /** The unit word for [count]: "hour" for 1, "hours" otherwise. */
        @JvmStatic
        fun Y(count: Long, unit: String): String = if (count == 1L) unit else unit + "s"
    }
}
