/*
 * Adds a bearer Authorization header to every request unless the request carries a
 * No-Authentication marker header. In that case it strips the marker so the marker is not sent on.
 */
package life.ongo.android.app.interceptors

import life.ongo.android.app.utils.AuthUtil
import okhttp3.Interceptor
import okhttp3.Response
import preferences.PreferenceStore

class AuthTokenInterceptor : Interceptor
{
    private val tokenStore = PreferenceStore()

    override fun intercept(chain: Interceptor.Chain): Response
    {
        val request = chain.request()
        val newRequest = if (request.header("No-Authentication") == null)
        {
            // The in-memory token is used first; the "auth" preferences are read only when it is
            // null.
            val token = AuthUtil.token ?:
                tokenStore.preferences("auth").getString("token", null)

            request.newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        }
        else
        {
            request.newBuilder()
                .removeHeader("No-Authentication")
                .build()
        }

        return chain.proceed(newRequest)
    }
}
