package app.network

import okhttp3.Call
import okhttp3.EventListener

/**
 * The Call argument is ignored, so every caller shares one client and its settings.
 */
class HttpClientProvider(
    builder: EventListener
) : EventListener.Factory {
    val client: EventListener = builder

    // Always hands out the instance given to the constructor
    override fun create(it: Call): EventListener {
        return client
    }
}
