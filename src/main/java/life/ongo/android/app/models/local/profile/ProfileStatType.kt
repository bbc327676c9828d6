/*
 * Enumerates profile statistic kinds, each paired with the Android string resource ID of its
 * label.
 */
package life.ongo.android.app.models.local.profile

import app.ongo.client.android.R

enum class ProfileStatType(val stringRes: Int) {
  SESSION_COUNT(R.string.profile_stat_label_session_count),
  POST_COUNT(R.string.profile_stat_label_post_count),
  QUESTION_COUNT(R.string.profile_stat_label_question_count),
  RUN_DISTANCE(R.string.profile_stat_label_run_distance),
  RUN_PACE(R.string.profile_stat_label_run_pace)
}
