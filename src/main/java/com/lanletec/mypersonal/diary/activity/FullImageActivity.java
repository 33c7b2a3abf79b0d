/*
 * A full-screen pager over a copy of the passed images, where each confirmed delete removes one
 * image for good. The views found in setBinding are used by the other hooks. imageList is shared
 * by the pager adapter, the title in showCount and the delete path. A delete runs from the delete
 * tap, through the confirm dialog, to deleteCurrentImage, which removes the database row, the file
 * and the list entry. It then resets the activity result.
 */
package com.lanletec.mypersonal.diary.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;
import com.lanletec.mypersonal.diary.ItemClick.ImageItemClick;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.adapter.SlidingImageAdapter;
import com.lanletec.mypersonal.diary.databinding.DeleteDialogBinding;
import com.lanletec.mypersonal.diary.model.DiaryImageData;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows "ImageList" full screen from "ImagePosition", with a delete action. Each deleted image's
 * row and file are removed, and its position in the list as it stood then is added to
 * "DeletedPosList", which goes back with RESULT_OK.
 */
public class FullImageActivity extends BaseActivity {
    Toolbar toolbar;
    ViewPager viewPager;
    ImageView deleteImage;
    SlidingImageAdapter adapter;
    ArrayList<DiaryImageData> imageList;
    /**
     * Each index is taken after the earlier deletes. Deleting index 1 twice from [A,B,C] removes
     * B, then C, and records [1,1]. Replaying the removals in this order on the caller's list
     * gives the same list.
     */
    ArrayList<Integer> deletedPosList = new ArrayList<>();

    @Override
    protected void setBinding() {
        setContentView(R.layout.activity_full_image);
        toolbar = findViewById(R.id.fullImageToolbar);
        viewPager = findViewById(R.id.fullImagePager);
        deleteImage = findViewById(R.id.deleteImage);
    }

    @Override
    protected void setToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initMethods() {
        // A copy: the caller removes the deleted positions from its own list.
        ArrayList<DiaryImageData> images = getIntent().getParcelableArrayListExtra("ImageList");
        // A missing extra gives an empty list. The title then stays blank and delete taps are
        // ignored.
        imageList = images != null ? new ArrayList<>(images) : new ArrayList<DiaryImageData>();
        // Taps on a page do nothing, because this click handler is empty.
        adapter = new SlidingImageAdapter(this, imageList, 0, new ImageItemClick() {
            @Override
            public void onClick(int position) {
            }
        });
        viewPager.setAdapter(adapter);
        // The pager clamps an out-of-range position to the last page. false skips the scroll
        // animation.
        viewPager.setCurrentItem(getIntent().getIntExtra("ImagePosition", 0), false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount();
            }
        });
        // The listener is added after setCurrentItem, so it never sees the first page. This call
        // sets the first title.
        showCount();
    }

    @Override
    protected void setOnClicks() {
        deleteImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Guards against opening the dialog when there is nothing left to delete.
        if (v.getId() == R.id.deleteImage && !imageList.isEmpty()) {
            callDeleteDialog();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    // The title reads "2/5" on the second of five images.
    private void showCount() {
        getSupportActionBar().setTitle(imageList.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + imageList.size());
    }

    private void callDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DeleteDialogBinding deleteDialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.delete_dialog, null, false);
        builder.setView(deleteDialogBinding.getRoot());
        final Dialog dialog = builder.create();
        // Clears the dialog window's own background, so only the inflated layout's look shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        deleteDialogBinding.okAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Runs after dismiss, so finishing on the last delete does not leave the dialog
                // showing.
                deleteCurrentImage();
            }
        });
        deleteDialogBinding.cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * RequestProvider.delete only deletes entries, so the image row is deleted through the
     * database helper.
     */
    private void deleteCurrentImage() {
        // Read at confirm time. The user cannot swipe while the dialog covers the pager, so this
        // is the image that was shown.
        int position = viewPager.getCurrentItem();
        DiaryImageData image = imageList.get(position);
        SqliteOpenHelper helper = new SqliteOpenHelper(this);
        helper.getWritableDatabase().delete(SqliteOpenHelper.TABLE_IMAGE, SqliteOpenHelper.IMAGE_ID + " = ?", new String[]{String.valueOf(image.getId())});
        helper.close();
        // The boolean result is ignored. A file already gone still lets the row and the list entry
        // be removed.
        new File(image.getPath()).delete();
        imageList.remove(position);
        deletedPosList.add(position);
        adapter.notifyDataSetChanged();
        // Set again after every delete, so the result lists all deletions however the screen is
        // later left.
        setResult(RESULT_OK, new Intent().putIntegerArrayListExtra("DeletedPosList", deletedPosList));
        if (imageList.isEmpty()) {
            finish();
        } else {
            // The pager may stay on the same index, and then onPageSelected does not fire.
            // Deleting page 2 of 5 leaves index 1, and this call retitles it "2/4".
            showCount();
        }
    }
}
