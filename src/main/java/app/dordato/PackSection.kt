/*
 * Holds a named group of sessions and completion entries, with a mutable expanded flag that
 * defaults to false.
 */
package app.dordato

import life.ongo.android.app.models.api.session.OGSession

data class PackSection(
    val name: String?,
    val sessions: List<OGSession>?,
    val programSessionCompletions: List<String>?,
    var isExpand: Boolean = false,
)
