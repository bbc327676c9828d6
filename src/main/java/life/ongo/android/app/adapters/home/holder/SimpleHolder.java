/*
 * Plain RecyclerView holder that wraps a given item view; it is not final, so it can be
 * subclassed.
 */
package life.ongo.android.app.adapters.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleHolder extends RecyclerView.ViewHolder {
    public SimpleHolder(View itemView) {
        super(itemView);
    }
}
