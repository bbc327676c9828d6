package api.models

/**
 * total is stored separately from changes, so it need not equal changes.size.
 */
class ChangeSummary (
	val changes: List<String>,
	val total: Int
)
