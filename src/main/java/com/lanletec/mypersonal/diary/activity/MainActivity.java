/*
 * Runs the diary's main screen: a navigation drawer with an account header and menu rows, a
 * container holding HomeFragment, and interstitial, native and banner ads from the Google Mobile
 * Ads SDK. setToolbar and setOnClicks read activityMainBinding, so setBinding must run before
 * them. The static interstitial fields and BackPressedAd are shared with other screens: a caller
 * hands in a listener, the ad is shown if ready, and the listener runs either at once or after the
 * ad closes, followed by a reload. Back presses pass through two rating prompts before the
 * activity really closes. Account changes arrive as EventBus AccountEvents and refresh the drawer
 * header.
 */
package com.lanletec.mypersonal.diary.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.lanletec.mypersonal.diary.App.ApplicationBase;
import com.lanletec.mypersonal.diary.Event.AccountEvent;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.adapter.DrawerAdapter;
import com.lanletec.mypersonal.diary.databinding.ActivityMainBinding;
import com.lanletec.mypersonal.diary.dialog.CProgressDialog;
import com.lanletec.mypersonal.diary.drivebackup.BackupRestore;
import com.lanletec.mypersonal.diary.model.DrawerDataModel;
import com.lanletec.mypersonal.diary.model.TagModel;
import com.lanletec.mypersonal.diary.model.ToolbarModel;
import com.lanletec.mypersonal.diary.model.UserModel;
import com.lanletec.mypersonal.diary.utills.Ad_Constants;
import com.lanletec.mypersonal.diary.utills.AppConstant;
import com.lanletec.mypersonal.diary.utills.AppPreferences;
import com.lanletec.mypersonal.diary.utills.adBackScreenListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements DrawerAdapter.DrawerItemClickListner {

    /**
     * Set in setBinding and used by LoadAd to build the interstitial and check the ad-free flag,
     * so LoadAd must not run before an instance has gone through setBinding.
     */
    private static Context mainContext;
    /**
     * The single interstitial behind BackPressedAd; each LoadAd call replaces it with a fresh
     * instance, and it stays null when ads were never requested.
     */
    private static InterstitialAd admob_interstitial;
    /**
     * Listener from the latest BackPressedAd call; BackScreen runs it either right away when no ad
     * can be shown or from onAdClosed after the ad is dismissed.
     */
    private static adBackScreenListener mAdBackScreenListener;
    /**
     * Set in setBinding and read by the drawer adapter, the rating callbacks and the drive notice
     * dialog.
     */
    public static Context context;
    /**
     * Fragment currently in R.id.container; drawer callbacks act on it only after checking that it
     * is a HomeFragment.
     */
    Fragment fragment;
    ActivityMainBinding activityMainBinding;
    DrawerAdapter adapter;
    CProgressDialog cProgressDialog;
    public BackupRestore backupRestore;
    AppPreferences appPreferences;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Rows handed to DrawerAdapter, each pairing a drawer row with its child tag list, or null for
     * rows that have no children.
     */
    ArrayList<Map.Entry<DrawerDataModel, ArrayList<TagModel>>> entries = new ArrayList<>();
    /**
     * Child list attached to the Tags row, so the adapter receives this same list object rather
     * than a copy.
     */
    ArrayList<TagModel> listTags = new ArrayList<>();
    /**
     * Prompt text shared by both rating dialogs.
     */
    String title = "Support us by giving rate and your precious review !!\nIt will take few seconds only.";
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.lanletec.mypersonal.diary";
    /**
     * Latest loaded native ad; refreshAd destroys the previous one before storing a new one, and
     * onDestroy destroys whatever is left.
     */
    public static UnifiedNativeAd nativeAd;

    /**
     * Shows the interstitial only when one exists and reports loaded; in every other case,
     * including show() throwing, it falls through to BackScreen so the caller's listener still
     * runs.
     */
    public static void BackPressedAd(adBackScreenListener adBackScreenListener) {
        mAdBackScreenListener = adBackScreenListener;

        if (admob_interstitial == null) {
            BackScreen();
        } else if (admob_interstitial.isLoaded()) {
            try {
                // Counted before show(), so an attempt that throws still counts toward adLimit.
                Ad_Constants.adCount++;
                admob_interstitial.show();
            } catch (Exception e) {
                BackScreen();
            }
        } else {
            BackScreen();
        }

    }

    /**
     * Runs the caller's listener first, then requests a new ad only while adCount is below
     * adLimit; with a limit of 2, the close after the second shown ad requests nothing more, and
     * admob_interstitial keeps the ad already shown.
     */
    private static void BackScreen() {
        if (mAdBackScreenListener != null) {
            mAdBackScreenListener.BackScreen();
        }
        if (Ad_Constants.adCount < Ad_Constants.adLimit) {
            LoadAd();
        }
    }

    /**
     * Builds a brand-new interstitial on each call, replacing the field; for ad-free users it
     * returns before touching the field, so it stays null and BackPressedAd goes straight back.
     * Exceptions are only printed.
     */
    public static void LoadAd() {
        try {
            if (AppPreferences.getIsAdfree(mainContext))
                return;
            Log.d("Loadad","called");
            admob_interstitial = new InterstitialAd(mainContext);
            admob_interstitial.setAdUnitId(Ad_Constants.Admob_Full);
            AdRequest adRequest = null;
            // The "npa" = "1" extra tells AdMob to serve non-personalized ads; otherwise a default
            // request is built.
            if (Ad_Constants.npaflag) {
                Log.d("NPA",""+ Ad_Constants.npaflag);
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                Log.d("NPA",""+ Ad_Constants.npaflag);
                adRequest = new AdRequest.Builder().build();
            }

            // Closing the ad goes back through BackScreen, which runs the waiting listener and
            // loads the next ad, closing the show-and-reload loop.
            admob_interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    BackScreen();
                }
            });
            admob_interstitial.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the sign-in result intent (request code 0) into a Google account task and hands it to
     * backupRestore.
     */
    private void handleSignIn(Intent data) {
        Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
        backupRestore.handleSignInResult(getAccountTask);
    }

    /**
     * replace() leaves only the home fragment in the container, tagged with its simple class name.
     */
    private void loadHome() {
        fragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
    }

    /**
     * Fills the header from the stored user, creates the drawer toggle once, then builds the menu
     * rows in display order and binds them to the RecyclerView.
     */
    private void setUpDrawer() {
        if (appPrefs.getUser() != null)
            setUserDisplay(appPrefs.getUser());
        // The null check keeps a second call from registering another toggle listener on the
        // drawer.
        if (drawerToggle == null) {
            drawerToggle = new ActionBarDrawerToggle(this, activityMainBinding.drawerLayout, activityMainBinding.includedToolbar.toolBar,
                    0, 0) {
                @Override
                public void onDrawerClosed(View drawerView) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    // Opening the drawer ends any contextual action mode in the home list, so a
                    // selection does not stay active behind the drawer.
                    if (fragment instanceof HomeFragment) {
                        try {
                            if (((HomeFragment) fragment).adapter != null) {
                                if (((HomeFragment) fragment).adapter.actionMode != null)
                                    ((HomeFragment) fragment).adapter.actionMode.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            };
            activityMainBinding.drawerLayout.addDrawerListener(drawerToggle);
            // Shows the drawer icon on the toolbar, the button that opens the drawer.
            drawerToggle.syncState();
        }
        // LinkedHashMap keeps insertion order, so the order of the put calls is the order the rows
        // appear.
        LinkedHashMap<DrawerDataModel, ArrayList<TagModel>> drawerRows = new LinkedHashMap<>();
        drawerRows.put(new DrawerDataModel(R.drawable.date_drawer, getString(R.string.drawer_date), View.GONE, 1), null);
        drawerRows.put(new DrawerDataModel(R.drawable.tag_drawer, getString(R.string.drawer_tags), View.GONE, 0), listTags);
        drawerRows.put(new DrawerDataModel(R.drawable.settings, getString(R.string.drawer_settings), View.GONE, 2), null);
        // The Pro row is left out for ad-free users; setDrawerClick matches rows by title, so a
        // missing row simply never matches.
        if (!AppPreferences.getIsAdfree(context)) {
            drawerRows.put(new DrawerDataModel(R.drawable.diarypro, getString(R.string.pro_version), View.GONE, 2), null);
        }
        drawerRows.put(new DrawerDataModel(R.drawable.rate, getString(R.string.drawer_rate_app), View.GONE, 2), null);
        drawerRows.put(new DrawerDataModel(R.drawable.ic_share, getString(R.string.drawer_share), View.GONE, 2), null);
        drawerRows.put(new DrawerDataModel(R.drawable.shield_1, getString(R.string.drawer_privacy_policy), View.GONE, 2), null);
        drawerRows.put(new DrawerDataModel(R.drawable.ic_agreement, getString(R.string.drawer_terms_of_service), View.GONE, 2), null);
        // Copies the ordered rows into entries, the list the adapter reads.
        entries.addAll(drawerRows.entrySet());

        adapter = new DrawerAdapter(context, entries, this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_drawer));
        activityMainBinding.drawerRecyclerView.addItemDecoration(itemDecoration);

        activityMainBinding.drawerRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        activityMainBinding.drawerRecyclerView.setAdapter(adapter);

    }

    /**
     * A null or empty photo URI falls back to the default user image. An empty email is treated as
     * signed out: the header shows the app name and a sign-in label instead of the user's name and
     * a logout label.
     */
    private void setUserDisplay(UserModel model) {
        if (model.getPersonPhoto() != null)
            if (!model.getPersonPhoto().toString().isEmpty()) {
                Glide.with(MainActivity.this).load(model.getPersonPhoto()).into(activityMainBinding.profileImage);
            } else {
                Glide.with(MainActivity.this).load(R.drawable.user).into(activityMainBinding.profileImage);

            }
        else{
            Glide.with(MainActivity.this).load(R.drawable.user).into(activityMainBinding.profileImage);

        }

        activityMainBinding.userName.setText(model.getPersonName());
        activityMainBinding.email.setText(model.getPersonEmail());
        // The label written here is what onClick compares against the logout string to choose
        // between sign-out and sign-in.
        if (model.getPersonEmail().isEmpty()) {
            activityMainBinding.signInOutext.setText(getString(R.string.sign_in_google));
            activityMainBinding.userName.setText(getString(R.string.app_name));
            Glide.with(MainActivity.this).load(R.drawable.google_sign_in).into(activityMainBinding.signInOutImage);

        } else {
            activityMainBinding.signInOutext.setText(getString(R.string.logout));
            Glide.with(MainActivity.this).load(R.drawable.logout).into(activityMainBinding.signInOutImage);
        }
    }

    /**
     * Opens the rating dialog unless feedback was already submitted, in which case the "shownever"
     * flag in the "MyProject" preferences makes it show only a toast. Selecting any rating marks
     * the rate-us action done; submitting the form also emails the feedback and sets "shownever".
     */
    private void showDialog() {
        ApplicationBase.shareNote = true;
        final SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyProject", Context.MODE_PRIVATE);
        final RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .session(1)
                .threshold(4)
                .title(title)
                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                .titleTextColor(R.color.textColor)
                .negativeButtonText("Never")
                .feedbackTextColor(R.color.colorPrimary)
                .positiveButtonTextColor(R.color.white)
                .negativeButtonTextColor(R.color.textColor)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.ratingcolor)
                .ratingBarBackgroundColor(R.color.ratingBarBackgroundColor)
                .playstoreUrl(playStoreUrl)
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                        AppPreferences.setIsRateUsAction(MainActivity.context, true);
                    }
                })
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        EmailUs(feedback);
                        AppPreferences.setIsRateUsAction(MainActivity.context, true);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("shownever", true);
                        editor.commit();
                    }
                }).build();


      // The flag is read only after the dialog is built, and once set it blocks this dialog for
      // good.
      if (sharedpreferences.getBoolean("shownever", false))
          Toast.makeText(this, "Already Submitted", Toast.LENGTH_SHORT).show();
      else ratingDialog.show() ;
    }

    /**
     * Same dialog as showDialog but with threshold 5, and it ignores "shownever", so it always
     * opens; it is reached only from the second branch of onBackPressed.
     */
    private void showDialogAction() {
        ApplicationBase.shareNote = true;
        final SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyProject", Context.MODE_PRIVATE);
        final RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .session(1)
                .threshold(5)
                .title(title)
                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                .titleTextColor(R.color.textColor)
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.white)
                .negativeButtonTextColor(R.color.textColor)
                .feedbackTextColor(R.color.colorPrimary)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.ratingcolor)
                .ratingBarBackgroundColor(R.color.ratingBarBackgroundColor)
                .playstoreUrl(playStoreUrl)
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                        AppPreferences.setIsRateUsAction(MainActivity.context, true);
                    }
                })
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        EmailUs(feedback);
                        AppPreferences.setIsRateUsAction(MainActivity.context, true);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("shownever", true);
                        editor.commit();
                    }
                }).build();

        ratingDialog.show();
    }

    /**
     * Builds a SENDTO email whose body is the feedback followed by device manufacturer, model,
     * Android release and a fixed app version. Request code 9 is not handled in onActivityResult,
     * and a missing mail app only ends in a log entry.
     */
    public void EmailUs(String feedback) {
        try {
            String model = android.os.Build.MODEL;
            String deviceMan = android.os.Build.MANUFACTURER;
            Intent intentSelector = new Intent(Intent.ACTION_SENDTO);
            intentSelector.setData(Uri.parse("mailto:"));

            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@developer.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Your Suggestion - " + getString(R.string.app_name) + "(" + getPackageName() + ")");
            email.putExtra(Intent.EXTRA_TEXT, feedback + "\n\nDevice Manufacturer : " + deviceMan + "\nDevice Model : " + model + "\nAndroid Version : " + Build.VERSION.RELEASE + "\nApp Version : 1.31");
            // The mailto: selector limits the choice to email apps while the extras stay on the
            // intent that is sent.
            email.setSelector(intentSelector);
            startActivityForResult(email, 9);
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }

    /**
     * Registers for EventBus before loading the home fragment so AccountEvents reach
     * onMessageEvent; onDestroy unregisters.
     */
    @Override
    protected void initMethods() {
        EventBus.getDefault().register(this);
        loadHome();
    }

    /**
     * Code 0 is the Google sign-in result, passed on whatever the resultCode. Code 104 comes from
     * the settings screen started in setDrawerClick, and the activity is rebuilt only when it
     * returns RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                handleSignIn(data);
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    recreate();
                }
                break;
        }
    }

    /**
     * Order matters: an open drawer is closed first. On the first back press ever (IsRateUS false)
     * the flag is set and showDialog opens instead of exiting. Later, while no rating action is
     * recorded and SplashActivity.isRated is true, showDialogAction opens once. Otherwise the
     * activity closes. For example, first launch: back shows the dialog, and a second back exits
     * because IsRateUS is now true and isRated was cleared.
     */
    @Override
    public void onBackPressed() {
        if (activityMainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (!AppPreferences.IsRateUS(this)) {
                // Clearing isRated here and in the next branch keeps the second prompt from
                // reappearing until SplashActivity sets it again.
                SplashActivity.isRated = false;
                AppPreferences.setRateUS(this, true);
                showDialog();
            } else if (!AppPreferences.getIsRateUsAction(context) && SplashActivity.isRated) {
                SplashActivity.isRated = false;
                showDialogAction();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The sign-in/out row decides its action from the label setUserDisplay wrote; for sign-out it
     * shows the progress dialog and passes it to signOut.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.signInOutLayout) {
            if (activityMainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
            }
            if (activityMainBinding.signInOutext.getText().equals(getString(R.string.logout))) {
                cProgressDialog.showDialog();
                backupRestore.signOut(cProgressDialog);
            } else
                backupRestore.signIn();

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Unregisters from EventBus and destroys the stored native ad before the activity is torn
     * down.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it updates views; null events or users are ignored,
     * otherwise the user is saved to preferences and then shown in the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountEvent accountEvent) {
        if (accountEvent != null) {
            UserModel userModel = accountEvent.getUserModel();
            if (userModel != null) {
                appPrefs.setUser(userModel);
                setUserDisplay(userModel);
            }
        }
    }

    /**
     * Requests one native ad unless the user is ad-free, using the same non-personalized switch as
     * LoadAd; the failure callback is empty, so on failure nativeAd keeps its previous value.
     */
    public void refreshAd() {
        if (AppPreferences.getIsAdfree(this)) {
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, Ad_Constants.AD_Native);

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // You must call destroy on old ads when you are done with them,
                        // otherwise you will have a memory leak.
                        if (isDestroyed()) {
                            // An ad that arrives after the activity is destroyed is released at
                            // once instead of being stored.
                            unifiedNativeAd.destroy();
                            return;
                        }
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                    }
                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // Native video starts muted and the AdChoices icon is placed in the top-right corner.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        AdRequest adRequest = null;
        if (Ad_Constants.npaflag) {
            Log.d("NPA", "" + Ad_Constants.npaflag);
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            Log.d("NPA", "" + Ad_Constants.npaflag);
            adRequest = new AdRequest.Builder().build();
        }
        adLoader.loadAd(adRequest);
    }

    /**
     * Sets the static contexts first because showDriveDialog builds its dialog with context and
     * LoadAd uses mainContext. The drive notice appears only until its OK button has been pressed
     * once. The content view must be set before the banner is bound to adView.
     */
    @Override
    protected void setBinding() {
        this.context = this;
        MainActivity.mainContext = this;
        if (!AppPreferences.IsDriveTermsAccept(this)) {
            showDriveDialog();
        }
        backupRestore = new BackupRestore(this);
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        LoadAd();
        refreshAd();
        Ad_Constants.loadBannerAd(context, activityMainBinding.adView);

        cProgressDialog = new CProgressDialog(this);
        appPreferences = new AppPreferences(this);


    }

    /**
     * Matches the clicked row by its title, ignoring case, against string resources. Each check is
     * a separate if, so a title equal to several strings would trigger each action. Settings start
     * with code 104 so onActivityResult can rebuild the activity.
     */
    @Override
    public void setDrawerClick(String drawerData) {
        if (activityMainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
        }
        if (drawerData.equalsIgnoreCase(getString(R.string.drawer_settings))) {
            startActivityForResult(new Intent(this, PreferenceActivity.class), 104);
        }
        if (drawerData.equalsIgnoreCase(getString(R.string.pro_version))) {
            // CLEAR_TOP reuses an existing purchase screen in the task instead of stacking another
            // one.
            Intent intent = new Intent(MainActivity.this, InAppPurchaseActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        if (drawerData.equalsIgnoreCase(getString(R.string.drawer_remove_ads))) {

        }
        // Rate uses showDialog, so after feedback has been submitted this row only shows the
        // "Already Submitted" toast.
        if (drawerData.equalsIgnoreCase(getString(R.string.drawer_rate_app))) {
            showDialog();
        }
        if (drawerData.equalsIgnoreCase(getString(R.string.drawer_share))) {
            share();
        }
        if (drawerData.equalsIgnoreCase(getString(R.string.drawer_privacy_policy))) {
            AppConstant.uriparse(this, DisclosureAcitivity1.strPrivacyUri);
        }
        if (drawerData.equalsIgnoreCase(getString(R.string.drawer_terms_of_service))) {
            AppConstant.uriparse(this, DisclosureAcitivity1.strTermsUri);

        }

    }

    /**
     * Handles a tag under the Tags row: it closes the drawer, filters the home list by that tag
     * while keeping the fragment's current text filter, and ends any active action mode.
     */
    @Override
    public void setDrawerItemClick(String tagsName, String tagSenderName) {
        activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).filterByTag(tagsName, tagSenderName, ((HomeFragment) fragment).filterByText);
            if (((HomeFragment) fragment).adapter != null) {
                if (((HomeFragment) fragment).adapter.actionMode != null)
                    ((HomeFragment) fragment).adapter.actionMode.finish();
            }
        }
    }

    /**
     * Only the sign-in/out row is routed to onClick.
     */
    @Override
    protected void setOnClicks() {
        activityMainBinding.signInOutLayout.setOnClickListener(this);
    }

    /**
     * Clears the toolbar's own title because the app name comes through the bound ToolbarModel,
     * and builds the drawer only after the toolbar is installed as the action bar.
     */
    @Override
    protected void setToolbar() {
        activityMainBinding.includedToolbar.toolBar.setTitle("");
        setSupportActionBar(activityMainBinding.includedToolbar.toolBar);
        ToolbarModel model = new ToolbarModel();
        model.setTitle(getString(R.string.app_name));
        activityMainBinding.includedToolbar.setModel(model);
        setUpDrawer();
    }

    /**
     * Shares a fixed plain-text description plus a store link built from the package name through
     * a chooser; failures are only logged.
     */
    public void share() {
        try {
            ApplicationBase.shareNote = true;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "\n" + " My Diary - Daily Notes, Journal & Mood Tracker" + "\n"
                    + "Use this app to make your own personal diary of appointments, secrets & feelings" + "\n"
                    + "Secret ideas, thoughts and moments should always remain secret and a private diary should always be intimate, beautiful and safe. " + "\n"
                    + "- Keep your all moments, notes and ideas saved with you" + "\n"
                    + "- Add photos from your gallery or add a mood emoji to each entry and express your emotions easily!" + "\n"
                    + "- Lock & Protect your personal/private diary entries with a PIN code" + "\n\n"
                    + "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }

    /**
     * Uses AlertTheme on Lollipop and later. Acceptance is stored only when OK is pressed, so
     * dismissing the dialog any other way leaves the flag false and the notice shows again on the
     * next setBinding.
     */
    public void showDriveDialog() {
        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, R.style.AlertTheme);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle("Important Notice:")
                .setMessage(R.string.messages)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppPreferences.setIsDriveTermsAccept(MainActivity.context, true);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


}
