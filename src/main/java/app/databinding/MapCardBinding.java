/*
 * Abstract binding base for a map card that stores its root layout, close button and MapView. It
 * declares five text values that a subclass must set through the abstract setters. The public
 * String fields only hold values; no code in this class reads them or rebinds any view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

public abstract class MapCardBinding extends ViewDataBinding  {

    public final ConstraintLayout rootLayout;
    public final ImageButton closeButton;
    public final MapView mapView;
    public String durationText;
    public String tertiaryText;
    public String headerText;
    public String secondaryText;
    public String primaryText;

    public MapCardBinding(Object bindingComponent, View root, ConstraintLayout rootLayout
, ImageButton closeButton
, MapView mapView
) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.mapView = mapView;
    }

    /**
     * Each setter is left to the concrete subclass, which decides how the value reaches the views.
     */
    public abstract void setDurationText(String durationText);
    public abstract void setTertiaryText(String tertiaryText);
    public abstract void setHeaderText(String headerText);
    public abstract void setSecondaryText(String secondaryText);
    public abstract void setPrimaryText(String primaryText);
}
