/*
 * Binds a sharing screen to a counter, a label and two flags by turning each into view visibility
 * or text. Each setter stores its value, sets one bit in dirtyFlags under the object lock and
 * calls requestRebind. executeBindings then takes and clears those bits and updates only the views
 * they cover. invalidateAll sets the full-rebind bit, which every mask in executeBindings
 * includes, so the first pass applies all values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import adapters.TextBindingAdapter;
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class CommunityShareBindingImpl
  extends ControlsBinding
{
  /**
   * Maps layout ids to slots 7 to 16 of the mapBindings array; slots 0 to 6 are found by view
   * tags.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  public long dirtyFlags;
  public final FrameLayout attachmentContainer;
  /**
   * Written by setSelectedFlag and drives closeIcon under bit 0x10.
   */
  public Boolean enabledFlag;
  /**
   * Set only through setLabel, which has no setVariable id.
   */
  private String label;
  
static {
        viewIdIndices.put(R.id.communityShareTypeTab, 7);
        viewIdIndices.put(R.id.communitySharePostSegmentControl, 8);
        viewIdIndices.put(R.id.communityShareQuestionSegmentControl, 9);
        viewIdIndices.put(R.id.communityShareScreenAvatar, 10);
        viewIdIndices.put(R.id.communityShareHelpContainer, 11);
        viewIdIndices.put(R.id.communityShareHelpButton, 12);
        viewIdIndices.put(R.id.communityShareAttachmentPreview, 13);
        viewIdIndices.put(R.id.communityShareToolbar, 14);
        viewIdIndices.put(R.id.communityShareAttachMedia, 15);
        viewIdIndices.put(R.id.communityShareUploadButton, 16);
    }
    
	public CommunityShareBindingImpl(androidx.databinding.DataBindingComponent groupSharedDataComponent, View view) {
	    // mapBindings returns 17 slots that the private constructor casts to view types, so a
	    // layout type change throws ClassCastException during construction.
	    this(groupSharedDataComponent, view, ViewDataBinding.mapBindings(groupSharedDataComponent, view, 17, null, viewIdIndices));
      }
    
    private CommunityShareBindingImpl(androidx.databinding.DataBindingComponent groupSharedDataComponent, View view, Object[] objects) {
        super(groupSharedDataComponent, view, (ImageView) objects[1], (ImageView) objects[15], (ImageView) objects[13], (ImageButton) objects[12], (LinearLayout) objects[11], (AppCompatButton) objects[8], (AppCompatButton) objects[9], (ImageView) objects[10], (LinearLayout) objects[7], (MaterialButton) objects[16], (EditText) objects[2], (EditText) objects[5], (TextView) objects[4], (EditText) objects[3]);
        LinearLayout linearLayout;
        dirtyFlags = -1L;
        linearLayout = (LinearLayout) objects[14];
        // The views found by tag have their tags cleared once they are mapped.
        closeIcon.setTag(null);
        ((NestedScrollView) objects[0]).setTag(null);
        attachmentContainer = (FrameLayout) objects[6];
        attachmentContainer.setTag(null);
        valueInput.setTag(null);
        unitInput.setTag(null);
        titleText.setTag(null);
        notesInput.setTag(null);
        // Stores the binding on the root so that DataBindingUtil.getBinding can find it from the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    // Dirty bits: 0x2 counter, 0x8 label, 0x10 enabledFlag, 0x20 selectedFlag, 0x40 full rebind.
    @Override
    public final void executeBindings() {
        long currentBackgroundTint;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets fresh bits and schedules another pass, so its change is not lost.
            currentBackgroundTint = dirtyFlags;
            dirtyFlags = 0L;
        }
        Integer proposedValueForTesting = counter;
        Boolean deconstruction = enabledFlag;
        Boolean solve = selectedFlag;
        long counterDirty = currentBackgroundTint & 0x42L;
        int goneVisibility = 8;
        int iconVisible = 0;
        int suggestion;
        int suggest;
        if (counterDirty != 0L) {
            // A null counter counts as 0. Here 0 is View.VISIBLE and 8 is View.GONE. Counter 1
            // shows valueInput and hides unitInput and notesInput, counter 2 does the reverse, and
            // any other value hides all three.
            int intersectionAntigradient = proposedValueForTesting == null ? 0 : proposedValueForTesting;
            boolean x2Visible = intersectionAntigradient == 1;
            boolean outputAdapter = intersectionAntigradient == 2;
            if (counterDirty != 0L) {
                currentBackgroundTint |= x2Visible ? 4096L : 2048L;
            }
            if ((currentBackgroundTint & 0x42L) != 0L) {
                currentBackgroundTint |= outputAdapter ? 256L : 128L;
            }
            suggestion = x2Visible ? 0 : 8;
            suggest = outputAdapter ? 0 : 8;
        } else {
            suggestion = 0;
            suggest = 0;
        }
        // Without bit 0x8 or a full rebind, str stays null and titleText is left untouched.
        String str = (currentBackgroundTint & 0x48L) != 0L ? label : null;
        long enabledDirty = currentBackgroundTint & 0x50L;
        int buildSuggestion;
		if (enabledDirty != 0L) {
            // safeUnbox treats null as false, so an unset flag hides closeIcon.
            boolean closeIconVisible = ViewDataBinding.safeUnbox(deconstruction);
            if (enabledDirty != 0L) {
                currentBackgroundTint |= closeIconVisible ? 16384L : 8192L;
            }
            buildSuggestion = closeIconVisible ? 0 : 8;
        } else {
            buildSuggestion = 0;
        }
        long selectedDirty = currentBackgroundTint & 0x60L;
        if (selectedDirty != 0L) {
            // The same rule applies here: null or false hides attachmentContainer, and true shows
            // it.
            boolean attachmentVisible = ViewDataBinding.safeUnbox(solve);
            if (selectedDirty != 0L) {
                currentBackgroundTint |= attachmentVisible ? 1024L : 512L;
            }
            iconVisible = attachmentVisible ? 0 : goneVisibility;
        }
        if ((currentBackgroundTint & 0x50L) != 0L) {
            closeIcon.setVisibility(buildSuggestion);
        }
        if ((currentBackgroundTint & 0x60L) != 0L) {
            attachmentContainer.setVisibility(iconVisible);
        }
        if ((currentBackgroundTint & 0x42L) != 0L) {
            valueInput.setVisibility(suggestion);
            unitInput.setVisibility(suggest);
            notesInput.setVisibility(suggest);
        }
        if ((currentBackgroundTint & 0x48L) != 0L) {
            TextBindingAdapter.setText(titleText, str);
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
		// Assigning instead of ORing drops no pending change, because the full-rebind bit is in
		// every mask.
		synchronized(this){ dirtyFlags = 64;}
		requestRebind();
	}
    
    @Override
    public final boolean onFieldChange(int i, Object object, int j) {
        // Reports no change, so only the setters and invalidateAll mark bits.
        return false;
    }
    
    @Override
    public final void refresh() {
    }
    
    @Override
    public final void setLabel(String label) {
        // Read under bit 0x8 into titleText, the header beside the avatar.
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        requestRebind();
    }
    
    @Override
    public final void setProgress(Integer progress) {
        // Stores into the inherited counter field; 43 is also this setter's setVariable id.
        counter = progress;
        synchronized (this) {
            dirtyFlags |= 0x2;}
     notifyPropertyChanged(43);
        requestRebind();
    }
    
    @Override
    public final void setSelectedFlag(Boolean enabledFlag) {
        // Stores into enabledFlag, so this setter controls closeIcon through bit 0x10.
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            dirtyFlags |= (long) 0x10;
        }
     notifyPropertyChanged(58);
        requestRebind();
    }
    
    @Override
    public final void setVisibleFlag (Boolean visibleFlag) {
        // Stores into the inherited selectedFlag field, which controls attachmentContainer through
        // bit 0x20.
        selectedFlag = visibleFlag;
        synchronized (this) {
            dirtyFlags |= (long) 0x20;
        }
         notifyPropertyChanged(22);
            requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes ids 43, 58 and 22 to their setters and returns false for any other id. A non-null
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (43 == variableId) {
            setProgress((Integer) variable);
        }
        else if (58 == variableId) {
            setSelectedFlag((Boolean) variable);
        }
        else if (22 == variableId) {
            setVisibleFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
