/*
 * Abstract holder for an icon with two AppCompat text views, all final and set once in the
 * constructor. The 0 passed to ViewDataBinding declares no observed fields, so no field listener
 * ever triggers a rebind here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LabeledIconBinding extends ViewDataBinding {
    public final AppCompatTextView imageText;
    public final AppCompatImageView imageViewIcon;
    public final AppCompatTextView textViewLabel;

    public LabeledIconBinding(Object _bindingComponent, View _root,
            AppCompatTextView imageText, AppCompatImageView imageViewIcon, AppCompatTextView textViewLabel) {
        super(_bindingComponent, _root, 0);
        this.imageText = imageText;
        this.imageViewIcon = imageViewIcon;
        this.textViewLabel = textViewLabel;
    }
}
