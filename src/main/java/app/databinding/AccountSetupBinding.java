/*
 * Base binding for an account setup screen that holds ten views: two material buttons, an edit
 * text, four text views, a recycler view, a custom progress indicator and a linear layout. A
 * subclass maps the views from the inflated layout and passes them to the constructor, which
 * stores each one in a final field. Nothing here binds values.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import life.ongo.android.app.view.AccountSetupProgressIndicator;

public abstract class AccountSetupBinding extends ViewDataBinding {

    public final MaterialButton submitButton;

    public final MaterialButton secondaryButton;

    public final AppCompatEditText emailField;

    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public final RecyclerView optionsRecyclerView;

    public final AccountSetupProgressIndicator progressIndicator;

    public final androidx.appcompat.widget.LinearLayoutCompat footerContainer;

    public final TextView subtitleText;

    public final TextView footerText;

    public final androidx.appcompat.widget.AppCompatTextView poweredByText;

    /**
     * Parameters follow the field order exactly, so a subclass must pass views in this sequence.
     * Several neighbours share a type: the two MaterialButtons, the two AppCompatTextViews, and
     * the two TextViews. A swapped pair of the same type still compiles and only shows up at
     * runtime as text or clicks on the wrong view.
     */
    public AccountSetupBinding(final Object _bindingComponent, final View _root,
                               final MaterialButton submitButton,
                               final MaterialButton secondaryButton,
                               final AppCompatEditText emailField,
                               final androidx.appcompat.widget.AppCompatTextView titleText,
                               final RecyclerView optionsRecyclerView,
                               final AccountSetupProgressIndicator progressIndicator,
                               final androidx.appcompat.widget.LinearLayoutCompat footerContainer,
                               final TextView subtitleText,
                               final TextView footerText,
                               final androidx.appcompat.widget.AppCompatTextView poweredByText) {
        // The 0 tells the superclass this layout has no observable fields to track.
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.secondaryButton = secondaryButton;
        this.emailField = emailField;
        this.titleText = titleText;
        this.optionsRecyclerView = optionsRecyclerView;
        this.progressIndicator = progressIndicator;
        this.footerContainer = footerContainer;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.poweredByText = poweredByText;
    }
}
