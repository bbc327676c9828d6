/*
 * Non-final RecyclerView holder that only wraps a given item view for session preview rows.
 */
package life.ongo.android.app.adapters.session_preview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PreviewHolder extends RecyclerView.ViewHolder {
    public PreviewHolder(View itemView) {
        super(itemView);
    }
}
