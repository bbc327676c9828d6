/*
 * Binds a confirmation view with an icon and four text views to a nullable selection flag and
 * three strings. Each setter sets one bit: isSelected sets 0x1, setTitle 0x2, setSubtitle 0x4 and
 * setDescription 0x8. invalidateAll sets 0x10, so every mask in executeBindings is one setter bit
 * plus 0x10. The pass reads all four fields, computes a visibility and a fallback text, then
 * writes only the views whose mask matched.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class ConfirmationBindingImpl extends EditProfileBinding  {

    // pending change bits read by executeBindings
    public long mDirtyFlags = -1L;

    public ConfirmationBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Six slots and no id table: every view, including the root in slot 0, is found by its
        // layout tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private ConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.actionView.setTag(null);
        this.descriptionView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void setTitle(@androidx.annotation.Nullable java.lang.String Title) {
        // Stored in the description field; executeBindings reads that field as subtitleEmpty and
        // shows it in subtitleView under bit 0x2.
        this.description = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(@androidx.annotation.Nullable java.lang.Boolean IsSelected) {
        // A null flag is allowed; the binding pass unboxes it to false.
        this.isSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@androidx.annotation.Nullable java.lang.String Subtitle) {
        // Stored in the subtitle field, which goes to descriptionView under bit 0x4.
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setDescription(@androidx.annotation.Nullable java.lang.String Description) {
        // Stored in the title field, which goes to actionView under bit 0x8.
        this.title = Description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = this.isSelected;
        // Field names and local names cross over here; what decides each view is the mask its
        // local is written under below.
        java.lang.String subtitleEmpty = this.description;
        java.lang.String subtitle = this.subtitle;
        java.lang.String descriptionEmpty = this.title;
        int isSelectedViewVISIBLEViewGONE = 0;
        java.lang.String subtitleEmptyViewResourcesGetStringProfileConfirmationSubtitle = null;
        boolean subtitleEmptyBoolean0 = false;

        if ((dirtyFlags & 0x11L) != 0) {
                        // read isSelected
                        {
                    // safeUnbox maps null to false, so true shows titleView and iconView, while
                    // false and null hide them with View.GONE.
                    boolean isSelectedJavaLangObjectNull = ViewDataBinding.safeUnbox(isSelected);
                    if( (dirtyFlags & 0x11L) != 0) {
                        if (isSelectedJavaLangObjectNull) {
                                dirtyFlags |= 0x40L;
                        } else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // read isSelected ? View.VISIBLE : View.GONE
                        isSelectedViewVISIBLEViewGONE = ((isSelectedJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                }

        // Only null triggers the fallback text; an empty string is kept and shown as empty text.
        if ((dirtyFlags & 0x12L) != 0) {
                    // read subtitleEmpty == null

                    subtitleEmptyBoolean0 = subtitleEmpty == null;
                    if( (dirtyFlags & 0x12L) != 0) {
                        if (subtitleEmptyBoolean0) {
                                dirtyFlags |= 0x100L;
                        } else {
                                dirtyFlags |= 0x80L;
                        }
                    }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Example: after setTitle(null), the pass with bit 0x2 shows the R.string.ok text,
            // resolved from subtitleView's resources; after setTitle("Confirmed") it shows
            // "Confirmed".
            subtitleEmptyViewResourcesGetStringProfileConfirmationSubtitle = ((subtitleEmptyBoolean0) ? (this.subtitleView.getResources().getString(R.string.ok)) : (subtitleEmpty));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Both views take the same visibility value under the same mask, so they are always
            // shown or hidden together.
            this.titleView.setVisibility(isSelectedViewVISIBLEViewGONE);
            this.iconView.setVisibility(isSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            adapters.TextBindingAdapter.bindText(this.subtitleView, subtitleEmptyViewResourcesGetStringProfileConfirmationSubtitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            adapters.TextBindingAdapter.bindText(this.descriptionView, subtitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            adapters.TextBindingAdapter.bindText(this.actionView, descriptionEmpty);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                        return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is no setter's bit, but every mask in executeBindings includes it, so this
                // forces every view to be rewritten.
                mDirtyFlags = 0x10L;
        }
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1, 24, 36 and 73 reach the same setters as the direct calls; any other id returns
        // false, and a value of the wrong type fails its cast.
        if (1 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (24 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (36 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (73 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
