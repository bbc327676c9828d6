/*
 * Stamps every outgoing request with the Ongo-Client-Identifier header, using the value given at
 * construction; header() replaces any earlier value.
 */
package life.ongo.android.app.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class ClientIdentifierInterceptor(
    private val clientIdentifier: String
) : Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response
    {
        val request = chain.request()
        val newRequest = request.newBuilder()
            .header("Ongo-Client-Identifier", clientIdentifier)
            .build()

        return chain.proceed(newRequest)
    }
}
