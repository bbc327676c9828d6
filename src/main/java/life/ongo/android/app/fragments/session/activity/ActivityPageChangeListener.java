package life.ongo.android.app.fragments.session.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Carries only a fromPage and toPage pair, fixed at construction.
 */
public final class ActivityPageChangeListener implements ViewPager2.PageTransformer {
    public final int fromPage;
    public final int toPage;

    public ActivityPageChangeListener(int fromPage, int toPage) {
        this.fromPage = fromPage;
        this.toPage = toPage;
    }

    /**
     * Pulls the neighbouring pages in so that each item takes fromPage plus toPage pixels.
     */
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * (page.getWidth() - fromPage - toPage));
    }
}
