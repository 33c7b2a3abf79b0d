/*
 * Binds the restore screen's layout to its views. The static tables tell mapBindings which of six
 * slots hold the two included layouts and which hold views found by id, and the constructor passes
 * those slots to the parent class. The layout has no variables of its own, so its only state is
 * mDirtyFlags, with one bit per included binding and one for a full refresh. Changes reported by
 * the included bindings set bits through onFieldChange, and executeBindings clears the bits and
 * runs the pending work of both included bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner pass through to both included bindings so they stay in step with this one.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRestoreBindingImpl extends ActivityRestoreBinding  {

    /**
     * Sized to the same six slots passed to mapBindings. Slot 0, the root, includes app_bar at
     * slot 1 and progress_layout at slot 2, so those two bindings land at bindings[1] and
     * bindings[2].
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar", "progress_layout"},
            new int[] {1, 2},
            new int[] {com.lanletec.mypersonal.diary.R.layout.app_bar,
                com.lanletec.mypersonal.diary.R.layout.progress_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 3 to 5, which the constructor reads as RelativeLayout, RecyclerView and
        // TextView, so a slot number here and its cast there must change together.
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.backuppath, 3);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.listFiles, 4);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.defaultMessage, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRestoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a six-element array, and the count must
        // exceed every slot index used in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRestoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields, one per included binding, matching
        // localFieldId cases 0 and 1 in onFieldChange. The arguments follow the parent
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.lanletec.mypersonal.diary.databinding.AppBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.lanletec.mypersonal.diary.databinding.ProgressLayoutBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll runs last so every field
        // is assigned before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any earlier bits with the full-refresh bit
                // 0x4. The included bindings are invalidated separately because their flags live
                // in their own objects.
                mDirtyFlags = 0x4L;
        }
        includedToolbar.invalidateAll();
        progressLayoutInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are checked outside the lock, because their pending state is kept
        // in their own objects.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        if (progressLayoutInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same owner, so anything they observe follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
        progressLayoutInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is includedToolbar and 1 is progressLayoutInclude. Any other id returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedToolbar((com.lanletec.mypersonal.diary.databinding.AppBarBinding) object, fieldId);
            case 1 :
                return onChangeProgressLayoutInclude((com.lanletec.mypersonal.diary.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the toolbar bit 0x1. Other field ids return false and leave the flags
     * untouched.
     */
    private boolean onChangeIncludedToolbar(com.lanletec.mypersonal.diary.databinding.AppBarBinding IncludedToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as the toolbar handler, but it sets bit 0x2.
     */
    private boolean onChangeProgressLayoutInclude(com.lanletec.mypersonal.diary.databinding.ProgressLayoutBinding ProgressLayoutInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions read the flags here, so they are simply cleared before the included
            // bindings run their own pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedToolbar);
        executeBindingsOn(progressLayoutInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedToolbar
        flag 1 (0x2L): progressLayoutInclude
        flag 2 (0x4L): null
    flag mapping end*/
}
