/*
 * Carries one required Boolean flag, needsFacebookMigration, read from JSON by Moshi.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckFacebookMigrationInfo(
    val needsFacebookMigration: Boolean
)
