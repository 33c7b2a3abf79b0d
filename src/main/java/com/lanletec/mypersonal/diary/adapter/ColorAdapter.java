/*
 * Shows one colored card per theme style and reports the picked style's id through SelectColor.
 * For each item, onBindViewHolder builds a separate theme from the current one, lays that item's
 * style over it, and reads colorPrimary back to paint the card. The swatch therefore shows the
 * primary color that the style would give.
 */
package com.lanletec.mypersonal.diary.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.model.ColorStyle;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.myview> {
    Context context;
    ArrayList<ColorStyle> styles;
    SelectColor selectColor;

    public ColorAdapter(Context context, ArrayList<ColorStyle> styles, SelectColor selectColor) {
        this.context = context;
        this.styles = styles;
        this.selectColor = selectColor;
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull myview holder, int position) {
        ColorStyle colorStyle = styles.get(position);
        // A copy of the context's theme, so the screen's own theme is left as it is.
        Resources.Theme theme = context.getResources().newTheme();
        theme.setTo(context.getTheme());
        // With force=true the style's values replace those already on the copy, so the lookup
        // below gives this item's color.
        theme.applyStyle(colorStyle.style,true);
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a colorPrimary that points at a color resource is followed
        // through to the final value, so data holds the color itself.
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        holder.colorview.setCardBackgroundColor(typedValue.data);
        // Sends the style's id rather than the position or the color, so the listener gets the
        // value it needs to apply that style.
        holder.colorview.setOnClickListener(view -> selectColor.pickColor(colorStyle.id));

    }

    @NonNull
    @Override
    public myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new myview(LayoutInflater.from(parent.getContext()).inflate(R.layout.colorview,parent,false));
    }

    public class myview extends RecyclerView.ViewHolder{
        CardView colorview;
        public myview(@NonNull View itemView) {
            super(itemView);
            // The view with id view in the colorview layout must be a CardView, since
            // setCardBackgroundColor is called on it.
            colorview = itemView.findViewById(R.id.view);
        }
    }

    public interface SelectColor{
        void pickColor(int id);
    }
}
