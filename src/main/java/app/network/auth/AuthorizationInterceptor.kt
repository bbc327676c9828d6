/*
 * Adds the fixed authHeaderValue as an Authorization header to a copy of every outgoing OkHttp
 * request; addHeader appends, so an existing Authorization header stays alongside it.
 */
package app.network.auth

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds Authorization header to requests
 */
class AuthorizationInterceptor(
        val authHeaderValue: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Add Authorization header
        val newRequest = originalRequest.newBuilder()
            .addHeader("Authorization", authHeaderValue)
            .build()
        return chain.proceed(newRequest)
    }
}
