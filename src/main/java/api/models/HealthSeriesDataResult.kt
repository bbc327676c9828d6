/*
 * Pairs health data results with optional pagination; both fields default to null when not given.
 */
package api.models

import life.ongo.android.app.models.api.favorite.OGPagination as Pagination
import life.ongo.android.app.models.api.health.OGHealthData

data class HealthSeriesDataResult(
	val pagination: Pagination? = null,
	val results: List<OGHealthData>? = null
)
