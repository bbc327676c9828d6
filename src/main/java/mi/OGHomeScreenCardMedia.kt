/*
 * Holds the two fields every home card media subclass shares; both start null.
 */
package mi

/**
 * One foreground media item of a home screen card; [type] ("Track" or "ResourceFile", see
 * ObjectSubtypes.homeCardSubtypes) picks the subclass that holds the entity.
 */
abstract class OGHomeScreenCardMedia {
    var entityId: String? = null
    var type: String? = null
}
