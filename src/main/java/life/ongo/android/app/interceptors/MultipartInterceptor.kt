/*
 * Turns a Multipart marker header into a multipart/form-data Content-Type and removes the marker;
 * requests without the marker pass through untouched.
 */
package life.ongo.android.app.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class MultipartInterceptor : Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response
    {
        val request = chain.request()
        // Only the presence of the marker is checked; its value is ignored.
        val newRequest = if (request.header("Multipart") != null)
        {
            request.newBuilder()
                .header("Content-Type", "multipart/form-data")
                .removeHeader("Multipart")
                .build()
        }
        else
        {
            request
        }

        return chain.proceed(newRequest)
    }
}
