/*
 * Robolectric tests that drive the diary app through its real screens: entries go in through
 * TestSupport.addEntry and tags through the SqliteOpenHelper, then a main-list row is tapped and
 * the entry screen is started from the intent the list fires. Dialogs are reached with
 * ShadowDialog.getLatestDialog and further screens through the next started activity, with
 * settle() after each action so posted and background work finishes. Assertions compare what the
 * screens show (chips, picker rows, drawer tags, counters) with the database and HomeFragment's
 * static list. setUp clears static state that would leak between tests, and tearDown closes every
 * screen start() opened.
 */
package com.lanletec.mypersonal.diary;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanletec.mypersonal.diary.DataBaseContentProvider.RequestProvider;
import com.lanletec.mypersonal.diary.DataBaseContentProvider.SqliteOpenHelper;
import com.lanletec.mypersonal.diary.activity.AllImageActivity;
import com.lanletec.mypersonal.diary.activity.EditViewActivity;
import com.lanletec.mypersonal.diary.activity.FullImageActivity;
import com.lanletec.mypersonal.diary.activity.HomeFragment;
import com.lanletec.mypersonal.diary.activity.MainActivity;
import com.lanletec.mypersonal.diary.model.DiaryImageData;
import com.lanletec.mypersonal.diary.utills.AppPreferences;
import com.lanletec.mypersonal.diary.utills.DiaryDataSingaltons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: tags and photos on entries, the full-image view and the all-images screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagsPhotosTest {
    // A 1x1 PNG, as a picker would hand over.
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);
    /**
     * The order matters: the permission request is asserted equal to this array, and the same
     * array is granted and echoed back to onRequestPermissionsResult.
     */
    private static final String[] PERMS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Opened on the application context; tags are seeded and read through it while entries and
     * images go through RequestProvider, so the assertions assume both reach the same database.
     */
    private final SqliteOpenHelper db = new SqliteOpenHelper(context());
    /**
     * Null at the start of each test, since JUnit makes a new instance per test; openRow starts it
     * lazily, and drawerTags and rowText need it set first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // FileProvider keeps each authority's roots in a static map; each test has its own data dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The list is static, so rows loaded by an earlier test would otherwise shift the row
        // positions used here.
        resetMainList();
        // Resets the shared tag list so the picker and drawer start from only what this test
        // stores.
        DiaryDataSingaltons.setTagDataList(new ArrayList<>());
        AppPreferences.setIsDriveTermsAccept(context(), true);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void pickerShowsCheckStateAndOkStoresPickedTagsAsChips() {
        // Returns the new row id, used to check the tag rows stored for this entry.
        long id = addEntry("A", "", 1000, 0);
        tag(id, "work");
        db.addTagMainInDb("home");
        EditViewActivity entry = openRow(0);
        assertEquals(asList("work"), chips(entry));

        Dialog picker = openPicker(entry);
        // Each row reads "name:checked"; work is checked because it is tagged on this entry, and
        // home exists only as a tag.
        assertEquals(asList("work:true", "home:false"), pickerRows(picker));
        // Tapping the row's top panel toggles home on before the picker is confirmed.
        row(picker, 1).findViewById(R.id.topPanel).performClick();
        picker.findViewById(R.id.okAction).performClick();
        // Lets the database write and list refresh finish before the three places are checked.
        settle();

        assertEquals(asList("work", "home"), chips(entry));
        assertEquals(asList("work", "home"), db.getAllTagById(id));
        assertEquals(asList("work", "home"), HomeFragment.diaryDataList.get(0).getTagList());
    }

    @Test
    public void addCreatesTagOnceAndDrawerFollowsButExistingOrEmptyNameAddsNothing() {
        addEntry("A", "", 1000, 0);
        Dialog picker = openPicker(openRow(0));
        // The spaces are expected to be trimmed, as the assertion on "trip" shows; a newly created
        // tag comes up checked for the open entry.
        addTag(picker, " trip ");
        assertEquals(asList("trip:true"), pickerRows(picker));
        assertEquals(asList("trip"), drawerTags());

        // Adding the same name again and a blank name must change neither the picker, the tag
        // table nor the drawer.
        addTag(picker, "trip");
        addTag(picker, "   ");
        assertEquals(asList("trip:true"), pickerRows(picker));
        assertEquals(1, db.getAllTags().size());
        assertEquals(asList("trip"), drawerTags());
    }

    @Test
    public void deletingTagInPickerRemovesItFromEveryEntryAndTheDrawer() {
        // The later time puts a at row 0, which openRow(0) and the later openRow(1) for b rely on.
        long a = addEntry("A", "", 2000, 0);
        long b = addEntry("B", "", 1000, 0);
        tag(a, "work", "home");
        tag(b, "work");
        EditViewActivity entry = openRow(0);
        Dialog picker = openPicker(entry);
        // Row 0 is work; its delete button opens a confirm dialog, which the next line accepts.
        row(picker, 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okAction).performClick();
        settle();

        assertEquals(asList("home:true"), pickerRows(picker));
        assertEquals(asList("home"), chips(entry));
        assertEquals(asList("home"), db.getAllTagById(a));
        // Both counts must be 0: b keeps no tag rows and checkTag finds no work tag left.
        assertEquals(0, db.getAllTagById(b).size() + db.checkTag("work"));
        assertEquals(asList("home"), drawerTags());
        // A plain back press, so the screen stays in TestSupport's list and closeAll destroys it.
        entry.onBackPressed();
        assertEquals(0, chips(openRow(1)).size());
    }

    @Test
    public void galleryCameraAfterPermissionsAndDocumentAddPhotosToThePager() throws IOException {
        long id = addEntry("A", "", 1000, 0);
        // A screen opened and closed before still observes the shared entry, but must not rebind.
        back(openRow(0));
        EditViewActivity entry = openRow(0);
        // Selects the toolbar's edit item before takePic is clicked.
        entry.onOptionsItemSelected(((Toolbar) entry.findViewById(R.id.toolbar)).getMenu().findItem(R.id.edit));
        view(entry, R.id.takePic).performClick();
        // EasyPermissions asks; the user allows both and the photo dialog opens.
        ShadowActivity.PermissionsRequest asked = shadowOf(entry).getLastRequestedPermission();
        assertEquals(asList(PERMS), asList(asked.requestedPermissions));
        shadowOf((Application) context()).grantPermissions(PERMS);
        // Both results are 0, PackageManager.PERMISSION_GRANTED, matching the grant just made on
        // the shadow application.
        entry.onRequestPermissionsResult(asked.requestCode, PERMS, new int[]{0, 0});
        settle();
        Intent gallery = pick(entry, R.id.galleryPicker);
        // Two picked images arrive as ClipData items, as a multiple-selection gallery result does.
        ClipData clip = ClipData.newRawUri("", png("g1.png"));
        clip.addItem(new ClipData.Item(png("g2.png")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(entry).receiveResult(gallery, Activity.RESULT_OK, picked);
        settle();
        // Two gallery images give "1/2": the first page shown out of two.
        assertEquals("1/2", text(entry, R.id.imageCount));

        view(entry, R.id.takePic).performClick();
        Intent camera = pick(entry, R.id.cameraPicker);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes the shot where EXTRA_OUTPUT points.
        try (OutputStream out = context().getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(PNG);
        }
        // No data intent: with EXTRA_OUTPUT the app has to read the shot from the URI it passed.
        shadowOf(entry).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        assertEquals("1/3", text(entry, R.id.imageCount));

        view(entry, R.id.takePic).performClick();
        Intent document = pick(entry, R.id.documentPicker);
        // A single document comes back through setData rather than ClipData.
        shadowOf(entry).receiveResult(document, Activity.RESULT_OK, new Intent().setData(png("d.png")));
        settle();
        assertEquals("1/4", text(entry, R.id.imageCount));
        // imagePaths also asserts that each stored path is a non-empty file.
        assertEquals(4, imagePaths(id).size());
        assertEquals("4 photos", rowText(R.id.imageCount));
    }

    @Test
    public void fullViewDeletesImagesAndEntryPagerFollows() throws IOException {
        long id = addEntry("A", "", 1000, 0);
        // The three image rows are stored before the entry opens, so the pager starts at "1/3".
        String[] paths = {image(id, "f1.png"), image(id, "f2.png"), image(id, "f3.png")};
        EditViewActivity entry = openRow(0);
        assertEquals("1/3", text(entry, R.id.imageCount));
        ViewPager pager = (ViewPager) view(entry, R.id.viewImagePager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page shown is the one at the pager's scroll position.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        // The page click starts the full view for a result; the same intent is passed back in
        // receiveResult later.
        Intent full = shadowOf(entry).getNextStartedActivityForResult().intent;
        // Built directly, not through start(), so closeAll does not destroy this screen.
        FullImageActivity view = Robolectric.buildActivity(FullImageActivity.class, full).setup().get();
        assertEquals("1/3", view.getSupportActionBar().getTitle().toString());

        ((ViewPager) view.findViewById(R.id.fullImagePager)).setCurrentItem(1);
        // Deletes f2 at index 1; f3 moves to index 1, so the title becomes "2/2".
        deleteShown(view);
        assertEquals("2/2", view.getSupportActionBar().getTitle().toString());
        deleteShown(view);
        Intent result = shadowOf(view).getResultIntent();
        // Positions are recorded against the list as it was at each delete: f2 at 1, then f3,
        // which had moved to 1.
        assertEquals(asList(1, 1), result.getIntegerArrayListExtra("DeletedPosList"));
        // Hands the full view's result code and data back to the entry, as the system would on
        // finish.
        shadowOf(entry).receiveResult(full, shadowOf(view).getResultCode(), result);
        settle();

        // Only f1 remains in the pager and the database, and the deleted files are gone from disk.
        assertEquals("1/1", text(entry, R.id.imageCount));
        assertEquals(asList(paths[0]), imagePaths(id));
        assertFalse(new File(paths[1]).exists() || new File(paths[2]).exists());
        assertEquals("1 photo", rowText(R.id.imageCount));
    }

    @Test
    public void allImagesItemShowsEveryImageNewestEntryFirst() throws IOException {
        long older = addEntry("Old", "", 1000, 0);
        long newer = addEntry("New", "", 2000, 0);
        // Images are stored interleaved across the two entries, so the grid order must come from
        // the entries and not from insertion order.
        image(newer, "n1.png");
        String old = image(older, "o.png");
        image(newer, "n2.png");
        main = startMain();
        ((Toolbar) main.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.allImage, 0);
        AllImageActivity all = start(AllImageActivity.class, shadowOf(main).getNextStartedActivity());

        RecyclerView grid = all.findViewById(R.id.allImageRecycler);
        assertEquals(3, grid.getAdapter().getItemCount());
        row(grid, 2).performClick();
        Intent full = shadowOf(all).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        // o is at index 2 because both images of the newer entry come first.
        assertEquals(2, full.getIntExtra("ImagePosition", -1));
        assertEquals(old, full.<DiaryImageData>getParcelableArrayListExtra("ImageList").get(2).getPath());
    }

    /** Taps a row of the main list (started first if needed) and starts the entry screen it asks for. */
    private EditViewActivity openRow(int position) {
        // Started once per test and reused for every later row, drawer and list check.
        if (main == null) {
            main = startMain();
        }
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The click goes to the row's cardView, which fires the entry intent that start() then
        // checks and launches.
        row(list, position).findViewById(R.id.cardView).performClick();
        return start(EditViewActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static View view(EditViewActivity entry, int id) {
        // Views are looked up in the current entry fragment's view, not the activity's.
        return entry.getCurrentEntryFragment().getView().findViewById(id);
    }

    private static String text(EditViewActivity entry, int id) {
        return ((TextView) view(entry, id)).getText().toString();
    }

    /** The tag input's done action, which the entry turns into the tag picker. */
    private static Dialog openPicker(EditViewActivity entry) {
        ((EditTag) view(entry, R.id.edit_tag_view)).editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Lets the done action's work finish so the picker is the latest dialog.
        settle();
        return ShadowDialog.getLatestDialog();
    }

    private static void addTag(Dialog picker, String name) {
        picker.findViewById(R.id.addTag).performClick();
        // The add button opens its own dialog on top of the picker.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.addTagText)).setText(name);
        add.findViewById(R.id.okAction).performClick();
        // Lets the new tag's database write and the picker and drawer refresh finish.
        settle();
    }

    /** Taps one source of the photo dialog shown; returns what it starts. */
    private static Intent pick(EditViewActivity entry, int source) {
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        // Each source starts an activity for a result; the test answers it with receiveResult.
        return shadowOf(entry).getNextStartedActivityForResult().intent;
    }

    private static void deleteShown(FullImageActivity view) {
        view.findViewById(R.id.deleteImage).performClick();
        // No settle here: the caller checks the title or result right away.
        ShadowDialog.getLatestDialog().findViewById(R.id.okAction).performClick();
    }

    private void tag(long noteId, String... names) {
        // Passes the current tag table, which is read before the names are added for this entry.
        db.addAllTagInDb(new ArrayList<>(asList(names)), db.getAllTags(), noteId);
    }

    private static View row(Dialog picker, int position) {
        return row((RecyclerView) picker.findViewById(R.id.tagPickerRecyclerview), position);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** "name:checked" of each picker row. */
    private static List<String> pickerRows(Dialog picker) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) picker.findViewById(R.id.tagPickerRecyclerview)).getAdapter().getItemCount(); i++) {
            // The row's name and its CompoundButton state, joined with a colon.
            out.add(((TextView) row(picker, i).findViewById(R.id.tagName)).getText() + ":"
                    + ((CompoundButton) row(picker, i).findViewById(R.id.iconView)).isChecked());
        }
        return out;
    }

    private static List<String> chips(EditViewActivity entry) {
        // The first child of the EditTag holds one TextView chip per tag, in display order.
        ViewGroup chipGroup = (ViewGroup) ((EditTag) view(entry, R.id.edit_tag_view)).getChildAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            out.add(((TextView) chipGroup.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** The tag names under the drawer's Tags row, expanded as the user would. */
    private List<String> drawerTags() {
        settle();
        RecyclerView drawer = main.findViewById(R.id.drawerRecyclerView);
        // Drawer row 1 is Tags; its nested list reuses the drawerRecyclerView id within that row.
        RecyclerView inner = row(drawer, 1).findViewById(R.id.drawerRecyclerView);
        if (inner.getVisibility() != View.VISIBLE) {
            // Expands the Tags row when collapsed, then looks the inner list up again after
            // settle.
            row(drawer, 1).findViewById(R.id.itemClickLayout).performClick();
            settle();
            inner = row(drawer, 1).findViewById(R.id.drawerRecyclerView);
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < inner.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(inner, i).findViewById(R.id.tagName)).getText().toString());
        }
        return out;
    }

    private String rowText(int id) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Reads from row 0, the only or newest entry in the tests that use it.
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    private static Uri png(String name) throws IOException {
        // Written into the app's files dir; the same name overwrites the earlier file.
        File file = new File(context().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return Uri.fromFile(file);
    }

    /** Stores an image row for the entry, as the compression task does; returns its path. */
    private static String image(long noteId, String name) throws IOException {
        ContentValues values = new ContentValues();
        // The file path, not the URI string, is what the image row stores.
        values.put(SqliteOpenHelper.IMAGE_PATH, png(name).getPath());
        values.put(SqliteOpenHelper.NOTE_ID, noteId);
        context().getContentResolver().insert(RequestProvider.CONTENT_IMAGE_URI, values);
        return values.getAsString(SqliteOpenHelper.IMAGE_PATH);
    }

    /** The entry's stored image paths, in IMAGE_ID order; each must be a written file. */
    private static List<String> imagePaths(long noteId) {
        List<String> out = new ArrayList<>();
        // Sorted by IMAGE_ID, which gives the order the rows were inserted in.
        try (Cursor c = context().getContentResolver().query(RequestProvider.CONTENT_IMAGE_URI, null, "NOTE_ID = ?", new String[]{String.valueOf(noteId)}, "IMAGE_ID")) {
            while (c.moveToNext()) {
                out.add(c.getString(c.getColumnIndex(SqliteOpenHelper.IMAGE_PATH)));
                assertTrue(new File(out.get(out.size() - 1)).length() > 0);
            }
        }
        return out;
    }
}
