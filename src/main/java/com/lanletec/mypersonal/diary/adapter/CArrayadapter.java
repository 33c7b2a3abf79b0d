/*
 * Backs a tag list with a case-insensitive name filter and reports the name of a tapped tag.
 * filterObjects keeps the full list from the constructor, while objects holds what is shown, and
 * getCount, getItem and getView all read objects. The filter searches filterObjects, and
 * publishResults swaps objects for the result, so each query starts from the full list instead of
 * narrowing the last result.
 */
package com.lanletec.mypersonal.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.TagModel;

import java.util.ArrayList;

public class CArrayadapter extends ArrayAdapter<TagModel> {
    Context context;
    ArrayList<TagModel> objects;
    ArrayList<TagModel> filterObjects;
    ItemClick recyclerClick;
    ValueFilter valueFilter;
    public CArrayadapter(Context context, ArrayList<TagModel> objects, ItemClick recyclerClick) {
        super(context, R.layout.item_row_arrayadapter, objects);
        this.context = context;
        this.objects = objects;
        // Both fields start as the same list; only publishResults later points objects elsewhere,
        // and filterObjects is never reassigned here.
        this.filterObjects = objects;
        this.recyclerClick = recyclerClick;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public TagModel getItem(int position) {
        // From the current filtered list, as getCount and getView read it.
        return objects.get(position);
    }

    @Override
    public android.widget.Filter getFilter() {
        // Created on first use and then reused, so repeated calls share one filter.
        if(valueFilter == null){
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_row_arrayadapter, parent, false);
        }
        TagModel tagModel = objects.get(position);
        TextView textView = convertView.findViewById(R.id.textview);
        textView.setText(tagModel.getTagName());
        // Set on every bind, so a recycled row reports the tag now at its position, not the one it
        // first showed.
        convertView.setOnClickListener(v -> {
            recyclerClick.onClick(tagModel.getTagName());
        });
        return convertView;
    }

    public interface  ItemClick{
        void onClick(String tagName);
    }

    private class ValueFilter extends android.widget.Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {

                ArrayList<TagModel> filterList = new ArrayList<>();

                for(int x= 0; x < filterObjects.size(); x++){
                    // Upper-casing both sides makes the match case-insensitive: typing "wo"
                    // matches a tag named "Work" because "WORK" contains "WO".
                    if(filterObjects.get(x).getTagName().toUpperCase().contains(constraint.toString().toUpperCase())){
                        // Matches are added as new TagModel objects holding the same id and name.
                        filterList.add(new TagModel(filterObjects.get(x).getTagId(), filterObjects.get(x).getTagName()));
                    }
                }

                results.count = filterList.size();
                results.values = filterList;

            } else {
                // A null or empty constraint hands back the full list itself, so clearing the
                // query shows every tag again.
                results.count = filterObjects.size();
                results.values = filterObjects;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread after running performFiltering on a worker
            // thread; the view then redraws from the new objects list.
            objects = (ArrayList<TagModel>) results.values;
            notifyDataSetChanged();
        }

    }
}
