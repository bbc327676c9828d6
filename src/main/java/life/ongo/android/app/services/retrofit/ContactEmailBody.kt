/*
 * Request body carrying a single required contact email string, for a generated Moshi adapter.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContactEmailBody(
    val contactEmail: String,
)
