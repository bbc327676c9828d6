// Stand-in for the Intercom SDK's help-center article row, whose click the app's merged dispatcher
// forwards (ui.listeners.ItemClickListener case 0). No Intercom screen exists in this build: the
// click does nothing.
package io.intercom.android.sdk.helpcenter.sections;

import android.view.View;

import io.intercom.android.sdk.helpcenter.collections.ArticleSectionRow;

public class ArticleViewHolder {
    public static void j(ArticleViewHolder holder, ArticleSectionRow.ArticleRow row, View view) {
    }
}
