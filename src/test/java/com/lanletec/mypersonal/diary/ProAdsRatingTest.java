/*
 * Robolectric tests for the paid ad-free upgrade, the ads consent dialog in settings, and the
 * rating prompt on back press and from the drawer. They also cover the share, privacy and terms
 * rows. Tests reach each feature as a user would: they click a drawer row found by its label and
 * then start the activity that the click recorded. Billing is driven through a static
 * ownedPurchases list on BillingClient, read by reflection; setUp and tearDown both empty it.
 * setUp also resets the static flags SplashActivity.isRated and Ad_Constants.npaflag, so a value
 * left by one test cannot change the back-press or consent results of the next.
 */
package com.lanletec.mypersonal.diary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.lanletec.mypersonal.diary.activity.DisclosureAcitivity1;
import com.lanletec.mypersonal.diary.activity.InAppPurchaseActivity;
import com.lanletec.mypersonal.diary.activity.MainActivity;
import com.lanletec.mypersonal.diary.activity.PreferenceActivity;
import com.lanletec.mypersonal.diary.activity.SplashActivity;
import com.lanletec.mypersonal.diary.utills.Ad_Constants;
import com.lanletec.mypersonal.diary.utills.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.lanletec.mypersonal.diary.TestSupport.closeAll;
import static com.lanletec.mypersonal.diary.TestSupport.context;
import static com.lanletec.mypersonal.diary.TestSupport.settle;
import static com.lanletec.mypersonal.diary.TestSupport.start;
import static com.lanletec.mypersonal.diary.TestSupport.startMain;
import static com.lanletec.mypersonal.diary.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: pro version (billing), ads policy, rating and feedback, share, privacy and terms. */
@RunWith(RobolectricTestRunner.class)
public class ProAdsRatingTest {
    @Before
    public void setUp() throws Exception {
        AppPreferences.setIsDriveTermsAccept(context(), true);
        SplashActivity.isRated = false;
        Ad_Constants.npaflag = false;
        // The same static list is emptied again in tearDown. Both ends are cleared, so no test
        // starts with a purchase already owned.
        ownedPurchases().clear();
    }

    @After
    public void tearDown() throws Exception {
        closeAll();
        ownedPurchases().clear();   // the store stand-in is static
    }

    @Test
    public void proRowOpensPurchaseScreenWhereBuyingEndsUnpaid() {
        MainActivity main = startMain();
        // The free version shows exactly one ad view inside the adView frame.
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.adView)).getChildCount());

        InAppPurchaseActivity pro = openPro(main);
        assertEquals(context().getString(R.string.pro_description), text(pro, R.id.textDesc));
        assertEquals("US$1.99", text(pro, R.id.textPrice));

        // Buying with no store confirmation leaves the user not ad-free. The buy card stays
        // visible and no dialog opens.
        pro.findViewById(R.id.cardBuyPlan).performClick();
        settle();

        assertFalse(AppPreferences.getIsAdfree(context()));
        assertEquals(View.VISIBLE, pro.findViewById(R.id.cardBuyPlan).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void paidPurchaseIsAcknowledgedAndAdFreeHidesProRowBannerAndAdsPolicy() throws Exception {
        InAppPurchaseActivity pro = openPro(startMain());
        pro.findViewById(R.id.cardBuyPlan).performClick();
        settle();
        // The test plays the store confirming the purchase: it holds it and tells the app.
        Purchase bought = new Purchase("{\"productId\":\"mydiary_adsfree\",\"purchaseToken\":\"t1\","
                + "\"purchaseState\":" + Purchase.PurchaseState.PURCHASED + ",\"acknowledged\":false}", "");
        // The purchase enters the list unacknowledged. The later isAcknowledged check reads the
        // same list object, so it sees whatever the app did to this purchase.
        ownedPurchases().add(bought);
        // BillingResult's two-argument constructor is taken with getDeclaredConstructor and made
        // accessible before use.
        Constructor<BillingResult> ok = BillingResult.class.getDeclaredConstructor(int.class, String.class);
        ok.setAccessible(true);
        // onPurchasesUpdated is called directly with an OK result and the list of owned purchases.
        pro.onPurchasesUpdated(ok.newInstance(BillingClient.BillingResponseCode.OK, ""), ownedPurchases());
        settle();

        assertTrue(AppPreferences.getIsAdfree(context()));
        assertTrue(ownedPurchases().get(0).isAcknowledged());
        assertEquals(View.GONE, pro.findViewById(R.id.cardBuyPlan).getVisibility());
        AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(restart.isShowing());
        assertEquals("Purchased Successfully Done. Restart Application for Pro Version!",
                shadowOf(restart).getMessage().toString());

        // A fresh main screen after the purchase. rowWith returns null when no drawer row shows
        // the pro label, while the rate row must still be there.
        MainActivity main = startMain();
        RecyclerView drawer = main.findViewById(R.id.drawerRecyclerView);
        assertNull(rowWith(drawer, context().getString(R.string.pro_version)));
        assertNotNull(rowWith(drawer, context().getString(R.string.drawer_rate_app)));
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.adView)).getChildCount());
        assertNull(settings(main).findPreference("adsPolicy"));
    }

    @Test
    public void adsPolicyDialogStoresConsentAndSetsNpaFlag() {
        MainActivity main = startMain();
        PreferenceFragmentCompat settings = settings(main);

        Dialog dialog = openAdsPolicy(settings);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(context().getString(R.string.app_description1)));
        // OK with the box unchecked stores non-personalized consent and sets npaflag.
        dialog.findViewById(R.id.personalizeOk).performClick();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(context()).getConsentStatus());
        assertTrue(Ad_Constants.npaflag);

        dialog = openAdsPolicy(settings);
        // Reopening shows the box unchecked again. Checking it and pressing OK stores personalized
        // consent, clears npaflag and closes the dialog.
        assertFalse(((CheckBox) dialog.findViewById(R.id.personalizeCheck)).isChecked());
        dialog.findViewById(R.id.personalizeCheck).performClick();
        dialog.findViewById(R.id.personalizeOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(context()).getConsentStatus());
        assertFalse(Ad_Constants.npaflag);
    }

    @Test
    public void adsPolicyEntryOnlyForUsersInEeaOrUnknown() {
        // commit() writes synchronously, so the value is stored before the main and settings
        // screens start. With false stored, settings has no adsPolicy entry.
        context().getSharedPreferences("ads_consent_stand_in", 0).edit()
                .putBoolean("request_location_in_eea_or_unknown", false).commit();
        assertNull(settings(startMain()).findPreference("adsPolicy"));
    }

    @Test
    public void firstBackPressShowsRatingDialogInsteadOfLeaving() {
        MainActivity main = startMain();

        // With isRated false, back opens the rating dialog and the activity stays open.
        main.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog && rating.isShowing());
        assertFalse(main.isFinishing());

        rating.cancel();
        main.onBackPressed();
        // assertSame shows that the second back press created no new dialog and just finished the
        // activity.
        assertSame(rating, ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }

    /** After the first prompt, a second one comes only once isRated is set and no rating was made. */
    @Test
    public void secondPromptOnlyWhenRatedFlagSetAndNoRatingActionYet() {
        // With RateUS set, isRated true and the rating action recorded, back finishes at once and
        // no dialog is created.
        AppPreferences.setRateUS(context(), true);
        MainActivity main = startMain();
        SplashActivity.isRated = true;
        AppPreferences.setIsRateUsAction(context(), true);
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());

        main = startMain();
        // With no rating action recorded, back shows the rating dialog again and resets isRated to
        // false. So the next back press finishes.
        AppPreferences.setIsRateUsAction(context(), false);
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertFalse(SplashActivity.isRated);
        assertFalse(main.isFinishing());

        ShadowDialog.getLatestDialog().cancel();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateRowDialogLowRatingSendsFeedbackEmailOnce() {
        MainActivity main = startMain();
        clickDrawerRow(main, context().getString(R.string.drawer_rate_app));
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());

        // A rating of 2 makes the feedback field visible, and the typed text becomes the start of
        // the email body.
        rating.getRatingBarView().setRating(2);
        assertEquals(View.VISIBLE, rating.findViewById(R.id.dialog_rating_feedback).getVisibility());
        ((TextView) rating.findViewById(R.id.dialog_rating_feedback)).setText("More fonts please");
        rating.getFormSumbitTextView().performClick();

        // Submitting starts an ACTION_SENDTO email whose selector carries a mailto: URI and whose
        // text begins with the feedback and a newline. It also records the rating action and
        // closes the dialog.
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse("mailto:"), email.getSelector().getData());
        assertEquals("support@developer.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("More fonts please\n"));
        assertTrue(AppPreferences.getIsRateUsAction(context()));
        assertFalse(rating.isShowing());

        // Once feedback is sent, the rate row answers with a toast instead of the dialog.
        clickDrawerRow(main, context().getString(R.string.drawer_rate_app));
        assertSame(rating, ShadowDialog.getLatestDialog());
        assertEquals("Already Submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareRowOpensChooserWithAppText() {
        MainActivity main = startMain();
        clickDrawerRow(main, context().getString(R.string.drawer_share));

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The share text contains the app's store title and ends with its store page link.
        assertTrue(text.contains("My Diary - Daily Notes, Journal & Mood Tracker"));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.lanletec.mypersonal.diary"));
    }

    @Test
    public void privacyAndTermsRowsOpenTheirLinks() {
        MainActivity main = startMain();
        // Each started intent is read right after its click, so the privacy and terms intents
        // cannot be mixed up.
        clickDrawerRow(main, context().getString(R.string.drawer_privacy_policy));
        Intent privacy = shadowOf(main).getNextStartedActivity();
        clickDrawerRow(main, context().getString(R.string.drawer_terms_of_service));
        Intent terms = shadowOf(main).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(DisclosureAcitivity1.strPrivacyUri), privacy.getData());
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse(DisclosureAcitivity1.strTermsUri), terms.getData());
    }

    private InAppPurchaseActivity openPro(MainActivity main) {
        clickDrawerRow(main, context().getString(R.string.pro_version));
        return start(InAppPurchaseActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * The settings screen hosts a PreferenceFragmentCompat in content_frame. Its list view holds
     * the preference rows that rowWith searches.
     */
    private PreferenceFragmentCompat settings(MainActivity main) {
        clickDrawerRow(main, context().getString(R.string.drawer_settings));
        PreferenceActivity prefs = start(PreferenceActivity.class, shadowOf(main).getNextStartedActivity());
        return (PreferenceFragmentCompat) prefs.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private Dialog openAdsPolicy(PreferenceFragmentCompat settings) {
        // Finds the ads policy row by its title and clicks the whole row view.
        rowWith(settings.getListView(), context().getString(R.string.pref_title_ads_policy)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Clicks the drawer row with this label through the adapter's own row view. */
    private static void clickDrawerRow(MainActivity main, String label) {
        View row = rowWith(main.findViewById(R.id.drawerRecyclerView), label);
        assertNotNull(label, row);
        // The click goes to itemClickLayout inside the row, not to the row itself.
        row.findViewById(R.id.itemClickLayout).performClick();
    }

    /** Scrolls the list row by row, as a user would, to the row showing this text. */
    private static View rowWith(RecyclerView list, String label) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView lays out only rows near the screen, so each position is scrolled to
            // first. Idling the main looper for 50 ms lets its holder be laid out before the
            // lookup.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Matches when any TextView in the row has exactly this text.
            if (texts(row).contains(label)) {
                return row;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        // Unlike the MainScreenTest helper, this one also collects hidden and empty TextViews, so
        // a label is found even in a view that is not shown.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static Field billingField(String name) throws Exception {
        // getDeclaredField finds the field whatever its access level, and setAccessible opens it
        // for reading.
        Field field = BillingClient.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings("unchecked")
    private static List<Purchase> ownedPurchases() throws Exception {
        // The field is static, so get(null) reads it. The list reference is returned, not a copy,
        // so clearing or adding here changes the list itself.
        return (List<Purchase>) billingField("ownedPurchases").get(null);
    }
}
