/*
 * Abstract binding that exposes the back and forward buttons of a player controls layout, with no
 * bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    public PlayerControlsBinding(Object bindingComponent, View view, ImageButton backButton, ImageButton forwardButton) {
        super(bindingComponent, view, 0);
        this.backButton = backButton;
        this.forwardButton = forwardButton;
    }

    public final ImageButton backButton;
    public final ImageButton forwardButton;
}
