/*
 * Draws one month at a time from shownMonth, which is always held at day 1 of that month. init
 * builds the header, the weekday row and 42 day cells once. showMonth then rewrites those same
 * cells whenever the arrows move shownMonth or setMarkedDays replaces markedDays, so each pass
 * must reset every cell's text, tag, clickability, background and colour. Each filled cell carries
 * its Date as the view tag, and the shared click handler passes that Date to the listener.
 */
package com.lanletec.mypersonal.diary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A month grid for the drawer: previous/next month arrows around the month title, the weekday
 * names and six weeks of days. Days with entries are marked with a filled circle in the accent
 * colour; a tap on a day is reported to the RobotoCalendarListener.
 */
public class RobotoCalendarView extends LinearLayout {
    private final Calendar shownMonth = Calendar.getInstance();
    private final ArrayList<Date> markedDays = new ArrayList<>();
    private RobotoCalendarListener robotoCalendarListener;
    private TextView monthTitle;
    /**
     * Six rows of seven: the largest offset (6) plus 31 days needs 37 cells, so every month fits.
     */
    private final TextView[] dayViews = new TextView[42];

    public RobotoCalendarView(Context context) {
        super(context);
        init();
    }

    public RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // showMonth reads DAY_OF_WEEK from this day 1 to place the month. Holding day 1 also keeps
        // month steps from clamping a day such as the 31st.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell("\u2039");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shownMonth.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        monthTitle = cell("");
        monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
        TextView next = cell("\u203A");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shownMonth.add(Calendar.MONTH, 1);
                showMonth();
            }
        });
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);

        // Weekday names, starting at the locale's first day of the week.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        LinearLayout weekdayRow = new LinearLayout(getContext());
        for (int i = 0; i < 7; i++) {
            // Maps column i to Calendar's 1-based weekday. With Monday (2) first, i=0 gives 2 and
            // i=6 gives (1+6)%7+1 = 1, which is Sunday. Index 0 of getShortWeekdays is not used.
            int day = (shownMonth.getFirstDayOfWeek() - 1 + i) % 7 + 1;
            weekdayRow.addView(cell(weekdays[day]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdayRow);

        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                TextView dayView = cell("");
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (robotoCalendarListener != null) {
                            // The tag is the Date that showMonth stored for this cell. Blank cells
                            // are made unclickable, so their null tag is not reported.
                            robotoCalendarListener.onDayClick((Date) v.getTag());
                        }
                    }
                });
                dayViews[week * 7 + i] = dayView;
                row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        // Fills the cells for the current month before anything is marked.
        showMonth();
    }

    public void setRobotoCalendarListener(RobotoCalendarListener robotoCalendarListener) {
        this.robotoCalendarListener = robotoCalendarListener;
    }

    /**
     * Replaces the marked days with the given ones.
     */
    public void setMarkedDays(List<Date> days) {
        markedDays.clear();
        markedDays.addAll(days);
        showMonth();
    }

    private void showMonth() {
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shownMonth.getTime()));
        // Days already marked in the shown month, by day of month.
        boolean[] marked = new boolean[32];
        Calendar day = Calendar.getInstance();
        for (Date date : markedDays) {
            day.setTime(date);
            // Year and month must both match, so a marked date a year away is not shown.
            if (day.get(Calendar.YEAR) == shownMonth.get(Calendar.YEAR) && day.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH)) {
                marked[day.get(Calendar.DAY_OF_MONTH)] = true;
            }
        }
        // Counts the blank cells before day 1. A month starting on Wednesday (4) with Sunday (1)
        // first gives (4-1+7)%7 = 3. The +7 keeps the result positive when the weekday comes
        // before the first day: Sunday with Monday first gives 6.
        int offset = (shownMonth.get(Calendar.DAY_OF_WEEK) - shownMonth.getFirstDayOfWeek() + 7) % 7;
        int daysInMonth = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        int accent = accentColor();
        for (int i = 0; i < dayViews.length; i++) {
            TextView dayView = dayViews[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                dayView.setText("");
                dayView.setTag(null);
                dayView.setClickable(false);
                dayView.setBackground(null);
                continue;
            }
            // The clone keeps shownMonth's time of day, taken when the view was created, so the
            // reported Date carries that time too.
            Calendar date = (Calendar) shownMonth.clone();
            date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            dayView.setText(String.valueOf(dayOfMonth));
            dayView.setTag(date.getTime());
            dayView.setClickable(true);
            if (marked[dayOfMonth]) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(accent);
                dayView.setBackground(circle);
                dayView.setTextColor(Color.WHITE);
            } else {
                // Cells are reused across months, so unmarked ones must drop a circle and white
                // text left from an earlier pass.
                dayView.setBackground(null);
                dayView.setTextColor(monthTitle.getCurrentTextColor());
            }
        }
    }

    private TextView cell(String text) {
        TextView textView = new TextView(getContext());
        // 8dp converted to pixels for this screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    private int accentColor() {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, a reference in the theme is followed to the colour value
        // in data.
        getContext().getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }

    public interface RobotoCalendarListener {
        void onDayClick(Date date);
    }
}
