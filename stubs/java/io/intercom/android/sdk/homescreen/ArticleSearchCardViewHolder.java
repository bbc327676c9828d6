// Stand-in for the Intercom SDK's article-search card, whose click the app's merged dispatcher
// forwards (MultiActionClickListener case 0). No Intercom screen exists in this build: the click
// does nothing.
package io.intercom.android.sdk.homescreen;

import android.view.View;

public class ArticleSearchCardViewHolder {
    public static void onCardClicked(ArticleSearchCardViewHolder holder, View view) {
    }
}
