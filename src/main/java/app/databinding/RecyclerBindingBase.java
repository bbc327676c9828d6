/*
 * Bundles a list screen's title and subtitle text, an image and a RecyclerView as final fields
 * assigned once in the constructor. The constructor takes the image and list before the two text
 * views. The 0 given to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public RecyclerBindingBase(Object _bindingComponent, View _root, ImageView imageView, RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

}
