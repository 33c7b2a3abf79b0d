package com.lanletec.mypersonal.diary.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.lanletec.mypersonal.diary.App.ApplicationBase;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.adapter.CustomPagerAdapter;
import com.lanletec.mypersonal.diary.databinding.ActivityEditViewBinding;
import com.lanletec.mypersonal.diary.model.DiaryData;
import com.lanletec.mypersonal.diary.utills.CustomViewPager;
import com.lanletec.mypersonal.diary.utills.ReportGenerator;
import com.lanletec.mypersonal.diary.utills.adBackScreenListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The entry screen: one EntryFragment page per entry, through CustomPagerAdapter. "Status" 101
 * opens a new entry in edit mode; 102 opens the entry at "ID" of the list the main screen shows,
 * in view mode, with its neighbours a swipe away. Paging off means edit mode.
 */
public class EditViewActivity extends BaseActivity {
    ActivityEditViewBinding binding;
    CustomPagerAdapter adapter;
    CustomViewPager viewPager;
    /**
     * A copy of the main list, so the pages keep their order while the main list is re-sorted.
     */
    private ArrayList<DiaryData> dataList = new ArrayList<>();
    private boolean sortByNew = true;

    @Override
    protected void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_view);
        viewPager = binding.viewPager;
    }

    @Override
    protected void setToolbar() {
        // A title set before setSupportActionBar keeps the screen's label out of the toolbar; the
        // entry's title is shown instead.
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
    }

    @Override
    protected void initMethods() {
        int status = getIntent().getIntExtra("Status", 101);
        sortByNew = getIntent().getBooleanExtra("SortStatus", true);
        // "ID" is a position in the list HomeFragment's adapter shows: the filtered one while a
        // filter is on.
        if (status == 102) {
            dataList = new ArrayList<>(HomeFragment.filterFlag ? HomeFragment.tempDiaryDataList : HomeFragment.diaryDataList);
        }
        adapter = new CustomPagerAdapter(getSupportFragmentManager(), this, null, dataList);
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(status == 102);
        if (status == 102) {
            int position = getIntent().getIntExtra("ID", 0);
            viewPager.setCurrentItem(position, false);
            showTitle(position);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    @Override
    protected void setOnClicks() {
    }

    @Override
    public void onClick(View v) {
    }

    private void showTitle(int position) {
        if (position < dataList.size()) {
            binding.toolbar.setTitle(dataList.get(position).getTitle());
        }
    }

    /**
     * The page shown, or null while it has no live fragment.
     */
    public EntryFragment getCurrentEntryFragment() {
        return adapter.getFragment(viewPager.getCurrentItem());
    }

    /**
     * Puts the entry whose date or time changed at its place in the sort order. When that place
     * moves, the pages are rebuilt (in view mode, so paging comes back on) and the entry stays shown.
     */
    public void sortList(DiaryData data) {
        int oldIndex = dataList.indexOf(data);
        if (oldIndex < 0) {
            return;
        }
        dataList.set(oldIndex, data);
        Collections.sort(dataList, sortByNew ? data.diaryDataComparatorNewFirst : data.diaryDataComparatorOldFirst);
        int newIndex = dataList.indexOf(data);
        if (newIndex != oldIndex) {
            adapter.notifyDataSetChanged();
            viewPager.setPagingEnabled(true);
            viewPager.setCurrentItem(newIndex, false);
        }
    }

    /**
     * Leaves the screen through MainActivity's interstitial, which finishes it once closed or skipped.
     */
    public void BackPressedAd() {
        MainActivity.BackPressedAd(new adBackScreenListener() {
            @Override
            public void BackScreen() {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        EntryFragment fragment = getCurrentEntryFragment();
        if (fragment != null) {
            fragment.onBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The pages show or hide the items for their mode (EntryFragment.setMenu).
        getMenuInflater().inflate(R.menu.edit_view_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        EntryFragment fragment = getCurrentEntryFragment();
        if (fragment == null) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.edit:
                viewPager.setPagingEnabled(false);
                fragment.setAppBar(false, true, fragment, false, true);
                return true;
            case R.id.shareNote:
                ApplicationBase.shareNote = true;
                fragment.shareNote(fragment.diaryData.getTitle(), fragment.diaryData.getBody());
                return true;
            case R.id.zoom_out:
                fragment.setZoomInOut();
                return true;
            case R.id.print:
                ArrayList<DiaryData> entries = new ArrayList<>();
                entries.add(fragment.diaryData);
                new ReportGenerator(this, entries).print();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
