/*
 * Shows the diary's entries in a list and keeps that list, an optional filtered copy, the entry
 * count, the empty-state message and the host activity's calendar markers and tag list in step.
 * Entries live in the static diaryDataList. filterByTag derives tempDiaryDataList from it using
 * the tag, date and search-text filters, records on each match its index in the master list, and
 * points the adapter at whichever list is active. Updates arrive as EventBus MessageEvents on the
 * main thread: code 1 replaces all entries and tags, code 2 applies one tag insert or removal, and
 * code 3 adds or replaces one entry. Deletion runs in the DeleteData task, which removes rows
 * through the content provider and then trims the master list and re-filters.
 */
package com.lanletec.mypersonal.diary.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.Async.GetData;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.RequestProvider;
import com.lanletec.mypersonal.diary.Event.MessageEvent;
import com.lanletec.mypersonal.diary.ItemClick.RecyclerClick;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.adapter.DiaryDataAdapter;
import com.lanletec.mypersonal.diary.databinding.DeleteDialogBinding;
import com.lanletec.mypersonal.diary.databinding.FragmentHomeBinding;
import com.lanletec.mypersonal.diary.model.DiaryData;
import com.lanletec.mypersonal.diary.model.TagModel;
import com.lanletec.mypersonal.diary.response.AsyncResponse;
import com.lanletec.mypersonal.diary.utills.Constants;
import com.lanletec.mypersonal.diary.utills.DiaryDataSingaltons;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The AsyncResponse callback getDataList does nothing here; entries reach this fragment through
 * onMessageEvent instead.
 */
public class HomeFragment extends Fragment implements  View.OnClickListener , AsyncResponse{
    private static final String TAG = "HomeFragemnt";
    /**
     * Master list of loaded entries. It is static, so it is shared by every instance, and sortList
     * reads it as HomeFragment.diaryDataList; DeleteData indexes into it by position.
     */
    public static ArrayList<DiaryData> diaryDataList =  new ArrayList<>();
    /**
     * Filtered subset rebuilt by filterByTag. Each entry in it carries its master-list index via
     * setActualPos, which sortList refreshes after every sort.
     */
    public static ArrayList<DiaryData> tempDiaryDataList =  new ArrayList<>();
    private Toast shortToast ;
    private int page;
    private boolean loadingMore;
    /**
     * True while any filter is non-empty, as decided in filterByTag; it decides whether
     * single-item updates also touch tempDiaryDataList.
     */
    public static boolean filterFlag ;

    ArrayList<DiaryData> tempTextDiaryDataList =  new ArrayList<>();
    /**
     * Active filters, where an empty string means that filter is off. Tag and date are restored
     * from preferences in onCreateView, and text comes from the search box.
     */
    String filterByTag = "";
    String filterByDate = "";
    String filterByText = "";
    /**
     * Order used by sortList and passed as SortStatus to the activities this fragment starts; the
     * two sort menu items set it.
     */
    boolean sortByNew = true;

    /**
     * Reused buffer for the calendar markers, cleared on each refresh.
     */
    ArrayList<Date> datesList = new ArrayList<>();
    FragmentHomeBinding binding;
    private RecyclerView mRecyclerView;
    public final int offset=30;
    DiaryDataAdapter adapter;
    View view;

    /**
     * Builds the markers from the master list, so entries hidden by a filter stay marked. Every
     * call in this class passes false for keepMarked. Nothing happens when the host is any
     * activity other than MainActivity.
     */
    private void notifyMarkerOnDatepicker(boolean keepMarked){
        if (getActivity() instanceof  MainActivity){
            // The marked days are the days of the loaded entries.
            datesList.clear();
            for (DiaryData diaryData : diaryDataList) {
                datesList.add(new Date(diaryData.getTimestamp()));
            }
            ((MainActivity)getActivity()).adapter.addEventInCalender(datesList,keepMarked);
            ((MainActivity)getActivity()).adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void search(SearchView searchView) {

        // Recolors the SearchView's inner text field white, for both the hint and the typed text.
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setHintTextColor(getResources().getColor(android.R.color.white));
        searchAutoComplete.setTextColor(getResources().getColor(android.R.color.white));



        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                // Returning false lets the SearchView run its default close behavior.
                return false;
            }
        });

        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        // Returning false leaves submission to the SearchView's default handling.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Each keystroke re-runs the full filter with the current tag and date
                        // kept, so typing narrows within them; an empty string turns the text
                        // filter off.
                        filterByTag(filterByTag,filterByDate,newText);
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main_menu, menu);
        SearchManager searchManager = (SearchManager)
                getActivity().getSystemService(Context.SEARCH_SERVICE);
        final MenuItem myActionMenuItem = menu.findItem( R.id.menu_search);
        SearchView searchView = ( SearchView) myActionMenuItem.getActionView();
        searchView.setIconified(true);
        // Links the search widget to the searchable configuration of the host activity's
        // component.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        search(searchView);
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so a rebuilt view registers again.
        EventBus.getDefault().register(this);

        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_home,container,false);
        view = binding.getRoot();

        binding.addNew.setOnClickListener(this);
        binding.searchStringLayout.setOnClickListener(this);

        // Tag and date filters are read back from saved preferences so they persist across view
        // rebuilds, while the text filter keeps its current value.
        filterByTag= Constants.appPrefs.getPrefTagSerachString();
        filterByDate = Constants.appPrefs.getPrefDateSerachString();
        setRecyclerView();


        return view;
    }
    /**
     * An entry must match all three filters. An empty tag or date passes. Text is matched
     * case-insensitively against the body or the title, and String.contains with an empty string
     * is true, so empty text matches everything. Example: filterByText "Rain" and title "Rainy
     * day" lower to "rain" and "rainy day", which matches.
     */
    private boolean filterByAll(DiaryData diaryData) {
        return (filterByTag.isEmpty() || diaryData.getTagList().contains(filterByTag)) &&(
                filterByDate.isEmpty()  || diaryData.getDate().equalsIgnoreCase(filterByDate))     &&
                (diaryData.getBody().toLowerCase().contains(filterByText.toLowerCase()) ||
                        diaryData.getTitle().toLowerCase().contains(filterByText.toLowerCase()));
    }
    private void setRecyclerView() {

        // The adapter starts on the master list; filterByTag later swaps in the filtered list
        // through notifyAdapter.
        adapter = new DiaryDataAdapter(getActivity(), diaryDataList, new RecyclerClick() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(getActivity(), EditViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passes the adapter's position, the current sort order and Status 102, where the
                // add button in onClick sends 101 instead. Both launches use request code 103, and
                // onActivityResult only forwards to the superclass.
                intent.putExtra("ID", pos);
                intent.putExtra("SortStatus", sortByNew);
                intent.putExtra("Status", 102);
                startActivityForResult(intent, 103);
            }

            @Override
            public void onItemDeleteClick(ArrayList<Integer> items) {
                // Multi-select deletion goes through the confirmation dialog before any row is
                // removed.
                callDialog(items);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The add button hides while the user drags and reappears when scrolling stops;
                // the settling state in between leaves it as it is.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    binding.addNew.hide();
                }else if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    binding.addNew.show();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Points the adapter at the given list and redraws every row; used for both the master list
     * and the filtered list.
     */
    public void notifyAdapter(ArrayList<DiaryData>  datas){
        adapter.setDiaryData(datas);
        adapter.notifyDataSetChanged();
    }
    /**
     * Sorts the given list in place, newest or oldest first per sortByNew, and redraws the
     * adapter. Example: if sorting moves a filtered entry from master index 4 to 0, its stored
     * actual position becomes 0.
     */
    private void sortList(ArrayList<DiaryData> diaryDataList ) {
        if(sortByNew){
            Collections.sort(diaryDataList, new DiaryData().diaryDataComparatorNewFirst);
        }else{
            Collections.sort(diaryDataList, new DiaryData().diaryDataComparatorOldFirst);
        }
        // Sorting can move entries in the master list, so the filtered entries' positions in it
        // follow.
        for (DiaryData diaryData : tempDiaryDataList) {
            diaryData.setActualPos(HomeFragment.diaryDataList.indexOf(diaryData));
        }
        adapter.notifyDataSetChanged();

    }
    /**
     * The count comes from the master list, so it ignores filters; with 12 loaded entries it reads
     * "12 entries".
     */
    private void updateTotalEntry() {
        if (getActivity() instanceof MainActivity){

            ((MainActivity)getActivity()).activityMainBinding.totalEntry.setText(String.valueOf(diaryDataList.size())+" entries");
        }
    }
    @Override
    public void getDataList(ArrayList<DiaryData> dataList) {
    }
    /**
     * Builds a custom confirmation dialog from delete_dialog. OK dismisses it and starts
     * DeleteData with the selected positions; Cancel only dismisses.
     */
    public void callDialog(ArrayList<Integer> selectedItems){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        DeleteDialogBinding dialogBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),R.layout.delete_dialog,null,false);
        alertDialogBuilder.setView(dialogBinding.getRoot());
        final Dialog dialog =alertDialogBuilder.create();
        // A transparent window background lets only the inflated layout's own drawing show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogBinding.okAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new DeleteData(getActivity(),selectedItems).execute();
            }
        });
        dialogBinding.cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }
    /**
     * The empty-state message follows the master list, not the filtered one, so a filter that
     * matches nothing still hides it.
     */
    public void defaultMsglayout() {
        if(diaryDataList.size()>0){
            binding.defaultMsglayout.setVisibility(View.GONE);
        }else{
            binding.defaultMsglayout.setVisibility(View.VISIBLE);}
    }
    @Override
    public void onClick(View v) {

        switch (v.getId() ) {
            case R.id.addNew:
                Intent intent = new Intent(getActivity(), EditViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Status",101);
                startActivityForResult(intent,103);
                break;

            // Tapping the filter bar clears the saved tag and date filters and refreshes the
            // calendar adapter, then re-filters keeping only the search text.
            case R.id.searchStringLayout:
                Constants.appPrefs.setPrefDateSerachString("");
                Constants.appPrefs.setPrefTagSerachString("");
                if (getActivity() instanceof  MainActivity){
                    ((MainActivity)getActivity()).adapter.notifyDataSetChanged();

                }
                if (filterByText.isEmpty()){
                  filterByTag("","","");
                }else {
                    filterByTag("","",filterByText);
                }
                break;
        }
    }
    /**
     * Stores the three filters and rebuilds tempDiaryDataList from scratch. With all three empty
     * it turns filtering off and shows the master list. Otherwise it shows the bar only when a tag
     * or date is set and lists the matches in master order. Example: tag "work" with no date gives
     * the bar text "Tag: work" followed by three tabs.
     */
    public  void  filterByTag(String tag,String date,String txt){


        filterByTag = tag;
        filterByDate = date;
        filterByText = txt;
        tempDiaryDataList =  new ArrayList<>();
        if( filterByTag.isEmpty() && filterByDate.isEmpty() && filterByText.isEmpty()){
            filterFlag = false;
            binding.searchStringLayout.setVisibility(View.GONE);
            notifyAdapter(diaryDataList);



        }else {
            filterFlag = true;
            if (filterByTag.isEmpty() && filterByDate.isEmpty()){
                binding.searchStringLayout.setVisibility(View.GONE);
            }else {
                binding.searchStringLayout.setVisibility(View.VISIBLE);
                StringBuilder s = new StringBuilder();
                if (!filterByTag.isEmpty()){
                    s.append("Tag: ").append(filterByTag).append("\t\t\t");
                }
                if (!filterByDate.isEmpty()){
                    s.append("Date: ").append(filterByDate);
                }
                binding.searchString.setText(s.toString());
            }


            for (int i =0; i <diaryDataList.size();i++){
                DiaryData diaryData = diaryDataList.get(i);
                if (filterByAll(diaryData)) {
                    // Records the entry's master index i before it is added to the filtered list.
                    diaryData.setActualPos(i);
                    tempDiaryDataList.add(diaryData);
                }
            }

            notifyAdapter(tempDiaryDataList);

        }
    }
    /**
     * Applies one added or edited entry from a code-3 event. Only the map's first entry is read. A
     * key of -1 means a new entry; any other key means an existing entry is replaced, and the key
     * is not used further. Any exception is printed and swallowed, leaving the lists as far as
     * they got.
     */
    public  void  filterUpdateByTagForSingleItem(HashMap<Integer,DiaryData> diaryDataHashMap) {
        try {
            Map.Entry<Integer, DiaryData> entry = diaryDataHashMap.entrySet().iterator().next();
            final DiaryData diaryData = entry.getValue();
            int actualPos = entry.getKey();

            if (actualPos == -1) {//post data
                if (filterFlag) {

                    // The contains checks keep a repeated event from adding the same entry twice.
                    if (!diaryDataList.contains(diaryData)) {
                        diaryDataList.add(diaryData);
                    }
                    // The master list is sorted before the entry's index is taken, so setActualPos
                    // gets the entry's final position.
                    sortList(diaryDataList);
                    if (filterByAll(diaryData)) {
                        diaryData.setActualPos(diaryDataList.indexOf(diaryData));
                        if (!tempDiaryDataList.contains(diaryData)) {
                            tempDiaryDataList.add(diaryData);
                        }
                    }
                    // Sorting the filtered list also refreshes every filtered entry's master index
                    // through sortList.
                    sortList(tempDiaryDataList);
                    notifyAdapter(tempDiaryDataList);

                } else {
                    if (!diaryDataList.contains(diaryData)) {
                        diaryDataList.add(diaryData);
                    }
                    sortList(diaryDataList);
                    notifyAdapter(diaryDataList);
                }
                // A new entry may add a calendar day, raise the count and remove the empty-state
                // message, so all three are refreshed; the edit branch refreshes only the markers.
                notifyMarkerOnDatepicker(false);
                updateTotalEntry();
                defaultMsglayout();

            } else {//put data

                // The edited entry is found by indexOf, which relies on DiaryData's equality. If
                // it is not found, indexOf returns -1 and set throws, which ends in the catch
                // below.
                int actualtempPos = diaryDataList.indexOf(diaryData);
                diaryDataList.set(actualtempPos, diaryData);
                sortList(diaryDataList);
                // Without an active filter nothing more is done here, because sortList has already
                // redrawn the adapter.
                if (filterFlag) {

                    if (!filterByTag.isEmpty() || !filterByDate.isEmpty() || !filterByText.isEmpty()) {

                        if (filterByAll(diaryData)) {
                            if (!tempDiaryDataList.contains(diaryData)) {
                                tempDiaryDataList.add(diaryData);
                            }
                            diaryData.setActualPos(diaryDataList.indexOf(diaryData));
                            tempDiaryDataList.set(tempDiaryDataList.indexOf(diaryData), diaryData);
                            // Redraws just the changed row at its filtered position before the
                            // full re-sort below.
                            adapter.notifyItemChanged( tempDiaryDataList.indexOf(diaryData));
                        } else {
                            // An entry edited out of the filters leaves the filtered view.
                            tempDiaryDataList.remove(diaryData);
                        }
                    }
                    sortList(tempDiaryDataList);

                }

                notifyMarkerOnDatepicker(false);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the background load; the lists here keep their contents until a code-1
        // MessageEvent is handled in onMessageEvent.
        new GetData(getActivity(), null ).execute();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop reaching this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }
    @SuppressLint("NonConstantResourceId")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void  onMessageEvent(MessageEvent event) {
        if (event.getCode() == 1) {
            // Both lists are cleared before reloading, so an event carrying no entries leaves them
            // empty and shows the empty-state message.
            diaryDataList.clear();
            tempDiaryDataList.clear();
            if (event.getTagList() != null) {
                setAllTagList(event.getTagList(), null);
            }

            if (event.getDiaryDataList() != null) {
               diaryDataList.addAll(event.getDiaryDataList());
                sortList(diaryDataList);
                updateTotalEntry();
                // Re-applies the current filters to the new data, which also points the adapter at
                // the right list.
                filterByTag(filterByTag, filterByDate, filterByText);

            }

            notifyMarkerOnDatepicker(false);
            defaultMsglayout();
        }
        if (event.getCode() == 2) {
            // The tag-change map is passed as tagChanges; setAllTagList reads its keys 0 and 1.
            setAllTagList(null, event.getTagString() );
        }
        if (event.getCode() == 3) {
            filterUpdateByTagForSingleItem(event.getDiaryData());
        }

    }
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sort items reorder the list returned by adapter.getTempDiaryData() in place and
        // record the order in sortByNew for later sortList calls and for the activities started
        // from here. Every case then falls through to the superclass call.
        switch (item.getItemId()){

            case R.id.sortDateNewest:
                sortByNew = true;
                Collections.sort(adapter.getTempDiaryData(),new DiaryData().diaryDataComparatorNewFirst);
                adapter.notifyDataSetChanged();

                break;
            case R.id.sortDateOldest:
                sortByNew  = false;
                Collections.sort(adapter.getTempDiaryData(),new DiaryData().diaryDataComparatorOldFirst);
                adapter.notifyDataSetChanged();

                break;
            case  R.id.allImage:
                startActivity(new Intent(getContext(), AllImageActivity.class).putExtra("SortStatus",sortByNew));
                break;
            case  R.id.statistic:
                startActivity(new Intent(getActivity(), Statistics.class));
                break;
            case  R.id.htmlPrintRepost:
                startActivity(new Intent(getActivity(), ReportsListActivity.class));
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A non-empty tagList replaces the host's listTags and the DiaryDataSingaltons copy, while a
     * null or empty one leaves them unchanged. tagChanges adds the key-0 tag only if it is absent
     * and removes the key-1 tag only if it is present, so repeated changes have no further effect.
     */
    public void setAllTagList(ArrayList<TagModel> tagList,HashMap<Integer,TagModel> tagChanges) {

        if (getActivity() instanceof  MainActivity) {
            if (tagList != null) {
                if (tagList.size()>0) {
                    ((MainActivity)getActivity()).listTags.clear();
                    ((MainActivity)getActivity()).listTags.addAll(tagList);
                    DiaryDataSingaltons.setTagDataList(tagList);
                }
            }
            if (tagChanges != null ){

                    if ( tagChanges != null && !tagChanges.isEmpty()){
                        // key 0: tag to insert, key 1: tag to remove
                        if (tagChanges.containsKey(0)){
                            if (!((MainActivity)getActivity()).listTags.contains(tagChanges.get(0)))
                                ((MainActivity)getActivity()).listTags.add(tagChanges.get(0));
                        }
                        if (tagChanges.containsKey(1)){

                            if (((MainActivity)getActivity()).listTags.contains(tagChanges.get(1)))
                                ((MainActivity)getActivity()).listTags.remove(tagChanges.get(1));

                        }
                    }

            }
            // After 100 ms the host's entry at index 1 gets listTags and its adapter redraws. If
            // the fragment is detached by then, getActivity() returns null, the call on it throws,
            // and the catch prints it.
            new  Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((MainActivity)getActivity()).entries.get(1).setValue(((MainActivity)getActivity()).listTags);
                        ((MainActivity)getActivity()).adapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },100);
        }

    }
    @SuppressLint("StaticFieldLeak")
    public  class DeleteData extends AsyncTask<Void,Integer,Boolean> {
        ProgressDialog pDialog;
        WeakReference<Activity> weakReference;
        ArrayList<Integer> selectedItems;
        ArrayList<Integer> deletedItems = new ArrayList<>();
        public DeleteData(Activity activity, ArrayList<Integer> selectedItems ) {
            this.weakReference = new WeakReference<>(activity);
            this.selectedItems =selectedItems;

        }
        @Override
        protected Boolean doInBackground(Void... voids) {


            // k counts the deletions started, so for three selected entries the bar moves 1, 2, 3,
            // reaching the maximum set in onPreExecute.
            int k = 1;
            for(Integer selectedPos: selectedItems){
                publishProgress(k);

                String where = "NOTE_ID =?";
                // selectedPos is used as an index into diaryDataList, and the row is deleted by
                // that entry's id. The position is kept only when the provider reports a deleted
                // row, and onPostExecute removes those entries on the main thread, which reads
                // the list, so the list and the store stay aligned.
                int del = getContext().getContentResolver().delete(RequestProvider.CONTENT_URI, where, new String[]{String.valueOf(diaryDataList.get(selectedPos).getId())});
                if (del > 0) {
                    deletedItems.add(selectedPos);
                }
                k = k + 1;
            }


            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the main thread with the value from publishProgress.
            pDialog.setProgress(values[0]);

        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the descending sort below is in
            // place when the loop reads selectedItems.
            super.onPreExecute();

            if (weakReference.get()!= null){
                pDialog = new ProgressDialog(weakReference.get());
                pDialog.setMessage("Deleting file. Please wait...");
                pDialog.setIndeterminate(false);

                // The bar's maximum is the number of selected entries.
                pDialog.setMax(selectedItems.size());
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.show();
            }
            // highest positions first so earlier removals don't shift later ones
            Collections.sort(selectedItems);
            Collections.reverse(selectedItems);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Reset here; filterByTag below sets it again from the current filters.
            filterFlag = false;
            pDialog.dismiss();
            // Highest positions first, as sorted in onPreExecute. The int selects remove(int
            // index); a boxed Integer would call remove(Object), which removes nothing.
            for (int pos : deletedItems) {
                diaryDataList.remove(pos);
            }
            // Rebuilds the filtered list from the trimmed master list, so the stored master
            // indices match again.
            filterByTag(filterByTag,filterByDate,filterByText);
            updateTotalEntry();

            // Ends the adapter's selection mode if one is open.
            if (adapter.actionMode!=null){
                adapter.actionMode.finish();
            }
            // Shows the add button again if it is hidden, for example after a drag hid it.
            if (!binding.addNew.isShown()){
                binding.addNew.show();
            }
            defaultMsglayout();
            notifyMarkerOnDatepicker(false);
        }
    }
}
