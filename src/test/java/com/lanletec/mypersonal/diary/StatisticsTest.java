/*
 * Checks the statistics screen's totals and five charts against entries added through TestSupport,
 * for the current month, for months stepped with left and right, for the year view picked in the
 * spinner, and when each chart card is shared. Dates come from day(), which offsets the thisMonth
 * calendar that setUp moves to noon on the 1st, so entries fall on known days. ys() reads a
 * chart's first data set as sorted y values, so assertions do not depend on entry order. Native
 * graphics mode renders real bitmaps, which lets the shared PNG sizes be compared with the card
 * views.
 */
package com.lanletec.mypersonal.diary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.lanletec.mypersonal.diary.activity.MainActivity;
import com.lanletec.mypersonal.diary.activity.Statistics;
import com.lanletec.mypersonal.diary.utills.AppPreferences;
import com.lanletec.mypersonal.diary.utills.DiaryDataSingaltons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.lanletec.mypersonal.diary.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: Statistics totals and charts per month or year, and sharing a chart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsTest {
    /**
     * Today's date, moved in setUp to noon on the 1st; day() shifts only clones, so every call
     * starts from the same point.
     */
    private final Calendar thisMonth = Calendar.getInstance();

    @Before
    public void setUp() {
        // nativeAd is static and is cleared before each test; the first test expects the ad
        // placeholder to have no children.
        MainActivity.nativeAd = null;
        AppPreferences.setIsDriveTermsAccept(TestSupport.context(), true);
        // Starting from the 1st means adding months never clamps a day such as the 31st to a
        // shorter month's end.
        thisMonth.set(Calendar.DAY_OF_MONTH, 1);
        thisMonth.set(Calendar.HOUR_OF_DAY, 12);
    }

    // Noon of the given day of this month shifted by monthShift months.
    private long day(int monthShift, int day) {
        // For example, day(-1, 10) is noon on the 10th of last month.
        Calendar c = (Calendar) thisMonth.clone();
        c.add(Calendar.MONTH, monthShift);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTimeInMillis();
    }

    // The y values of the chart's first data set, sorted; empty when the chart holds no data.
    private static List<Float> ys(Statistics a, int id) {
        Chart<?> chart = a.findViewById(id);
        List<Float> ys = new ArrayList<>();
        // A chart with null data yields an empty list, which the tests never compare against,
        // since they assert null data directly.
        if (chart.getData() != null)
            for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++)
                ys.add(chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY());
        Collections.sort(ys);
        return ys;
    }

    private static Statistics start() {
        Statistics a = Robolectric.buildActivity(Statistics.class).setup().get();
        TestSupport.settle();
        return a;
    }

    @Test
    public void mainMenuOpensCurrentMonthTotalsAndFiveCharts() {
        TestSupport.addEntry("good day", "walked in the park", day(0, 1), 1);  // 26 chars, 6 words
        TestSupport.addEntry("rain", "read a book", day(0, 2), 2);             // 15 chars, 4 words
        TestSupport.addEntry("old", "one two three", day(-1, 10), 3);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        shadowOf(main).clickMenuItem(R.id.statistic);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Statistics.class.getName(), next.getComponent().getClassName());
        Statistics a = Robolectric.buildActivity(Statistics.class, next).setup().get();
        TestSupport.settle();

        // Only this month's two entries count: 26 + 15 = 41 characters and 6 + 4 = 10 words; last
        // month's entry is excluded.
        assertEquals("41", text(a, R.id.charCountView));
        assertEquals("10", text(a, R.id.wordCountView));
        // One entry on each of two days gives two bars of 1; the month chart has a single point
        // holding both entries, 2.
        assertEquals(Arrays.asList(1f, 1f), ys(a, R.id.dailyEntryBarChart));
        assertEquals(Arrays.asList(2f), ys(a, R.id.monthlyEntryLineChart));
        // Words per entry, 4 and 6, sorted; the month chart's single point is their sum, 10.
        assertEquals(Arrays.asList(4f, 6f), ys(a, R.id.wordsBarChart));
        assertEquals(Arrays.asList(10f), ys(a, R.id.wordMonthlyLineBarChart));
        // Index 0 on the month axis is labelled with the current month's short English name.
        assertEquals(new SimpleDateFormat("MMM", Locale.ENGLISH).format(day(0, 1)),
                ((BarLineChartBase<?>) a.findViewById(R.id.monthlyEntryLineChart)).getXAxis()
                        .getValueFormatter().getFormattedValue(0));
        PieChart moods = a.findViewById(R.id.moodCountBarChart);
        // Moods 1 and 2, one entry each, give two slices; the first is mood 1 with a value of 1.
        assertEquals(2, moods.getData().getDataSet().getEntryCount());
        PieEntry first = moods.getData().getDataSet().getEntryForIndex(0);
        assertEquals(DiaryDataSingaltons.getEmojiText(1), first.getLabel());
        assertEquals(1f, first.getValue(), 0f);
        assertEquals(0, ((android.view.ViewGroup) a.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void leftAndRightStepAMonth() {
        TestSupport.addEntry("today", "two words", day(0, 1), 0);           // 14 chars, no mood
        TestSupport.addEntry("old", "one two three", day(-1, 10), 3);       // 16 chars, 4 words
        Statistics a = start();

        // Stepping back leaves only last month's entry: 16 characters, 4 words and one daily bar
        // of 1.
        a.findViewById(R.id.left).performClick();
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(day(-1, 1)),
                text(a, R.id.monthYearText));
        assertEquals("16", text(a, R.id.charCountView));
        assertEquals("4", text(a, R.id.wordCountView));
        assertEquals(Arrays.asList(1f), ys(a, R.id.dailyEntryBarChart));
        // The daily axis labels index 0 with the short English weekday of the 10th.
        assertEquals(new SimpleDateFormat("EEE", Locale.ENGLISH).format(day(-1, 10)),
                ((BarLineChartBase<?>) a.findViewById(R.id.dailyEntryBarChart)).getXAxis()
                        .getValueFormatter().getFormattedValue(0));
        PieChart moods = a.findViewById(R.id.moodCountBarChart);
        assertEquals(DiaryDataSingaltons.getEmojiText(3), moods.getData().getDataSet().getEntryForIndex(0).getLabel());

        // Stepping forward returns to this month, which holds only the mood-0 entry of 14
        // characters.
        a.findViewById(R.id.right).performClick();
        assertEquals("14", text(a, R.id.charCountView));
        // An entry without a mood (0) is left out of the mood chart.
        assertNull(moods.getData());
    }

    @Test
    public void spinnerShowsTheYearAndStepsAYearToAnEmptyOne() {
        // A second month in the same year: February when this is January, otherwise January, for
        // example a shift of -4 from May.
        int otherMonth = thisMonth.get(Calendar.MONTH) == 0 ? 1 : -thisMonth.get(Calendar.MONTH);
        TestSupport.addEntry("a b", "c", day(0, 1), 1);                     // 4 chars, 3 words
        TestSupport.addEntry("x", "y z", day(otherMonth, 3), 2);             // 4 chars, 3 words
        // A shift of 12 minus the month index lands in next January, so this entry must stay out
        // of this year's totals.
        TestSupport.addEntry("next", "year", day(12 - thisMonth.get(Calendar.MONTH), 5), 2);
        Statistics a = start();

        ((Spinner) a.findViewById(R.id.spinner)).setSelection(1);
        TestSupport.settle();
        // Spinner index 1 switches to the year view, whose label is the year alone.
        assertEquals(String.valueOf(thisMonth.get(Calendar.YEAR)), text(a, R.id.monthYearText));
        // Two months with one entry each: 4 + 4 = 8 characters and 3 + 3 = 6 words, with two
        // monthly points of 1 and two word points of 3.
        assertEquals("8", text(a, R.id.charCountView));
        assertEquals("6", text(a, R.id.wordCountView));
        assertEquals(Arrays.asList(1f, 1f), ys(a, R.id.monthlyEntryLineChart));
        assertEquals(Arrays.asList(3f, 3f), ys(a, R.id.wordMonthlyLineBarChart));

        // Two years ahead holds nothing: totals read 0 and every chart is left without data.
        a.findViewById(R.id.right).performClick();
        // Two steps pass next year, which does hold an entry, and reach the empty year after it.
        a.findViewById(R.id.right).performClick();
        assertEquals(String.valueOf(thisMonth.get(Calendar.YEAR) + 2), text(a, R.id.monthYearText));
        assertEquals("0", text(a, R.id.charCountView));
        assertEquals("0", text(a, R.id.wordCountView));
        for (int id : new int[]{R.id.dailyEntryBarChart, R.id.monthlyEntryLineChart, R.id.wordsBarChart,
                R.id.wordMonthlyLineBarChart, R.id.moodCountBarChart})
            assertNull(((Chart<?>) a.findViewById(id)).getData());
    }

    @Test
    public void eachShareButtonSendsItsCardAsPngThroughTheChooser() throws Exception {
        TestSupport.addEntry("good day", "walked in the park", day(0, 1), 1);
        Statistics a = start();
        // Each pair is a share button and the card view whose image it should send.
        int[][] shares = {{R.id.entrieDailyShare, R.id.dailyEntryView}, {R.id.entrieMonthlyShare, R.id.monthlyEntryView},
                {R.id.wordCountShare, R.id.wordsView}, {R.id.wordMonthlyCountShare, R.id.wordMonthlyView},
                {R.id.moodCountShare, R.id.moodCountView}};
        for (int[] share : shares) {
            a.findViewById(share[0]).performClick();
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The image is written to share_chart.png in the cache directory and exposed through
            // the app's content provider authority.
            assertEquals("content", uri.getScheme());
            assertEquals("com.lanletec.mypersonal.diary.provider", uri.getAuthority());
            assertTrue(new File(a.getCacheDir(), "share_chart.png").isFile());
            Bitmap png;
            // Reading the stream back through the content resolver shows the URI resolves; the
            // decoded bitmap must match the card's laid-out size.
            try (InputStream in = a.getContentResolver().openInputStream(uri)) {
                png = BitmapFactory.decodeStream(in);
            }
            View card = a.findViewById(share[1]);
            assertEquals(card.getWidth(), png.getWidth());
            assertEquals(card.getHeight(), png.getHeight());
        }
    }
}
