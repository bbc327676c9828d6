/*
 * Produces one of two services, depending on which constructor was used: the first sets caseId 0
 * and builds a DevCycle client, the second sets caseId 1 and builds an OGPaymentManager.
 * prefsProvider supplies a PreferenceStore in case 0 but a FileStorage in case 1. module is an e_2
 * in case 0 and a Provider of SubscriptionService in case 1, so get() casts each value per case.
 * In case 0 the SDK key, the user and the stored anonymous ID are gathered first, and all of them
 * feed the DVCClient constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.content.Context
import android.content.SharedPreferences
import api.models.SubscriptionService
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import androidx.compose.foundation.layout.e_2
import com.devcycle.sdk.android.api.DVCClient
import com.devcycle.sdk.android.model.DVCUser
import com.devcycle.sdk.android.model.PopulatedUser
import com.devcycle.sdk.android.util.LogLevel
import com.devcycle.sdk.android.util.a_2
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.managers.OGPaymentManager
import life.ongo.android.app.utils.file.FileStorage
import preferences.PreferenceStore as PreferenceUtil

class ServiceFactory : Factory<Any> {
  private val caseId: Int
  private val module: Any?
  private val contextProvider: Provider<*>
  private val prefsProvider: Provider<*>

  constructor(module: e_2, contextProvider: Provider<*>, prefsProvider: Provider<*>) {
    this.caseId = 0
    this.module = module
    this.contextProvider = contextProvider
    this.prefsProvider = prefsProvider
  }

  constructor(contextProvider: Provider<*>, prefsProvider: Provider<*>, module: Provider<*>) {
    this.caseId = 1
    this.contextProvider = contextProvider
    this.prefsProvider = prefsProvider
    this.module = module
  }

  override fun get(): Any =
    when (this.caseId) {
    0 -> {
        val module = module as e_2
        val arg0 = contextProvider.get() as Context
        val arg1 = prefsProvider.get() as PreferenceUtil
        module.javaClass

        // The production API uses the production SDK key, every other environment the development key
        val sdkKeyRes = if (arg1.apiBaseUrl() == "https://api.example") R.string.devcycle_prod_key
            else R.string.devcycle_dev_key
        val level = LogLevel.ERROR
        val logger: a_2.b_2 = a_2.a_3()
        val user = DVCUser.builder().build()
        val sdkKey = arg0.getString(sdkKeyRes)
        // Registration runs only when the level's value is positive. The logger is added to the
        // shared list, and the array snapshot is rebuilt inside the same lock, so both change
        // together.
        if (level.value > 0) {
            require(logger !== a_2.a) { "Cannot start DVCLogger into itself." }
            val trees = a_2.b
            synchronized(trees) {
                trees.add(logger)
                a_2.c = trees.toTypedArray()
            }
        }
        val sharedPreferences: SharedPreferences = arg0.getSharedPreferences(
            arg0.getString(R.string.cached_data),
            Context.MODE_PRIVATE
        )
        var anonymousUserId: String? = null
        // A missing ANONYMOUS_USER_ID entry is only logged; anonymousUserId stays null and the
        // user is still built.
        val storedUserId = sharedPreferences.getString("ANONYMOUS_USER_ID", null)
        if (storedUserId == null) {
            a_2.a.g("%s could not be found in SharedPreferences file: %s",
                "ANONYMOUS_USER_ID", R.string.cached_data)
        } else {
            anonymousUserId = storedUserId
        }
        val populatedUser = PopulatedUser.fromUserParam(user, arg0, anonymousUserId)
        // The !! throws NullPointerException if fromUserParam returns null.
        DVCClient(arg0, sdkKey, populatedUser!!, "https://sdk-api.devcycle.com/",
            "https://events.devcycle.com/")
    }
    else -> {
        val arg0 = contextProvider.get() as Context
        val arg1 = prefsProvider.get() as FileStorage
        val arg2 = (module as Provider<*>).get() as SubscriptionService

        OGPaymentManager(arg0, arg1, arg2)
    }
    }
}
