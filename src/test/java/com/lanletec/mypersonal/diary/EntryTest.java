/*
 * Robolectric tests, on a 360x800 dp screen, for the entry screen opened from the main list. They
 * cover adding, read-only viewing with swiping, editing, the date and time pickers, mood, zoom and
 * sharing. The main field is shared state: threeEntries or openNew must run first, because open,
 * openRow and rowTitles read it. Results are checked on screen through the current page's fragment
 * and in storage through RequestProvider's content URI, newest first.
 */
package com.lanletec.mypersonal.diary;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.DataBaseContentProvider.RequestProvider;
import com.lanletec.mypersonal.diary.activity.EditViewActivity;
import com.lanletec.mypersonal.diary.activity.HomeFragment;
import com.lanletec.mypersonal.diary.activity.MainActivity;
import com.lanletec.mypersonal.diary.utills.AppPreferences;
import com.lanletec.mypersonal.diary.utills.CustomViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lanletec.mypersonal.diary.TestSupport.addEntry;
import static com.lanletec.mypersonal.diary.TestSupport.closeAll;
import static com.lanletec.mypersonal.diary.TestSupport.resetMainList;
import static com.lanletec.mypersonal.diary.TestSupport.context;
import static com.lanletec.mypersonal.diary.TestSupport.settle;
import static com.lanletec.mypersonal.diary.TestSupport.start;
import static com.lanletec.mypersonal.diary.TestSupport.startMain;
import static com.lanletec.mypersonal.diary.TestSupport.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: the entry screen opened from the main list — add, view, swipe, edit, date, time, mood, zoom, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EntryTest {
    /**
     * Set by threeEntries or openNew; still null if neither ran.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Empties the shared list before each test and marks the Drive terms accepted.
        resetMainList();
        AppPreferences.setIsDriveTermsAccept(context(), true);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void addButtonOpensNewEntryThatBackSavesIntoTheList() {
        addEntry("Old", "", time(2024, 2, 3), 0);
        // a list cursor on the entries hears of the new one
        Cursor list = context().getContentResolver().query(RequestProvider.CONTENT_URI, null, null, null, null);
        boolean[] changed = {false};
        list.registerContentObserver(new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        EditViewActivity entry = openNew();
        // A new entry turns paging off, so swiping cannot leave it.
        assertFalse(pager(entry).getPagingEnabled());

        text(entry, R.id.titleET).setText("Trip");
        text(entry, R.id.bodyET).setText("to  the sea");
        // "to  the sea" has 11 characters, counting the double space, but only 3 words, so runs of
        // spaces count as one gap.
        assertEquals("11", text(entry, R.id.charCount).getText().toString());
        assertEquals("3", text(entry, R.id.wordCount).getText().toString());
        entry.onBackPressed();
        settle();

        assertTrue(entry.isFinishing());
        assertEquals(Arrays.asList("Trip", "Old"), rowTitles());
        assertEquals("2 entries", text(main, R.id.totalEntry).getText().toString());
        // The body is stored as typed, double space included.
        assertEquals(Arrays.asList("Trip|to  the sea", "Old|"), stored());
        assertTrue(changed[0]);
        list.close();
    }

    @Test
    public void newEntryLeftEmptyIsNotSaved() {
        EditViewActivity entry = openNew();
        entry.onBackPressed();
        settle();

        assertTrue(entry.isFinishing());
        // Backing out of an untouched new entry stores nothing and leaves the count at 0.
        assertEquals(0, stored().size());
        assertEquals("0 entries", text(main, R.id.totalEntry).getText().toString());
    }

    @Test
    public void tappedRowOpensReadOnlyAndSwipeShowsNeighbours() {
        threeEntries();
        // Row 1 is B, since the list is A, B, C newest first.
        EditViewActivity entry = openRow(1);
        assertEquals("B", toolbar(entry).getTitle().toString());
        assertEquals("B", text(entry, R.id.titleET).getText().toString());
        // A tapped row opens read-only: the title field is disabled and paging is on.
        assertFalse(text(entry, R.id.titleET).isEnabled());
        assertTrue(pager(entry).getPagingEnabled());

        // Pager positions follow the list order, so 2 is C and 0 is A.
        pager(entry).setCurrentItem(2);
        settle();
        assertEquals("C", toolbar(entry).getTitle().toString());
        assertEquals("C", text(entry, R.id.titleET).getText().toString());
        pager(entry).setCurrentItem(0);
        settle();
        assertEquals("A", toolbar(entry).getTitle().toString());
    }

    @Test
    public void editItemTurnsOnEditModeAndBackSavesTheChange() {
        threeEntries();
        EditViewActivity entry = openRow(1);
        select(entry, R.id.edit);
        // Edit mode turns paging off and enables the fields.
        assertFalse(pager(entry).getPagingEnabled());
        assertTrue(text(entry, R.id.titleET).isEnabled());

        text(entry, R.id.titleET).setText("B2");
        text(entry, R.id.bodyET).setText("new body");
        entry.onBackPressed();
        settle();

        assertTrue(entry.isFinishing());
        // The list keeps its time order; only B's row shows the new title.
        assertEquals(Arrays.asList("A", "B2", "C"), rowTitles());
        assertEquals(Arrays.asList("A|a", "B2|new body", "C|c"), stored());
    }

    @Test
    public void toolbarTickSavesEachEditOfThePageShown() {
        threeEntries();
        EditViewActivity entry = openRow(0);
        // Two rounds check that a second edit of the same page is saved too, and that paging comes
        // back on after each save.
        for (String body : Arrays.asList("first", "second")) {
            select(entry, R.id.edit);
            text(entry, R.id.bodyET).setText(body);
            // Clicks every ImageButton in the toolbar, the tick among them.
            for (int i = 0; i < toolbar(entry).getChildCount(); i++) {
                if (toolbar(entry).getChildAt(i) instanceof ImageButton) toolbar(entry).getChildAt(i).performClick();
            }
            settle();
            assertTrue(pager(entry).getPagingEnabled());
            assertEquals(Arrays.asList("A|" + body, "B|b", "C|c"), stored());
        }
    }

    @Test
    public void entryEditedOutOfTheSearchLeavesTheFilteredList() {
        threeEntries();
        ((SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.menu_search).getActionView()).setQuery("b", false);
        settle();
        assertEquals(Arrays.asList("B"), rowTitles());
        EditViewActivity entry = openRow(0);
        select(entry, R.id.edit);
        text(entry, R.id.titleET).setText("D");
        text(entry, R.id.bodyET).setText("d");
        entry.onBackPressed();
        settle();

        // After the edit to "D"/"d" the entry no longer matches "b" and drops out of the filtered
        // list, but it stays in storage.
        assertEquals(Arrays.asList(), rowTitles());
        assertEquals(Arrays.asList("A|a", "D|d", "C|c"), stored());
    }

    @Test
    public void datePickerMovesEntryAndResortsBothLists() {
        threeEntries();
        EditViewActivity entry = openRow(0);
        entry.findViewById(R.id.datePickerSetTV).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so 15 January 2024 makes A the oldest entry.
        picker.updateDate(2024, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(Arrays.asList("B", "C", "A"), rowTitles());
        // The pager follows A to its new last position, so A stays on screen.
        assertEquals(2, pager(entry).getCurrentItem());
        assertEquals("A", text(entry, R.id.titleET).getText().toString());
        assertEquals("Monday, 15 January 2024", text(entry, R.id.datePickerSetTV).getText().toString());
        assertEquals(Arrays.asList("B|b", "C|c", "A|a"), stored());
    }

    @Test
    public void timePickerChangesTheTime() {
        threeEntries();
        EditViewActivity entry = openRow(1);
        entry.findViewById(R.id.timePickerSet).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 18:05 shows as "06:05 PM" in the 12-hour display.
        picker.updateTime(18, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals("06:05 PM", text(entry, R.id.timePickerSetTV).getText().toString());
        // The picker keeps the date and sets hour and minute (seconds are left as they come).
        assertEquals((time(2024, 3, 10) + 6 * 3600000L + 5 * 60000L) / 60000, HomeFragment.diaryDataList.get(1).getTimestamp() / 60000);
    }

    @Test
    public void moodPickerSetsPictureAndNameAndNoneShowsSelectMood() {
        threeEntries();
        EditViewActivity entry = openRow(0);
        assertEquals("Select Mood", text(entry, R.id.selectEmojiTv).getText().toString());

        // Index 1 in the mood list is Happy, stored as 1; index 0 clears the mood back to 0.
        pickMood(entry, 1);
        assertEquals("Happy", text(entry, R.id.selectEmojiTv).getText().toString());
        // Checks the picture by the resource id its drawable was created from.
        assertEquals(R.drawable.mood_happy, shadowOf(((ImageView) entry.findViewById(R.id.selectEmoji)).getDrawable()).getCreatedFromResId());
        assertEquals(1, storedMood("A"));

        pickMood(entry, 0);
        assertEquals("Select Mood", text(entry, R.id.selectEmojiTv).getText().toString());
        assertEquals(0, storedMood("A"));
    }

    @Test
    public void zoomItemHidesAndShowsTheHeaderParts() {
        EditViewActivity entry = openNew();
        // The four header parts hidden by the first zoom_out and shown again by the second.
        int[] parts = {R.id.titleLayout, R.id.bodyHeader, R.id.otherLayout, R.id.dataTimeLayout};
        select(entry, R.id.zoom_out);
        for (int id : parts) {
            assertEquals(View.GONE, entry.findViewById(id).getVisibility());
        }
        select(entry, R.id.zoom_out);
        for (int id : parts) {
            assertEquals(View.VISIBLE, entry.findViewById(id).getVisibility());
        }
    }

    @Test
    public void shareItemSendsTitleAndBodyThroughTheChooser() {
        threeEntries();
        EditViewActivity entry = openRow(2);
        select(entry, R.id.shareNote);

        Intent chooser = shadowOf(entry).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("C", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is "Title:" plus the title, a blank line, then the body.
        assertEquals("Title:C\n\nc", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A (newest), B, C, all at noon, mood "None". */
    private void threeEntries() {
        // Inserted out of date order, so the list must sort them; main starts after the inserts so
        // it loads all three.
        addEntry("C", "c", time(2024, 2, 3), 0);
        addEntry("A", "a", time(2024, 4, 10), 0);
        addEntry("B", "b", time(2024, 3, 10), 0);
        main = startMain();
    }

    /** Starts the main screen and taps its add button. */
    private EditViewActivity openNew() {
        main = startMain();
        return open(main.findViewById(R.id.addNew));
    }

    private EditViewActivity openRow(int position) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The click listener is on the row's cardView, not on the row itself.
        return open(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardView));
    }

    /** Clicks a view of the main screen and starts the entry screen it asks for. */
    private EditViewActivity open(View view) {
        view.performClick();
        // Starts the entry screen from the intent main fired, so the test gets a live instance.
        return start(EditViewActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static void select(EditViewActivity entry, int itemId) {
        // Finds the item in the toolbar's own menu and settles so the change shows.
        entry.onOptionsItemSelected(toolbar(entry).getMenu().findItem(itemId));
        settle();
    }

    private static void pickMood(EditViewActivity entry, int index) {
        entry.findViewById(R.id.selectEmoji).performClick();
        settle();
        // The mood dialog's views are searched from its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView moods = dialog.findViewById(R.id.emojiPickerRecyclerview);
        moods.findViewHolderForAdapterPosition(index).itemView.performClick();
        // The pick is only applied after OK, which also stores it.
        dialog.findViewById(R.id.okAction).performClick();
        settle();
    }

    private static Toolbar toolbar(EditViewActivity entry) {
        return entry.findViewById(R.id.toolbar);
    }

    private static CustomViewPager pager(EditViewActivity entry) {
        return entry.findViewById(R.id.viewPager);
    }

    /** The view with this id on the page shown (EditText is a TextView). */
    private static TextView text(android.app.Activity activity, int id) {
        if (activity instanceof EditViewActivity) {
            // Reads from the shown page's fragment, so ids resolve on the visible entry and not on
            // a neighbouring page the pager keeps.
            return ((EditViewActivity) activity).getCurrentEntryFragment().getView().findViewById(id);
        }
        return activity.findViewById(id);
    }

    private List<String> rowTitles() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Needs every row laid out; findViewHolderForAdapterPosition is null for rows off
            // screen.
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** "title|body" of each stored entry, newest first. */
    private static List<String> stored() {
        List<String> rows = new ArrayList<>();
        // Ordered by time, newest first, the same order as the main list.
        try (Cursor c = context().getContentResolver().query(RequestProvider.CONTENT_URI, null, null, null, "time DESC")) {
            while (c.moveToNext()) {
                rows.add(c.getString(c.getColumnIndex("TITLE")) + "|" + c.getString(c.getColumnIndex("BODY")));
            }
        }
        return rows;
    }

    private static int storedMood(String title) {
        try (Cursor c = context().getContentResolver().query(RequestProvider.CONTENT_URI, null, "TITLE = ?", new String[]{title}, null)) {
            // Assumes an entry with this title exists; if none does, the cursor is empty and
            // getInt throws.
            c.moveToFirst();
            return c.getInt(c.getColumnIndex("MOOD"));
        }
    }
}
