/*
 * The concrete drawer child binding: it maps the inflated tree into three slots, tracks a
 * dirty-bit state and delegates all visible binding work to the included header. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also act on the header binding. Changes reported
 * for observed objects arrive through onFieldChange and set bits that executeBindings later
 * clears.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanletec.mypersonal.diary.R;

public class DrawerChildRecyclerviewLayoutBindingImpl extends DrawerChildRecyclerviewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots. Slot 0, the root, contains one include (the header layout), whose
        // binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"drawer_header_layout"},
            new int[] {1},
            new int[] {com.lanletec.mypersonal.diary.R.layout.drawer_header_layout});
        // The RecyclerView is looked up by its id and stored in slot 2. The root in slot 0 is
        // matched through its tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawerRecyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DrawerChildRecyclerviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[3]: [0] the root LinearLayout, [1] the
        // header binding, [2] the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DrawerChildRecyclerviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 is the model and id 1 is the header binding, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.lanletec.mypersonal.diary.databinding.DrawerHeaderLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to match the root during mapping. setRootTag then ties root
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 2, which the flag mapping below lists
                // as the invalidate-all bit.
                mDirtyFlags = 0x4L;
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
        // Pending work in the included header also counts, so anyone waiting on this binding also
        // waits for the header.
        if (headerlayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted. Any other id changes nothing and returns false.
        if (11 == variableId) {
            setModel((com.lanletec.mypersonal.diary.model.DrawerDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lanletec.mypersonal.diary.model.DrawerDataModel Model) {
        this.mModel = Model;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerlayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which observed object fired: 0 is the model and 1 is the header. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lanletec.mypersonal.diary.model.DrawerDataModel) object, fieldId);
            case 1 :
                return onChangeHeaderlayout((com.lanletec.mypersonal.diary.databinding.DrawerHeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lanletec.mypersonal.diary.model.DrawerDataModel Model, int fieldId) {
        // Only field id 0 sets bit 0x1. Any other field id returns false and marks nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderlayout(com.lanletec.mypersonal.diary.databinding.DrawerHeaderLayoutBinding Headerlayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because this layout writes no values to its
            // own views. The remaining step runs the header's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerlayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): headerlayout
        flag 2 (0x4L): null
    flag mapping end*/
}
