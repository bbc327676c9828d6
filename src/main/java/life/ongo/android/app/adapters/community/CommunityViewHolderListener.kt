package life.ongo.android.app.adapters.community

import android.os.Bundle
import app.community.ui.CommunityActionListener
import community.CommunityEntity
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType

/**
 * Interface for handling interactions within community view holders.
 */
interface CommunityViewHolderListener {

    /**
     * Called when the like state of an entity is toggled.
     *
     * @param entityId The unique identifier of the entity.
     * @param entityType The type of the entity.
     * @param liked Whether the entity is now liked.
     */
    fun onLikeToggled(entityId: String, entityType: CommunityEntityType, liked: Boolean)

    /**
     * Called when the replies of a comment are requested.
     *
     * @param entityId The unique identifier of the comment.
     * @param postId The unique identifier of the post associated with the comment.
     */
    fun onRepliesRequested(entityId: String?, postId: String?)

    /**
     * Called when the more options menu of an entity is requested.
     *
     * @param entityId The unique identifier of the entity.
     * @param type The type of the entity.
     * @param user The user associated with the entity.
     * @param bundle The bundle containing the data of the entity.
     * @param entity The entity for which the menu is requested.
     * @param position The position of the entity in the adapter.
     * @param parentPosition The position of the parent entity in the adapter.
     * @param listener An optional action listener.
     */
    fun onEntityMenuRequested(
        entityId: String,
        type: CommunityEntityType,
        user: OGUser?,
        bundle: Bundle?,
        entity: CommunityEntity?,
        position: Int?,
        parentPosition: Int?,
        listener: CommunityActionListener?
    )

    /**
     * Called when the user clicks on a community entity.
     *
     * @param entityId The unique identifier of the clicked entity.
     */
    fun onItemClicked(entityId: String?)

    /**
     * Called when the reaction is changed for a given entity.
     *
     * @param entityId The unique identifier of the entity.
     * @param emoji The emoji representing the reaction.
     * @param count The reaction count, if any.
     */
    fun onReactionChanged(entityId: String, emoji: String?, count: Int?)

    /**
     * Called when the user clicks on a user element.
     *
     * @param entityId The unique identifier of the user.
     */
    fun onUserClicked(entityId: String?)

    /**
     * Each constant carries a lowercase string in value. Renaming a constant leaves its value
     * unchanged, so code that matches by value survives a rename and code that matches by name
     * does not.
     */
    enum class Option(val value: String) {
        // Declaration order sets each constant's ordinal and the order of entries, so inserting or
        // moving a constant changes both for any code that relies on them.
        EDIT("edit"),
        DELETE("delete"),
        REPORT("report"),
        BLOCK("block"),
        PIN("pin"),
        UNPIN("unpin")
    }
}
