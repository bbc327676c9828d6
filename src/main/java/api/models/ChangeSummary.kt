package api.models

/**
 * total is stored separately from changes, so it need not equal changes.size.
 */
class ChangeSummary (
	val changes: List<String>,
	val total: Int
)

/**
 * The sync manager's name for the change-count response.
 */
typealias OGSyncChangeCount = ChangeSummary
