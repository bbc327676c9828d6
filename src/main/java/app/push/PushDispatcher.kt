/*
 * Holds one of two collaborator setups, chosen by constructor. One builds context-bound charging,
 * low-battery, network and storage trackers. The other stores an injected logger and API client
 * and wraps the service and config manager in an OutcomesCache. getActiveHandler and createHandler
 * then pick OutcomesRepositoryV1 or V2 from the cache's isV2ServiceEnabled flag.
 */
package app.push

import android.content.Context
import android.os.Build
import com.onesignal.e4_2
import com.onesignal.m3_2
import com.onesignal.s3_2
import com.onesignal.w1
import com.onesignal.x1_2
import config.ConfigManager
import events.EventsRepository
import executors.TaskRunner
import outcomes.BaseOutcomesRepository
import outcomes.OutcomesCache
import outcomes.OutcomesRepositoryV1
import outcomes.OutcomesRepositoryV2
import outcomes.OutcomesServiceV1
import outcomes.OutcomesServiceV2

class PushDispatcher {
    var handler: StateTracker? = null
    val config: Any
    val logger: Any
    val apiClient: Any

    constructor(context: Context, config: TaskRunner) {
        this.config = ChargingTracker(context.applicationContext, config)
        this.apiClient = BatteryLowTracker(context.applicationContext, config)
        // Reading the tag initializes the network tracking class before a tracker is picked
        NetworkTracking.TAG
        // API 24 and above get NetworkCallbackTracker and lower levels get
        // NetworkBroadcastTracker; for example, SDK_INT 23 takes the broadcast branch.
        this.handler = if (Build.VERSION.SDK_INT >= 24) {
            NetworkCallbackTracker(context.applicationContext, config)
        } else {
            NetworkBroadcastTracker(context.applicationContext, config)
        }
        this.logger = StorageTracker(context.applicationContext, config)
    }

    constructor(
        logger: w1,
        apiClient: e4_2,
        onesignalApiService: s3_2?,
        configManager: ConfigManager?
    ) {
        this.logger = logger
        this.apiClient = apiClient
        // Both arguments are asserted non-null, so passing null throws before the cache is built.
        this.config = OutcomesCache(logger, onesignalApiService!!, configManager!!)
    }

    fun getActiveHandler(): EventsRepository {
        // With no handler set, a new repository is returned. Otherwise a V1 handler is kept while
        // V2 is off and a V2 handler while V2 is on, and any mismatch gets a new one from
        // createHandler.
        val current = handler as EventsRepository? ?: return createHandler()
        if (!(config as OutcomesCache).isV2ServiceEnabled() && current is OutcomesRepositoryV1) {
            return current
        }
        if (!(config as OutcomesCache).isV2ServiceEnabled()) {
            return createHandler()
        }
        return if (current is OutcomesRepositoryV2) current else createHandler()
    }

    fun createHandler(): BaseOutcomesRepository {
        return if ((config as OutcomesCache).isV2ServiceEnabled()) {
            OutcomesRepositoryV2(logger as x1_2, config as OutcomesCache, OutcomesServiceV2(apiClient as m3_2))
        } else {
            OutcomesRepositoryV1(logger as x1_2, config as OutcomesCache, OutcomesServiceV1(apiClient as m3_2))
        }
    }
}
