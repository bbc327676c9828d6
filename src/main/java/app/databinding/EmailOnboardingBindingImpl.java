/*
 * Wires an onboarding layout into the typed fields of EmailOnboardingBinding: an address input,
 * six code digit fields, continue and resend buttons, header texts and an indicator. It binds no
 * variables. setVariable accepts no id and executeBindings only clears dirtyFlags, so the binding
 * is used for the view references it hands to the superclass. invalidateAll and hasPendingBindings
 * still follow the usual cycle and mark a pass pending until executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class EmailOnboardingBindingImpl
  extends EmailOnboardingBinding
{
  /**
   * Maps view ids to slots 1 to 16; slot 0 is the tagged root ConstraintLayout.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  public long dirtyFlags;
  
static {
        viewIdIndices.put(R.id.onboardingV2EmailScrollview, 1);
        viewIdIndices.put(R.id.onboardingV2EmailHeader, 2);
        viewIdIndices.put(R.id.onboardingV2EmailSubheader, 3);
        viewIdIndices.put(R.id.onboardingV2EmailAddressInput, 4);
        viewIdIndices.put(R.id.onboardingV2EmailCodeInput, 5);
        viewIdIndices.put(R.id.onboardingV2EmailCode0, 6);
        viewIdIndices.put(R.id.onboardingV2EmailCode1, 7);
        viewIdIndices.put(R.id.onboardingV2EmailCode2, 8);
        viewIdIndices.put(R.id.onboardingV2EmailCode3, 9);
        viewIdIndices.put(R.id.onboardingV2EmailCode4, 10);
        viewIdIndices.put(R.id.onboardingV2EmailCode5, 11);
        viewIdIndices.put(R.id.onboardingV2EmailResendDisclaimer, 12);
        viewIdIndices.put(R.id.onboardingV2EmailResend, 13);
        viewIdIndices.put(R.id.onboardingV2EmailContinue, 14);
        viewIdIndices.put(R.id.onboardingV2EmailPoweredByOngo, 15);
        viewIdIndices.put(R.id.onboardingV2EmailIndicator, 16);
    }
    
    public EmailOnboardingBindingImpl(androidx.databinding.DataBindingComponent groupSharedDataComponent, View view) {
    	// The 17 slots cover the root plus the 16 mapped ids. Each slot is cast in the private
    	// constructor, so a layout type change throws ClassCastException there.
    	this(groupSharedDataComponent, view, ViewDataBinding.mapBindings(groupSharedDataComponent, view, 17, null, viewIdIndices));
}
    
    private EmailOnboardingBindingImpl(androidx.databinding.DataBindingComponent groupSharedDataComponent, View view, Object[] objects) {
        // Argument order must match EmailOnboardingBinding. objects[6] through objects[11] are the six code
        // digit fields, in order.
        super(groupSharedDataComponent, view, (OGInput) objects[4], (AppCompatEditText) objects[6], (AppCompatEditText) objects[7], (AppCompatEditText) objects[8], (AppCompatEditText) objects[9], (AppCompatEditText) objects[10], (AppCompatEditText) objects[11], (LinearLayoutCompat) objects[5], (MaterialButton) objects[14], (AppCompatTextView) objects[2], (FrameLayout) objects[16], (AppCompatImageView) objects[15], (MaterialButton) objects[13], (AppCompatTextView) objects[12], (AppCompatTextView) objects[3]);
        ScrollView scrollView;
        dirtyFlags = -1L;
        scrollView = (ScrollView) objects[1];
        ((ConstraintLayout) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to write to views; clearing the flag is what
            // makes hasPendingBindings return false.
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
	        // Any nonzero value marks a pass as pending, and 1 is the only bit this class uses.
	        dirtyFlags = 1;
	    }
	    requestRebind();
	}
    
    @Override
    public final boolean onFieldChange(int i, Object object, int j) {
        // No field changes are ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so each call returns false and changes nothing.
        return false;
    }
}
