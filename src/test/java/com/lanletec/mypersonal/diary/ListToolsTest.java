/*
 * Robolectric tests drive the diary's main list through its search box, the drawer's tag and
 * calendar filters, the sort menu and the long-press selection mode. They then check the reports
 * screen, which lists, opens, shares and deletes the PDF files kept in the DiaryPrint folder.
 * setUp resets the list through TestSupport and stores three entries on days 1 to 3 of the current
 * month, two of them tagged trip, so every test starts from the same rows: Beach day, Office,
 * Garden, newest first. The private helpers find views by id or by their exact text, tap them as a
 * touch would, and read row titles or highlighted rows back out of a RecyclerView.
 */
package com.lanletec.mypersonal.diary;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.DataBaseContentProvider.RequestProvider;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;
import com.lanletec.mypersonal.diary.activity.EditViewActivity;
import com.lanletec.mypersonal.diary.activity.MainActivity;
import com.lanletec.mypersonal.diary.activity.ReportsListActivity;
import com.lanletec.mypersonal.diary.utills.AppPreferences;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.lanletec.mypersonal.diary.TestSupport.addEntry;
import static com.lanletec.mypersonal.diary.TestSupport.back;
import static com.lanletec.mypersonal.diary.TestSupport.closeAll;
import static com.lanletec.mypersonal.diary.TestSupport.resetMainList;
import static com.lanletec.mypersonal.diary.TestSupport.context;
import static com.lanletec.mypersonal.diary.TestSupport.settle;
import static com.lanletec.mypersonal.diary.TestSupport.start;
import static com.lanletec.mypersonal.diary.TestSupport.startMain;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: search, drawer tag/date filters, sort, multi-select delete/print and the reports screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ListToolsTest {
    /**
     * Holds the current date. setUp fixes its hour at noon and entry() clones it and sets only the
     * day, so all three entries share this month and year. The expected date banner in the drawer
     * test is built from the same month and year. A midday hour keeps each timestamp away from the
     * edges of its day.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * The print action is expected to write its PDF here and the reports screen to read from here.
     * The print test expects exactly one file in it, and the reports test creates its own two.
     */
    private final File reportDir = new File(context().getFilesDir(), "DiaryPrint");

    @Before
    public void setUp() {
        // The list is reset before the entries below are stored, so the rows each test sees are
        // only these three.
        resetMainList();
        // The other test classes set the same flag before the main screen starts. The one test
        // there that leaves it unset sees a first-launch notice dialog.
        AppPreferences.setIsDriveTermsAccept(context(), true);
        // Days 1-3 of this month, so the drawer calendar shows them.
        month.set(Calendar.HOUR_OF_DAY, 12);
        // Days 1 and 3 carry the trip tag and day 2 has none. Day 2 mentions BEACH only in its
        // body, so a search for beach matches one title and one body.
        entry("Garden", "roses", 1, "trip");
        entry("Office", "met the BEACH team", 2);
        entry("Beach day", "sunny and warm", 3, "trip");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void searchMatchesTitleOrBodyIgnoringCase() {
        MainActivity main = startMain();
        search(main, "beach");
        // Office matches only through its upper-case body text, which proves both that the body is
        // searched and that case is ignored. Both rows stay newest first.
        assertEquals(asList("Beach day", "Office"), rows(main));
        // An empty query drops the text filter and brings all three rows back.
        search(main, "");
        assertEquals(asList("Beach day", "Office", "Garden"), rows(main));
    }

    @Test
    public void drawerTagOrDayFiltersUnderBannerThatClears() {
        MainActivity main = startMain();
        // Only the day 1 and day 3 entries carry trip. banner() itself fails the test unless the
        // banner is visible.
        tag(main, "trip");
        assertEquals(asList("Beach day", "Garden"), rows(main));
        assertEquals("Tag: trip", banner(main));
        // Tapping the banner clears the tag filter and hides the banner again.
        tap(main.findViewById(R.id.searchStringLayout));
        assertEquals(asList("Beach day", "Office", "Garden"), rows(main));
        assertEquals(View.GONE, main.findViewById(R.id.searchStringLayout).getVisibility());

        // Drawer row 0 is Date, and expanding it shows a calendar picker inside that same row.
        expand(main, 0);
        View calendar = drawerRow(main, 0).findViewById(R.id.robotoCalendarPicker);
        // days with entries are marked
        assertTrue(find(calendar, "2").getBackground() != null);
        // Day 4 has no entry, so its cell has no background at all.
        assertNull(find(calendar, "4").getBackground());
        // Tapping the day 2 cell filters the list to the single entry stored on that day.
        tap(find(calendar, "2"));
        assertEquals(asList("Office"), rows(main));
        // Calendar.MONTH is zero-based, so the +1 turns month index 2 into 03. The banner reads
        // the two-digit day 02, then the two-digit month, then the year, joined by dashes.
        assertEquals(String.format("Date: 02-%02d-%d", month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR)), banner(main));
    }

    @Test
    public void sortMenuOrdersOldestOrNewestFirst() {
        MainActivity main = startMain();
        // The sort items are clicked through the activity's options menu. Oldest first puts the
        // day 1 entry on top.
        shadowOf(main).clickMenuItem(R.id.sortDateOldest);
        assertEquals(asList("Garden", "Office", "Beach day"), rows(main));
        shadowOf(main).clickMenuItem(R.id.sortDateNewest);
        assertEquals(asList("Beach day", "Office", "Garden"), rows(main));
    }

    @Test
    public void longPressSelectsTapsToggleSelectAllTogglesDeleteAsksThenRemoves() {
        MainActivity main = startMain();
        // A long press on row 0, Beach day, starts selection mode and selects that row. After
        // that, single taps toggle rows in and out of the selection.
        card(main, 0).performLongClick();
        card(main, 2).performClick();
        assertEquals(asList("Beach day", "Garden"), selected(main));
        // A second tap on Garden deselects it, leaving only the long-pressed row.
        card(main, 2).performClick();
        assertEquals(asList("Beach day"), selected(main));
        // From one selected row, selectAll selects all three. Pressed again with all three
        // selected, it clears the selection.
        action(main, R.id.selectAll);
        assertEquals(asList("Beach day", "Office", "Garden"), selected(main));
        action(main, R.id.selectAll);
        assertEquals(asList(), selected(main));
        // Selection mode stays on with nothing selected, so plain taps still select Beach day and
        // Garden.
        card(main, 0).performClick();
        card(main, 2).performClick();

        // Delete first asks in a dialog. Only its OK action removes the two rows from the list and
        // from the provider.
        action(main, R.id.delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okAction));
        assertEquals(asList("Office"), rows(main));
        // storedTitles reads the provider directly, so this checks the database and not just the
        // adapter.
        assertEquals(asList("Office"), storedTitles());
    }

    @Test
    public void deleteWhileFilteredRemovesTheSelectedEntry() {
        MainActivity main = startMain();
        tag(main, "trip");
        // Under the trip filter, row 1 is Garden. The stored titles afterwards, sorted by title,
        // show that Garden and no other entry was deleted.
        card(main, 1).performLongClick();
        action(main, R.id.delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okAction));
        assertEquals(asList("Beach day"), rows(main));
        assertEquals(asList("Beach day", "Office"), storedTitles());
    }

    @Test
    public void deleteWhileFilteredAfterAddingAnEntryRemovesTheSelectedEntry() {
        MainActivity main = startMain();
        tag(main, "trip");
        // The add button starts EditViewActivity. The test types a title into the current entry
        // fragment and leaves with back().
        main.findViewById(R.id.addNew).performClick();
        EditViewActivity entry = start(EditViewActivity.class, shadowOf(main).getNextStartedActivity());
        ((TextView) entry.getCurrentEntryFragment().getView().findViewById(R.id.titleET)).setText("New");
        back(entry);
        // New carries no trip tag, so the filtered list still reads Beach day then Garden, and row
        // 1 is Garden.
        card(main, 1).performLongClick();
        action(main, R.id.delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okAction));
        assertEquals(asList("Beach day"), rows(main));
        // Sorted by title, the store holds Beach day, New and Office: Garden is gone and the new
        // entry was kept.
        assertEquals(asList("Beach day", "New", "Office"), storedTitles());
    }

    @Test
    public void printWritesTheSelectedEntriesReportWhileFiltered() throws Exception {
        MainActivity main = startMain();
        tag(main, "trip");
        // Row 1 under the trip filter is Garden, so print is expected to write a report for that
        // one entry only.
        card(main, 1).performLongClick();
        action(main, R.id.print);
        // listFiles returns null when the folder does not exist, so this check also needs the
        // print step to have created the folder.
        File[] reports = reportDir.listFiles();
        assertEquals(1, reports.length);
        // PdfBox on Android needs its resource loader set up with a Context before a document can
        // be loaded.
        PDFBoxResourceLoader.init(context());
        PDDocument doc = PDDocument.load(reports[0]);
        // Extracts the text of all pages. The asserts below need Garden's title, body and tag in
        // it and neither of the other two entries.
        String text = new PDFTextStripper().getText(doc);
        doc.close();
        assertTrue(text, text.contains("Garden") && text.contains("roses") && text.contains("trip"));
        assertTrue(text, !text.contains("Office") && !text.contains("Beach"));
    }

    @Test
    public void searchKeepsTheTagFilter() {
        MainActivity main = startMain();
        tag(main, "trip");
        // The upper-case query still matches case-insensitively. Office matches the text but lies
        // outside the trip tag, so only Beach day shows.
        search(main, "BEACH");
        assertEquals(asList("Beach day"), rows(main));
        assertEquals("Tag: trip", banner(main));
        // clearing the banner keeps the typed text
        tap(main.findViewById(R.id.searchStringLayout));
        // With the tag cleared, Office's body match shows again under the same query.
        assertEquals(asList("Beach day", "Office"), rows(main));
    }

    @Test
    public void reportsScreenListsSortsOpensSharesAndDeletes() throws Exception {
        // mkdirs creates the folder the screen reads. Empty files are enough, since the test
        // checks only names, order and the intents sent.
        reportDir.mkdirs();
        for (String name : asList("old.pdf", "new.pdf")) {
            File f = new File(reportDir, name);
            f.createNewFile();
            // old.pdf gets the earlier modified time, 1,000,000 ms against 2,000,000 ms. So the
            // default order, newest first, lists new.pdf first, and the sort item reverses it.
            f.setLastModified(name.equals("old.pdf") ? 1_000_000L : 2_000_000L);
        }
        ReportsListActivity reports = openReports(startMain());
        assertEquals(asList("new.pdf", "old.pdf"), reportNames(reports));
        shadowOf(reports).clickMenuItem(R.id.sort);
        assertEquals(asList("old.pdf", "new.pdf"), reportNames(reports));

        // After sorting, row 0 is old.pdf. Tapping it sends a chooser that wraps an ACTION_VIEW
        // intent for a PDF.
        tap(reportRow(reports, 0));
        Intent view = chosen(reports);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().toString().endsWith("old.pdf"));
        // The row menu's Open does the same for row 1, new.pdf. Share wraps ACTION_SEND with the
        // file in EXTRA_STREAM.
        rowMenu(reports, 1, R.id.menuOpen);
        assertTrue(chosen(reports).getData().toString().endsWith("new.pdf"));
        rowMenu(reports, 1, R.id.menuShare);
        Intent send = chosen(reports);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("new.pdf"));

        // Delete is picked on row 0 twice, because after the first delete the remaining file moves
        // up to row 0. With both files gone the folder is empty and the no-data view shows.
        rowMenu(reports, 0, R.id.menuDelete);
        rowMenu(reports, 0, R.id.menuDelete);
        assertEquals(0, reportDir.list().length);
        assertEquals(View.VISIBLE, reports.findViewById(R.id.linNoData).getVisibility());
    }

    @Test
    public void reportsScreenWithoutReportsShowsEmptyView() {
        // This test writes no report file before opening the screen.
        ReportsListActivity reports = openReports(startMain());
        assertEquals(View.VISIBLE, reports.findViewById(R.id.linNoData).getVisibility());
        assertEquals(View.GONE, reports.findViewById(R.id.linData).getVisibility());
    }

    // Stores an entry with its tags as the entry screen does.
    private void entry(String title, String body, int day, String... tags) {
        // Cloning leaves month unchanged, so later entries and the date banner still see the same
        // month.
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        // The id that addEntry returns is what the tags are linked to.
        long id = addEntry(title, body, c.getTimeInMillis(), 0);
        SqliteOpenHelper helper = new SqliteOpenHelper(context());
        // With no tags passed, as for Office, the varargs array is empty and an empty tag list is
        // stored. The second argument is always an empty list here.
        helper.addAllTagInDb(new ArrayList<>(asList(tags)), new ArrayList<>(), id);
        helper.close();
    }

    /**
     * The options item htmlPrintRepost starts the reports screen. start() then builds that screen
     * from the intent the main activity recorded.
     */
    private ReportsListActivity openReports(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.htmlPrintRepost);
        return start(ReportsListActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static void search(MainActivity main, String text) {
        ((SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.menu_search).getActionView()).setQuery(text, false);
        settle();
    }

    private static View row(RecyclerView list, int pos) {
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> rows(MainActivity main) {
        return texts(main.findViewById(R.id.recyclerView), R.id.title, false);
    }

    // The rows' texts of the given view; only highlighted rows when onlySelected.
    private static List<String> texts(RecyclerView list, int id, boolean onlySelected) {
        // A row counts as selected only when its card background is exactly the colorAlpha colour.
        // Any other colour counts as unselected.
        int mark = context().getResources().getColor(R.color.colorAlpha);
        List<String> out = new ArrayList<>();
        // The helper settles before reading, so the adapter count and the laid-out holders agree.
        settle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Thanks to the short-circuit ||, the background is cast to ColorDrawable only when
            // onlySelected is true.
            if (!onlySelected || ((ColorDrawable) row.findViewById(R.id.cardView).getBackground()).getColor() == mark)
                out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<String> selected(MainActivity main) {
        return texts(main.findViewById(R.id.recyclerView), R.id.title, true);
    }

    private static View card(MainActivity main, int pos) {
        // The helper settles first because a previous tap may have changed the list, and then
        // returns the cardView that receives the clicks.
        settle();
        return row(main.findViewById(R.id.recyclerView), pos).findViewById(R.id.cardView);
    }

    // Taps an item of the selection mode's bar.
    private static void action(MainActivity main, int id) {
        // The item is looked up from the whole window's decor view, not the content view, so views
        // outside the content area are searched too.
        tap(main.getWindow().getDecorView().findViewById(id));
    }

    private static String banner(MainActivity main) {
        // Fails the test when the banner is hidden. Otherwise it returns the banner text trimmed
        // of surrounding spaces.
        assertEquals(View.VISIBLE, main.findViewById(R.id.searchStringLayout).getVisibility());
        return ((TextView) main.findViewById(R.id.searchString)).getText().toString().trim();
    }

    private static View drawerRow(MainActivity main, int pos) {
        return row(main.findViewById(R.id.drawerRecyclerView), pos);
    }

    private static void expand(MainActivity main, int pos) {
        // Row 0 is Date and row 1 is Tags. Tapping itemClickLayout expands the row to show its
        // content.
        tap(drawerRow(main, pos).findViewById(R.id.itemClickLayout));
    }

    private static void tag(MainActivity main, String name) {
        expand(main, 1);
        // The tag name is found by its exact text inside the Tags row's own nested
        // drawerRecyclerView.
        tap(find(drawerRow(main, 1).findViewById(R.id.drawerRecyclerView), name));
    }

    // A touch on the view reaches its nearest clickable view.
    private static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        // The climb stops at the first clickable ancestor, and that view gets the click.
        v.performClick();
        // Every tap ends with settle(), so callers can assert right after it.
        settle();
    }

    /**
     * Depth-first search: the view itself is checked first, then each child in order. The first
     * TextView whose text equals the string exactly wins, and null means no match. In the
     * calendar, "2" finds only the day 2 cell and never "12" or "22".
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static List<String> storedTitles() {
        // Queries the provider with the title column as the sort order. So the titles come back
        // alphabetical, unlike the newest-first list.
        Cursor c = context().getContentResolver().query(RequestProvider.CONTENT_URI, null, null, null, SqliteOpenHelper.TITLE);
        List<String> titles = new ArrayList<>();
        while (c.moveToNext()) titles.add(c.getString(c.getColumnIndex(SqliteOpenHelper.TITLE)));
        c.close();
        return titles;
    }

    private static View reportRow(ReportsListActivity reports, int pos) {
        return row(reports.findViewById(R.id.recycler), pos);
    }

    /**
     * Report rows show file names in txtName.
     */
    private static List<String> reportNames(ReportsListActivity reports) {
        return texts(reports.findViewById(R.id.recycler), R.id.txtName, false);
    }

    // Picks an item of a report row's options menu.
    private static void rowMenu(ReportsListActivity reports, int pos, int item) {
        tap(reportRow(reports, pos).findViewById(R.id.imgOptions));
        // The popup's click listener is called directly with the chosen item, rather than through
        // a shown menu. settle() then lets the action finish.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        settle();
    }

    // The intent the chooser just started offers.
    private static Intent chosen(ReportsListActivity reports) {
        // Fails unless the last started activity was a chooser. The wrapped intent carries the
        // action, data and extras the test checks.
        Intent chooser = shadowOf(reports).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
