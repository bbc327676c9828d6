/*
 * Holds one labelled, dated group of activity logs, with isPlaceHolder false unless set.
 */
package api.models

import life.ongo.android.app.models.api.session.OGActivityLog

import org.threeten.bp.ZonedDateTime

class ActivityLogGroup(
    val group: String,
    val date: ZonedDateTime,
    val activityLogs: List<OGActivityLog>,
    val isPlaceHolder: Boolean = false
)
