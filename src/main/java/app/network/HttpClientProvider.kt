package app.network

import okhttp3.Call as e_2
import okhttp3.EventListener as m_2

/**
 * The e_2 argument is ignored, so every caller shares one client and its settings.
 */
class HttpClientProvider(
    builder: m_2
) : m_2.Factory {
    val client: m_2 = builder

    // Always hands out the instance given to the constructor
    override fun create(it: e_2): m_2 {
        return client
    }
}
