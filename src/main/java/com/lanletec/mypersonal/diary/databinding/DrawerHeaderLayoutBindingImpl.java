/*
 * The concrete header binding: it maps seven views, observes the drawer model and writes the
 * model's name and icon into a TextView and the icon ImageView. setModel registers the model, sets
 * a dirty bit and schedules a rebind. executeBindings snapshots the dirty bits and pushes the
 * values whenever the model bit or the invalidate-all bit is set.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanletec.mypersonal.diary.R;

public class DrawerHeaderLayoutBindingImpl extends DrawerHeaderLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four views are found by id and stored in slots 3 to 6. Slots 0 to 2 (the root CardView,
        // the icon ImageView and a TextView) are matched by tag, and the constructor then clears
        // those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerlayoutTop, 3);
        sViewsWithIds.put(R.id.icond, 4);
        sViewsWithIds.put(R.id.itemClickLayout, 5);
        sViewsWithIds.put(R.id.more, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DrawerHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[7]. The casts in the private constructor fix which slot
        // holds which view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DrawerHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which setModel registers for the model.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tags of the tag-matched views once they have been mapped.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the invalidate-all bit. It falls inside the 0x3 mask in
                // executeBindings, so the next pass writes both the icon and the text.
                mDirtyFlags = 0x2L;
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
        // Registers the new model as observed local field 0, replacing any earlier registration,
        // so later changes reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 marks the model dirty. Observers of this binding are then notified of property
            // 11, and a rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lanletec.mypersonal.diary.model.DrawerDataModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lanletec.mypersonal.diary.model.DrawerDataModel Model, int fieldId) {
        // Only field id 0 sets the model bit. Any other field id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving mid-bind sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        int modelIcon = 0;
        com.lanletec.mypersonal.diary.model.DrawerDataModel model = mModel;

        // Mask 0x3 covers the model bit and the invalidate-all bit. For example, after setModel
        // only 0x1 is set, 0x1 & 0x3 = 1, so the name and the icon are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stay in place, so resource 0 and null text are
                // still written to the views.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.icon
                    modelIcon = model.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setImageResource(modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
