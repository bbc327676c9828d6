package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

/**
 * @property underMaintenance - whether the web service is under maintenance
 * @property alert - an alert message
 * */
@JsonClass(generateAdapter = true)
data class OngoWebStatus(
    val underMaintenance: Boolean?,
    val alert: String?
)
