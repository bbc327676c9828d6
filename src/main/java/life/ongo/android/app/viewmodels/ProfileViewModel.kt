/*
 * Loads one user's profile and paged timeline. Each load points the timeline factory at the user
 * id and invalidates its current data source so the paged list is rebuilt, then fetches the
 * profile on IO and posts it to userProfile. Block and report actions run on IO and deliver
 * repository results through consumable LiveData.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import livedata.setValueIfMutable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.datasources.profile.ProfileTimelineDataSourceFactory
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.repositories.OGProfileRepository
import life.ongo.android.app.services.retrofit.UserProfileResponse
import life.ongo.android.app.utils.ConsumableLiveData

class ProfileViewModel(
    val profileRepository: OGProfileRepository,
    val profileTimelineDataSourceFactory: ProfileTimelineDataSourceFactory
) : ViewModel() {

    /**
     * Exposed as read-only, but backed by a MutableLiveData that the load methods cast back to so
     * they can post to it.
     */
    val userProfile: LiveData<UserProfileResponse?> = MutableLiveData(null)

    val reportResult = ConsumableLiveData<Boolean>()

    /**
     * The user id travels with the result so observers know which profile the outcome belongs to.
     */
    val blockResult = ConsumableLiveData<Pair<String? /* blocked userId */, Boolean>>()

    val loading = profileRepository.isLoading

    var refreshing = MutableLiveData(false)

    val pagedList: LiveData<PagedList<Any>>

    init {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(25)
            .build()

        // The builder's element type is widened to Any, and the cast is unchecked because generic
        // types are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        pagedList = LivePagedListBuilder(profileTimelineDataSourceFactory, config)
            .build() as LiveData<PagedList<Any>>
    }

    fun blockProfile(userId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            blockResult.setValueIfMutable(userId to profileRepository.blockUser(userId!!))
        }
    }

    fun loadLoggedInUserProfile(forceReload: Boolean) {
        val currentUserId = OGUser.getCurrentUserId() ?: return

        val existingId = userProfile.value?.user?.objectId
        // A null existing id (nothing loaded yet) or a different user triggers a load, and the
        // same user is reloaded only with forceReload, as ProfileSettingsViewModel requests after
        // saving names.
        if (forceReload || existingId != OGUser.getCurrentUserId()) {
            // Update the DataSourceFactory with the userId
            profileTimelineDataSourceFactory.userId = currentUserId
            // userId is assigned before invalidating so that the data source created afterwards
            // sees the new user, and a null dataSource means there is nothing to invalidate.
            profileTimelineDataSourceFactory.dataSource?.invalidate()

            // Load profile
            viewModelScope.launch(Dispatchers.IO) {
                // The response is delivered with postValue because this coroutine runs off the
                // main thread.
                val response = profileRepository.loadUserProfile(currentUserId)
                (userProfile as? MutableLiveData<UserProfileResponse?>)?.postValue(response)
            }
        }
    }

    fun loadUserProfile(userId: String, forceReload: Boolean) {
        val existingId = userProfile.value?.user?.objectId
        if (forceReload || existingId != userId) {
            // Update the DataSourceFactory with the userId
            profileTimelineDataSourceFactory.userId = userId
            profileTimelineDataSourceFactory.dataSource?.invalidate()

            // Load profile
            viewModelScope.launch(Dispatchers.IO) {
                val response = profileRepository.loadUserProfile(userId)
                (userProfile as? MutableLiveData<UserProfileResponse?>)?.postValue(response)
            }
        }
    }

    fun reportProfile(userId: String?, reason: String) {
        viewModelScope.launch(Dispatchers.IO) {
            reportResult.setValueIfMutable(profileRepository.reportUser(userId!!, reason))
        }
    }
}
