/*
 * Wraps the single token string read from the sync token endpoint.
 */
package api.models

class SyncToken(
    val token: String
)
