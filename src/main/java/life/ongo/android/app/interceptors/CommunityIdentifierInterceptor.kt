/*
 * Tags each request with an Ongo-Community-Identifier header. The value is read again on every
 * call, so a change of current community applies from the next request on.
 */
package life.ongo.android.app.interceptors

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.OGCommunityManager
import okhttp3.Interceptor
import okhttp3.Response

class CommunityIdentifierInterceptor : Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response
    {
        val currentCommunity = OGCommunityManager.currentCommunity
        // When currentCommunity?.identifier yields null, the app's community_identifier string
        // resource is used instead.
        val identifier = currentCommunity?.identifier ?: OGApplication.getAppContext().getString(R.string.community_identifier)

        val request = chain.request()
        val newRequest = request.newBuilder()
            .header("Ongo-Community-Identifier", identifier)
            .build()

        return chain.proceed(newRequest)
    }
}
