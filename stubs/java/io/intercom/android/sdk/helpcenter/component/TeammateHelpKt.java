// Stand-in for the Intercom SDK's "teammate help" article footer, whose click the app's merged
// dispatcher forwards (ui.clicks.QuestionClickListener case 0). No Intercom screen exists in this
// build: the click does nothing.
package io.intercom.android.sdk.helpcenter.component;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import io.intercom.android.sdk.helpcenter.articles.ArticleViewState;

public final class TeammateHelpKt {
    public static void a(ArticleViewState.TeamPresenceState state, MaterialButton button, View view) {
    }
}
