/*
 * Exposes a list layout's root container, icon, title and RecyclerView as final fields, so callers
 * can reach itemsList directly, for example to set its adapter.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgramListBinding extends ViewDataBinding {

    public final LinearLayoutCompat rootLayout;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleText;
    public final RecyclerView itemsList;

    public ProgramListBinding(Object bindingComponent, View root, LinearLayoutCompat rootLayout, AppCompatImageView iconView, AppCompatTextView titleText, RecyclerView itemsList) {
        // Zero observed fields; the parent tracks no data for this layout.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.itemsList = itemsList;
    }
}
