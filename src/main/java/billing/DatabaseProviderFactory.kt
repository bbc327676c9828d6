/*
 * A Dagger factory whose get pulls an OGDatabase from the stored provider and returns its
 * playlistDao as a SessionDao. The second constructor fills module and provider by injection. The
 * first stores a context and wraps the billing listener and logger in a BillingBroadcastReceiver.
 */
package billing

import android.content.Context
import dagger.internal.Factory
import app.data.session.SessionDao
import storage.StorageModule as DatabaseModule
import javax.inject.Provider
import life.ongo.android.app.room.OGDatabase

class DatabaseProviderFactory : Factory<Any> {

    val module: Any
    val provider: Any

    override fun get(): Any {
        val database = (provider as Provider<*>).get() as OGDatabase
        val sessionDao: SessionDao = database.playlistDao()
        // Dagger's check throws when the DAO is null, so get never returns null.
        dagger.internal.Preconditions.checkNotNullFromProvides(sessionDao)
        return sessionDao
    }

    constructor(context: Context, listener: PurchasesUpdatedCallback, logger: ProviderFactoryOneArg) {
        this.module = context
        this.provider = BillingBroadcastReceiver(this, listener, logger)
    }

    constructor(module: DatabaseModule, provider: Provider<*>) {
        this.module = module
        this.provider = provider
    }
}
