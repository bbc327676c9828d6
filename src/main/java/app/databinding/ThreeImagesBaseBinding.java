/*
 * Holds three image views, which a concrete binding supplies once in order and which are kept as
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeImagesBaseBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    public ThreeImagesBaseBinding(Object _bindingComponent, View _root, ImageView firstImage,
                                  ImageView secondImage, ImageView thirdImage) {
        // Zero observable fields are registered with the superclass.
        super(_bindingComponent, _root, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
}
