/*
 * Body for postCommunityPost; media sizes are nullable and files default to empty.
 */
package api.models

class CommunityPostBody(
    val text: String,
    val type: String,
    val community: String,
    val mediaWidth: Int?,
    val mediaHeight: Int?,
    val resourceFiles: List<String> = listOf()
)
