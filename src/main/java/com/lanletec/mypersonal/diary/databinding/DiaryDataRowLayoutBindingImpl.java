/*
 * Fills the diary row views from a DiaryData model and keeps them current as the model changes.
 * setModel registers the model in observable slot 0, so its property changes arrive through
 * onFieldChange and onChangeModel, which turn each known field id into one dirty bit.
 * invalidateAll sets 0x400 and setModel sets 0x1, and each block responds to both. executeBindings
 * snapshots and clears the bits under the lock, reads only the model values whose bits are set,
 * and derives visibilities and min lines. It then writes each view group only when that group's
 * mask matches. A null model gives null texts, a zero image count and a status of zero.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanletec.mypersonal.diary.BR;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.DiaryData;
import com.lanletec.mypersonal.diary.utills.AppConstant;

import java.text.SimpleDateFormat;

public class DiaryDataRowLayoutBindingImpl extends DiaryDataRowLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only these three views are found by id, at slots 13 to 15. mapBindings fills the other
        // slots, up to 15, with the views bound in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 13);
        sViewsWithIds.put(R.id.locationIcon, 14);
        sViewsWithIds.put(R.id.locationAddress, 15);
    }
    /**
     * Views bound in the layout but not exposed on the parent class. The number in each name is
     * the view's slot in the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;

    public DiaryDataRowLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DiaryDataRowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observable slot that setModel registers the
        // model in.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag that each bound view carried for mapping. Views found only by id are
        // skipped.
        this.body.setTag(null);
        this.day.setTag(null);
        this.imageCount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.cardview.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.moodEmotion.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding, then invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 alone already selects every block in
                // executeBindings.
                mDirtyFlags = 0x400L;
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
        // Only variable id 11, the same id that setModel notifies, is accepted. Any other id
        // returns false, so the caller can tell the variable was not set.
        if (11 == variableId) {
            setModel((com.lanletec.mypersonal.diary.model.DiaryData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lanletec.mypersonal.diary.model.DiaryData Model) {
        // Moves the change listener from the previous model to this one, so slot 0 always tracks
        // the current model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Every mask in executeBindings includes bit 0x1, so a new model refreshes every view
            // group.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the model variable changed, then queues
        // executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, and it holds the model.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lanletec.mypersonal.diary.model.DiaryData) object, fieldId);
        }
        return false;
    }
    /**
     * Each field id sets one bit, and only that bit's view group mask includes it. For example, id
     * 25 sets 0x2, which only mask 0x403 reads, so only the status row visibility is recomputed.
     * BR._all sets 0x1, as a new model does. Unknown ids return false and schedule no rebind.
     */
    private boolean onChangeModel(com.lanletec.mypersonal.diary.model.DiaryData Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiaryData model = mModel;
        String bodyText = null;
        String dayText = null;
        String imageCountLabel = null;
        String monthYearText = null;
        String timeText = null;
        String titleText = null;
        String imagePath = null;
        String moodName = null;
        boolean moodIsNone = false;
        boolean moodIsSelect = false;
        int bodyMinLines = 0;
        int imagesVisibility = 0;
        int statusVisibility = 0;
        int moodVisibility = 0;
        int moodEmoji = 0;

        // bits 0x1-0x200 mark changed model fields, 0x400 marks a full rebind
        if ((dirtyFlags & 0x7ffL) != 0) {

                // Each block below reads a model value only when its mask matches. The same mask
                // later guards the matching view write, so a value is never written when its block
                // was skipped.
                if ((dirtyFlags & 0x481L) != 0) {
                        if (model != null) {
                            bodyText = model.getBody();
                        }
                }

                if ((dirtyFlags & 0x411L) != 0) {
                    boolean hasImages = (model != null ? model.getImageCount() : 0) > 0;
                    if (hasImages) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    bodyMinLines = hasImages ? 2 : 1;
                    imagesVisibility = hasImages ? View.VISIBLE : View.GONE;
                }

                // The day text and the image count label have no field bit of their own, so they
                // refresh only on a new model or a full rebind.
                if ((dirtyFlags & 0x401L) != 0) {
                        SimpleDateFormat weekdayFormat = null;
                        if (model != null) {
                            imageCountLabel = model.getImageCountLabel();
                            weekdayFormat = model.SIMPLE_DATE_FORMAT_WEEKDAY_DATA;
                        }
                        if (model != null) {
                            dayText = model.getFormattedDate(weekdayFormat);
                        }
                }

                if ((dirtyFlags & 0x403L) != 0) {
                    // A null model counts as status 0. Status 0 shows mboundView1, and any other
                    // value, such as 2, hides it with GONE.
                    boolean statusIsZero = (model != null ? model.getStatus() : 0) == 0;
                    if (statusIsZero) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                    statusVisibility = statusIsZero ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0x501L) != 0) {
                        if (model != null) {
                            moodName = model.getMoodName();
                        }
                    // The comparison is case-sensitive, and a null name counts as not None. Bit
                    // 0x8000 records the not-None case, so the Select Mood test below runs only
                    // then.
                    moodIsNone = (moodName != null) ? moodName.equals("None") : false;
                    if (moodIsNone) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                if ((dirtyFlags & 0x421L) != 0) {
                        if (model != null) {
                            imagePath = model.getImagePath();
                        }
                }

                if ((dirtyFlags & 0x409L) != 0) {
                        // The time, month-year and day texts all come from getFormattedDate, each
                        // with a different format taken from the model.
                        SimpleDateFormat timeFormat = model != null ? model.getSIMPLE_TIME_OF_MONTH() : null;
                        if (model != null) {
                            timeText = model.getFormattedDate(timeFormat);
                        }
                }

                if ((dirtyFlags & 0x441L) != 0) {
                        if (model != null) {
                            titleText = model.getTitle();
                        }
                }

                if ((dirtyFlags & 0x601L) != 0) {
                        if (model != null) {
                            // A null model leaves resource id 0 for setImageResource.
                            moodEmoji = model.getMoodEmoji();
                        }
                }

                if ((dirtyFlags & 0x405L) != 0) {
                        SimpleDateFormat monthYearFormat = model != null ? model.getSIMPLE_MONTH_YEAR() : null;
                        if (model != null) {
                            monthYearText = model.getFormattedDate(monthYearFormat);
                        }
                }
        }
            // Bit 0x8000 is set only when the mood block above ran and the name was not None, so a
            // None name never reaches this test.
            if((dirtyFlags & 0x8000L) != 0) {
                moodIsSelect = (moodName != null) ? (moodName.equals("Select Mood")) : false;
            }
            if((dirtyFlags & 0x501L) != 0) {
                // the mood row is hidden for "None" and "Select Mood"
                boolean hideMood = moodIsNone || moodIsSelect;
                // For None, hideMood is true and the row is GONE. For a name such as Happy, both
                // tests are false and the row is VISIBLE, as it also is for a null name.
                if(hideMood) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                moodVisibility = hideMood ? View.GONE : View.VISIBLE;
            }

        // The body's minimum lines and the card's visibility share one mask because both follow
        // from the image count.
        if ((dirtyFlags & 0x411L) != 0) {
            this.body.setMinLines(bodyMinLines);
            this.mboundView5.setVisibility(imagesVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a
            // repeat pass does not reset the view.
            TextViewBindingAdapter.setText(this.body, bodyText);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            TextViewBindingAdapter.setText(this.day, dayText);
            TextViewBindingAdapter.setText(this.imageCount, imageCountLabel);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            this.mboundView1.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.mboundView10.setVisibility(moodVisibility);
            // The mood text is written even when its row is hidden, so it is already current if
            // the row becomes visible again.
            TextViewBindingAdapter.setText(this.moodEmotion, moodName);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.mboundView11.setImageResource(moodEmoji);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, monthYearText);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // Image loading goes to AppConstant.setImageUrl with the raw path, which is null when
            // the model is null.
            AppConstant.setImageUrl(this.mboundView6, imagePath);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.time, timeText);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
