/*
 * Holds six optional permission flags read from snake_case allow_* keys; each is null when its key
 * is missing or null.
 */
package life.ongo.android.app.models.api.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses OGCommunityPermissionsJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class OGCommunityPermissions(
  @Json(name = "allow_dashboard_access") val dashboardAccess: Boolean?,
  @Json(name = "allow_system_administration") val systemAdministration: Boolean?,
  @Json(name = "allow_content_management") val contentManagement: Boolean?,
  @Json(name = "allow_financial_information") val financialInformation: Boolean?,
  @Json(name = "allow_performance_metrics") val performanceMetrics: Boolean?,
  @Json(name = "allow_community_engagement") val communityEngagement: Boolean?
)
