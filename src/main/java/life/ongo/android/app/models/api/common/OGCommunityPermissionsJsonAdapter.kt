/*
 * Reads and writes OGCommunityPermissions as a flat JSON object of six allow_* booleans, using one
 * shared nullable Boolean adapter for every field. fromJson collects values in locals, leaves any
 * absent key as null, skips unknown keys and then calls the constructor once. toJson writes the
 * six keys back in the same order.
 */
package life.ongo.android.app.models.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OGCommunityPermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<OGCommunityPermissions>() {
  /**
   * Indices 0 to 5 of these names are the when branches in fromJson, so their order must stay in
   * step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allow_dashboard_access",
      "allow_system_administration", "allow_content_management", "allow_financial_information",
      "allow_performance_metrics", "allow_community_engagement")

  /**
   * javaObjectType requests a boxed Boolean, so a JSON null reads as null instead of throwing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "dashboardAccess")

  /**
   * No presence flags are needed because every constructor parameter is nullable with no default,
   * so an absent key and an explicit null both yield null.
   */
  override fun fromJson(reader: JsonReader): OGCommunityPermissions {
    var dashboardAccess: Boolean? = null
    var systemAdministration: Boolean? = null
    var contentManagement: Boolean? = null
    var financialInformation: Boolean? = null
    var performanceMetrics: Boolean? = null
    var communityEngagement: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dashboardAccess = this.nullableBooleanAdapter.fromJson(reader)
        1 -> systemAdministration = this.nullableBooleanAdapter.fromJson(reader)
        2 -> contentManagement = this.nullableBooleanAdapter.fromJson(reader)
        3 -> financialInformation = this.nullableBooleanAdapter.fromJson(reader)
        4 -> performanceMetrics = this.nullableBooleanAdapter.fromJson(reader)
        5 -> communityEngagement = this.nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the value of an unrecognised key so extra server fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OGCommunityPermissions(
        dashboardAccess = dashboardAccess,
        systemAdministration = systemAdministration,
        contentManagement = contentManagement,
        financialInformation = financialInformation,
        performanceMetrics = performanceMetrics,
        communityEngagement = communityEngagement
    )
  }

  /**
   * Null properties are handed to the adapter as null; whether their keys then appear depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OGCommunityPermissions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allow_dashboard_access")
    this.nullableBooleanAdapter.toJson(writer, value_.dashboardAccess)
    writer.name("allow_system_administration")
    this.nullableBooleanAdapter.toJson(writer, value_.systemAdministration)
    writer.name("allow_content_management")
    this.nullableBooleanAdapter.toJson(writer, value_.contentManagement)
    writer.name("allow_financial_information")
    this.nullableBooleanAdapter.toJson(writer, value_.financialInformation)
    writer.name("allow_performance_metrics")
    this.nullableBooleanAdapter.toJson(writer, value_.performanceMetrics)
    writer.name("allow_community_engagement")
    this.nullableBooleanAdapter.toJson(writer, value_.communityEngagement)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OGCommunityPermissions)"
}
