/*
 * Holds the card container, title, icon and description views of an info card as final fields, set
 * once by a subclass with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding {

    public final LinearLayout cardLayout;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView descriptionText;

    /**
     * Both text parameters are TextViews, so reversing them still compiles.
     */
    public CardInfoBinding(Object _bindingComponent, View _root, LinearLayout cardLayout, TextView titleText, ImageView iconImage, TextView descriptionText) {
        super(_bindingComponent, _root, 0);
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
    }
}
