// Stand-in for the Intercom SDK's article view state (see component/TeammateHelpKt.java).
package io.intercom.android.sdk.helpcenter.articles;

public class ArticleViewState {
    public static class TeamPresenceState {
    }
}
