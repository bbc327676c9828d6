/*
 * Pairs each login outcome with a title and a message string resource, so a caller can show text
 * for a result from the enum constant alone.
 */
package life.ongo.android.app.models.local.auth

import androidx.annotation.StringRes
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

enum class OGLoginResponseCode(
    @StringRes val titleStrRes: Int,
    @StringRes val messageStrRes: Int
) {
    /**
     * SUCCESS points both fields at R.string.empty rather than leaving them unset, so every
     * constant supplies two resource ids.
     */
    SUCCESS(
        R.string.empty,
        R.string.empty
    ),

    /**
     * Both unauthorized codes share the same title and message, so the shown text does not tell
     * them apart.
     */
    UNAUTHORIZED_PWD(
        R.string.onboarding_login_dialog_unauthorized_title,
        R.string.onboarding_login_dialog_unauthorized_message
    ),

    UNAUTHORIZED_CODE(
        R.string.onboarding_login_dialog_unauthorized_title,
        R.string.onboarding_login_dialog_unauthorized_message
    ),

    /**
     * UNKNOWN_ERROR reuses the account-creation error strings instead of login-specific ones.
     */
    UNKNOWN_ERROR(
        R.string.onboarding_create_account_dialog_error_title,
        R.string.onboarding_create_account_dialog_error_desc
    ),

    OFFLINE(
        R.string.onboarding_login_dialog_offline_title,
        R.string.onboarding_login_dialog_offline_message
    )
}
