// Stand-in for the Intercom SDK's help-center article screen, whose clicks the app's merged
// dispatchers forward (ActionClickListener/MultiTargetClickListener case 1, ui.dialog.a_2/b_2/c_2
// case 0). No Intercom screen exists in this build: the clicks do nothing.
package io.intercom.android.sdk.helpcenter.articles;

import android.view.View;

public class ArticleFragment {
    public static void p0(ArticleFragment fragment, View view) {
    }

    public static void q0(ArticleFragment fragment, View view) {
    }

    public static void r0(ArticleFragment fragment, View view) {
    }

    public static void s0(ArticleFragment fragment, View view) {
    }

    public static void u0(ArticleFragment fragment, View view) {
    }
}
