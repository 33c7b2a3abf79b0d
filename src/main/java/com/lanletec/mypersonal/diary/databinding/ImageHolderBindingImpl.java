/*
 * Shows a DiaryImageData's path in an ImageView that sits inside a SquareFrameLayout root.
 * setModel sets bit 0x1 and requests a rebind, and executeBindings then reads the model's path and
 * loads it through AppConstant.setImageUrlString. The model is never registered for change
 * callbacks, so a new image appears only after another setModel or invalidateAll.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ImageHolderBindingImpl extends ImageHolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id'd views, mapBindings fills slot 0 (the root) and slot 1 (the
        // image) from the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.lanletec.mypersonal.diary.utills.SquareFrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ImageHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, so onFieldChange never receives model property changes.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.lanletec.mypersonal.diary.utills.SquareFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate, and 0x1 marks a new model; the mask 0x3 in
                // executeBindings covers both.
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
        // Only variable id 11 reaches setModel; any other id returns false.
        if (11 == variableId) {
            setModel((com.lanletec.mypersonal.diary.model.DiaryImageData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lanletec.mypersonal.diary.model.DiaryImageData Model) {
        // Stores the model without updateRegistration, so later changes to its path are not
        // observed.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when the model is null, so the image view receives a null path.
        java.lang.String modelPath = null;
        com.lanletec.mypersonal.diary.model.DiaryImageData model = mModel;

        // 0x3 combines 0x1 from setModel and 0x2 from invalidateAll; either bit causes the path to
        // be reread and reloaded.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.path
                    modelPath = model.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanletec.mypersonal.diary.utills.AppConstant.setImageUrlString(this.mboundView1, modelPath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
