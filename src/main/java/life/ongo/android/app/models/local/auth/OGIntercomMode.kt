/*
 * Resolves the intercom_mode string resource to one of three modes, matching on each constant's
 * value string, and caches the result the first time it is read.
 */
package life.ongo.android.app.models.local.auth

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.OGApplication
import logging.Logger

enum class OGIntercomMode(val value: String) {
    NONE("none"),
    PREMIUM_COACHING("premium_coaching"),
    SUPPORT("support");

    companion object {
        /**
         * Computed once on first access and then cached, including a null result when no value
         * matches or reading the resource throws.
         */
        val currentMode: OGIntercomMode? by lazy {
            try {
                // Referencing the companion object makes sure OGApplication is initialized.
                OGApplication
                val currentValue = OGApplication.appContext.getString(R.string.intercom_mode)
                // The match is exact and case-sensitive, so a resource of "support" gives SUPPORT
                // but "Support" gives null.
                values().forEach {
                    if (it.value == currentValue) {
                        return@lazy it
                    }
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }

            return@lazy null
        }
    }
}
