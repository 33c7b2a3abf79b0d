/*
 * Lists plain strings, one item_picker_row each, and reports the tapped string through the
 * SelectLangugae callback. It keeps no selection and applies no styling, so the callback receives
 * exactly the element of items at the tapped row.
 */
package com.lanletec.mypersonal.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.R;

import java.util.ArrayList;

/**
 * A plain list of names (languages, or the day/night choices). A tap reports the name.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    Context context;
    ArrayList<String> items;
    SelectLangugae selectLangugae;

    public LanguageAdapter(Context context, ArrayList<String> items, SelectLangugae selectLangugae) {
        this.context = context;
        this.items = items;
        this.selectLangugae = selectLangugae;
    }

    @NonNull
    @Override
    public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
        String item = items.get(position);
        holder.text.setText(item);
        // The listener is rebound on every bind so a recycled row reports its current string. The
        // lambda captures item, so a later change to the list leaves a bound row unchanged until
        // it is bound again.
        holder.text.setOnClickListener(view -> selectLangugae.selectLangugae(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LanguageHolder extends RecyclerView.ViewHolder {
        TextView text;

        public LanguageHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.pickerText);
        }
    }

    public interface SelectLangugae {
        void selectLangugae(String item);
    }
}
