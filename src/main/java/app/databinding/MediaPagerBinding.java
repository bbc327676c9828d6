/*
 * Abstract binding for a media pager screen that exposes its background image, previous and next
 * buttons, player view, spinner, title text and ViewPager2 as fields. It leaves the setting of the
 * subtitle variable to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class MediaPagerBinding extends ViewDataBinding {

    public MediaPagerBinding(Object bindingComponent, View view, ImageView backgroundImage, ImageButton previousButton, StyledPlayerView playerView, ProgressBar loadingIndicator, ImageButton nextButton, TextView titleText,
            ViewPager2 pager) {
        super(bindingComponent, view, 0);
        this.backgroundImage = backgroundImage;
        this.previousButton = previousButton;
        this.playerView = playerView;
        this.loadingIndicator = loadingIndicator;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.pager = pager;
    }

    /**
     * Protected so that a subclass's setSubtitle can store the value that getSubtitle later
     * returns.
     */
    protected String subtitle;
    public final ImageView backgroundImage;
    public final ImageButton previousButton;
    public final StyledPlayerView playerView;
    public final ProgressBar loadingIndicator;
    public final ImageButton nextButton;
    public final TextView titleText;
    public final ViewPager2 pager;

    /**
     * Implementations are expected to store the value and schedule a rebind.
     */
    public abstract void setSubtitle(String subtitle);
    /**
     * Returns the stored field as it is, which is null until a subclass assigns it.
     */
    public String getSubtitle() { return subtitle; }
}
