/*
 * Lists the files in the app's private DiaryPrint folder as reports, sorted by last-modified time
 * with a toolbar toggle between the two orders. setBinding creates the list and the folder path,
 * initMethods attaches the adapter and then loads the folder on a background task, and every later
 * change goes through shortList, which re-sorts, updates the sort icon and refreshes the adapter
 * and the empty-state views.
 */
package com.lanletec.mypersonal.diary.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.adapter.ReportPdfAdapter;
import com.lanletec.mypersonal.diary.databinding.ActivityReportsListBinding;
import com.lanletec.mypersonal.diary.model.ToolbarModel;
import com.lanletec.mypersonal.diary.utills.Ad_Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class ReportsListActivity extends BaseActivity {

    public static String EXTRA_LIST_TYPE = "EXTRA_LIST_TYPE";
    Context context;

    private ActivityReportsListBinding binding;
    private ArrayList<File> list;
    private boolean isDesc;
    private String path;
    private int listType = 0;

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void setToolbar() {

        binding.includedToolbar.toolBar.setTitle("");
        setSupportActionBar(binding.includedToolbar.toolBar);
        ToolbarModel model = new ToolbarModel();
        model.setTitle(getString(R.string.reports));
        binding.includedToolbar.setModel(model);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Kept from onCreateOptionsMenu so shortList can swap its icon; it stays null until the menu
     * is created, which is why shortList checks it.
     */
    MenuItem menuItemSort;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.sort, menu);
        menuItemSort = menu.findItem(R.id.sort);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.sort:
                // Each tap flips the order and re-sorts the files already loaded, without reading
                // the folder again.
                isDesc = !isDesc;
                shortList();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void setBinding() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reports_list);
        list = new ArrayList<>();

        try {
            listType = getIntent().getIntExtra(EXTRA_LIST_TYPE, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built on getFilesDir(), so the folder is inside app-private storage and needs no runtime
        // permission.
        path = getFilesDir() + File.separator + "DiaryPrint";
        Ad_Constants.loadBannerAd(this,binding.container);

    }

    @Override
    protected void initMethods() {
        // Must be set before setRecycler, because the adapter is constructed with this field.
        context = this;
        setRecycler();
        checkPermAndFill();

    }

    @Override
    protected void setOnClicks() {

    }

    private void checkPermAndFill() {
        fillList();
    }

    public void setRecycler() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed the same list object that fillList and shortList change later;
        // each change ends in notifyDataSetChanged. Its item callback re-checks the empty state,
        // since it receives no list.
        binding.recycler.setAdapter(new ReportPdfAdapter(context, list, new ReportPdfAdapter.OnRecyclerItemClick() {
            @Override
            public void onClick(int position, int value) {
                setViewVisibility();
            }
        }));
    }

    private void fillList() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    Log.d("Files", "Path: " + path);
                    File folder = new File(path);
                    // listFiles returns null when the folder does not exist yet. files.length then
                    // throws, the catch logs it and null is returned, so onPostExecute adds
                    // nothing and shortList shows the no-data view.
                    File files[] = folder.listFiles();
                    Log.d("Files", "Size: " + files.length);
                    for (int i = 0; i < files.length; i++) {
                        Log.d("Files", "FileName:" + files[i].getName());
                    }
                    return files;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // The adapter's list is filled here, on the main thread that reads it.
                if (result != null) {
                    list.addAll(Arrays.asList((File[]) result));
                }
                // Called even when result is null, so the empty-state views are always set once
                // loading finishes.
                shortList();
            }
        }.execute();
    }

    private void notifyAdapter() {
        setViewVisibility();
        if (binding.recycler.getAdapter() != null)
            binding.recycler.getAdapter().notifyDataSetChanged();
    }

    private void shortList() {
        if(menuItemSort!=null){
            menuItemSort.setIcon(isDesc?R.mipmap.sort_down:R.mipmap.sort_up);
        }
        // With isDesc true this comparator puts older files first (10 before 20); with isDesc
        // false, the default, newer files come first.
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (isDesc)
                    return Long.compare(f1.lastModified(), f2.lastModified());
                else
                    return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        notifyAdapter();
    }


    private void setViewVisibility() {
        // Exactly one of the two containers is visible: linData when there is at least one file,
        // linNoData when the list is empty.
        binding.linData.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        binding.linNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);

    }

}
