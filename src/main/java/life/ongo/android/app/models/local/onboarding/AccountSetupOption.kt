/*
 * Immutable record of one setup choice: title, value and checked state.
 */
package life.ongo.android.app.models.local.onboarding

data class AccountSetupOption(val title: String,
                              val value: String,
                              val checked: Boolean)
