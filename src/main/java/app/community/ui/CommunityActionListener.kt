/*
 * A callback interface with two entry points, one for a chosen menu option and one for sharing;
 * the community adapters hand it to their view holders.
 */
package app.community.ui

import android.os.Bundle
import community.CommunityEntity
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.models.local.community.CommunityEntityType

/**
 * Receives the option chosen in a community entity's menu, with the entity's page bounds so the
 * loaded page can be patched.
 */
interface CommunityActionListener {
    /**
     * pageStartIndex, meta and paginatedEntity may be null while pageSize may not, so an
     * implementation must cope with a missing page start.
     */
    fun onOptionSelected(
        entityId: String,
        entityType: CommunityEntityType,
        option: CommunityViewHolderListener.Option,
        meta: Bundle?,
        paginatedEntity: CommunityEntity?,
        pageStartIndex: Int?,
        pageSize: Int
    )

    /** Asks for the entity's share link and offers it to other apps. */
    fun shareSelected(entityId: String?, type: CommunityEntityType?)
}
