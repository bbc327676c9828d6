/*
 * Holds the nine view references of the payments screen: title, subheader, plan list, subscribe
 * and cancel buttons, disclaimer, an error container with its text, and a progress bar. A concrete
 * binding resolves them from the inflated layout and passes them in once; the fields are final, so
 * they never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class PaymentsFragmentBaseBinding extends ViewDataBinding {
    public final AppCompatImageButton cancelButton;
    public final LinearLayout errorContainer;
    public final TextView errorText;
    public final TextView paymentDisclaimer;
    public final RecyclerView planRecyclerView;
    public final ProgressBar progressBar;
    public final TextView subheader;
    public final MaterialButton subscribeButton;
    public final TextView titleView;

    /**
     * Parameters run alphabetically by field name, not in screen order, and subclasses must pass
     * views in exactly this order.
     */
    public PaymentsFragmentBaseBinding(Object _bindingComponent, View _root, AppCompatImageButton cancelButton, LinearLayout errorContainer, TextView errorText, TextView paymentDisclaimer, RecyclerView planRecyclerView, ProgressBar progressBar, TextView subheader, MaterialButton subscribeButton, TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.errorContainer = errorContainer;
        this.errorText = errorText;
        this.paymentDisclaimer = paymentDisclaimer;
        this.planRecyclerView = planRecyclerView;
        this.progressBar = progressBar;
        this.subheader = subheader;
        this.subscribeButton = subscribeButton;
        this.titleView = titleView;
    }
}
