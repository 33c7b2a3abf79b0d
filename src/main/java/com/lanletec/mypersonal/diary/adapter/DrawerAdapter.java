/*
 * Binds the drawer rows from entries, whose keys carry each row's type, name and child visibility.
 * A header tap flips that visibility in the key and rebinds the row, which shows or hides the
 * child and turns the arrow. Calendar marks live in eventDates, which the date row applies on
 * every bind. Each tags row owns a nested TagListAdapter whose list is swapped in on bind.
 * Selections pass through filterByTag or filterByDate to the preferences and the listener, and a
 * plain row sends its name to setDrawerClick.
 */
package com.lanletec.mypersonal.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.RobotoCalendarView;
import com.lanletec.mypersonal.diary.databinding.DrawerChildCalandarLayoutBinding;
import com.lanletec.mypersonal.diary.databinding.DrawerChildRecyclerviewLayoutBinding;
import com.lanletec.mypersonal.diary.databinding.DrawerHeaderLayoutBinding;
import com.lanletec.mypersonal.diary.databinding.TagDrawerHolderBinding;
import com.lanletec.mypersonal.diary.model.DrawerDataModel;
import com.lanletec.mypersonal.diary.model.TagModel;
import com.lanletec.mypersonal.diary.utills.AppConstant;
import com.lanletec.mypersonal.diary.utills.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * The drawer's rows, in the order MainActivity built them. Type 1 is the date row with its
 * calendar, type 0 the tags row with its tag list, type 2 a plain row. A header tap shows or hides
 * the row's child. A tag or a calendar day becomes the list's filter: it is stored in the
 * preferences (the other filter cleared, as HomeFragment.filterByTag replaces both) and passed to
 * the listener.
 */
public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These must match the values DrawerDataModel.getType returns. Any other type is bound as a
     * plain row.
     */
    private static final int TYPE_TAGS = 0;
    private static final int TYPE_DATE = 1;
    Context context;
    /**
     * The list is kept as passed, not copied. The keys are changed in place when a child is
     * toggled.
     */
    ArrayList<Map.Entry<DrawerDataModel, ArrayList<TagModel>>> entries;
    DrawerItemClickListner drawerItemClickListner;
    /**
     * Kept across binds, so marks survive scrolling and rebinding until addEventInCalender is
     * called with keepMarked false.
     */
    private final ArrayList<Date> eventDates = new ArrayList<>();

    public DrawerAdapter(Context context, ArrayList<Map.Entry<DrawerDataModel, ArrayList<TagModel>>> entries, DrawerItemClickListner drawerItemClickListner) {
        this.context = context;
        this.entries = entries;
        this.drawerItemClickListner = drawerItemClickListner;
    }

    /**
     * Marks the days of the given dates in the calendar; keepMarked false drops the earlier marks.
     * The calendar shows them on its next bind.
     */
    public void addEventInCalender(ArrayList<Date> dates, boolean keepMarked) {
        if (!keepMarked) {
            eventDates.clear();
        }
        // With keepMarked true, a date added again is simply listed twice.
        eventDates.addAll(dates);
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).getKey().getType();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DATE) {
            return new CalendarHolder(DrawerChildCalandarLayoutBinding.inflate(inflater, parent, false));
        }
        if (viewType == TYPE_TAGS) {
            return new TagsHolder(DrawerChildRecyclerviewLayoutBinding.inflate(inflater, parent, false));
        }
        // Types other than 0 and 1 get a bare header with no child view.
        return new PlainHolder(DrawerHeaderLayoutBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrawerDataModel model = entries.get(position).getKey();
        // Dispatches on the holder class, which onCreateViewHolder chose from the row type, so
        // each branch casts safely.
        if (holder instanceof CalendarHolder) {
            DrawerChildCalandarLayoutBinding binding = ((CalendarHolder) holder).binding;
            bindHeader(binding.headerlayout, model);
            binding.calenderViewLayout.setVisibility(model.getVisibility());
            // The whole list is handed over on each bind, so the marks from the latest
            // addEventInCalender call show on the next bind.
            binding.robotoCalendarPicker.setMarkedDays(eventDates);
            // Applies the binding now rather than on the next frame, so a recycled row never shows
            // the previous row's data.
            binding.executePendingBindings();
        } else if (holder instanceof TagsHolder) {
            DrawerChildRecyclerviewLayoutBinding binding = ((TagsHolder) holder).binding;
            binding.setModel(model);
            bindHeader(binding.headerlayout, model);
            binding.drawerRecyclerView.setVisibility(model.getVisibility());
            ArrayList<TagModel> tags = entries.get(position).getValue();
            ((TagsHolder) holder).tagListAdapter.tags = tags != null ? tags : new ArrayList<TagModel>();
            ((TagsHolder) holder).tagListAdapter.notifyDataSetChanged();
            binding.executePendingBindings();
        } else {
            DrawerHeaderLayoutBinding binding = ((PlainHolder) holder).binding;
            binding.setModel(model);
            // A plain row has no child to toggle, so its arrow is hidden.
            binding.more.setVisibility(View.GONE);
            binding.executePendingBindings();
        }
    }

    // The arrow points up while the child is shown.
    private void bindHeader(DrawerHeaderLayoutBinding header, DrawerDataModel model) {
        header.setModel(model);
        header.more.setVisibility(View.VISIBLE);
        // Keeps the arrow in step with the child. A row rebound after a toggle gets both from the
        // same getVisibility value.
        header.more.setRotation(model.getVisibility() == View.VISIBLE ? 180 : 0);
        header.executePendingBindings();
    }

    private void toggleChild(int position) {
        // NO_POSITION comes from a tap on a holder being removed or not yet laid out. Indexing
        // entries with it would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        DrawerDataModel model = entries.get(position).getKey();
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE.
        model.setVisibility(model.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Rebinds only this row. onBindViewHolder then applies the new visibility to the child and
        // the arrow.
        notifyItemChanged(position);
    }

    private void filterByTag(String tag) {
        Constants.appPrefs.setPrefTagSerachString(tag);
        // Clearing the date keeps only one filter stored at a time.
        Constants.appPrefs.setPrefDateSerachString("");
        drawerItemClickListner.setDrawerItemClick(tag, "");
    }

    private void filterByDate(Date date) {
        String day = AppConstant.getFormattedDate(date.getTime(), Constants.SIMPLE_DATE_FORMAT);
        Constants.appPrefs.setPrefTagSerachString("");
        Constants.appPrefs.setPrefDateSerachString(day);
        // The listener receives an empty tag and the formatted day, the mirror of filterByTag.
        drawerItemClickListner.setDrawerItemClick("", day);
    }

    class CalendarHolder extends RecyclerView.ViewHolder {
        DrawerChildCalandarLayoutBinding binding;

        CalendarHolder(DrawerChildCalandarLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.headerlayout.itemClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind, so it stays right
                    // after rows move.
                    toggleChild(getAdapterPosition());
                }
            });
            binding.robotoCalendarPicker.setRobotoCalendarListener(new RobotoCalendarView.RobotoCalendarListener() {
                @Override
                public void onDayClick(Date date) {
                    filterByDate(date);
                }
            });
        }
    }

    class TagsHolder extends RecyclerView.ViewHolder {
        DrawerChildRecyclerviewLayoutBinding binding;
        /**
         * Created once with the holder and reused. Only its tags list is replaced when the outer
         * row is bound.
         */
        TagListAdapter tagListAdapter = new TagListAdapter();

        TagsHolder(DrawerChildRecyclerviewLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.headerlayout.itemClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleChild(getAdapterPosition());
                }
            });
            binding.drawerRecyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            binding.drawerRecyclerView.setAdapter(tagListAdapter);
        }
    }

    class PlainHolder extends RecyclerView.ViewHolder {
        DrawerHeaderLayoutBinding binding;

        PlainHolder(DrawerHeaderLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.itemClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same NO_POSITION guard as toggleChild, for taps during removal or layout.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        drawerItemClickListner.setDrawerClick(entries.get(getAdapterPosition()).getKey().getName());
                    }
                }
            });
        }
    }

    /**
     * The tags row's list: one tag_drawer_holder per tag, without its checkbox and delete button.
     */
    class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagHolder> {
        /**
         * Replaced wholesale by the outer adapter's bind, never edited in place.
         */
        ArrayList<TagModel> tags = new ArrayList<>();

        @Override
        public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_drawer_holder, parent, false));
        }

        @Override
        public void onBindViewHolder(TagHolder holder, int position) {
            holder.binding.tagName.setText(tags.get(position).getTagName());
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        class TagHolder extends RecyclerView.ViewHolder {
            TagDrawerHolderBinding binding;

            TagHolder(View view) {
                super(view);
                // The view was inflated with a plain LayoutInflater, so the binding is attached
                // here afterwards.
                binding = DataBindingUtil.bind(view);
                // The shared tag layout's icon view and delete button do not apply in the drawer,
                // so both are hidden.
                binding.iconView.setVisibility(View.GONE);
                binding.delete.setVisibility(View.GONE);
                binding.topPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            // Tags are read at tap time, so the click uses the list from the
                            // latest bind.
                            filterByTag(tags.get(getAdapterPosition()).getTagName());
                        }
                    }
                });
            }
        }
    }

    /**
     * setDrawerClick gets a plain row's name. setDrawerItemClick gets either (tag, "") or ("",
     * day), the filter just stored in the preferences.
     */
    public interface DrawerItemClickListner {
        void setDrawerClick(String drawerData);

        void setDrawerItemClick(String tagsName, String tagSenderName);
    }
}
