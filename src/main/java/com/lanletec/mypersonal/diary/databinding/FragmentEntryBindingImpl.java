/*
 * Binds the diary entry screen's views to a DiaryData model in both directions. A model change
 * sets bits in mDirtyFlags, and executeBindings then reads only the model properties whose bits
 * are set and writes them into the date, time, title, body, mood and image views. Edits to the
 * body, title and mood name text flow back to the model through the three InverseBindingListener
 * fields. The included progress layout binding is invalidated, rebound and given the lifecycle
 * owner together with this one. setModel, onFieldChange and invalidateAll only set bits and
 * request a rebind, and executeBindings takes and clears those bits under the object's lock.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanletec.mypersonal.diary.R;

public class FragmentEntryBindingImpl extends FragmentEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 31 to match the slot count given to mapBindings; the include declared at index 0
        // puts the progress_layout binding into slot 8, which the constructor casts to
        // ProgressLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {8},
            new int[] {R.layout.progress_layout});
        // Maps the ids of views that have no binding expression to their slots 9 to 30 in the
        // bindings array; slots 0 to 7 hold the views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.collapsingToolbar, 10);
        sViewsWithIds.put(R.id.viewImagePagerlayout, 11);
        sViewsWithIds.put(R.id.viewImagePager, 12);
        sViewsWithIds.put(R.id.imageCount, 13);
        sViewsWithIds.put(R.id.parentLayout, 14);
        sViewsWithIds.put(R.id.dataTimeLayout, 15);
        sViewsWithIds.put(R.id.datePickerSet, 16);
        sViewsWithIds.put(R.id.timePickerSet, 17);
        sViewsWithIds.put(R.id.titleLayout, 18);
        sViewsWithIds.put(R.id.bodyLayout, 19);
        sViewsWithIds.put(R.id.bodyHeader, 20);
        sViewsWithIds.put(R.id.bodyETAbove, 21);
        sViewsWithIds.put(R.id.selectTag, 22);
        sViewsWithIds.put(R.id.edit_tag_view, 23);
        sViewsWithIds.put(R.id.otherLayout, 24);
        sViewsWithIds.put(R.id.takePicLayout, 25);
        sViewsWithIds.put(R.id.takePic, 26);
        sViewsWithIds.put(R.id.takePicTV, 27);
        sViewsWithIds.put(R.id.charWordCount, 28);
        sViewsWithIds.put(R.id.charCount, 29);
        sViewsWithIds.put(R.id.wordCount, 30);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener bodyETandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the text of bodyET back into model.body
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bodyET);
            // Reads mModel once into a local so that the null check and the setter act on the same
            // reference.
            com.lanletec.mypersonal.diary.model.DiaryData model = mModel;
            // With no model set, the typed body text is dropped rather than stored.
            if (model != null) {
                model.setBody(textString);
            }
        }
    };
    private androidx.databinding.InverseBindingListener selectEmojiTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the text of selectEmojiTv back into model.moodName
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(selectEmojiTv);
            com.lanletec.mypersonal.diary.model.DiaryData model = mModel;
            if (model != null) {
                model.setMoodName(textString);
            }
        }
    };
    private androidx.databinding.InverseBindingListener titleETandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the text of titleET back into model.title
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleET);
            com.lanletec.mypersonal.diary.model.DiaryData model = mModel;
            if (model != null) {
                model.setTitle(textString);
            }
        }
    };

    public FragmentEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view hierarchy and fills a 31-slot array using sIncludes and
        // sViewsWithIds; the private constructor then picks the views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 is the model, registered in setModel, and
        // slot 1 is the included progress layout, handled by onFieldChange case 1. Each cast takes
        // a fixed index, so any change to the slot layout must change these indices and the static
        // tables together.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (com.lanletec.mypersonal.diary.EditTag) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[14]
            , (com.lanletec.mypersonal.diary.databinding.ProgressLayoutBinding) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[30]
            );
        // Clears the tags on the eight views that carry expressions (slots 0 to 7, with
        // bindings[0] being rootlayout); setRootTag then ties the root view to this binding.
        this.bodyET.setTag(null);
        this.datePickerSetTV.setTag(null);
        this.rootlayout.setTag(null);
        this.selectEmoji.setTag(null);
        this.selectEmojiTv.setTag(null);
        this.timePickerSetTV.setTag(null);
        this.titleET.setTag(null);
        this.viewImage.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which also attaches the three text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings, so this bit alone rebinds each
                // view and reinstalls the watchers. The include is invalidated separately, since
                // bit 0x2 appears in no mask.
                mDirtyFlags = 0x200L;
        }
        progressLayoutInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any bit is set here or in the included progress layout.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayoutInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, and it goes to setModel; any other id returns false,
        // which tells the caller this layout has no such variable.
        if (11 == variableId) {
            setModel((com.lanletec.mypersonal.diary.model.DiaryData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayoutInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(@Nullable com.lanletec.mypersonal.diary.model.DiaryData Model) {
        // Registers the new model at observed slot 0 and drops the old registration, so later
        // property changes arrive in onFieldChange case 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is included in every model mask, so each view reads the new model on the next
            // pass; with a null model they receive null text, a null path and resource 0.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's observers using the same id that setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot: 0 is the model and 1 is the progress layout include.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lanletec.mypersonal.diary.model.DiaryData) object, fieldId);
            case 1 :
                return onChangeProgressLayoutInclude((com.lanletec.mypersonal.diary.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lanletec.mypersonal.diary.model.DiaryData Model, int fieldId) {
        // Field id 0 stands for a change to the whole object, so it sets the same bit as setModel.
        // Every other known field sets its own bit so that only the views depending on it are
        // rewritten. Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // imagePath
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // date text
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            // time text
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 28) {
            // title
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 1) {
            // body
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // moodEmoji
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // moodName
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Changes to model fields that no view reads return false and cause no rebind.
        return false;
    }
    private boolean onChangeProgressLayoutInclude(com.lanletec.mypersonal.diary.databinding.ProgressLayoutBinding ProgressLayoutInclude, int fieldId) {
        // Only whole-object changes of the include set 0x2. No mask in executeBindings tests that
        // bit, but the call to executeBindingsOn still runs the include's own pending work.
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
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int moodEmojiModelMoodEmoji = 0;
        java.text.SimpleDateFormat localDate = null;
        java.lang.String formattedDate = null;
        com.lanletec.mypersonal.diary.model.DiaryData model = mModel;
        java.lang.String moodNameModelMoodName = null;
        java.lang.String imagePathModelImagePath = null;
        java.lang.String bodyModelBody = null;
        java.text.SimpleDateFormat localTime = null;
        java.lang.String formattedDate1 = null;
        java.lang.String titleModelTitle = null;

        // 0x3fd is every bit except 0x2, so a pass caused only by the progress include skips all
        // model reads.
        if ((dirtyFlags & 0x3fdL) != 0) {



                // 0x209 is 0x200, the date bit 0x8 and the model bit 0x1. For example, a date
                // change sets 0x8; since 0x8 & 0x209 is nonzero the date is reformatted, while the
                // title branch (mask 0x221) is skipped.
                if ((dirtyFlags & 0x209L) != 0) {

                        if (model != null) {
                            // read model.SIMPLE_DATE_FORMAT_ALL
                            localDate = model.getSIMPLE_DATE_FORMAT_ALL();
                        }


                        // The date text is the model's formatting of its own date with its
                        // SIMPLE_DATE_FORMAT_ALL pattern.
                        if (model != null) {
                            // read model.getFormattedDate(localDate)
                            formattedDate = model.getFormattedDate(localDate);
                        }
                }
                if ((dirtyFlags & 0x301L) != 0) {


                    if (model != null) {
                        // read model.moodName
                        moodNameModelMoodName = model.getMoodName();
                    }
                }
                if ((dirtyFlags & 0x205L) != 0) {


                    if (model != null) {
                        // read model.imagePath
                        imagePathModelImagePath = model.getImagePath();
                    }
                }
                if ((dirtyFlags & 0x211L) != 0) {

                        // The time text goes through the same getFormattedDate, but with the
                        // SIMPLE_TIME_OF_MONTH format, and is driven by bit 0x10.
                        if (model != null) {
                            // read model.SIMPLE_TIME_OF_MONTH
                            localTime = model.getSIMPLE_TIME_OF_MONTH();
                        }


                        if (model != null) {
                            // read model.getFormattedDate(localTime)
                            formattedDate1 = model.getFormattedDate(localTime);
                        }
                }
                if ((dirtyFlags & 0x281L) != 0) {


                    if (model != null) {
                        // read model.moodEmoji
                        moodEmojiModelMoodEmoji = model.getMoodEmoji();
                    }
                }
                if ((dirtyFlags & 0x241L) != 0) {


                    if (model != null) {
                        // read model.body
                        bodyModelBody = model.getBody();
                    }
                }
                if ((dirtyFlags & 0x221L) != 0) {


                    if (model != null) {
                        // read model.title
                        titleModelTitle = model.getTitle();
                    }
                }
        }
        // Each write uses the same mask as the matching read above, so a view is written only in a
        // pass that actually refreshed its local, and never with a default null left by a skipped
        // read.
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyET, bodyModelBody);
        }
        // Only invalidateAll sets 0x200, so the watchers are attached on the first bind and after
        // each invalidateAll, not on every model change.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bodyET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bodyETandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.selectEmojiTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, selectEmojiTvandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleETandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datePickerSetTV, formattedDate);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            // moodEmoji is an int drawable resource id; with a null model this passes 0.
            this.selectEmoji.setImageResource(moodEmojiModelMoodEmoji);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectEmojiTv, moodNameModelMoodName);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timePickerSetTV, formattedDate1);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleET, titleModelTitle);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // The image path is loaded into viewImage through AppConstant.setImageUrl.
            com.lanletec.mypersonal.diary.utills.AppConstant.setImageUrl(this.viewImage, imagePathModelImagePath);
        }
        // Runs the include's pending bindings after this layout's own views are written.
        executeBindingsOn(progressLayoutInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
