// Stand-in for the Intercom SDK's help-center section rows (see sections/ArticleViewHolder.java).
package io.intercom.android.sdk.helpcenter.collections;

public class ArticleSectionRow {
    public static class ArticleRow extends ArticleSectionRow {
    }
}
