/*
 * Binds a ToolbarModel to the app bar, writing the model's title both to the TextView at slot 2
 * and to the Toolbar's own title. setModel and onChangeModel record what changed in mDirtyFlags.
 * executeBindings snapshots and clears those flags, reads the title once and pushes it to both
 * views. With a null model, the title stays null and is written as null to both views.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppBarBindingImpl extends AppBarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id table, mapBindings fills three slots: the root, the Toolbar
        // and the title TextView.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public AppBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single watched field, the model as localFieldId 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit 0x4, replacing any pending model or title bits.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the id that setModel passes to notifyPropertyChanged, so it is the model
        // variable's id. Any other id returns false.
        if (11 == variableId) {
            setModel((com.lanletec.mypersonal.diary.model.ToolbarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lanletec.mypersonal.diary.model.ToolbarModel Model) {
        // Registers the new model as local field 0, so its change notices reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the new model to this binding's own property listeners, then schedules the
        // rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lanletec.mypersonal.diary.model.ToolbarModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lanletec.mypersonal.diary.model.ToolbarModel Model, int fieldId) {
        // fieldId 0 means the whole model changed (bit 0x1), and 28 means its title changed (bit
        // 0x2). Both return true so a rebind is scheduled, and any other field returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 28: {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        com.lanletec.mypersonal.diary.model.ToolbarModel model = mModel;

        // The mask 0x7 covers all three bits, so a replaced model, a changed title or a full
        // refresh all reread the title. For example, after a title change the flags are 0x2, and
        // 0x2 & 0x7 = 2 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both views get the same value from a single getTitle call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitle);
            this.toolBar.setTitle(modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.title
        flag 2 (0x4L): null
    flag mapping end*/
}
