package life.ongo.android.app.fragments.session.activity;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Carries only a fromPage and toPage pair, fixed at construction.
 */
public final class ActivityPageChangeListener implements ViewPager2.g_2 {
    public final int fromPage;
    public final int toPage;

    public ActivityPageChangeListener(int fromPage, int toPage) {
        this.fromPage = fromPage;
        this.toPage = toPage;
    }
}
