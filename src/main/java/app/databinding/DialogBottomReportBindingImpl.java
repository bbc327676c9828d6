/*
 * Drives the report dialog's four option rows and its report button from four
 * ObservableField<Boolean> flags on a CommunityReportDialogFragment. setFragment and onFieldChange
 * set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits,
 * re-registers each flag it reads so later changes come back through onFieldChange, restyles only
 * the rows whose bits are set, and enables the button when any flag is true. Bits 0x1, 0x8, 0x2
 * and 0x4 stand for single flags, 0x10 for a new fragment and 0x20 for a full refresh, so the
 * masks 0x31, 0x38, 0x32 and 0x34 select rows 1 to 4.
 */
package app.databinding;

import android.view.View;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class DialogBottomReportBindingImpl extends CommunityHeaderBinding  {

    /**
     * Only the back image, title and message are found by id, in slots 6 to 8 of the 9-entry
     * array; slots 1 to 5 have no entry here, and slot 0 is the root ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewIndices;
    static {
        sViewIndices = new android.util.SparseIntArray();
        sViewIndices.put(R.id.dialogBottomReportImageBack, 6);
        sViewIndices.put(R.id.dialogBottomReportTextTitle, 7);
        sViewIndices.put(R.id.dialogBottomReportTextMessage, 8);
    }
    // bit set of the bindings that still have to be evaluated
    public long mDirtyFlags = -1L;

    public DialogBottomReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIndices));
    }
    /**
     * Slot 6 and slots 1 to 5 go to the superclass; slots 7 and 8 are located but not kept.
     */
    private DialogBottomReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags on the report button and the four option texts, then on the root layout,
        // so the root carries only the binding's own tag.
        this.reportButton.setTag(null);
        this.optionText2.setTag(null);
        this.optionText1.setTag(null);
        this.optionText4.setTag(null);
        this.optionText3.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The first executeBindings therefore styles all four rows and the button even before a
        // fragment is set; with no fragment every flag unboxes to false, giving disabled
        // backgrounds, black text and a disabled button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to every mask that executeBindings tests (0x3f, 0x31, 0x32, 0x34,
                // 0x38), so this one bit forces every row and the button to be recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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

    /**
     * Sets bit 0x10, which is also in every mask, so the next pass reads all four flags from the
     * new fragment and registers them in place of the old fragment's fields.
     */
    @Override
    public void setFragment(life.ongo.android.app.fragments.community.CommunityReportDialogFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 75 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(75);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings registered a field under: 0
        // optionChecked1, 1 optionChecked3, 2 optionChecked4, 3 optionChecked2; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentOptionChecked1((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentOptionChecked3((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentOptionChecked4((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentOptionChecked2((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentOptionChecked1(androidx.databinding.ObservableField<java.lang.Boolean> FragmentOptionChecked1, int fieldId) {
        // Only fieldId 0 counts as a value change. It sets that field's own bit (0x1 for
        // optionChecked1, 0x2 for optionChecked3, 0x4 for optionChecked4, 0x8 for optionChecked2)
        // and returns true so a rebind is scheduled; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentOptionChecked3(androidx.databinding.ObservableField<java.lang.Boolean> FragmentOptionChecked3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentOptionChecked4(androidx.databinding.ObservableField<java.lang.Boolean> FragmentOptionChecked4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentOptionChecked2(androidx.databinding.ObservableField<java.lang.Boolean> FragmentOptionChecked2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        life.ongo.android.app.fragments.community.CommunityReportDialogFragment fragment = this.fragment;
        java.lang.Boolean fragmentOptionChecked2Get = null;
        java.lang.Boolean fragmentOptionChecked3Get = null;
        java.lang.Boolean fragmentOptionChecked4Get = null;
        androidx.databinding.ObservableField<java.lang.Boolean> fragmentOptionChecked2 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> fragmentOptionChecked3 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> fragmentOptionChecked4 = null;
        boolean optionChecked1 = false;
        boolean optionChecked2 = false;
        boolean optionChecked3 = false;
        boolean optionChecked4 = false;
        int optionText1Color = 0;
        int optionText2Color = 0;
        int optionText3Color = 0;
        int optionText4Color = 0;
        android.graphics.drawable.Drawable optionText1Background = null;
        android.graphics.drawable.Drawable optionText2Background = null;
        android.graphics.drawable.Drawable optionText3Background = null;
        android.graphics.drawable.Drawable optionText4Background = null;

        // Any dirty bit forces optionChecked1 to be read, because it starts the OR chain that
        // decides the report button even when only another row changed.
        if ((dirtyFlags & 0x3fL) != 0) {
            androidx.databinding.ObservableField<java.lang.Boolean> fragmentOptionChecked1 = null;
            if (fragment != null) {
                // read fragment.optionChecked1
                fragmentOptionChecked1 = fragment.optionChecked1;
            }
            // Registering under slot 0 replaces whatever field was registered there before, so
            // after a fragment swap only the current fragment's optionChecked1 reports through
            // onFieldChange.
            updateRegistration(0, fragmentOptionChecked1);

            // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.optionChecked1.get())
            optionChecked1 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentOptionChecked1 != null ? fragmentOptionChecked1.get() : null);
            // 0x1000 and 0x2000 are set only on the local copy and record this pass's outcome;
            // 0x1000 (optionChecked1 false) later decides whether optionChecked2 must still be
            // read.
            if (optionChecked1) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
            // Row 1 is restyled only for its own bit, a new fragment or a full refresh: checked
            // gives the enable background and white text, unchecked gives the disable background
            // and black text.
            if ((dirtyFlags & 0x31L) != 0) {
                if (optionChecked1) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
                }

                // read fragment.optionChecked1.get() ? @drawable/btn_report_item_enable_bg : @drawable/btn_report_item_disable_bg
                optionText1Background = optionChecked1 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.optionText1.getContext(), R.drawable.btn_report_item_enable_bg) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.optionText1.getContext(), R.drawable.btn_report_item_disable_bg);
                // read fragment.optionChecked1.get() ? @color/white : @color/black
                optionText1Color = optionChecked1 ? androidx.databinding.ViewDataBinding.getColorFromResource(this.optionText1, R.color.white) : androidx.databinding.ViewDataBinding.getColorFromResource(this.optionText1, R.color.black);
            }

            // Row 3 follows the same rule, keyed on bit 0x2 and registered under slot 2's
            // neighbour slot 1, which is the slot onFieldChange maps to optionChecked3.
            if ((dirtyFlags & 0x32L) != 0) {
                if (fragment != null) {
                    // read fragment.optionChecked3
                    fragmentOptionChecked3 = fragment.optionChecked3;
                }
                updateRegistration(1, fragmentOptionChecked3);

                // A null field leaves the value null, which safeUnbox turns into false, so the row
                // shows as unchecked.
                if (fragmentOptionChecked3 != null) {
                    // read fragment.optionChecked3.get()
                    fragmentOptionChecked3Get = fragmentOptionChecked3.get();
                }
                optionChecked3 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentOptionChecked3Get);
                if (optionChecked3) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000000L;
                }

                // read fragment.optionChecked3.get() ? @drawable/btn_report_item_enable_bg : @drawable/btn_report_item_disable_bg
                optionText3Background = optionChecked3 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.optionText3.getContext(), R.drawable.btn_report_item_enable_bg) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.optionText3.getContext(), R.drawable.btn_report_item_disable_bg);
                // read fragment.optionChecked3.get() ? @color/white : @color/black
                optionText3Color = optionChecked3 ? androidx.databinding.ViewDataBinding.getColorFromResource(this.optionText3, R.color.white) : androidx.databinding.ViewDataBinding.getColorFromResource(this.optionText3, R.color.black);
            }

            // Row 4: the same rule, keyed on bit 0x4 and registration slot 2.
            if ((dirtyFlags & 0x34L) != 0) {
                if (fragment != null) {
                    // read fragment.optionChecked4
                    fragmentOptionChecked4 = fragment.optionChecked4;
                }
                updateRegistration(2, fragmentOptionChecked4);

                if (fragmentOptionChecked4 != null) {
                    // read fragment.optionChecked4.get()
                    fragmentOptionChecked4Get = fragmentOptionChecked4.get();
                }
                optionChecked4 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentOptionChecked4Get);
                if (optionChecked4) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400000L;
                }

                // read fragment.optionChecked4.get() ? @drawable/btn_report_item_enable_bg : @drawable/btn_report_item_disable_bg
                optionText4Background = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.optionText4.getContext(), optionChecked4 ? R.drawable.btn_report_item_enable_bg : R.drawable.btn_report_item_disable_bg);
                // read fragment.optionChecked4.get() ? @color/white : @color/black
                optionText4Color = optionChecked4 ? androidx.databinding.ViewDataBinding.getColorFromResource(this.optionText4, R.color.white) : androidx.databinding.ViewDataBinding.getColorFromResource(this.optionText4, R.color.black);
            }

            // Row 2: the same rule, keyed on bit 0x8 and registration slot 3.
            if ((dirtyFlags & 0x38L) != 0) {
                if (fragment != null) {
                    // read fragment.optionChecked2
                    fragmentOptionChecked2 = fragment.optionChecked2;
                }
                updateRegistration(3, fragmentOptionChecked2);

                if (fragmentOptionChecked2 != null) {
                    // read fragment.optionChecked2.get()
                    fragmentOptionChecked2Get = fragmentOptionChecked2.get();
                }
                optionChecked2 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentOptionChecked2Get);
                if (optionChecked2) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000000L;
                }

                // read fragment.optionChecked2.get() ? @color/white : @color/black
                optionText2Color = androidx.databinding.ViewDataBinding.getColorFromResource(this.optionText2, optionChecked2 ? R.color.white : R.color.black);
                // read fragment.optionChecked2.get() ? @drawable/btn_report_item_enable_bg : @drawable/btn_report_item_disable_bg
                optionText2Background = optionChecked2 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.optionText2.getContext(), R.drawable.btn_report_item_enable_bg) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.optionText2.getContext(), R.drawable.btn_report_item_disable_bg);
            }
        }
        // optionChecked2 is only needed when optionChecked1 is false
        if ((dirtyFlags & 0x1000L) != 0) {
                // Runs whenever optionChecked1 is false, even if row 2's own bits are clear. For
                // example, with dirty 0x1 and optionChecked1 now false, the 0x38 block is skipped,
                // so without this read optionChecked2 would stay at its default false and the
                // button state would ignore it.
                if (fragment != null) {
                    // read fragment.optionChecked2
                    fragmentOptionChecked2 = fragment.optionChecked2;
                }
                updateRegistration(3, fragmentOptionChecked2);

                if (fragmentOptionChecked2 != null) {
                    // read fragment.optionChecked2.get()
                    fragmentOptionChecked2Get = fragmentOptionChecked2.get();
                }
                optionChecked2 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentOptionChecked2Get);
            if ((dirtyFlags & 0x38L) != 0) {
                if (optionChecked2) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        // The chain is evaluated like Java's ||: if optionChecked1 is true, optionChecked2 is not
        // read for it and the result is true; 0x40000 marks a false result, which means
        // optionChecked3 is needed.
        boolean optionChecked1Or2 = false;
        if ((dirtyFlags & 0x3fL) != 0) {
                // read (fragment.optionChecked1.get() || fragment.optionChecked2.get())
                optionChecked1Or2 = optionChecked1 || optionChecked2;
                if (optionChecked1Or2) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
        }
        // optionChecked3 is read here only when rows 1 and 2 are both unchecked, because otherwise
        // the button is enabled whatever its value; when row 3 itself is dirty it has already been
        // read and registered in the 0x32 block.
        if ((dirtyFlags & 0x40000L) != 0) {
                if (fragment != null) {
                    // read fragment.optionChecked3
                    fragmentOptionChecked3 = fragment.optionChecked3;
                }
                updateRegistration(1, fragmentOptionChecked3);

                if (fragmentOptionChecked3 != null) {
                    // read fragment.optionChecked3.get()
                    fragmentOptionChecked3Get = fragmentOptionChecked3.get();
                }
                optionChecked3 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentOptionChecked3Get);
            if ((dirtyFlags & 0x32L) != 0) {
                if (optionChecked3) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // Extends the chain with optionChecked3; 0x4000 marks a false result, so optionChecked4
        // still has to be read.
        boolean optionChecked1To3 = false;
        if ((dirtyFlags & 0x3fL) != 0) {
                // read ((fragment.optionChecked1.get() || fragment.optionChecked2.get()) || fragment.optionChecked3.get())
                optionChecked1To3 = optionChecked1Or2 || optionChecked3;
                if (optionChecked1To3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
        }
        // Only when rows 1 to 3 are all unchecked is optionChecked4 read here, because it alone
        // then decides the button.
        if ((dirtyFlags & 0x4000L) != 0) {
                if (fragment != null) {
                    // read fragment.optionChecked4
                    fragmentOptionChecked4 = fragment.optionChecked4;
                }
                updateRegistration(2, fragmentOptionChecked4);

                if (fragmentOptionChecked4 != null) {
                    // read fragment.optionChecked4.get()
                    fragmentOptionChecked4Get = fragmentOptionChecked4.get();
                }
                optionChecked4 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentOptionChecked4Get);
            if ((dirtyFlags & 0x34L) != 0) {
                if (optionChecked4) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400000L;
                }
            }
        }

        // The button is enabled when any option is checked. Example: only row 1 changed (dirty
        // 0x1), now false, with optionChecked2 false and optionChecked3 true: row 1 is restyled,
        // the 0x1000 block reads optionChecked2 as false, 0x40000 causes optionChecked3 to be read
        // as true, optionChecked1To3 is true so 0x4000 is never set and optionChecked4 is not
        // read, and the button ends up enabled.
        if ((dirtyFlags & 0x3fL) != 0) {
            // read (((fragment.optionChecked1.get() || fragment.optionChecked2.get()) || fragment.optionChecked3.get()) || fragment.optionChecked4.get())
            boolean anyOptionChecked = optionChecked1To3 || optionChecked4;
            this.reportButton.setEnabled(anyOptionChecked);
        }
        // Each row's views are written only under the mask its values were computed under, so rows
        // without new input keep their current colour and background.
        if ((dirtyFlags & 0x38L) != 0) {
            this.optionText2.setTextColor(optionText2Color);
            this.optionText2.setBackground(optionText2Background);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.optionText1.setTextColor(optionText1Color);
            this.optionText1.setBackground(optionText1Background);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.optionText4.setTextColor(optionText4Color);
            this.optionText4.setBackground(optionText4Background);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.optionText3.setTextColor(optionText3Color);
            this.optionText3.setBackground(optionText3Background);
        }
    }

    /**
     * Only id 75 is accepted; the value is cast to CommunityReportDialogFragment, so an object of
     * another type throws ClassCastException, and any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (75 == variableId) {
            setFragment((life.ongo.android.app.fragments.community.CommunityReportDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
