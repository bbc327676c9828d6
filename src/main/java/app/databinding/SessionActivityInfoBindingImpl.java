/*
 * Connects a session activity info layout to the typed fields of SessionActivityInfoBinding by
 * mapping 15 view slots and handing them to the superclass. No variables are bound:
 * executeBindings only clears dirtyFlags and setVariable rejects every id. The class provides its
 * view references and the standard pending-pass bookkeeping.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class SessionActivityInfoBindingImpl
  extends SessionActivityInfoBinding
{
  /**
   * Maps view ids to slots 1 to 14; slot 0 is the tagged root.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  public long dirtyFlags;
  
static {
        viewIdIndices.put(R.id.sessionActivityInfoHeader, 1);
        viewIdIndices.put(R.id.sessionInfoCardTitle, 2);
        viewIdIndices.put(R.id.sessionInfoCardCancelButton, 3);
        viewIdIndices.put(R.id.sessionActivityInfoMediaContainer, 4);
        viewIdIndices.put(R.id.sessionActivityInfoImage, 5);
        viewIdIndices.put(R.id.sessionActivityInfoPlayer, 6);
        viewIdIndices.put(R.id.sessionActivityInfoProgressBar, 7);
        viewIdIndices.put(R.id.sessionActivityInfoTextContainer, 8);
        viewIdIndices.put(R.id.sessionInfoActivityTitle, 9);
        viewIdIndices.put(R.id.sessionInfoActivityDescription, 10);
        viewIdIndices.put(R.id.sessionActivityInfoHistoryContainer, 11);
        viewIdIndices.put(R.id.sessionActivityHistoryTitle, 12);
        viewIdIndices.put(R.id.sessionActivityHistoryRecyclerView, 13);
        viewIdIndices.put(R.id.sessionActivityHistoryProgressBar, 14);
    }
    
    public SessionActivityInfoBindingImpl(androidx.databinding.DataBindingComponent groupSharedDataComponent, View view) {
    	// There are fifteen slots, the root plus the 14 mapped ids. A slot whose view type changes
    	// throws ClassCastException in the private constructor.
    	this(groupSharedDataComponent, view, ViewDataBinding.mapBindings(groupSharedDataComponent, view, 15, null, viewIdIndices));
}
    
    private SessionActivityInfoBindingImpl(androidx.databinding.DataBindingComponent groupSharedDataComponent, View view, Object[] objects) {
        // Arguments follow the superclass parameter order, not slot order, and slot 0 (the root)
        // is passed in the LinearLayout position.
        super(groupSharedDataComponent, view, (ProgressBar) objects[14], (RecyclerView) objects[13], (TextView) objects[12], (LinearLayout) objects[0], (ImageView) objects[5], (FrameLayout) objects[4], (StyledPlayerView) objects[6], (ProgressBar) objects[7], (TextView) objects[10], (TextView) objects[9], (ImageButton) objects[3], (TextView) objects[2]);
        FrameLayout frameLayout;
        LinearLayout linearLayout;
        LinearLayout linearLayout1;
        // Replaced by invalidateAll at the end of the constructor.
        dirtyFlags = -1L;
        frameLayout = (FrameLayout) objects[1];
        linearLayout = (LinearLayout) objects[11];
        linearLayout1 = (LinearLayout) objects[8];
        // Because mediaContainer holds the view from slot 0, this clears the root's tag.
        mediaContainer.setTag(null);
        // Stores the binding on the root so it can be looked up from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to write to views; clearing the flag ends the pending state.
            dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
        	if(dirtyFlags != 0)
        		return true;
        }
        return false;
    }
    
	@Override
	public final void invalidateAll() {
	    synchronized (this) {
	        // Sets the single bit used here and schedules a pass.
	        dirtyFlags = 1;
	    }
	    requestRebind();
	}
    
    @Override
    public final boolean onFieldChange(int i, Object object, int j) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognized, so every call returns false.
        return false;
    }
}
