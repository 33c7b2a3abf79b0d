/*
 * Pages through diary images in a ViewPager, one page per DiaryImageData path. Each page is
 * inflated from one of two layouts, chosen by the from flag. The image is loaded with Glide using
 * shared center-crop and error options, or a no-image view is shown when the file is missing. A
 * tap on a page reports its position to ImageItemClick. No pager state is saved or restored.
 */
package com.lanletec.mypersonal.diary.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanletec.mypersonal.diary.ItemClick.ImageItemClick;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.DiaryImageData;

import java.io.File;
import java.util.ArrayList;

public class SlidingImageAdapter extends PagerAdapter {


    ImageItemClick imageItemClick;
    /**
     * Chooses the page layout: 1 selects the pager layout, and any other value selects the default
     * one.
     */
    int from;
    private ArrayList<DiaryImageData> imagesList;
    /**
     * Configured once in the constructor and applied to every Glide load; R.drawable.no_image is
     * shown when a load fails.
     */
    RequestOptions requestOptions;
    private LayoutInflater inflater;

    private Context context;


    public SlidingImageAdapter(Context context, ArrayList<DiaryImageData> imagesList, int from, ImageItemClick imageItemClick) {
        this.context = context;
        this.imagesList = imagesList;
        this.imageItemClick = imageItemClick;
        inflater = LayoutInflater.from(context);
        requestOptions = new RequestOptions();
        this.from = from;
        requestOptions.centerCrop();
        requestOptions.error(R.drawable.no_image);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the page view itself, as returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imagesList.size();
    }

    // Forces every page to be recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout;
        // For example, from = 1 inflates slidingimages_layout_pager, while from = 0 inflates
        // slidingimages_layout.
        if (from == 1) {
            imageLayout = inflater.inflate(R.layout.slidingimages_layout_pager, container, false);
        } else {
            imageLayout = inflater.inflate(R.layout.slidingimages_layout, container, false);
        }

        final ImageView imageView = imageLayout.findViewById(R.id.image);
        ImageView noImage = imageLayout.findViewById(R.id.noimage);

        File imgFile = new File(imagesList.get(position).getPath());

        // A path with no file behind it skips Glide entirely and only reveals the noimage view.
        if (imgFile.exists()) {
            noImage.setVisibility(View.GONE);
            Glide.with(context).load(imagesList.get(position).getPath()).apply(requestOptions).into(imageView);
        } else {
            noImage.setVisibility(View.VISIBLE);
        }

        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the position the page was built for; because getItemPosition forces
                // pages to be rebuilt, this stays current after notifyDataSetChanged.
                imageItemClick.onClick(position);

            }
        });


        // Index 0 puts the new page first in the container's child order; the pager positions
        // pages itself.
        container.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, since each page's key object is the view itself.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null (with an empty restoreState) means the pager keeps no adapter state
        // across recreation.
        return null;
    }


}
