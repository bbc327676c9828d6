/*
 * Abstract binding for an item with a title, a value text and an icon, plus an OGElement variable
 * that subclasses set through setElement and getElement reads back from the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import life.ongo.android.app.models.api.session.OGElement;

public abstract class ElementItemBinding extends ViewDataBinding {
    protected OGElement element;
    public final TextView valueText;
    public final ImageView iconImage;
    public final TextView titleText;

    /**
     * Unlike the other bindings here, the binding component comes last; it is passed to the base
     * class with zero observed fields.
     */
    public ElementItemBinding(View root, ImageView iconImage, TextView valueText, TextView titleText,
            Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setElement(OGElement element);
    public OGElement getElement() { return element; }
}
