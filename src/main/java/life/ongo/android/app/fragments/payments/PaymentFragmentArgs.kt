/*
 * Holds the navigation arguments for the payment screen and rebuilds them from a Bundle. A missing
 * key falls back to the constructor default: null direction, context "UNKNOWN", and tab bar not
 * overridden. The context string can be passed to PaywallContext.fromString, which maps "UNKNOWN"
 * to UNKNOWN by constant name.
 */
package life.ongo.android.app.fragments.payments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import life.ongo.android.app.models.local.OGNavDirection

data class PaymentFragmentArgs(
    val direction: OGNavDirection? = null,
    val context: String? = "UNKNOWN",
    val overrideTabBar: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            var __direction: OGNavDirection? = null
            // The class loader is set first so the Parcelable or Serializable stored under
            // "direction" can be rebuilt from this app's classes.
            bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
            if (bundle.containsKey("direction")) {
                // The check is on the class rather than the value, so it either always throws or
                // never throws for a given build.
                if (!Parcelable::class.java.isAssignableFrom(OGNavDirection::class.java) && !Serializable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                    throw UnsupportedOperationException(OGNavDirection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                __direction = bundle["direction"] as OGNavDirection?
            }
            val __context: String?
            if (bundle.containsKey("context")) {
                // If the key is present with a null value, the result is null and not "UNKNOWN".
                __context = bundle.getString("context")
            } else {
                __context = "UNKNOWN"
            }
            val __overrideTabBar: Boolean
            if (bundle.containsKey("overrideTabBar")) {
                __overrideTabBar = bundle.getBoolean("overrideTabBar")
            } else {
                __overrideTabBar = false
            }
            return PaymentFragmentArgs(__direction, __context, __overrideTabBar)
        }
    }
}
