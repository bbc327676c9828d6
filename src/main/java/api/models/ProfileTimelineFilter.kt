/*
 * Request body naming the timeline types to fetch. It defaults to every type's key.
 */
package api.models

import life.ongo.android.app.models.api.profile.OGProfileTimelineType

class ProfileTimelineFilter(
	val types: List<String> = OGProfileTimelineType.values().map { it.key }
)
