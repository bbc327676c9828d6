/*
 * Passes each OkHttp request on to the next step of the chain unchanged and returns its response.
 */
package network

import android.content.Context
import okhttp3.Interceptor

class PassThroughInterceptor(
    context: Context
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request())
}
