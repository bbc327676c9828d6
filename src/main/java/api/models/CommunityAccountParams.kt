/*
 * Body for saveCommunityAccountInfo, where either field may be left null.
 */
package api.models

class CommunityAccountParams(
    val exp: String? = null,
    val goal: String? = null
)
