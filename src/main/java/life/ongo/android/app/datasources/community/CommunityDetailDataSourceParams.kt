/*
 * Holds the optional entity id that a detail data source loads for.
 */
package life.ongo.android.app.datasources.community

data class CommunityDetailDataSourceParams(
    val entityObjId: String? = null
)
