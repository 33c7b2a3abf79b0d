package com.lanletec.mypersonal.diary;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lanletec.mypersonal.diary.adapter.CArrayadapter;
import com.lanletec.mypersonal.diary.utills.DiaryDataSingaltons;

import java.util.ArrayList;

/**
 * An entry's tags as chips, above an input that suggests the stored tags (CArrayadapter). Done on
 * the input, or picking a suggestion, is the add action: it goes to the TagAddCallback, and when
 * that returns false the tag is added here as a chip.
 */
public class EditTag extends LinearLayout {
    public AutoCompleteTextView editText;
    private ChipGroup chipGroup;
    private ArrayList<String> tagList = new ArrayList<>();
    private TagAddCallback tagAddCallback;
    private TagDeletedCallback tagDeletedCallback;

    public EditTag(Context context) {
        super(context);
        init();
    }

    public EditTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        chipGroup = new ChipGroup(getContext());
        addView(chipGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new AutoCompleteTextView(getContext());
        editText.setHint(R.string.edit_tag_hint);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setThreshold(1);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addTag(editText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The suggestions are the stored tags, shown in the given context's theme.
     */
    public void setContext(Context context) {
        editText.setAdapter(new CArrayadapter(context, DiaryDataSingaltons.getTagDataList(), new CArrayadapter.ItemClick() {
            @Override
            public void onClick(String tagName) {
                editText.dismissDropDown();
                addTag(tagName);
            }
        }));
    }

    public void setTagAddCallBack(TagAddCallback tagAddCallback) {
        this.tagAddCallback = tagAddCallback;
    }

    public void setTagDeletedCallback(TagDeletedCallback tagDeletedCallback) {
        this.tagDeletedCallback = tagDeletedCallback;
    }

    /**
     * Replaces the chips with the given tags.
     */
    public void setTagList(ArrayList<String> tags) {
        clear();
        for (String tag : tags) {
            addChip(tag);
        }
    }

    /**
     * Removes the tag's chip and reports it to the TagDeletedCallback.
     */
    public void removeTag(String tag) {
        int index = tagList.indexOf(tag);
        if (index < 0) {
            return;
        }
        tagList.remove(index);
        chipGroup.removeViewAt(index);
        if (tagDeletedCallback != null) {
            tagDeletedCallback.onTagDelete(tag);
        }
    }

    public void clear() {
        tagList.clear();
        chipGroup.removeAllViews();
    }

    private void addTag(String tag) {
        editText.setText("");
        if (tagAddCallback != null && tagAddCallback.onTagAdd(tag)) {
            return;
        }
        if (!tag.isEmpty() && !tagList.contains(tag)) {
            addChip(tag);
        }
    }

    private void addChip(String tag) {
        Chip chip = new Chip(getContext());
        chip.setText(tag);
        tagList.add(tag);
        chipGroup.addView(chip);
    }

    public interface TagAddCallback {
        /**
         * Returns true when the callback has dealt with the tag, so no chip is added here.
         */
        boolean onTagAdd(String tag);
    }

    public interface TagDeletedCallback {
        void onTagDelete(String tag);
    }
}
