package com.lanletec.mypersonal.diary.activity;

import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.Async.GetData;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.RequestProvider;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.databinding.ImageHolderBinding;
import com.lanletec.mypersonal.diary.model.DiaryImageData;

import java.util.ArrayList;

/**
 * A grid of every stored image, in the order of their entries' dates: newest entries first when
 * "SortStatus" is true. A tap opens the image in FullImageActivity.
 */
public class AllImageActivity extends BaseActivity {
    private static final int FULL_IMAGE_REQUEST = 502;
    Toolbar toolbar;
    RecyclerView recyclerView;
    ImageGridAdapter adapter;
    ArrayList<DiaryImageData> imageList = new ArrayList<>();
    boolean sortByNew;

    @Override
    protected void setBinding() {
        setContentView(R.layout.activity_all_image);
        toolbar = findViewById(R.id.allImageToolbar);
        recyclerView = findViewById(R.id.allImageRecycler);
    }

    @Override
    protected void setToolbar() {
        toolbar.setTitle(R.string.all_images_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initMethods() {
        sortByNew = getIntent().getBooleanExtra("SortStatus", true);
        adapter = new ImageGridAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        loadImages();
    }

    @Override
    protected void setOnClicks() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void loadImages() {
        imageList.clear();
        // Ordered by the time of the image's entry, then by the order the images were added.
        String order = "(SELECT time FROM noteData WHERE noteData.NOTE_ID = noteImageData.NOTE_ID) " + (sortByNew ? "DESC" : "ASC") + ", IMAGE_ID";
        Cursor cursor = getContentResolver().query(RequestProvider.CONTENT_IMAGE_URI, null, null, null, order);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DiaryImageData image = new DiaryImageData();
                image.setId(cursor.getLong(cursor.getColumnIndex("IMAGE_ID")));
                image.setRefId(cursor.getLong(cursor.getColumnIndex("NOTE_ID")));
                image.setPath(cursor.getString(cursor.getColumnIndex("IMAGE_PATH")));
                imageList.add(image);
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After deletions the grid is read again, and the main list reloads its entries' images.
        if (requestCode == FULL_IMAGE_REQUEST && resultCode == RESULT_OK) {
            loadImages();
            new GetData(this, null).execute();
        }
    }

    class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(ImageHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            holder.binding.setModel(imageList.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            ImageHolderBinding binding;

            ImageHolder(ImageHolderBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        startActivityForResult(new Intent(AllImageActivity.this, FullImageActivity.class)
                                .putExtra("ImageList", imageList)
                                .putExtra("ImagePosition", position), FULL_IMAGE_REQUEST);
                    }
                });
            }
        }
    }
}
