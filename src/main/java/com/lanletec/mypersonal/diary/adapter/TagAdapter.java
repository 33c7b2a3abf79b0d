/*
 * Shows the diary's tags as checkable rows, each with a delete button. The rows come from the list
 * held in DiaryDataSingaltons. Tapping a row toggles its tag name in selectedtag, and every bind
 * sets the checkbox from that set, so selection is tracked by name, not by position. Delete opens
 * a confirmation dialog. On confirm, the tag's rows are deleted through SqliteOpenHelper, the
 * listener is told, and the tag is dropped from the selection and the singleton list before the
 * view refreshes.
 */
package com.lanletec.mypersonal.diary.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.databinding.DeleteDialogBinding;
import com.lanletec.mypersonal.diary.databinding.TagDrawerHolderBinding;
import com.lanletec.mypersonal.diary.model.TagModel;
import com.lanletec.mypersonal.diary.utills.DiaryDataSingaltons;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    TagItemClickListner tagItemClickListner;
    Context context;
    /**
     * Taken from DiaryDataSingaltons in the constructor, the same source that callDialog later
     * removes deleted tags from.
     */
    ArrayList<TagModel> tagList;
    /**
     * Holds tag names, so two tags sharing a name are checked and unchecked together.
     */
    ArrayList<String> selectedtag = new ArrayList<>();

    public ArrayList<String> getSelectedtag() {
        // Returns the live list, so changes the caller makes affect what the adapter shows as
        // checked.
        return selectedtag;
    }

    public ArrayList<TagModel> getTagList() {
        return tagList;
    }

    SqliteOpenHelper helper;


    public TagAdapter(Context context, TagItemClickListner tagItemClickListner) {
        this.context = context;
        this.tagList = DiaryDataSingaltons.getTagDataList();
        this.tagItemClickListner = tagItemClickListner;
        helper = new SqliteOpenHelper(context);
    }

    public class ChildItemViewHolder extends RecyclerView.ViewHolder {

        TagDrawerHolderBinding binding;

        public ChildItemViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            // The checkbox is always visible in this adapter; its checked state is set in
            // onBindViewHolder.
            binding.iconView.setVisibility(View.VISIBLE);
            binding.topPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (selectedtag.contains(tagList.get(getAdapterPosition()).getTagName())) {
                        selectedtag.remove(tagList.get(getAdapterPosition()).getTagName());
                    } else {
                        selectedtag.add(tagList.get(getAdapterPosition()).getTagName());
                    }
                    // A full refresh rebinds every row so its checkbox matches selectedtag.
                    notifyDataSetChanged();

                }
            });
            binding.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog(getAdapterPosition());
                }
            });

        }

    }

    public void setSelectedtag(ArrayList<String> tagNames) {
        // The incoming names are copied, so later changes to the caller's list do not change the
        // selection.
        this.selectedtag = new ArrayList<>(tagNames);
        notifyDataSetChanged();
    }


    public void callDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Casts context to Activity, so the adapter must be built with an Activity context.
        DeleteDialogBinding deleteDialogBinding = DataBindingUtil.inflate(((Activity) context).getLayoutInflater(), R.layout.delete_dialog, null, false);
        builder.setView(deleteDialogBinding.getRoot());
        final Dialog dialog = builder.create();
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        deleteDialogBinding.okAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The position is fixed when the dialog opens. A result above 0 means at least one
                // row was deleted; otherwise nothing else changes.
                if (helper.deleteTagAll(tagList.get(position).getTagId()) > 0) {
                    // The listener and selection are updated while the tag is still in the list,
                    // before it is removed below.
                    tagItemClickListner.onDeleteClick(tagList.get(position));
                    selectedtag.remove(tagList.get(position).getTagName());
                    DiaryDataSingaltons.getTagDataList().remove(tagList.get(position));
                    notifyDataSetChanged();
                }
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


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_drawer_holder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChildItemViewHolder mViewHolder = (ChildItemViewHolder) holder;
        TagModel drawerTag = tagList.get(position);
        mViewHolder.binding.tagName.setText(drawerTag.getTagName());

        if (selectedtag.contains(drawerTag.getTagName())) {
            // Both branches set the state because recycled holders keep the checkbox value from
            // their previous row.
            mViewHolder.binding.iconView.setChecked(true);
        } else {
            mViewHolder.binding.iconView.setChecked(false);
        }

        // Applies the binding changes now, so the row is correct before layout instead of on the
        // next frame.
        mViewHolder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    /**
     * This adapter itself calls only onDeleteClick, after a successful database delete.
     */
    public interface TagItemClickListner {
        void onAddClick(TagModel tagModel);

        void onDeleteClick(TagModel tagModel);

        void onUpdateClick(TagModel tagModel);
    }
}
