/*
 * Holds final references to a layout built around a ViewSwitcher: an action button, an icon, a
 * title and subtitle, a progress bar, a RecyclerView item list, and empty-state and footer texts.
 * A subclass supplies them once through the constructor, and passing zero local fields to
 * ViewDataBinding means none are observed here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewSwitcherBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final ViewSwitcher contentSwitcher;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final TextView footerText;

    /**
     * Four parameters are TextViews, so a swapped argument still compiles and the declared order
     * has to be matched exactly.
     */
    public ViewSwitcherBinding(Object _bindingComponent, View _root, AppCompatButton actionButton, ViewSwitcher contentSwitcher, ImageView iconImage, TextView titleText, TextView subtitleText, ProgressBar progressBar, RecyclerView itemList, TextView emptyText, TextView footerText) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.contentSwitcher = contentSwitcher;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.footerText = footerText;
    }
}
