/*
 * Sets each request's User-Agent to the app's custom scheme string followed by a fixed version and
 * build label.
 */
package life.ongo.android.app.interceptors

import android.content.Context
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import okhttp3.Interceptor
import okhttp3.Response

class ClientVersionInterceptor(
    context: Context,
) : Interceptor
{
    // Lazy, so the string resource is read once, on the first request, and not at construction.
    private val userAgent = lazy {
        val scheme = context.getString(R.string.custom_scheme)
        "$scheme/v1.70.1 #1565"
    }

    override fun intercept(chain: Interceptor.Chain): Response
    {
        val request = chain.request()
        val newRequest = request.newBuilder()
            .header("User-Agent", userAgent.value)
            .build()

        return chain.proceed(newRequest)
    }
}
