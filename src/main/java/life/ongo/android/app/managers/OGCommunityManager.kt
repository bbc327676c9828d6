package life.ongo.android.app.managers

import com.squareup.moshi.Moshi

import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityMember
import life.ongo.android.app.models.api.community.OGCommunityType

import api.models.CommunityAccountParams
import api.models.CommunityApi
import logging.Logger
import preferences.PreferenceStore as PreferenceUtil

/**
 * OG Community Helper.
 */
class OGCommunityManager(
    val moshi: Moshi,
    val communityService: CommunityApi,
    val prefsUtil: PreferenceUtil
) {
    /**
     * This state lives in the companion object, so every instance of the manager shares it for the
     * whole process.
     */
    companion object {
        /**
         * Current Community
         */
        var currentCommunity: OGCommunity? = null

        /**
         * Current Community object id
         */
        var currentCommunityId: String = ""

        /**
         * Current community identifier
         */
        var currentCommunityIdentifier: String = ""

        /**
         * Is this a featured community?
         * @return true if the current community identifier is one of the featured communities. Otherwise false.
         */
        fun isFeaturedCommunity(): Boolean {
            // Identifiers must match exactly, and the empty default that holds before any
            // community is set never matches.
            return (currentCommunityIdentifier == "com.samplecoach.rebuild-yourself" ||
                    currentCommunityIdentifier == "app.ongo.community.9c8f0eb64ffa4f86ac6f47d53c0b553c" ||
                    currentCommunityIdentifier == "com.therunexperience")
        }

        /**
         * Store the details of the current community & it's unique objectId.
         *
         * @param community Supplied community
         */
        fun setCommunity(community: OGCommunity) {
            currentCommunity = community
            currentCommunityId = community.objectId
            // A null identifier is stored as empty, so the identifier checks return false.
            currentCommunityIdentifier = community.identifier ?: ""
        }

        /**
         * Current member
         */
        var currentMember: OGCommunityMember? = null

        /**
         * Is this the running community?
         * @return true if the community type is running, OR the community identifier is the known running community. otherwise false.
         */
        fun isRunningCommunity(): Boolean{
            // Either the type or the known identifier is enough, and before setCommunity both
            // checks are false.
            return currentCommunity?.type == OGCommunityType.RUNNING || currentCommunityIdentifier == "app.ongo.community.21cb4aa47ea1425baf1adc0504a656ec"
        }
    }

    /**
     * Save the user's `exp` details and update the goal if needed.
     * @param communityAccountParams The account info to save, including the user's `exp` and `goal`
     */
    suspend fun saveCommunityAccountInfo(communityAccountParams: CommunityAccountParams) {
        // If the save fails, this logs and returns before touching currentMember, so local state
        // only reflects saved values.
        try {
            val response = communityService.saveCommunityAccountInfo(communityAccountParams)
        } catch (ex: java.lang.Exception) {
            Logger.error(ex)
            return
        }

        try {
            // Update the current member with the saved values
            val exp = communityAccountParams.exp ?: currentMember?.exp
            val goal = communityAccountParams.goal ?: currentMember?.goal

            currentMember?.exp = exp
            currentMember?.goal = goal
        } catch (ex: java.lang.Exception) {
            Logger.error(ex)
            return
        }
    }
}
