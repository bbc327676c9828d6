package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SessionChecklistBaseBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    /**
     * This is written by the subclass's setTitle, which also raises dirty bit 1 so that a() copies
     * the value into titleView.
     */
    public String title;

    public abstract void setTitle(String title);

    public SessionChecklistBaseBinding(Object _bindingComponent, View _root, AppCompatButton button,
                                       RecyclerView recyclerView, TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
