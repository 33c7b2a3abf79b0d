/*
 * Lists font family names, one item_picker_row per name, and draws each name in the typeface it
 * names so the row previews its font. A tap passes that exact string to the SelectFont callback;
 * the adapter keeps no selection of its own.
 */
package com.lanletec.mypersonal.diary.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.R;

import java.util.ArrayList;

/**
 * One row per font family, each written in its own font. A tap reports the family name.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    Context context;
    ArrayList<String> fonts;
    SelectFont selectFont;

    public FontAdapter(Context context, ArrayList<String> fonts, SelectFont selectFont) {
        this.context = context;
        this.fonts = fonts;
        this.selectFont = selectFont;
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontHolder holder, int position) {
        String font = fonts.get(position);
        holder.text.setText(font);
        // Typeface.create looks the family up by name in normal style, and a name the system does
        // not know gives the default typeface, so that row simply shows in the default font.
        holder.text.setTypeface(Typeface.create(font, Typeface.NORMAL));
        // The listener is set again on every bind so that a recycled holder reports the font of
        // its current row, not the row it was first built for.
        holder.text.setOnClickListener(view -> selectFont.selectFont(font));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public class FontHolder extends RecyclerView.ViewHolder {
        TextView text;

        public FontHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.pickerText);
        }
    }

    public interface SelectFont {
        void selectFont(String font);
    }
}
