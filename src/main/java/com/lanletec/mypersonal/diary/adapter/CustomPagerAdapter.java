/*
 * Feeds a pager with one EntryFragment per diary entry, or a single blank EntryFragment when the
 * list is null or empty. getItem builds the fragments, and the state adapter saves or drops them.
 * instantiateItem and destroyItem keep mPageReferenceMap in step, so getFragment can reach the
 * page at a position while that page exists.
 */
package com.lanletec.mypersonal.diary.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletec.mypersonal.diary.activity.EntryFragment;
import com.lanletec.mypersonal.diary.model.DiaryData;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomPagerAdapter extends FragmentStatePagerAdapter {
    Context mContext;
    Cursor cursor;
    ArrayList<DiaryData> dataList;
    HashMap<Integer, EntryFragment> mPageReferenceMap;
    String TAG = "CustomPagerAdapter";
    ArrayList<EntryFragment> entryFragments;
    public CustomPagerAdapter(FragmentManager fm, Context mContext, Cursor cursor, ArrayList<DiaryData> dataList) {
        super(fm);
        this.mContext = mContext;
        this.cursor = cursor;
        this.dataList =  dataList;
        entryFragments = new ArrayList<>();
        mPageReferenceMap = new HashMap<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the parent destroys the page, so getFragment returns null for positions
        // that are no longer live.
        mPageReferenceMap.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if(dataList != null && dataList.size()>0){
            return dataList.size();
        }else {
            // One blank page keeps the pager from being empty; getItem pairs with it by returning
            // a plain EntryFragment.
            return 1;
        }
    }

    public EntryFragment getFragment(int key) {
        return mPageReferenceMap.get(key);
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("Get Count Fragment", ""+getCount());
        return dataList != null && dataList.size()>0? EntryFragment.newInstance(dataList.get(position)):new EntryFragment();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, which setData
        // triggers.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // One-based, so position 0 is titled "Page 1".
        return "Page " + (position + 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EntryFragment fragment = (EntryFragment) super.instantiateItem(container, position);
        // Records the fragment whether the parent just created it or restored it from saved state.
        mPageReferenceMap.put(position, fragment);
        return fragment;
    }

    public void setData(Cursor cursor){
        this.cursor = cursor;
        notifyDataSetChanged();
    }

}
