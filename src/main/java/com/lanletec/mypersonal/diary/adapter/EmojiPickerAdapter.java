/*
 * Shows a list of EmojiModel moods, building each cell through EmojiHolderBinding and filling its
 * icon and name from the model at that position. The adapter keeps one selected index, which
 * starts at the first item, and binding shows the selected mark only on the cell at that index. A
 * tap first moves the index to the tapped cell, which redraws every cell. It then passes the same
 * position to the RecyclerClick callback, so the new selection is already in place when the
 * listener runs.
 */
package com.lanletec.mypersonal.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.ItemClick.RecyclerClick;
import com.lanletec.mypersonal.diary.databinding.EmojiHolderBinding;
import com.lanletec.mypersonal.diary.model.EmojiModel;

import java.util.ArrayList;

/**
 * The moods of the emoji picker dialog, one emoji_holder cell each. The selected cell shows its
 * mark; a tap moves the selection there.
 */
public class EmojiPickerAdapter extends RecyclerView.Adapter<EmojiPickerAdapter.EmojiHolder> {
    Context context;
    ArrayList<EmojiModel> emojiList;
    RecyclerClick recyclerClick;
    /**
     * Index into emojiList of the marked cell. It is never checked against the list size, so a
     * value outside the list marks no cell at all.
     */
    private int selectedPos = 0;

    public EmojiPickerAdapter(Context context, ArrayList<EmojiModel> emojiList, RecyclerClick recyclerClick) {
        this.context = context;
        this.emojiList = emojiList;
        this.recyclerClick = recyclerClick;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * notifyDataSetChanged rebinds every cell, because the previous index is overwritten and not
     * kept; that one pass hides the old mark and shows the new one.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    @Override
    public EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiHolder(EmojiHolderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(EmojiHolder holder, int position) {
        EmojiModel emojiModel = emojiList.get(position);
        holder.binding.emoji.setImageResource(emojiModel.getEmojiIcon());
        holder.binding.text.setText(emojiModel.getEmojiName());
        // Setting GONE, and not merely skipping the call, resets recycled holders that last showed
        // the mark for another position.
        holder.binding.selected.setVisibility(position == selectedPos ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return emojiList.size();
    }

    public class EmojiHolder extends RecyclerView.ViewHolder {
        EmojiHolderBinding binding;

        EmojiHolder(EmojiHolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the callback, so a getSelectedPos call made
                    // inside the callback already returns the tapped position.
                    setSelectedPos(getAdapterPosition());
                    recyclerClick.onClick(getAdapterPosition());
                }
            });
        }
    }
}
