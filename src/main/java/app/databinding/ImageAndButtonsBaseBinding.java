/*
 * Holds an image and two buttons, a Material primary and an AppCompat secondary, which a concrete
 * binding supplies once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ImageAndButtonsBaseBinding extends ViewDataBinding {
    public final ImageView image;
    public final MaterialButton primaryButton;
    public final AppCompatButton secondaryButton;

    public ImageAndButtonsBaseBinding(Object _bindingComponent, View _root, ImageView image, MaterialButton primaryButton, AppCompatButton secondaryButton) {
        // Registers zero observable fields with the superclass.
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
