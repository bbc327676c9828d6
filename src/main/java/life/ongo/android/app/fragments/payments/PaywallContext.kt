/*
 * Lists the screens or entry points that can open the paywall, each paired with a camelCase
 * string. fromString turns a free-form string, such as the navigation argument's context, into one
 * of these constants and falls back to UNKNOWN.
 */
package life.ongo.android.app.fragments.payments

enum class PaywallContext(val context: String) {
    UNKNOWN("unknown"),
    TEST("test"),
    ONBOARDING("onboarding"),
    DEEP_LINK("deepLink"),
    HOME_UPSELL_CARD("homeUpsellCard"),
    HOME_SINGLE("homeSingle"),
    HOME_PROGRAM("homeProgram"),
    LIBRARY_UPSELL_CARD("libraryUpsellCard"),
    LIBRARY_PROGRAM("libraryProgram"),
    LIBRARY_SINGLE("librarySingle"),
    LIBRARY_SESSION("librarySession"),
    LIBRARY_SEARCH_PROGRAM("librarySearchProgram"),
    LIBRARY_SEARCH_SINGLE("librarySearchSingle"),
    COMMUNITY_QUESTION("communityQuestion"),
    COMMUNITY_SEARCH("communitySearch"),
    SETTINGS_SUBSCRIPTION("settingsSubscription");

    companion object {
        /**
         * Accepts either the camelCase string or the constant name, case-sensitively. "deepLink"
         * and "DEEP_LINK" both give DEEP_LINK, while "deeplink" or null gives UNKNOWN.
         */
        fun fromString(str: String?): PaywallContext {
            values().forEach {
                if (it.context == str ||
                    it.name == str
                ) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
