/*
 * Shows statistics for the diary notes of one chosen month or year: character and word totals,
 * entries and words per weekday as bar charts, per month as line charts, and the split by mood as
 * a donut chart. State is shared through calendar, the spinner position (0 month, 1 year) and the
 * monthYear key. Each period change recomputes monthYear and then calls setReports. setReports
 * builds SQL with getQuery and getTotalQuery, runs it through SqliteOpenHelper and feeds the rows
 * to the chart builders. Share buttons render a chart's container to a PNG and send it through a
 * chooser.
 */
package com.lanletec.mypersonal.diary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.databinding.ActivityStatisticBinding;
import com.lanletec.mypersonal.diary.model.ChartData;
import com.lanletec.mypersonal.diary.model.ToolbarModel;
import com.lanletec.mypersonal.diary.utills.Ad_Constants;
import com.lanletec.mypersonal.diary.utills.AppConstant;
import com.lanletec.mypersonal.diary.utills.AppPreferences;
import com.lanletec.mypersonal.diary.utills.DiaryDataSingaltons;
import com.lanletec.mypersonal.diary.utills.MyAxisValueFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The hooks setBinding, setToolbar, initMethods and setOnClicks, and the onClick handler, override
 * BaseActivity; every chart is an MPAndroidChart view taken from the data binding.
 */
public class Statistics extends BaseActivity {
    Context context;
    ActivityStatisticBinding binding;
    SqliteOpenHelper dataBaseHelper;
    /**
     * Anchor of the selected period: initMethods moves it to the first day of the month, and the
     * arrow buttons step it by one month or one year, so only its month and year feed the label
     * and the queries.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Period key matched against strftime output in every query: month digits plus year in month
     * mode, year alone in year mode; while it is empty the filters match no rows.
     */
    String monthYear = "";
    /**
     * Label formats for monthYearText: month with year for spinner position 0, year alone
     * otherwise, both in the device locale.
     */
    SimpleDateFormat monthlyFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
    SimpleDateFormat yearlyFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
    /**
     * monthlyEntries and wordsMonthly are replaced by each query result in EntriesMonthly and
     * WordsMonthly.
     */
    List<ChartData> monthlyEntries, dailyEntries;
    List<ChartData> wordsMonthly, wordsDaily;
    /**
     * Pie slices for the mood chart, rebuilt as a new list on each MoodPieChart call that finds
     * rows.
     */
    ArrayList<PieEntry> chartList;
    /**
     * Each map keys a chart's x index to the ChartData row drawn there, so an axis formatter can
     * turn an x position back into that row's grp label; the formatters hold references to these
     * same map objects, and put replaces any earlier value at the same index.
     */
    LinkedHashMap<Integer, ChartData> linkedMapmonthlyEntries;
    LinkedHashMap<Integer, ChartData> linkedMapDailyEntries;
    LinkedHashMap<Integer, ChartData> linkedMapDailyWords;
    LinkedHashMap<Integer, ChartData> linkedMapmonthlyWords;

    @Override
    protected void setBinding() {
        // Inflates the layout and creates binding; every other method reads binding and
        // dataBaseHelper, so both are assigned here before anything else uses them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_statistic);
        context = Statistics.this;
        SplashActivity.isRated = true;
        // Empty collections are created up front so the chart builders can add to them without
        // null checks.
        monthlyEntries = new ArrayList<>();
        dailyEntries = new ArrayList<>();
        wordsMonthly = new ArrayList<>();
        wordsDaily = new ArrayList<>();
        chartList = new ArrayList<>();
        linkedMapmonthlyEntries = new LinkedHashMap<>();
        linkedMapDailyEntries = new LinkedHashMap<>();
        linkedMapDailyWords = new LinkedHashMap<>();
        linkedMapmonthlyWords = new LinkedHashMap<>();
        dataBaseHelper = new SqliteOpenHelper(context);

        // Runs after binding exists because it writes into binding.flAdplaceholder.
        fitAds();
    }

    @Override
    protected void setToolbar() {
        // The visible title comes from the ToolbarModel bound below; the framework title is set
        // empty.
        binding.includedToolbar.toolBar.setTitle("");
        setSupportActionBar(binding.includedToolbar.toolBar);

        ToolbarModel toolbarModel = new ToolbarModel();
        toolbarModel.setTitle(getString(R.string.statistic));
        binding.includedToolbar.setModel(toolbarModel);

        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // calls must stay after it.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back button, then returns super's result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    protected void initMethods() {
        // Pins the calendar to day 1 and zeroes the time fields so stepping by MONTH never clamps
        // the day: starting from day 31, adding a month would land on a shorter month's last day
        // and keep that smaller day from then on.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

       // Position 0 is month mode and 1 is year mode, matching getQuery and getTotalQuery.
       binding.spinner.setSelection(0);
        // Only the label is set here; the charts first load when the listener below receives the
        // spinner's initial selection, which also sets monthYear.
        setYearMonthText(binding.spinner.getSelectedItemPosition());

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Order matters: the label first, then monthYear from the calendar, then
                // setReports, because every query string embeds monthYear.
                setYearMonthText(position);
                // Recolors the spinner's displayed item and assumes that child is a TextView.
                TextView textView = (TextView) adapterView.getChildAt(0);
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                monthYear = getMonthYearSelected();
                setReports();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    @Override
    protected void setOnClicks() {
    }

    @Override
    public void onClick(View view) {
        // Arrow ids step the period; each share id hands shareGraph the container view of the
        // matching chart, so the image holds whatever that container shows.
        switch (view.getId()) {
            case R.id.left:
                monthYearIncrement(false);
                break;
            case R.id.right:
                monthYearIncrement(true);
                break;

            case R.id.moodCountShare:
                shareGraph(binding.moodCountView);
                break;
            case R.id.wordCountShare:
                shareGraph(binding.wordsView);
                break;

            case R.id.entrieDailyShare:
                shareGraph(binding.dailyEntryView);
                break;
            case R.id.wordMonthlyCountShare:
                shareGraph(binding.wordMonthlyView);
                break;
            case R.id.entrieMonthlyShare:
                shareGraph(binding.monthlyEntryView);
                break;

        }
    }


    /**
     * Moves the calendar one unit forward or back in the current mode, then refreshes the label,
     * the key and all charts; Calendar.add carries into the year, so in month mode stepping back
     * from month index 0 lands on index 11 of the previous year.
     */
    private void monthYearIncrement(boolean increment) {
        if (increment) {
            if (binding.spinner.getSelectedItemPosition() == 0)
                calendar.add(Calendar.MONTH, 1);
            else
                calendar.add(Calendar.YEAR, 1);
        } else {
            if (binding.spinner.getSelectedItemPosition() == 0)
                calendar.add(Calendar.MONTH, -1);
            else
                calendar.add(Calendar.YEAR, -1);
        }
        setYearMonthText(binding.spinner.getSelectedItemPosition());

        // Must run before setReports, which reads monthYear while building each query.
        monthYear = getMonthYearSelected();
        setReports();
    }


    /**
     * Position 0 shows month and year through monthlyFormat; any other position shows the year
     * only.
     */
    private void setYearMonthText(int position) {
        if (position == 0) {
            binding.monthYearText.setText(AppConstant.getFormattedDate(
                    calendar.getTimeInMillis(), monthlyFormat));
        } else {
            binding.monthYearText.setText(AppConstant.getFormattedDate(
                    calendar.getTimeInMillis(), yearlyFormat));
        }
    }


    /**
     * Recomputes every figure for the current period: getTotalQuery type 2 gives the character
     * total and type 1 the word total, then each chart method runs its own getQuery and clears its
     * chart before drawing.
     */
    public void setReports() {
        // Concatenating with an empty string turns whatever getTotals returns into text for the
        // view.
        binding.charCountView.setText("" + dataBaseHelper.getTotals(getTotalQuery(2, binding.spinner.getSelectedItemPosition())));
        binding.wordCountView.setText("" + dataBaseHelper.getTotals(getTotalQuery(1, binding.spinner.getSelectedItemPosition())));
        EntriesDaily();
        EntriesMonthly();
        WordsDaily();
        WordsMonthly();
        MoodPieChart();
    }


    /**
     * Bar chart of entry counts per weekday in the period, built from getQuery(1).
     */
    private void EntriesDaily() {
       // Removes limit lines, data and fixed axis bounds left by the previous period so the new
       // data is scaled afresh.
       binding.dailyEntryBarChart.getAxisRight().removeAllLimitLines();
       binding.dailyEntryBarChart.getAxisLeft().removeAllLimitLines();
       binding.dailyEntryBarChart.clear();
       binding.dailyEntryBarChart.getAxisLeft().resetAxisMaximum();
       binding.dailyEntryBarChart.getAxisLeft().resetAxisMinimum();
       binding.dailyEntryBarChart.getAxisRight().resetAxisMaximum();
       binding.dailyEntryBarChart.getAxisRight().resetAxisMinimum();
        ArrayList<BarEntry> yValues = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // A single color, so every bar is drawn in colorPrimary.
        colors.add(getResources().getColor(R.color.colorPrimary));

        {
            // Rows come one per weekday that has entries, with grp '0' to '6'; weekdays without
            // notes have no row, so the bar's x index is the row position, not the weekday.
            // Example: rows only for Tuesday and Friday give bars at x 0 and 1, labelled Tue and
            // Fri by the axis formatter.
            List<ChartData> entries = dataBaseHelper.getChartData(getQuery(1));
            for (int i = 0; i < entries.size(); i++) {
                // Records which row sits at x index i for MyAxisValueFormatterWeekly.
                linkedMapDailyEntries.put(i, entries.get(i));
                // The color list is passed as the entry's data object.
                yValues.add(new BarEntry(i, entries.get((i)).getTotalEntry(),
                        colors));
            }
            // If the chart already holds a data set, only its values are swapped and the chart
            // recomputes; otherwise a new data set is built, and only when there is at least one
            // row, which leaves an empty chart for a period with no notes.
            if (binding.dailyEntryBarChart.getData() != null &&
                    binding.dailyEntryBarChart.getData().getDataSetCount() > 0) {
                BarDataSet barDataSet = (BarDataSet) binding.dailyEntryBarChart.getData().getDataSetByIndex(0);
                barDataSet.setValues(yValues);
                binding.dailyEntryBarChart.getData().notifyDataChanged();
                binding.dailyEntryBarChart.notifyDataSetChanged();
            } else {
                if (entries.size() > 0) {
                    BarDataSet barDataSet = new BarDataSet(yValues, "Statistic");
                    barDataSet.setDrawIcons(false);
                    barDataSet.setColors(colors);
                    barDataSet.setDrawValues(true);
                    barDataSet.setHighlightEnabled(true);
                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                    dataSets.add(barDataSet);

                    BarData data = new BarData(dataSets);
                    // Bar width is a fraction of the 1.0 spacing between x indices, so 0.3 leaves
                    // a 0.7 gap between bars.
                    data.setBarWidth(0.3f);

                    data.setDrawValues(true);
                    data.setValueTextColor(getResources().getColor(R.color.colorPrimary));
                    // Hides labels for zero and prints whole numbers.
                    data.setValueFormatter(new MyValueFormatterDec());
                    data.setValueTextSize(10f);

                    binding.dailyEntryBarChart.setData(data);
                    binding.dailyEntryBarChart.setScaleEnabled(false);
                    binding.dailyEntryBarChart.getXAxis().setDrawGridLines(true);
                    binding.dailyEntryBarChart.getAxisLeft().setDrawLabels(true);
                    binding.dailyEntryBarChart.setDrawBorders(false);
                    binding.dailyEntryBarChart.setDrawGridBackground(false);
                    XAxis xAxis = binding.dailyEntryBarChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    // Granularity keeps x labels on whole indices, so each bar gets one weekday
                    // label from the map.
                    xAxis.setGranularityEnabled(true);

                    xAxis.setEnabled(true);
                    xAxis.setDrawGridLines(false);
                    xAxis.setValueFormatter(new MyAxisValueFormatterWeekly(linkedMapDailyEntries));
                    xAxis.setDrawAxisLine(true);
                    xAxis.setTextColor(getResources().getColor(R.color.colorPrimary));

                    YAxis leftAxis = binding.dailyEntryBarChart.getAxisLeft();
                    leftAxis.setEnabled(true);
                    leftAxis.setDrawGridLines(true);
                    leftAxis.setDrawAxisLine(false);

                    YAxis rightAxis = binding.dailyEntryBarChart.getAxisRight();
                    rightAxis.setEnabled(false);
                    rightAxis.setDrawGridLines(true);
                    rightAxis.setDrawAxisLine(false);

                    // Fixes the y axis at zero so bars start from the baseline rather than an
                    // auto-scaled minimum.
                    leftAxis.setAxisMinimum(0f);
                    rightAxis.setAxisMinimum(0f);

                    rightAxis.setTextColor(getResources().getColor(R.color.colorPrimary));
                    binding.dailyEntryBarChart.getDescription().setEnabled(false);

                    binding.dailyEntryBarChart.getLegend().setEnabled(true);
                    binding.dailyEntryBarChart.setDrawValueAboveBar(true);
                    binding.dailyEntryBarChart.notifyDataSetChanged();
                    // fitBars pads the x range by half a bar width at each end so the edge bars
                    // are not cut off.
                    binding.dailyEntryBarChart.setFitBars(true);
                    binding.dailyEntryBarChart.getLegend().setEnabled(false);
                    binding.dailyEntryBarChart.invalidate();
                    binding.dailyEntryBarChart.getData().notifyDataChanged();
                }
            }

        }
    }

    /**
     * Value label formatter used by all five charts: zero or negative values print nothing, and
     * others use pattern "######" with US symbols, giving an integer with no grouping, e.g. 12.0
     * gives "12"; fractions are rounded by DecimalFormat's default half-even mode, so 2.5 gives
     * "2".
     */
    public class MyValueFormatterDec extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            if (value <= 0) {
                return "";
            } else {
                // Fixed US symbols keep ASCII digits whatever the device locale.
                DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
                DecimalFormat df = new DecimalFormat("######", otherSymbols);
                return "" + df.format(value);
            }

        }
    }

    /**
     * Donut chart of how many entries carry each non-zero mood in the period, built from
     * getQuery(5).
     */
    private void MoodPieChart() {
        // Clears first and styles before querying; if the query returns no rows the method stops
        // after this setup and the chart stays empty.
        binding.moodCountBarChart.clear();
        binding.moodCountBarChart.setUsePercentValues(false);
        binding.moodCountBarChart.getDescription().setText("");
        binding.moodCountBarChart.getDescription().setEnabled(false);
        binding.moodCountBarChart.setDrawHoleEnabled(true);
        binding.moodCountBarChart.setHoleColor(Color.WHITE);
        binding.moodCountBarChart.setTransparentCircleColor(Color.WHITE);
        binding.moodCountBarChart.setTransparentCircleAlpha(120);
        binding.moodCountBarChart.setHoleRadius(28f);
        binding.moodCountBarChart.setTransparentCircleRadius(36f);
        binding.moodCountBarChart.setRotationAngle(0);
        binding.moodCountBarChart.setRotationEnabled(true);
        binding.moodCountBarChart.setHighlightPerTapEnabled(true);
        binding.moodCountBarChart.setDrawEntryLabels(false);
        binding.moodCountBarChart.setDrawSlicesUnderHole(false);
        binding.moodCountBarChart.animateY(1200, Easing.EaseInOutQuad);
        binding.moodCountBarChart.setEntryLabelColor(Color.WHITE);
        binding.moodCountBarChart.setEntryLabelTextSize(12f);
        binding.moodCountBarChart.getLegend().setWordWrapEnabled(true);
        appPrefs = new AppPreferences(getApplicationContext());
        binding.moodCountBarChart.getLegend().setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.moodCountBarChart.getLegend().setTextSize(15f);
        {
            List<ChartData> entries = dataBaseHelper.getChartData(getQuery(5));
            if (entries.size() == 0) {
                return;
            }
            // The listener only logs the selected value and its data set index; it changes no
            // state.
            binding.moodCountBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    if (e == null)
                        return;
                    Log.i("VAL SELECTED",
                            "Value: " + e.getY() + ", index: " + h.getX()
                                    + ", DataSet index: " + h.getDataSetIndex());
                }

                @Override
                public void onNothingSelected() {
                    Log.i("PieChart", "nothing selected");
                }
            });

            chartList = new ArrayList<>();
            for (int j = 0; j < entries.size(); j++) {
                // grp holds the raw MOOD value and must parse as an integer, or parseInt throws
                // NumberFormatException; the count sets the slice size and the emoji text becomes
                // its legend label.
                chartList.add(new PieEntry(Float.valueOf(entries.get(j).getTotalEntry()), DiaryDataSingaltons.getEmojiText(Integer.parseInt(entries.get(j).getGrp()))));
            }
            if (chartList.size() > 0) {
                PieDataSet pieDataSet = new PieDataSet(chartList, "");
                pieDataSet.setDrawIcons(false);
                pieDataSet.setIconsOffset(new MPPointF(0, 40));
                pieDataSet.setSelectionShift(5f);
                List<Integer> colors = new ArrayList<>();
                // When there are more moods than CUSTOM_COLORS, the library reuses the colors
                // cyclically by entry index.
                for (int c : AppConstant.CUSTOM_COLORS)
                    colors.add(c);
                pieDataSet.setColors(colors);


                PieData data = new PieData(pieDataSet);
                data.setValueFormatter(new PercentFormatter(binding.moodCountBarChart));
                data.setValueTextSize(12f);
                data.setValueTextColor(Color.WHITE);
                // This formatter replaces the PercentFormatter set just above, so slice labels
                // show whole counts, blank for zero, consistent with setUsePercentValues(false).
                data.setValueFormatter(new MyValueFormatterDec());
                binding.moodCountBarChart.setData(data);
                // Passing null clears any highlight left from the previous period's data.
                binding.moodCountBarChart.highlightValues(null);
                binding.moodCountBarChart.invalidate();
            }
        }
    }


    /**
     * Same flow as EntriesDaily, but it charts words per weekday from getQuery(3) and indexes its
     * rows in linkedMapDailyWords; it sets no value or x-axis text color, so the library defaults
     * apply.
     */
    private void WordsDaily() {
        binding.wordsBarChart.getAxisRight().removeAllLimitLines();
        binding.wordsBarChart.getAxisLeft().removeAllLimitLines();
        binding.wordsBarChart.clear();
        binding.wordsBarChart.getAxisLeft().resetAxisMaximum();
        binding.wordsBarChart.getAxisLeft().resetAxisMinimum();
        binding.wordsBarChart.getAxisRight().resetAxisMaximum();
        binding.wordsBarChart.getAxisRight().resetAxisMinimum();
        ArrayList<BarEntry> yValues = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.colorPrimary));

        {
            // Each row's totalEntry is the summed word estimate for that weekday; see the type 3
            // query in getQuery.
            List<ChartData> entries = dataBaseHelper.getChartData(getQuery(3));
            for (int i = 0; i < entries.size(); i++) {
                linkedMapDailyWords.put(i, entries.get(i));
                yValues.add(new BarEntry(i, entries.get((i)).getTotalEntry(),
                        colors));
            }
            if (binding.wordsBarChart.getData() != null &&
                    binding.wordsBarChart.getData().getDataSetCount() > 0) {
                BarDataSet barDataSet = (BarDataSet) binding.wordsBarChart.getData().getDataSetByIndex(0);
                barDataSet.setValues(yValues);
                binding.wordsBarChart.getData().notifyDataChanged();
                binding.wordsBarChart.notifyDataSetChanged();
            } else {
                if (entries.size() > 0) {
                    BarDataSet barDataSet = new BarDataSet(yValues, "Statistic");
                    barDataSet.setDrawIcons(false);
                    barDataSet.setColors(colors);
                    barDataSet.setDrawValues(true);
                    barDataSet.setHighlightEnabled(true);
                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                    dataSets.add(barDataSet);

                    BarData data = new BarData(dataSets);
                    data.setBarWidth(0.3f);

                    data.setDrawValues(true);
                    data.setValueFormatter(new MyValueFormatterDec());
                    data.setValueTextSize(10f);

                    binding.wordsBarChart.setData(data);
                    binding.wordsBarChart.setScaleEnabled(false);
                    binding.wordsBarChart.getXAxis().setDrawGridLines(true);
                    binding.wordsBarChart.getAxisLeft().setDrawLabels(true);
                    binding.wordsBarChart.setDrawBorders(false);
                    binding.wordsBarChart.setDrawGridBackground(false);
                    XAxis xAxis = binding.wordsBarChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setGranularityEnabled(true);

                    xAxis.setEnabled(true);
                    xAxis.setDrawGridLines(false);
                    xAxis.setValueFormatter(new MyAxisValueFormatterWeekly(linkedMapDailyWords));
                    xAxis.setDrawAxisLine(true);


                    YAxis leftAxis = binding.wordsBarChart.getAxisLeft();
                    leftAxis.setEnabled(true);
                    leftAxis.setDrawGridLines(true);
                    leftAxis.setDrawAxisLine(false);


                    YAxis rightAxis = binding.wordsBarChart.getAxisRight();
                    rightAxis.setEnabled(false);
                    rightAxis.setDrawGridLines(true);
                    rightAxis.setDrawAxisLine(false);


                    leftAxis.setAxisMinimum(0f);
                    rightAxis.setAxisMinimum(0f);

                    binding.wordsBarChart.getDescription().setEnabled(false);

                    binding.wordsBarChart.getLegend().setEnabled(true);
                    binding.wordsBarChart.setDrawValueAboveBar(true);
                    binding.wordsBarChart.notifyDataSetChanged();
                    binding.wordsBarChart.setFitBars(true);
                    binding.wordsBarChart.getLegend().setEnabled(false);
                    binding.wordsBarChart.invalidate();
                    binding.dailyEntryBarChart.getData().notifyDataChanged();
                }
            }

        }
    }

    /**
     * Line chart of entry counts per month from getQuery(2): month mode yields at most one point,
     * and year mode up to twelve, one per month that has notes.
     */
    public void EntriesMonthly() {
        // Removes limit lines, data and fixed bounds from the previous period before restyling.
        binding.monthlyEntryLineChart.getAxisRight().removeAllLimitLines();
        binding.monthlyEntryLineChart.getAxisLeft().removeAllLimitLines();
        binding.monthlyEntryLineChart.clear();
        binding.monthlyEntryLineChart.getAxisLeft().resetAxisMaximum();
        binding.monthlyEntryLineChart.getAxisLeft().resetAxisMinimum();
        binding.monthlyEntryLineChart.getAxisRight().resetAxisMaximum();
        binding.monthlyEntryLineChart.getAxisRight().resetAxisMinimum();
        binding.monthlyEntryLineChart.setDrawGridBackground(false);
        binding.monthlyEntryLineChart.getDescription().setEnabled(false);
        binding.monthlyEntryLineChart.getLegend().setEnabled(false);
        binding.monthlyEntryLineChart.getAxisLeft().setDrawAxisLine(false);
        binding.monthlyEntryLineChart.getAxisRight().setDrawAxisLine(false);
        // Touch and pinch zoom stay on, so the ten-unit visible window set below can be scrolled.
        binding.monthlyEntryLineChart.setTouchEnabled(true);
        binding.monthlyEntryLineChart.setPinchZoom(true);
        binding.monthlyEntryLineChart.getXAxis().enableGridDashedLine(10f, 10f, 0f);
        binding.monthlyEntryLineChart.getAxisRight().setEnabled(false);
        {
            monthlyEntries = dataBaseHelper.getChartData(getQuery(2));

            // With no rows the chart stays cleared and styled, with no data.
            if (monthlyEntries.size() == 0)
                return;

            String label = "Weight";
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < monthlyEntries.size(); i++) {
                // x index i maps back to the row whose grp is the two-digit month, for
                // MyAxisValueFormatter.
                linkedMapmonthlyEntries.put(i, monthlyEntries.get(i));
                values.add(new Entry(i, monthlyEntries.get(i).getTotalEntry()));
            }

            LineDataSet set1;
            set1 = new LineDataSet(values, label);
            // Horizontal bezier mode smooths the line between points.
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawIcons(false);
            set1.enableDashedLine(0f, 0f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(getResources().getColor(R.color.ChartColor));
            set1.setCircleColor(getResources().getColor(R.color.ChartColor));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setDrawValues(true);
            set1.setValueTextSize(11f);
            // Below API 18 the fill color is set explicitly; on later versions the data set's
            // default fill color applies.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Old API
                set1.setFillColor(getResources().getColor(R.color.ChartColor));
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);
            data.setValueFormatter(new MyValueFormatterDec());
            // set data
            binding.monthlyEntryLineChart.moveViewToX(values.size());
            // fitScreen resets any zoom or scroll left from the previous period before the new
            // data is applied.
            binding.monthlyEntryLineChart.fitScreen();

            binding.monthlyEntryLineChart.setData(data);
            binding.monthlyEntryLineChart.invalidate();

            // The axis and viewport settings come after setData because the visible-range and
            // scroll calls work on the x range of the loaded data.
            if (monthlyEntries.size() > 0) {

                if (binding.monthlyEntryLineChart.getData() != null) {
                    XAxis xAxis = binding.monthlyEntryLineChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setValueFormatter(new MyAxisValueFormatter(linkedMapmonthlyEntries));
                    xAxis.setGranularityEnabled(true);

                    // Shows at most 10 x units at once and scrolls to x 5; a year can have 12
                    // points, so the last ones need a scroll.
                    binding.monthlyEntryLineChart.setVisibleXRangeMaximum(10);
                    binding.monthlyEntryLineChart.moveViewToX(5);
                    float yMax;
                    try {
                        binding.monthlyEntryLineChart.getData().getYMin();
                        // getYMax is the largest monthly count; if reading it throws, the method
                        // returns with the y axis left auto-scaled.
                        yMax = binding.monthlyEntryLineChart.getData().getYMax();
                    } catch (Exception e) {
                        return;
                    }
                    // Y axis
                    YAxis yAxis = binding.monthlyEntryLineChart.getAxisLeft();
                    yAxis.setEnabled(true);
                    yAxis.setDrawGridLines(true);
                    yAxis.setDrawAxisLine(false);
                    yAxis.setAxisMinimum(0f);
                    // Adds 10 units of headroom above the tallest point for its value label, e.g.
                    // a peak of 4 entries gives an axis from 0 to 14.
                    yAxis.setAxisMaximum(yMax + 10);
                    yAxis.setDrawZeroLine(false);
                }
            }
        }
    }

    /**
     * Same as EntriesMonthly, but it plots summed word estimates per month from getQuery(4) in
     * colorPrimary and indexes its rows in linkedMapmonthlyWords.
     */
    public void WordsMonthly() {
        binding.wordMonthlyLineBarChart.getAxisRight().removeAllLimitLines();
        binding.wordMonthlyLineBarChart.getAxisLeft().removeAllLimitLines();
        binding.wordMonthlyLineBarChart.clear();
        binding.wordMonthlyLineBarChart.getAxisLeft().resetAxisMaximum();
        binding.wordMonthlyLineBarChart.getAxisLeft().resetAxisMinimum();
        binding.wordMonthlyLineBarChart.getAxisRight().resetAxisMaximum();
        binding.wordMonthlyLineBarChart.getAxisRight().resetAxisMinimum();
        binding.wordMonthlyLineBarChart.setDrawGridBackground(false);
        binding.wordMonthlyLineBarChart.getDescription().setEnabled(false);
        binding.wordMonthlyLineBarChart.getLegend().setEnabled(false);
        binding.wordMonthlyLineBarChart.getAxisLeft().setDrawAxisLine(false);
        binding.wordMonthlyLineBarChart.getAxisRight().setDrawAxisLine(false);
        binding.wordMonthlyLineBarChart.setTouchEnabled(true);
        binding.wordMonthlyLineBarChart.setPinchZoom(true);
        binding.wordMonthlyLineBarChart.getXAxis().enableGridDashedLine(10f, 10f, 0f);
        binding.wordMonthlyLineBarChart.getAxisRight().setEnabled(false);
        {
            // One row per month in the filtered period, each totalEntry being that month's word
            // estimate.
            wordsMonthly = dataBaseHelper.getChartData(getQuery(4));

            if (wordsMonthly.size() == 0)
                return;

            String label = "Weight";
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < wordsMonthly.size(); i++) {
                linkedMapmonthlyWords.put(i, wordsMonthly.get(i));
                values.add(new Entry(i, wordsMonthly.get(i).getTotalEntry()));
            }

            LineDataSet set1;
            set1 = new LineDataSet(values, label);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawIcons(false);
            set1.enableDashedLine(0f, 0f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(getResources().getColor(R.color.colorPrimary));
            set1.setCircleColor(getResources().getColor(R.color.colorPrimary));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setDrawValues(true);
            set1.setValueTextSize(11f);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Old API
                set1.setFillColor(getResources().getColor(R.color.colorPrimary));
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);
            data.setValueFormatter(new MyValueFormatterDec());
            // set data
            binding.wordMonthlyLineBarChart.moveViewToX(values.size());
            binding.wordMonthlyLineBarChart.fitScreen();

            binding.wordMonthlyLineBarChart.setData(data);
            binding.wordMonthlyLineBarChart.invalidate();

            if (wordsMonthly.size() > 0) {

                if (binding.wordMonthlyLineBarChart.getData() != null) {
                    XAxis xAxis = binding.wordMonthlyLineBarChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setValueFormatter(new MyAxisValueFormatter(linkedMapmonthlyWords));
                    xAxis.setGranularityEnabled(true);

                    binding.wordMonthlyLineBarChart.setVisibleXRangeMaximum(10);
                    binding.wordMonthlyLineBarChart.moveViewToX(5);
                    float yMax;
                    try {
                        binding.wordMonthlyLineBarChart.getData().getYMin();
                        yMax = binding.wordMonthlyLineBarChart.getData().getYMax();
                    } catch (Exception e) {
                        return;
                    }
                    // Y axis
                    YAxis yAxis = binding.wordMonthlyLineBarChart.getAxisLeft();
                    yAxis.setEnabled(true);
                    yAxis.setDrawGridLines(true);
                    yAxis.setDrawAxisLine(false);
                    yAxis.setAxisMinimum(0f);
                    // Headroom of 10 above the peak, e.g. 250 words gives an axis up to 260.
                    yAxis.setAxisMaximum(yMax + 10);
                    yAxis.setDrawZeroLine(false);
                }
            }
        }
    }


    /**
     * X-axis formatter for the weekday bar charts: it casts the x value to int, finds the row
     * stored at that index and passes its grp to getDayName. Example: value 1.0 gives key 1, whose
     * row has grp "2", giving "Tue". It reads the map it was given by reference, so entries added
     * later are seen; a null map or missing key gives an empty label.
     */
    public class MyAxisValueFormatterWeekly extends ValueFormatter {
        LinkedHashMap<Integer, ChartData> dailyListFormat;

        public MyAxisValueFormatterWeekly(LinkedHashMap<Integer, ChartData> dailyListFormat) {
            this.dailyListFormat = dailyListFormat;
        }

        @Override
        public String getFormattedValue(float value) {
            if (dailyListFormat != null) {
                // The int cast truncates, so an x of 0.9 reads key 0.
                if (dailyListFormat.get((int) value) != null) {
                    String grp = dailyListFormat.get((int) value).getGrp();
                    return getDayName(String.valueOf(grp));
                }
            }
            return "";
        }

        // Maps SQLite's strftime('%w') day number (0 = Sunday) to a short day name
        public String getDayName(String day) {

            // Any value outside '0' to '6' reaches the default branch and gives an empty label.
            switch (day) {
                case "1":
                    day = "Mon";
                    break;
                case "2":
                    day = "Tue";
                    break;
                case "3":
                    day = "Wed";
                    break;
                case "4":
                    day = "Thu";
                    break;
                case "5":
                    day = "Fri";
                    break;
                case "6":
                    day = "Sat";
                    break;
                case "0":
                    day = "Sun";
                    break;
                default:
                    day = "";
                    break;
            }
            return day;
        }
    }

    /**
     * 0 means month mode and 1 means year mode.
     */
    public int getSpinnerSelected() {
        return binding.spinner.getSelectedItemPosition();
    }

    /**
     * Builds the key compared with strftime: Calendar months run 0 to 11, so month+1 is padded to
     * two digits, e.g. index 2 gives "03" and index 10 gives "11"; month mode appends the
     * four-digit year to match '%m%Y', and year mode returns the year alone to match '%Y'.
     */
    public String getMonthYearSelected() {
        String paddedMonth;
        int month = calendar.get(Calendar.MONTH);
        if (month < 9)
            paddedMonth = "0" + (month + 1);
        else
            paddedMonth = "" + (month + 1);

        if (getSpinnerSelected() == 0)
            return paddedMonth + calendar.get(Calendar.YEAR);
        else
            return "" + calendar.get(Calendar.YEAR);
    }


    /**
     * Builds the SQL for one chart: type 1 counts entries per weekday, 2 counts entries per month,
     * 3 sums words per weekday, 4 sums words per month and 5 counts entries per non-zero MOOD,
     * each row giving totalEntry and grp for getChartData. Spinner position 0 filters to the month
     * in monthYear and position 1 to its year; any other position or type returns an empty string.
     */
    public String getQuery(int type) {
        String query = "";
      if (binding.spinner.getSelectedItemPosition() == 0)
      {
            if (type == 1) {

                // time is stored in milliseconds, so it is divided by 1000 for 'unixepoch' and
                // shifted to local time before the weekday is taken with '%w', where 0 is Sunday.
                query = "select count(*) totalEntry ,strftime('%w',date(time/1000,'unixepoch','localtime')) grp \n" +
                        "from notedata\n" +
                        "where strftime('%m%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n" +
                        "group by strftime('%w',date(time/1000,'unixepoch','localtime'))";
            }
            else if (type == 2) {

                // Grouped by month and year inside a single month, so this returns at most one
                // row.
                query = "select count(*) totalEntry ,strftime('%m',date(time/1000,'unixepoch','localtime')) grp \n" +
                        "from notedata\n" +
                        "where strftime('%m%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n" +
                        "group by strftime('%m%Y',date(time/1000,'unixepoch','localtime'))";
            }
            else if (type == 3) {
                // Word estimate is the number of spaces plus one per field: TITLE "a good day" has
                // length 10 and 8 without spaces, so it counts 2+1 = 3. An empty string still
                // counts as 1, and sum skips NULL fields.
                query = "select (sum((length(TITLE) - length(replace(TITLE, ' ', ''))) + 1)) +  (sum((length(BODY) - length(replace(BODY, ' ', ''))) + 1)) totalEntry,strftime('%w',date(time/1000,'unixepoch','localtime')) grp \n" +
                        "from notedata\n" +
                        "where strftime('%m%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n" +
                        "group by strftime('%w',date(time/1000,'unixepoch','localtime'))";
            } else if (type == 4) {
                query = "select (sum((length(TITLE) - length(replace(TITLE, ' ', ''))) + 1)) +  (sum((length(BODY) - length(replace(BODY, ' ', ''))) + 1)) totalEntry,strftime('%m',date(time/1000,'unixepoch','localtime')) grp \n" +
                        "from notedata\n" +
                        "where strftime('%m%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n" +
                        "group by strftime('%m%Y',date(time/1000,'unixepoch','localtime'))";
            } else if (type == 5) {
                // mood<>0 keeps entries with mood 0 out of the pie.
                query = "select count(*) totalEntry, MOOD grp \n" +
                        "from notedata\n" +
                        "where mood<>0 and strftime('%m%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n" +
                        "group by MOOD";
            }

        }else

        {
            if (binding.spinner.getSelectedItemPosition() == 1) {
                if (type == 1) {

                    query = "select count(*) totalEntry ,strftime('%w',date(time/1000,'unixepoch','localtime')) grp \n" +
                            "from notedata\n" +
                            "where strftime('%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n" +
                            "group by strftime('%w',date(time/1000,'unixepoch','localtime'))";
                }
                else if (type == 2) {

                    // In year mode, grouping by '%m%Y' inside one year gives one row per month
                    // that has notes, with grp the two-digit month.
                    query = "select count(*) totalEntry ,strftime('%m',date(time/1000,'unixepoch','localtime')) grp \n" +
                            "from notedata\n" +
                            "where strftime('%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n" +
                            "group by strftime('%m%Y',date(time/1000,'unixepoch','localtime'))";
                }
                else if (type == 3) {
                    query = "select (sum((length(TITLE) - length(replace(TITLE, ' ', ''))) + 1)) +  (sum((length(BODY) - length(replace(BODY, ' ', ''))) + 1)) totalEntry,strftime('%w',date(time/1000,'unixepoch','localtime')) grp \n" +
                            "from notedata\n" +
                            "where strftime('%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n" +
                            "group by strftime('%w',date(time/1000,'unixepoch','localtime'))";
                } else if (type == 4) {
                    query = "select (sum((length(TITLE) - length(replace(TITLE, ' ', ''))) + 1)) +  (sum((length(BODY) - length(replace(BODY, ' ', ''))) + 1)) totalEntry,strftime('%m',date(time/1000,'unixepoch','localtime')) grp \n" +
                            "from notedata\n" +
                            "where strftime('%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n" +
                            "group by strftime('%m%Y',date(time/1000,'unixepoch','localtime'))";
                } else if (type == 5) {
                    query = "select count(*) totalEntry, MOOD grp \n" +
                            "from notedata\n" +
                            "where mood<>0 and  strftime('%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n" +
                            "group by MOOD";
                }
            }
        }
        return query + "";
    }

    // type 1 is words 2 is characters
    public String getTotalQuery(int type, int spinnerPosition) {
        // Uses the same period filters as getQuery but returns one aggregate row named total: type
        // 1 gives the word estimate over TITLE and BODY, and any other type the summed character
        // lengths; spinnerPosition 0 filters by month, any other value by year.
        String query;
        if (spinnerPosition == 0) {
            if (type == 1) {
                query = "select (sum((length(TITLE) - length(replace(TITLE, ' ', ''))) + 1)) +  (sum((length(BODY) - length(replace(BODY, ' ', ''))) + 1)) total\n" +
                        "from notedata\n" +
                        "where strftime('%m%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n";
            } else {
                // The character total counts every character including spaces, e.g. TITLE "hi" and
                // BODY "a b" add 2 + 3 = 5.
                query = "select sum(length(TITLE)) + sum(length(BODY)) total\n" +
                        "from notedata\n" +
                        "where strftime('%m%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n";
            }

        } else {
            if (type == 1) {
                query = "select (sum((length(TITLE) - length(replace(TITLE, ' ', ''))) + 1)) +  (sum((length(BODY) - length(replace(BODY, ' ', ''))) + 1)) total\n" +
                        "from notedata\n" +
                        "where strftime('%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n";
            } else {
                query = "select sum(length(TITLE)) + sum(length(BODY)) total\n" +
                        "from notedata\n" +
                        "where strftime('%Y',date(time/1000,'unixepoch','localtime')) = '" + monthYear + "'\n";
            }

        }
        return query;

    }


    /**
     * Shows the native ad held in MainActivity.nativeAd inside the placeholder, replacing what it
     * held; when that ad is null the placeholder is left unchanged.
     */
    public void fitAds() {

        if (MainActivity.nativeAd != null) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_admob_native_rectangle, null);
            Ad_Constants.populateLarge(MainActivity.nativeAd, adView);
            binding.flAdplaceholder.removeAllViews();
            binding.flAdplaceholder.addView(adView);
        }

    }


    public void shareGraph(View v) {
        // Draws the view at its current size into a bitmap; the view must already be laid out,
        // since createBitmap throws IllegalArgumentException for zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);

        // Fixed path in the cache directory, so each share overwrites the previous image.
        File file = new File(getCacheDir() + "/share_chart" + ".png");
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            e.printStackTrace();

        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(Statistics.this,
                    "com.lanletec.mypersonal.diary.provider", file);
        } else {
            uri = Uri.fromFile(file);

        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.setType("*/*");
        // These grant flags let the receiving app open the content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick the target app, titled with the share_using string.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
    }
}
