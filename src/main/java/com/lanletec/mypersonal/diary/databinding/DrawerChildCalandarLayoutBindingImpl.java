/*
 * Binds the drawer calendar layout, whose root LinearLayout includes the drawer header layout, and
 * ties the header's binding to this one. Invalidation, the pending check, the lifecycle owner and
 * execution all forward to the header binding, so driving this binding also drives the header.
 * With no variables of its own, executeBindings only clears the flags and runs the header's
 * pending bindings.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.BR;
import com.lanletec.mypersonal.diary.R;

public class DrawerChildCalandarLayoutBindingImpl extends DrawerChildCalandarLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: the include sits inside the view at slot 0 and its binding is stored
        // at slot 1. The calendar frame and the picker are found by id at slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"drawer_header_layout"},
            new int[] {1},
            new int[] {com.lanletec.mypersonal.diary.R.layout.drawer_header_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calenderViewLayout, 2);
        sViewsWithIds.put(R.id.robotoCalendarPicker, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DrawerChildCalandarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DrawerChildCalandarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives slot 0, which onFieldChange treats as the header binding.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.lanletec.mypersonal.diary.databinding.DrawerHeaderLayoutBinding) bindings[1]
            , (com.lanletec.mypersonal.diary.RobotoCalendarView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind. The header is invalidated as well, so both refresh
                // in the same pass.
                mDirtyFlags = 0x2L;
        }
        headerlayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while either this binding or the header still has dirty flags.
        if (headerlayout.hasPendingBindings()) {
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
        // Forwards the owner so the header uses the same lifecycle as this binding.
        headerlayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderlayout((com.lanletec.mypersonal.diary.databinding.DrawerHeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderlayout(com.lanletec.mypersonal.diary.databinding.DrawerHeaderLayoutBinding Headerlayout, int fieldId) {
        // Only BR._all from the header sets a bit. A change to any specific property returns false
        // and schedules nothing here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings inside this pass, after this binding's own flags are
        // cleared.
        executeBindingsOn(headerlayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
