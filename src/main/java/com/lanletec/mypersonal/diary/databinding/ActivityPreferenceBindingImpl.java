/*
 * Maps activity_preference into two slots: the root LinearLayout at 0 and the app_bar include at
 * 1. With no ids to look up, sViewsWithIds stays null. The state is two dirty bits: 0x1 is set
 * when the observed include changes, and 0x2 marks a full rebind. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are each mirrored onto the include. executeBindings
 * only clears the flags and runs the include.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The toolbar include is the only observed field.
 */
public class ActivityPreferenceBindingImpl extends ActivityPreferenceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 2 covers the root and the include, and must equal the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar"},
            new int[] {1},
            new int[] {com.lanletec.mypersonal.diary.R.layout.app_bar});
        // null tells mapBindings there are no id lookups, only the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPreferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPreferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the include, whose binding sits in slot 1.
        super(bindingComponent, root, 1
            , (com.lanletec.mypersonal.diary.databinding.AppBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated directly, since this call sets only the full-rebind bit.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while the toolbar still has work, even when its own flags
        // are clear.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings share one lifecycle.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedToolbar((com.lanletec.mypersonal.diary.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedToolbar(com.lanletec.mypersonal.diary.databinding.AppBarBinding IncludedToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change of the include as a whole (fieldId 0) sets bit 0x1 and returns
                        // true to request a rebind; other field ids are ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset before the include runs, so a change made meanwhile sets a new
            // bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
