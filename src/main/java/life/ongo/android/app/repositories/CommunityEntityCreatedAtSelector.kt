/*
 * Extracts an entity's creation time, which may be null, for use as a sort key.
 */
package life.ongo.android.app.repositories

import community.CommunityEntity

import org.threeten.bp.ZonedDateTime

object CommunityEntityCreatedAtSelector : (CommunityEntity) -> ZonedDateTime? {
    override fun invoke(value: CommunityEntity): ZonedDateTime? = value.communityEntityObj.createdAt
}
