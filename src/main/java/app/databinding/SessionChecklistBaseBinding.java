/*
 * Base for the session checklist element binding. It keeps a button, a list and a title text view,
 * plus the title string that concrete subclasses store in setTitle and apply to the view. A static
 * inflate creates the binding from the layout using the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.ongo.client.android.R;

public abstract class SessionChecklistBaseBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    protected String title;

    public abstract void setTitle(String title);
    /**
     * Returns the last title stored by setTitle, or null before any call.
     */
    public String getTitle() { return title; }

    public SessionChecklistBaseBinding(Object _bindingComponent, View _root, AppCompatButton button,
                                       RecyclerView recyclerView, TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * Inflates fragment_session_checklist_element and binds it.
     */
    public static SessionChecklistBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_session_checklist_element, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
