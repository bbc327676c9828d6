package app.network

import okhttp3.e_2
import okhttp3.m_2

/**
 * The e_2 argument is ignored, so every caller shares one client and its settings.
 */
class HttpClientProvider(
    builder: m_2
) : m_2.b_2 {
    val client: m_2 = builder

    // Always hands out the instance given to the constructor
    override fun a(it: e_2): m_2 {
        return client
    }
}
