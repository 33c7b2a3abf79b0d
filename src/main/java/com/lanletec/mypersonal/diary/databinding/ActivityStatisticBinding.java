/*
 * Gives the statistics layout a typed handle on its views. The inflate and bind overloads forward
 * to R.layout.activity_statistic with the default component, and the constructor stores each view
 * the subclass passes in a public final field. The fields include bar, line and pie charts from
 * the charting library, along with image views, text views, linear layouts, a spinner and a frame
 * layout. The included toolbar is held as a binding rather than a view and is registered as
 * contained, so its views are reached through it.
 */
package com.lanletec.mypersonal.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public abstract class ActivityStatisticBinding extends ViewDataBinding {
    @NonNull
    public static ActivityStatisticBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStatisticBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStatisticBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityStatisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root
        // view.
        return ViewDataBinding.<ActivityStatisticBinding>inflateInternal(inflater, com.lanletec.mypersonal.diary.R.layout.activity_statistic, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityStatisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStatisticBinding>inflateInternal(inflater, com.lanletec.mypersonal.diary.R.layout.activity_statistic, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityStatisticBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view by this layout id and casts the result to this type.
        return (ActivityStatisticBinding)bind(component, view, com.lanletec.mypersonal.diary.R.layout.activity_statistic);
    }
    /**
     * Parameters are ordered by field name, and the subclass must pass its casts in exactly this
     * order. Views of the same type, such as left and right, would compile if swapped but would
     * land in the wrong fields.
     */
    protected ActivityStatisticBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull TextView charCountView, @NonNull BarChart dailyEntryBarChart, @NonNull LinearLayout dailyEntryView, @NonNull TextView entrieDailyCountText, @NonNull ImageView entrieDailyShare, @NonNull ImageView entrieMonthlyShare, @NonNull FrameLayout flAdplaceholder, @NonNull AppBarBinding includedToolbar, @NonNull ImageView left, @NonNull TextView monthYearText, @NonNull LineChart monthlyEntryLineChart, @NonNull LinearLayout monthlyEntryView, @NonNull PieChart moodCountBarChart, @NonNull ImageView moodCountShare, @NonNull LinearLayout moodCountView, @NonNull ImageView right, @NonNull Spinner spinner, @NonNull ImageView wordCountShare, @NonNull TextView wordCountText, @NonNull TextView wordCountView, @NonNull ImageView wordMonthlyCountShare, @NonNull LineChart wordMonthlyLineBarChart, @NonNull LinearLayout wordMonthlyView, @NonNull BarChart wordsBarChart, @NonNull LinearLayout wordsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.charCountView = charCountView;
        this.dailyEntryBarChart = dailyEntryBarChart;
        this.dailyEntryView = dailyEntryView;
        this.entrieDailyCountText = entrieDailyCountText;
        this.entrieDailyShare = entrieDailyShare;
        this.entrieMonthlyShare = entrieMonthlyShare;
        this.flAdplaceholder = flAdplaceholder;
        this.includedToolbar = includedToolbar;
        // Links the toolbar binding to this one, so it is treated as part of this binding rather
        // than bound on its own.
        setContainedBinding(this.includedToolbar);
        this.left = left;
        this.monthYearText = monthYearText;
        this.monthlyEntryLineChart = monthlyEntryLineChart;
        this.monthlyEntryView = monthlyEntryView;
        this.moodCountBarChart = moodCountBarChart;
        this.moodCountShare = moodCountShare;
        this.moodCountView = moodCountView;
        this.right = right;
        this.spinner = spinner;
        this.wordCountShare = wordCountShare;
        this.wordCountText = wordCountText;
        this.wordCountView = wordCountView;
        this.wordMonthlyCountShare = wordMonthlyCountShare;
        this.wordMonthlyLineBarChart = wordMonthlyLineBarChart;
        this.wordMonthlyView = wordMonthlyView;
        this.wordsBarChart = wordsBarChart;
        this.wordsView = wordsView;
    }
    public final TextView charCountView;
    @NonNull
    public final BarChart dailyEntryBarChart;
    @NonNull
    public final LinearLayout dailyEntryView;
    @NonNull
    public final TextView entrieDailyCountText;
    @NonNull
    public final ImageView entrieDailyShare;
    @NonNull
    public final ImageView entrieMonthlyShare;
    @NonNull
    public final FrameLayout flAdplaceholder;
    /**
     * A binding, not a view: its Toolbar and model are reached through its own members.
     */
    @NonNull
    public final AppBarBinding includedToolbar;
    @NonNull
    public final ImageView left;
    @NonNull
    public final TextView monthYearText;
    @NonNull
    public final LineChart monthlyEntryLineChart;
    @NonNull
    public final LinearLayout monthlyEntryView;
    /**
     * Typed as PieChart despite its name, so callers must use the pie chart API on it.
     */
    @NonNull
    public final PieChart moodCountBarChart;
    @NonNull
    public final ImageView moodCountShare;
    @NonNull
    public final LinearLayout moodCountView;
    @NonNull
    public final ImageView right;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final ImageView wordCountShare;
    @NonNull
    public final TextView wordCountText;
    @NonNull
    public final TextView wordCountView;
    @NonNull
    public final ImageView wordMonthlyCountShare;
    /**
     * Typed as LineChart, so the line chart API applies to it.
     */
    @NonNull
    public final LineChart wordMonthlyLineBarChart;
    @NonNull
    public final LinearLayout wordMonthlyView;
    /**
     * Typed as BarChart, like dailyEntryBarChart.
     */
    @NonNull
    public final BarChart wordsBarChart;
    @NonNull
    public final LinearLayout wordsView;
}
