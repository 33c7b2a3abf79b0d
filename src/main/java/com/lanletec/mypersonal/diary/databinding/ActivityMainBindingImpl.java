/*
 * Fills the activity_main binding from a 12-slot array. Slot 0 is the root LinearLayout, slot 1 is
 * the included app_bar binding, and slots 2 to 11 are the views with ids listed in sViewsWithIds.
 * The include is the only observed field (local field 0): its changes set dirty bit 0x1, while bit
 * 0x2 stands for a full rebind of this binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding's own state and then pass through
 * to the include, so the toolbar is refreshed whenever the outer binding is.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The toolbar include is the only observed field; the other views are found by id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 is the slot count, matching the one passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The app_bar include sits under slot 0, the root, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar"},
            new int[] {1},
            new int[] {com.lanletec.mypersonal.diary.R.layout.app_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot read by a cast in the private constructor; a mismatch would hand
        // a view to the wrong field.
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.drawerLayout, 2);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.totalEntry, 3);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.adView, 4);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.profileImage, 5);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.userName, 6);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.email, 7);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.signInOutLayout, 8);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.signInOutImage, 9);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.signInOutext, 10);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.drawerRecyclerView, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the observed local fields, which is only the include. The casts read slots
        // in the parent constructor's parameter order, not in slot order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.lanletec.mypersonal.diary.databinding.AppBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set here; the include is invalidated directly, not
                // through bit 0x1.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the include counts too, so a caller that waits for a clean state also
        // waits for the toolbar.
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
        // The owner is passed on so the include uses the same lifecycle as the outer binding.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the include; any other id is not observed and yields false.
                return onChangeIncludedToolbar((com.lanletec.mypersonal.diary.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedToolbar(com.lanletec.mypersonal.diary.databinding.AppBarBinding IncludedToolbar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the include changed as a whole. It sets bit 0x1 and returns true,
            // which asks for a rebind.
            case 0: {
                synchronized(this) {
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
            // The flags are cleared under the lock before the include runs, so a change that
            // arrives during executeBindingsOn sets a fresh bit and is not lost.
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
