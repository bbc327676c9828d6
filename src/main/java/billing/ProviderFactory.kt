/*
 * Switches on providerId between three jobs: billing telemetry, reading a push payload, and Dagger
 * provisioning. Constructor 0 pairs a BillingLogger with an optional s2_2. Constructor 1 keeps a
 * Context and a JSON payload for getUrlFromPayload. The third keeps a Provider for get. Each
 * method casts source or provider to the type its own constructor stored, so call it only on an
 * instance built that way.
 */
package billing

import android.content.Context
import android.net.Uri
import com.google.android.gms.internal.play_billing.a3_2
import com.google.android.gms.internal.play_billing.k2_2
import com.google.android.gms.internal.play_billing.l_2
import com.google.android.gms.internal.play_billing.n2
import com.google.android.gms.internal.play_billing.s2_2
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.downloads.OGSessionDownloadManager
import notifications.SearchUtil
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import api.models.WorkoutRunApi

class ProviderFactoryOneArg : Factory<Any> {
    /**
     * The first two constructors set this to 0 or 1. In get, 2 selects the download manager and
     * every other value selects the Retrofit API.
     */
    val providerId: Int
    val source : Any?
    val provider : Any

    constructor(context: Context, d: s2_2?) {
        this.providerId = 0
        this.provider = BillingLogger(context)
        this.source = d
    }

    constructor(context: Context, fcmPayload: JSONObject) {
        this.providerId = 1
        this.source = context
        this.provider = fcmPayload
    }

    constructor(source: Any?, provider: Provider<*>, providerId: Int) {
        this.providerId = providerId
        this.source = source
        this.provider = provider
    }

    fun logBillingResult(event: k2_2) {
        try {
            val builder = a3_2.p()
            // When an s2_2 was given at construction, it is set on the record before the event, so
            // each logged a3_2 carries it.
            source?.let {
                builder.e()
                a3_2.s(builder.d as a3_2, it as s2_2)
            }
            builder.e()
            a3_2.t(builder.d as a3_2, event)
            val build = builder.b() as a3_2
            (provider as BillingLogger).log(build)
        } catch (th: Throwable) {
            l_2.f("BillingLogger", "Unable to log.")
        }
    }

    fun logBillingEvent(event: n2) {
        try {
            val builder = a3_2.p()
            source?.let {
                builder.e()
                a3_2.s(builder.d as a3_2, it as s2_2)
            }
            builder.e()
            a3_2.o(builder.d as a3_2, event)
            val build = builder.b() as a3_2
            (provider as BillingLogger).log(build)
        } catch (th: Throwable) {
            // Any failure while building or sending the record is swallowed after one log line, so
            // logging never throws to the billing caller.
            l_2.f("BillingLogger", "Unable to log.")
        }
    }

    override fun get(): Any {
        return when(providerId) {
            2 -> (provider as Provider<*>).get() as OGSessionDownloadManager
            else -> {
                val retrofit = (provider as Provider<*>).get() as Retrofit
                retrofit.create(WorkoutRunApi::class.java)
            }
        }
    }

    @Throws(JSONException::class)
    fun getUrlFromPayload(): Uri? {
        // Returns null unless SearchUtil reports the stored context as both enabled and not
        // blocked.
        if (!SearchUtil.isEnabled(source as Context)) return null
        else {
            if (SearchUtil.isBlocked(source as Context)) {
                return null
            } else {
                // optString gives an empty string when custom is missing, and org.json then throws
                // JSONException, which this method declares instead of catching.
                val content = JSONObject(
                        (provider as JSONObject).optString("custom")
                )
                if (content.has("u")) {
                    val url = content.optString("u")
                    if (url != "") {
                        // Trimming drops characters at or below space from both ends, so a u of "
                        // x " parses as "x". An empty u falls through to null.
                        return Uri.parse(url.trim { it <= ' ' })
                    }
                }
                return null
            }
        }
    }
}
