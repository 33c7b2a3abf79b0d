/*
 * Robolectric tests for the app's start and its main screen. They cover the splash screen's route
 * to the passcode screen, the first-launch notice dialog, the entry list with its month headers
 * and total, the empty state, the navigation drawer, and a data-bound row that refreshes from its
 * model. Each test resets the main list first and calls closeAll afterwards. Entries are stored
 * through TestSupport.addEntry with times from TestSupport.time before startMain opens the screen.
 * The private helpers read row titles by adapter position and collect the shown, non-empty texts
 * of a view tree.
 */
package com.lanletec.mypersonal.diary;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.mypersonal.diary.Security.PasscodeActivity;
import com.lanletec.mypersonal.diary.activity.HomeFragment;
import com.lanletec.mypersonal.diary.activity.MainActivity;
import com.lanletec.mypersonal.diary.activity.SplashActivity;
import com.lanletec.mypersonal.diary.utills.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import static com.lanletec.mypersonal.diary.TestSupport.startMain;
import static com.lanletec.mypersonal.diary.TestSupport.text;
import static com.lanletec.mypersonal.diary.TestSupport.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 2: the start (Splash → Main, first-launch notice), the entry list and the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainScreenTest {
    @Before
    public void setUp() {
        // Each test starts from a reset list, so rows from one test do not show up in the next.
        resetMainList();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void launcherOpensMainScreenListingStoredEntriesNewestFirst() {
        // Every test here sets this flag except the notice and passcode tests. The notice test,
        // which leaves it unset, gets a notice dialog.
        AppPreferences.setIsDriveTermsAccept(context(), true);
        // time() takes a zero-based month, as Calendar does: 2 is March and 4 is May, which the
        // month header test confirms.
        addEntry("Older walk", "in the park", time(2024, 2, 3), 1);
        addEntry("Newest trip", "to the sea", time(2024, 4, 10), 2);

        MainActivity main = startMain();

        // The May entry comes before the March one: the list is newest first.
        assertEquals(Arrays.asList("Newest trip", "Older walk"), rowTitles(main));
        // The total label reads "N entries", and it also shows 0 for an empty diary.
        assertEquals("2 entries", text(main, R.id.totalEntry));
        assertEquals(View.GONE, main.findViewById(R.id.defaultMsglayout).getVisibility());
        assertEquals(context().getString(R.string.app_name),
                ((Toolbar) main.findViewById(R.id.toolBar)).getTitle().toString());
    }

    @Test
    public void launcherGoesThroughPasscodeScreenWhenOneIsSet() {
        // The passcode is stored before the splash screen is built, so the splash sees it when it
        // decides where to go.
        new AppPreferences(context()).setSecurityPasscode("1234");
        // setup() drives the activity through create, start and resume, so its launch decision has
        // already run when the started intent is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PasscodeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchNoticeShowsUntilOkIsPressed() {
        // Without the drive-terms flag, the main screen opens with the notice dialog showing.
        startMain();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertTrue(texts(first.getWindow().getDecorView()).contains("Important Notice:"));
        // Cancelling the notice does not dismiss it for good: the next start shows a new dialog.
        first.cancel();

        startMain();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        // Only the positive button ends the notice. After it, a third start creates no dialog, so
        // the latest one is still the second.
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        startMain();
        assertSame(second, ShadowDialog.getLatestDialog());
        assertFalse(second.isShowing());
    }

    @Test
    public void monthHeaderShowsOnlyOnFirstEntryOfEachMonth() {
        AppPreferences.setIsDriveTermsAccept(context(), true);
        addEntry("March early", "", time(2024, 2, 3), 0);
        addEntry("March late", "", time(2024, 2, 28), 0);
        addEntry("May", "", time(2024, 4, 10), 0);

        RecyclerView list = startMain().findViewById(R.id.recyclerView);

        // Each row's first child is a month header. It is visible only on a row that starts a new
        // month in list order.
        String[] headers = new String[3];
        for (int i = 0; i < 3; i++) {
            ViewGroup header = (ViewGroup) ((ViewGroup) row(list, i)).getChildAt(0);
            headers[i] = header.getVisibility() == View.VISIBLE
                    ? ((TextView) header.getChildAt(0)).getText().toString() : null;
        }
        // Newest first, the rows are May, March late, March early. So only the first two show a
        // header, and the March header sits on March late.
        assertEquals(Arrays.asList("May 2024", "March 2024", null), Arrays.asList(headers));
    }

    @Test
    public void emptyDiaryShowsMessageAndZeroTotal() {
        AppPreferences.setIsDriveTermsAccept(context(), true);
        MainActivity main = startMain();

        assertEquals(View.VISIBLE, main.findViewById(R.id.defaultMsglayout).getVisibility());
        assertEquals("0 entries", text(main, R.id.totalEntry));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void toolbarButtonOpensDrawerWithItsRows() {
        AppPreferences.setIsDriveTermsAccept(context(), true);
        MainActivity main = startMain();
        Toolbar toolbar = main.findViewById(R.id.toolBar);
        // A non-null navigation icon means the toolbar has a navigation button to click.
        assertTrue(toolbar.getNavigationIcon() != null);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation button is the toolbar's only ImageButton.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle();
        // The drawer slides in as frames are drawn (DrawerLayout.computeScroll); draw one as a device would.
        View root = main.getWindow().getDecorView();
        // The bitmap only gives the draw call a canvas of the decor view's size; it is never read.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        settle();

        assertTrue(((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
        // Only shown texts are collected, so hidden views inside each row add nothing. The eight
        // labels come in adapter order.
        assertEquals(Arrays.asList("Date", "Tags", "Settings", "Pro Version", "Rate App", "Share App",
                "Privacy Policy", "Terms of Service"), texts(main.findViewById(R.id.drawerRecyclerView)));
    }

    /** Data-binding runtime: a model setter's notifyPropertyChanged refreshes the row bound to it. */
    @Test
    public void modelSetterRefreshesBoundRow() {
        AppPreferences.setIsDriveTermsAccept(context(), true);
        addEntry("Before", "", time(2024, 4, 10), 0);
        MainActivity main = startMain();

        // Only the model's setter is called here, with no adapter call, so this alone must update
        // the row.
        HomeFragment.diaryDataList.get(0).setTitle("After");
        settle();

        assertEquals(Arrays.asList("After"), rowTitles(main));
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * There is no settle here, so every holder must already be laid out when this is called.
     */
    private static List<String> rowTitles(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * Collects the non-empty texts of shown views, depth-first. isShown also needs every ancestor
     * visible, so a hidden subtree adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
