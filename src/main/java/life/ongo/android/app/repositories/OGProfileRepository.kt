/*
 * Wraps profile and community network calls in suspend functions that catch any exception, log it,
 * and return null or false instead of throwing. Every call bumps one shared in-flight counter
 * before its request and lowers it in a finally block. isLoading changes only when that counter
 * crosses zero, so it stays true while any call is still running.
 */
package life.ongo.android.app.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.models.CommunityApi
import api.models.ProfileService
import logging.Logger
import livedata.setValueIfMutable
import life.ongo.android.app.services.retrofit.ProfileTimelineResponse
import life.ongo.android.app.services.retrofit.ReportUserBody
import life.ongo.android.app.services.retrofit.UserProfileResponse

class OGProfileRepository(
    private val profileService: ProfileService,
    private val communityService: CommunityApi) {

    /**
     * Count of requests currently in flight. addOp and removeOp change it, and every call pairs
     * them.
     */
    private var mLoadingOps: Int = 0
    private val loading = MutableLiveData(false)

    val isLoading: LiveData<Boolean>
        get() = loading

    /**
     * Emits only when the count crosses zero. For example, 0 to 1 sets true, 1 to 2 emits nothing,
     * and 1 to 0 sets false.
     */
    private fun setMLoadingOps(ops: Int) {
        if (ops > 0 && mLoadingOps <= 0) {
            loading.setValueIfMutable(true)
        } else if (ops <= 0 && mLoadingOps > 0) {
            loading.setValueIfMutable(false)
        }
        // Stored after the checks, because the checks compare the new count against the old one.
        mLoadingOps = ops
    }

    suspend fun loadUserProfile(userId: String): UserProfileResponse? {

        var result: UserProfileResponse?
        addOp()
        try {
            result = profileService.userProfile(userId)
        } catch(e: Exception) {
            Logger.logException(e)
            result = null
        } finally {
            // Runs after both success and a caught failure, so the counter returns to its value
            // from before this call.
            removeOp()
        }

        return result
    }

    suspend fun fetchTimelineFeed(userId: String, page : Int): ProfileTimelineResponse? {
        var result: ProfileTimelineResponse?
        addOp()
        try {
            result = profileService.fetchTimeline(userId, page = page)
        } catch(e: Exception) {
            Logger.logException(e)
            result = null
        } finally {
            removeOp()
        }
        return result
    }

    suspend fun blockUser(userId:String):Boolean {
        // Starts true, and only a thrown exception turns it false. The service call's return value
        // is not checked.
        var result = true
        addOp()
        try {
            communityService.blockUser(userId)
        } catch (e:Exception) {
            Logger.logException(e)
            result = false
        } finally {
            removeOp()
        }
        return result
    }
    suspend fun reportUser(userId:String,reason:String):Boolean {
        var result = true
        addOp()
        try {
            profileService.reportUser(userId, ReportUserBody(reason))
        } catch (e:Exception) {
            Logger.logException(e)
            result = false
        } finally {
            removeOp()
        }
        return result
    }

    /**
     * Returns the count from before the increment, not the new count.
     */
    public fun addOp() : Int  {
        val ops = mLoadingOps
        setMLoadingOps(ops + 1)
        return ops
    }

    public fun removeOp() : Int {
        val ops = mLoadingOps
        setMLoadingOps(ops - 1)
        return ops
    }

}
