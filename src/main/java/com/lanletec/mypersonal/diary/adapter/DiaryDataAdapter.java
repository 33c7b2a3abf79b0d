/*
 * Lists diary entries in a RecyclerView with a month header on the first entry of each month, a
 * location line, and a long-press multi-select mode run through a support ActionMode. Taps go to
 * RecyclerClick.onClick while not selecting. A long press opens the action mode, whose callbacks
 * set multiSelect and later clear the selection. selectedItems holds adapter positions normally,
 * but while HomeFragment.filterFlag is set it holds each entry's getActualPos value, and
 * onBindViewHolder, selectItem, selectAll and the print action all read it that way.
 */
package com.lanletec.mypersonal.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanletec.mypersonal.diary.ItemClick.RecyclerClick;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.activity.HomeFragment;
import com.lanletec.mypersonal.diary.databinding.DiaryDataRowLayoutBinding;
import com.lanletec.mypersonal.diary.model.DiaryData;
import com.lanletec.mypersonal.diary.utills.ReportGenerator;

import java.util.ArrayList;
import java.util.Calendar;

public class DiaryDataAdapter extends RecyclerView.Adapter<DiaryDataAdapter.DiaryDataHolder>{
    ArrayList<DiaryData> diaryData;
    ArrayList<DiaryData> tempDiaryData;
    RecyclerClick recyclerClick;
    Context context;
    public ActionMode actionMode;
    private boolean multiSelect = false;
    private boolean selectAll = false;
    /**
     * Holds adapter positions, or getActualPos values while HomeFragment.filterFlag is set; every
     * reader checks the flag to know which.
     */
    private ArrayList<Integer> selectedItems = new ArrayList<>();

    public DiaryDataAdapter(Context context, ArrayList<DiaryData> tempDiaryData, RecyclerClick recyclerClick) {
        this.tempDiaryData = tempDiaryData;
        this.context = context;
        this.recyclerClick = recyclerClick;
    }

    @Override
    public int getItemCount() {
        return tempDiaryData.size();
    }

    /**
     * Returns the live list, not a copy, so later selection changes show in it.
     */
    public ArrayList<Integer> getSelectedItems() {
        return selectedItems;
    }

    public ArrayList<DiaryData> getTempDiaryData() {
        return tempDiaryData;
    }

    @Override
    public void onBindViewHolder(@NonNull DiaryDataHolder holder, int position) {
        DiaryData diaryDataNew = tempDiaryData.get(position);
        holder.diaryDataRowLayoutBinding.setModel(tempDiaryData.get(position));
        // Status is GONE when the previous entry falls in the same month and year
        if(position>0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(diaryDataNew.getTimestamp());
            Calendar cal1 = Calendar.getInstance();
            cal1.set(Calendar.MONTH, cal.get(Calendar.MONTH));
            cal1.set(Calendar.YEAR, cal.get(Calendar.YEAR));
            // Day 0 rolls back to the last day of the previous month, but both calendars are built
            // the same way, so entries on the 3rd and the 28th of one month give equal calendars
            // and the later row hides its header.
            cal1.set(Calendar.DAY_OF_MONTH, 0);
            cal1.set(Calendar.MINUTE, 0);
            cal1.set(Calendar.SECOND, 0);
            cal1.set(Calendar.MILLISECOND, 0);


            Calendar calOld = Calendar.getInstance();
            calOld.setTimeInMillis(tempDiaryData.get(position - 1).getTimestamp());
            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.MONTH, calOld.get(Calendar.MONTH));
            cal2.set(Calendar.YEAR, calOld.get(Calendar.YEAR));
            cal2.set(Calendar.DAY_OF_MONTH, 0);
            cal2.set(Calendar.MINUTE, 0);
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);
            // Only the entry directly before is compared, so entries of one month are grouped only
            // when they sit next to each other in tempDiaryData.
            if (cal1.equals(cal2)){
                tempDiaryData.get(position).setStatus(View.GONE);
            }else {
                tempDiaryData.get(position).setStatus(View.VISIBLE);
            }
        }else {
            // The first row always shows its header.
            tempDiaryData.get(position).setStatus(View.VISIBLE);
        }
        if(HomeFragment.filterFlag){
            // Matches the actual-position value that selectItem stores while filtering.
            if (selectedItems.contains(tempDiaryData.get(position).getActualPos())) {
                holder.diaryDataRowLayoutBinding.cardView.setBackgroundColor(context.getResources().getColor(R.color.colorAlpha));
            } else {
                holder.diaryDataRowLayoutBinding.cardView.setBackgroundColor(context.getResources().getColor(R.color.holderRecordBg));
            }
        }else {
            if (selectedItems.contains(position)) {
                holder.diaryDataRowLayoutBinding.cardView.setBackgroundColor(context.getResources().getColor(R.color.colorAlpha));
            } else {
                holder.diaryDataRowLayoutBinding.cardView.setBackgroundColor(context.getResources().getColor(R.color.holderRecordBg));
            }
        }

        // "Select location" in any letter case, or an empty string, both count as no location.
        if (!tempDiaryData.get(position).getLocationAddress().equalsIgnoreCase("Select location") && !tempDiaryData.get(position).getLocationAddress().isEmpty()) {
            Glide.with(context).load(R.drawable.location_drawer).into(holder.diaryDataRowLayoutBinding.locationIcon);
            holder.diaryDataRowLayoutBinding.locationAddress.setText(tempDiaryData.get(position).getLocationAddress());
        }else {
            Glide.with(context).load(R.drawable.no_location).into(holder.diaryDataRowLayoutBinding.locationIcon);
            holder.diaryDataRowLayoutBinding.locationAddress.setText(context.getString(R.string.no_location));
        }
        // Applies the binding now, so a recycled row shows the new model before it is drawn.
        holder.diaryDataRowLayoutBinding.executePendingBindings();
    }

    @NonNull
    @Override
    public DiaryDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiaryDataHolder(LayoutInflater.from(context).inflate(R.layout.diary_data_row_layout, parent, false));
    }

    class DiaryDataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        DiaryDataRowLayoutBinding diaryDataRowLayoutBinding;

        DiaryDataHolder(View view) {
            super(view);
            diaryDataRowLayoutBinding = DataBindingUtil.bind(view);
            diaryDataRowLayoutBinding.cardView.setOnClickListener(this);
            diaryDataRowLayoutBinding.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Opens the action mode only when not already selecting; selectItem records
                    // nothing until onCreateActionMode has set multiSelect.
                    if (!multiSelect) {
                        ((AppCompatActivity) view.getContext()).startSupportActionMode(actionModeCallbacks);
                        selectItem(getAdapterPosition());
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (!multiSelect) {
                recyclerClick.onClick(getAdapterPosition());
            } else {
                selectItem(getAdapterPosition());
            }
        }

        void selectItem(Integer adapterPosition) {
            if(HomeFragment.filterFlag){
                if (multiSelect) {
                    if (selectedItems.contains(tempDiaryData.get(getAdapterPosition()).getActualPos())) {
                        // Integer.valueOf makes this remove by value; remove(int) would treat the
                        // stored number as an index.
                        selectedItems.remove(Integer.valueOf(tempDiaryData.get(getAdapterPosition()).getActualPos()));
                    } else {
                        selectedItems.add(tempDiaryData.get(getAdapterPosition()).getActualPos());
                    }
                }
            }else {
                if (multiSelect) {
                    if (selectedItems.contains(adapterPosition)) {
                        // indexOf followed by remove(int) drops the matching entry by its index in
                        // the list.
                        int pos = selectedItems.indexOf(adapterPosition);
                        selectedItems.remove(pos);
                    } else {
                        selectedItems.add(adapterPosition);
                    }
                }
            }
            if (actionMode != null) {
                actionMode.setTitle("" + selectedItems.size());
                // Deselecting the last item ends the mode, and onDestroyActionMode then resets the
                // flags.
                if (selectedItems.size() == 0) {
                    actionMode.finish();
                }
            }

            // A whole-list refresh redraws every row's highlight.
            notifyDataSetChanged();
        }
    }

    public void setDiaryData(ArrayList<DiaryData> tempDiaryData) {
        // Replaces the list without a notify call, so rows change only once the adapter is
        // notified elsewhere.
        this.tempDiaryData = tempDiaryData;
    }

    private ActionMode.Callback actionModeCallbacks = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            try {
                multiSelect = true;
                actionMode = mode;
                mode.getMenuInflater().inflate(R.menu.action_menu, menu);
                // Kept so selectAll can swap its icon; selectAll calls setIcon on it, so it needs
                // the action mode created first.
                selectAllMenu = menu.findItem(R.id.selectAll);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false means the menu is not changed after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.delete:
                    // Hands over the live selection list and does not finish the action mode here.
                    recyclerClick.onItemDeleteClick(selectedItems);
                    break;
                case R.id.print:
                    ArrayList<DiaryData> selectedEntries = new ArrayList<>();
                    // Selected values are positions in the full list while filtered (see `selectItem`).
                    for (int x = 0; x < selectedItems.size(); x++) {
                        selectedEntries.add((HomeFragment.filterFlag ? HomeFragment.diaryDataList : tempDiaryData).get(selectedItems.get(x)));
                    }
                    ReportGenerator reportGenerator = new ReportGenerator(context, selectedEntries);
                    reportGenerator.print();
                    // Ending the mode also clears the selection through onDestroyActionMode.
                    actionMode.finish();
                    break;
                case R.id.selectAll:
                    selectAll();
                    break;
            }
            return true;
        }
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            multiSelect = false;
            // Resetting selectAll makes the next select-all press select rows again rather than
            // clear them.
            selectAll = false;
            mode.finish();
            selectedItems.clear();
            notifyDataSetChanged();
        }
    };

    MenuItem selectAllMenu;

    public void selectAll() {
        // Cleared first, so a press while selectAll is true leaves nothing selected: toggling
        // twice on three rows goes from 3 selected to 0.
        selectedItems.clear();
        if (!selectAll) {
            selectAllMenu.setIcon(R.drawable.ic_selectall);
            for (int x = 0; x < tempDiaryData.size(); x++) {
                if(HomeFragment.filterFlag){
                    // While filtered, only the visible rows are selected, each stored by its
                    // actual position.
                    selectedItems.add(tempDiaryData.get(x).getActualPos());
                }else {
                    selectedItems.add(x);
                }
            }
            selectAll = true;
        } else {
            selectAllMenu.setIcon(R.drawable.select_all_empty);
            selectAll = false;
        }
        if (actionMode!= null) {
            // The title stays as the count, so it shows "0" after a clear, since this path does
            // not finish the mode.
            actionMode.setTitle("" + selectedItems.size());
        }
        notifyDataSetChanged();
    }
}
