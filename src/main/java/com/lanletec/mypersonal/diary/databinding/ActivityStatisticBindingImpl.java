/*
 * Binds the statistics layout. The static tables place the included app_bar at slot 1 and 24
 * id-mapped views at slots 2 to 25, mapBindings fills a 26-slot array from the view tree in one
 * walk, and the constructor casts each slot into the parent's parameter order. The layout has no
 * variables of its own, and its one watched field is the toolbar binding, so mDirtyFlags holds a
 * bit for toolbar changes and one for a full refresh. executeBindings clears the bits and runs the
 * toolbar's pending work, while invalidateAll, hasPendingBindings and setLifecycleOwner pass
 * through to the toolbar.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityStatisticBindingImpl extends ActivityStatisticBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 here and the 26 passed to mapBindings must equal the highest slot, 25, plus one,
        // so adding a view means growing both.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar"},
            new int[] {1},
            new int[] {com.lanletec.mypersonal.diary.R.layout.app_bar});
        // Each id maps to the slot the constructor reads for that field. For example, R.id.spinner
        // maps to slot 5, which is cast to Spinner and passed as the spinner argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.left, 2);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.monthYearText, 3);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.right, 4);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.spinner, 5);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.charCountView, 6);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.wordCountView, 7);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.fl_adplaceholder, 8);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.dailyEntryView, 9);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.entrieDailyCountText, 10);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.entrieDailyShare, 11);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.dailyEntryBarChart, 12);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.monthlyEntryView, 13);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.entrieMonthlyShare, 14);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.monthlyEntryLineChart, 15);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.wordsView, 16);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.wordCountText, 17);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.wordCountShare, 18);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.wordsBarChart, 19);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.wordMonthlyView, 20);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.wordMonthlyCountShare, 21);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.wordMonthlyLineBarChart, 22);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.moodCountView, 23);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.moodCountShare, 24);
        sViewsWithIds.put(com.lanletec.mypersonal.diary.R.id.moodCountBarChart, 25);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStatisticBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the view tree fills all 26 slots, including the toolbar binding at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityStatisticBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single watched field, includedToolbar as localFieldId 0. Each cast must
        // match the view's type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.github.mikephil.charting.charts.BarChart) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[8]
            , (com.lanletec.mypersonal.diary.databinding.AppBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.github.mikephil.charting.charts.LineChart) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.github.mikephil.charting.charts.PieChart) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (com.github.mikephil.charting.charts.LineChart) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (com.github.mikephil.charting.charts.BarChart) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll comes last so every
        // field is set before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit 0x2, which replaces any pending toolbar bit. The
                // toolbar is invalidated on its own because its flags live in its own object.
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
        // The toolbar's pending work counts as this binding's pending work.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar follows the same lifecycle owner as this screen.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is watched, and other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedToolbar((com.lanletec.mypersonal.diary.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedToolbar(com.lanletec.mypersonal.diary.databinding.AppBarBinding IncludedToolbar, int fieldId) {
        // fieldId 0 means the toolbar binding as a whole changed, which sets bit 0x1. Other field
        // ids are ignored.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, since this layout has no expressions. The
            // toolbar is then made to apply its own pending title in the same pass.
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
