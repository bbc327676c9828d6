/*
 * Pairs one session progress record with its compact session elements as an immutable data class
 * with value equality.
 */
package life.ongo.android.app.models.local.session

data class OGSessionProgressWithElement(
        val sessionProgress: OGSessionProgress,
        val elements: List<OGCompactSessionElement>
)
