/*
 * Hosts the diary's settings screens. With no "INTENT_KEY" extra it shows the root list; with
 * "appearance" or "security" it shows that sub-screen, each as a preference fragment placed in
 * content_frame. The root rows for those two sub-screens open another instance of this same
 * activity with request code 104. The pickers on the appearance screen write to the shared static
 * AppPreferences, set the static themeChange flag and recreate, and onBackPressed turns that flag
 * into RESULT_OK so each parent recreates in turn. Backup and restore first get storage
 * permissions through EasyPermissions, then run through the static BackupRestore and progress
 * dialog. The passcode rows go through PasscodeActivity with code 500.
 */
package com.lanletec.mypersonal.diary.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.Security.PasscodeActivity;
import com.lanletec.mypersonal.diary.adapter.ColorAdapter;
import com.lanletec.mypersonal.diary.adapter.FontAdapter;
import com.lanletec.mypersonal.diary.adapter.LanguageAdapter;
import com.lanletec.mypersonal.diary.backup.OnBackupRestore;
import com.lanletec.mypersonal.diary.databinding.ActivityPreferenceBinding;
import com.lanletec.mypersonal.diary.databinding.BackupRestoreDialogBinding;
import com.lanletec.mypersonal.diary.dialog.CProgressDialog;
import com.lanletec.mypersonal.diary.drivebackup.BackupRestore;
import com.lanletec.mypersonal.diary.model.RestoreModel;
import com.lanletec.mypersonal.diary.model.ToolbarModel;
import com.lanletec.mypersonal.diary.utills.Ad_Constants;
import com.lanletec.mypersonal.diary.utills.AlarmUtill;
import com.lanletec.mypersonal.diary.utills.AppConstant;
import com.lanletec.mypersonal.diary.utills.AppPreferences;
import com.lanletec.mypersonal.diary.utills.FontClass;
import com.lanletec.mypersonal.diary.utills.LanguageList;
import com.lanletec.mypersonal.diary.utills.TwoButtonDialogListener;
import com.lanletec.mypersonal.diary.utills.UIThemeList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PreferenceActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    static String TAG = "Prefrence";
    /**
     * Progress dialog handed to every backup, restore and sign-in call. It is static so the static
     * nested MainFragment can reach it, and it is rebuilt in setBinding and again in onResume when
     * a different instance comes to the front.
     */
    private static CProgressDialog cProgressDialog;
    /**
     * Created in initMethods and renewed in onResume; handleSignIn and MainFragment.backupData
     * both call through it.
     */
    public static BackupRestore backupRestore;
    ActivityPreferenceBinding binding;
    /**
     * Created in initMethods from the application context. The appearance pickers write to it, and
     * SecurityFragment.invalidateSettings reads the passcode and interval from it.
     */
    public static AppPreferences appPrefs;
    String pref_title_appearance = "Appearance";
    private Context context;
    ToolbarModel toolbarModel;
    /**
     * One value shared by every instance on the back stack. A picker choice sets it, as does a 104
     * result of RESULT_OK. onBackPressed reads it to choose the result code and then clears it.
     */
    public static boolean themeChange;
    public static Activity con;

    /**
     * Pulls the Google sign-in task out of the result intent and gives it to backupRestore. A
     * second call then passes the raw intent with the shared progress dialog and empty callbacks,
     * so nothing here reacts to success or to a returned list. It is reached from onActivityResult
     * for request code 0.
     */
    private void handleSignIn(Intent data) {

        Task<GoogleSignInAccount> getAcct = GoogleSignIn.getSignedInAccountFromIntent(data);
        backupRestore.handleSignInResult(getAcct);
        backupRestore.handleSignInResult(data, true, false, null, cProgressDialog, new OnBackupRestore() {
            @Override
            public void onSuccess(boolean isSuccess) {

            }

            @Override
            public void getList(ArrayList<RestoreModel> restoreModels) {

            }
        });
    }

    /**
     * Shows a fixed-title alert with the R.string.messages text, and its OK button only closes it.
     * On API 21 and later the AlertTheme style is applied; below that the builder's default theme
     * is used.
     */
    public static void showDriveDialog(Context context) {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, R.style.AlertTheme);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle("Important Notice:")
                .setMessage(R.string.messages)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    /**
     * Inflates the layout through data binding and creates the progress dialog. binding has to be
     * assigned before setToolbar runs, because that method reads binding.includedToolbar.
     */
    @Override
    protected void setBinding() {

        context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preference);
        cProgressDialog = new CProgressDialog(this);

        // Static reference to the instance in front; the fragments use it for alarms and
        // permission requests. onResume points it back here when a sub-screen closes.
        con = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A closed sub-screen left the statics on its finished activity; they follow this one
        // again, as setBinding and initMethods set them.
        if (con != this) {
            con = this;
            cProgressDialog = new CProgressDialog(this);
            backupRestore = new BackupRestore(this);
        }
    }

    /**
     * Chooses the fragment from the INTENT_KEY extra and sets the toolbar title to match.
     * toolbarModel is created in setToolbar, so that method has to have run first. For example,
     * the extra "security" gives SecurityFragment with the pref_title_security title.
     */
    @Override
    protected void initMethods() {

        Log.e("initMethods", "initMethods");
        backupRestore = new BackupRestore(this);
        appPrefs = new AppPreferences(getApplicationContext());

        String key;
        // Placeholder, kept only when the key matches neither case. In that case the title is also
        // left unchanged.
        Fragment fragment = new Fragment();

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        key = getIntent().getStringExtra("INTENT_KEY");

        if (key != null) {
            switch (key) {
                case "appearance":
                    fragment = new AppearanceFragment();
                    toolbarModel.setTitle(getString(R.string.pref_title_appearance));
                    break;
                case "security":
                    fragment = new SecurityFragment();
                    toolbarModel.setTitle(getString(R.string.pref_title_security));
                    break;
            }
        } else {
            // Without a key, show the root settings fragment.
            fragment = new MainFragment();
            toolbarModel.setTitle(getString(R.string.title_activity_settings));
        }

        // replace removes whatever content_frame already holds, so only one settings fragment is
        // shown at a time.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
    }

    /**
     * Sends the toolbar back arrow through onBackPressed, so the up button also reports the
     * themeChange result to the caller.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Code 104 is the one MainFragment uses to open a sub-screen of this activity. A RESULT_OK
     * there means a theme, font or day/night choice was saved, so this screen recreates to apply
     * it and sets themeChange so its own back press reports RESULT_OK upward. A cancelled 104 and
     * any other code do nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                handleSignIn(data);
                break;
            case 104:
                if (resultCode == Activity.RESULT_OK) {
                    recreate();
                    themeChange = true;
                }
                break;
        }
    }

    @Override
    protected void setOnClicks() {

    }

    @Override
    protected void setToolbar() {

        setSupportActionBar(binding.includedToolbar.toolBar);
        toolbarModel = new ToolbarModel();
        binding.includedToolbar.setModel(toolbarModel);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Traced for a colour pick: the appearance sub-screen sets the flag and returns RESULT_OK,
     * then clears it. The root gets 104 with OK, recreates, sets the flag again, and returns
     * RESULT_OK to its own caller when closed.
     */
    @Override
    public void onBackPressed() {

        if (themeChange)
            setResult(RESULT_OK);
        else
            setResult(RESULT_CANCELED);

        themeChange = false;
        super.onBackPressed();

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.i(TAG, "onPermissionsGranted: " + requestCode);
    }

    /**
     * When any requested permission was denied with "don't ask again", only the system settings
     * page can grant it, so the settings dialog is opened on the front activity.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i(TAG, "onPermissionsDenied: " + requestCode);

        if (EasyPermissions.somePermissionPermanentlyDenied(con, perms)) {
            new AppSettingsDialog.Builder(con).build().show();
        }
    }

    /**
     * Both this activity and the fragment currently in content_frame are passed as receivers. This
     * activity's onPermissionsGranted and onPermissionsDenied therefore run, and so does the
     * fragment's method annotated for the same request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        Log.i(TAG, "onRequestPermissionsResult: " + requestCode);
// Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this, getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Shows pref_appearance and opens a picker dialog for the theme, day/night and font rows. Each
     * choice is saved through appPrefs, sets themeChange and recreates the host so the choice
     * takes effect. Every picker reuses the colordialog layout and its colorview RecyclerView on a
     * transparent window.
     */
    public static class AppearanceFragment extends androidx.preference.PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

        Preference prefUITheme;
        Preference prefLanguage;
        Preference prefUIDayNight;
        Dialog callFontPickerDialog;
        Preference prefFont;
        /**
         * Set from getActivity in onCreatePreferences and used for the adapters and layout
         * managers of every picker.
         */
        private static Context context;
        String pref_appearance_ui_theme = "UI Theme";
        Dialog callUIPickerDialog;
        int primaryPreselect;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        /**
         * The three rows are used without null checks, so pref_appearance has to define the keys
         * prefUIDayNight, prefUITheme and prefFontFamily.
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            addPreferencesFromResource(R.xml.pref_appearance);
            context = getActivity();
            prefUIDayNight = findPreference("prefUIDayNight");
            prefUITheme = findPreference("prefUITheme");
            prefFont = findPreference("prefFontFamily");
            prefUITheme.setOnPreferenceClickListener(this);
            prefFont.setOnPreferenceClickListener(this);
            prefUIDayNight.setOnPreferenceClickListener(this);
            invalidateSettings();
        }



        /**
         * A picker that is still showing is dismissed before the field is replaced, so repeated
         * taps do not stack dialogs. Any exception while building or showing is printed, and no
         * dialog appears.
         */
        private void callUIPickerDialog() {

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View customView = inflater.inflate(R.layout.colordialog, null);
                builder.setView(customView);
                if (callUIPickerDialog != null && callUIPickerDialog.isShowing()) {
                    try {
                        callUIPickerDialog.dismiss();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }

                 callUIPickerDialog = builder.create();
                callUIPickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                RecyclerView recyclerView = customView.findViewById(R.id.colorview);
                // Three columns; for example, nine colour styles fill three rows.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // The chosen style value is stored as the UI theme. Recreating rebuilds the
                // activity so the theme is applied when it is created again.
                ColorAdapter adapter = new ColorAdapter(context, UIThemeList.colorStyles(), new ColorAdapter.SelectColor() {
                    @Override
                    public void pickColor(int color) {
                        themeChange = true;
                        appPrefs.setUITheme(color);
                        callUIPickerDialog.cancel();
                        callUIPickerDialog.dismiss();
                        getActivity().recreate();
                    }
                });
                recyclerView.setAdapter(adapter);
                callUIPickerDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void invalidateSettings() {

        }

        /**
         * Compares the clicked key with the three rows found in onCreatePreferences, and every
         * branch returns false.
         */
        @Override
        public boolean onPreferenceClick(@NonNull Preference preference) {

            String key = preference.getKey();

            if (key.equals(prefUITheme.getKey())) {
                callUIPickerDialog();
                return false;
            } else if (key.equals(prefUIDayNight.getKey())) {
                callDayNightPickerDialog();
                return false;
            }
            else if (key.equals(prefFont.getKey())) {
                callFontPickerDialog();
            }
            return false;
        }

        /**
         * A single-column list of UIThemeList.getDayNightList(), reusing LanguageAdapter; the
         * string it passes back is stored as the day/night theme. The dialog is a local variable,
         * so an earlier instance is not dismissed first.
         */
        private void callDayNightPickerDialog() {

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getActivity().getLayoutInflater();
                @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.colordialog, null);
                builder.setView(customView);
                Dialog dayNightPickerDialog = builder.create();
                dayNightPickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                RecyclerView recyclerView = customView.findViewById(R.id.colorview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                LanguageAdapter adapter = new LanguageAdapter(context, UIThemeList.getDayNightList(), new LanguageAdapter.SelectLangugae() {
                    @Override
                    public void selectLangugae(String dayNight) {
                        themeChange = true;
                        appPrefs.setDayNightTheme(dayNight);
                        dayNightPickerDialog.cancel();
                        dayNightPickerDialog.dismiss();
                        getActivity().recreate();
                    }
                });
                recyclerView.setAdapter(adapter);
                dayNightPickerDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same pattern, with LanguageList entries stored through setLanguage. It has no try block,
         * so a failure here reaches the caller.
         */
        private void callLanguageChooseDialog() {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.colordialog, null);
            builder.setView(customView);
            Dialog languagePickerDialog = builder.create();
            languagePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            RecyclerView recyclerView = customView.findViewById(R.id.colorview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            LanguageAdapter adapter = new LanguageAdapter(context, LanguageList.getLanguageList(), new LanguageAdapter.SelectLangugae() {
                @Override
                public void selectLangugae(String language) {
                    themeChange = true;
                    appPrefs.setLanguage(language);
                    languagePickerDialog.cancel();
                    languagePickerDialog.dismiss();
                    getActivity().recreate();
                }
            });
            recyclerView.setAdapter(adapter);
            languagePickerDialog.show();

        }

        /**
         * Single-column font list from FontClass.fontList(). A still-showing earlier font dialog
         * is closed first, and the chosen name is stored as the font family.
         */
        private void callFontPickerDialog() {

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View customView = inflater.inflate(R.layout.colordialog, null);
                builder.setView(customView);

                if (callFontPickerDialog != null && callFontPickerDialog.isShowing()) {
                    callFontPickerDialog.dismiss();
                }

                callFontPickerDialog = builder.create();
                callFontPickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                RecyclerView recyclerView = customView.findViewById(R.id.colorview);
                recyclerView.setLayoutManager(layoutManager);
                FontAdapter adapter = new FontAdapter(context, FontClass.fontList(), new FontAdapter.SelectFont() {
                    @Override
                    public void selectFont(String font) {
                        themeChange = true;
                        appPrefs.setFontFamily(font);
                        callFontPickerDialog.cancel();
                        callFontPickerDialog.dismiss();
                        getActivity().recreate();
                    }
                });
                recyclerView.setAdapter(adapter);
                callFontPickerDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }


    }

    /**
     * Root settings list. Its rows open the sub-screens, start backup or restore, open the backup
     * guide, show the ads consent dialog, and toggle the reminder alarms.
     */
    public static class MainFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {


        SwitchPreference Reminder;
        Preference pref, prefSecurity, adsPolicy, recovery, backup, backupguide;
        Context context;
        boolean backupAsked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

        }

        /**
         * The context is kept here because onAttach runs before onCreatePreferences, which needs
         * it for the consent check.
         */
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            this.context = context;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            addPreferencesFromResource(R.xml.preferences);
            invalidateSettings();
            pref = findPreference("appearance");
            prefSecurity = findPreference("security");
            adsPolicy = findPreference("adsPolicy");
            recovery = findPreference("recovery");
            backup = findPreference("backup");
            backupguide = findPreference("backupguide");
            Reminder = findPreference("Reminder");

            // The ads policy row stays only when the consent SDK reports the request as in the EEA
            // or unknown and the app is not ad-free. For example, outside the EEA the row is
            // removed before any listener is attached.
            if (!ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown() || AppPreferences.getIsAdfree(context)) {
                getPreferenceScreen().removePreference(adsPolicy);
            } else {
                adsPolicy.setOnPreferenceClickListener(this);
            }

            pref.setOnPreferenceClickListener(this);
            prefSecurity.setOnPreferenceClickListener(this);
            recovery.setOnPreferenceClickListener(this);
            backup.setOnPreferenceClickListener(this);
            backupguide.setOnPreferenceClickListener(this);
            // The toggle is decided by isChecked, the state before the change, and not by
            // newValue. A checked box is unchecked and its alarms cancelled; an unchecked box gets
            // all alarms set and is checked. Returning false stops the framework from also
            // applying newValue.
            Reminder.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if (Reminder.isChecked()) {
                        Reminder.setChecked(false);
                        AlarmUtill.cancelAlarm(con);

                    } else {
                        AlarmUtill.setAllAlarm(con);
                        Reminder.setChecked(true);

                    }

                    return false;
                }
            });

        }

        public void invalidateSettings() {


        }

        /**
         * On OK, a ticked box stores PERSONALIZED and an unticked one NON_PERSONALIZED, and
         * Ad_Constants.setnpa runs after the status is stored. Cancel changes nothing.
         */
        private void showDialog() {

            Ad_Constants.showPersonalizeDialog(false, context, getString(R.string.app_name), getString(R.string.app_description1), getString(R.string.app_description2), getString(R.string.app_description3), new TwoButtonDialogListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk(boolean check) {

                    if (!check) {
                        ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                    } else {
                        ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
                    }
                    Ad_Constants.setnpa(context);
                }
            });
        }

        /**
         * The security and appearance rows start this activity from the host with code 104, so the
         * result arrives in PreferenceActivity.onActivityResult, not in this fragment's. The
         * backup row passes true and the recovery row passes false to the permission step.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {

            String key = preference.getKey();
            switch (key) {
                case "security":

                    getActivity().startActivityForResult(new Intent(context, PreferenceActivity.class).putExtra("INTENT_KEY", key), 104);
                    break;
                case "appearance":
                    getActivity().startActivityForResult(new Intent(context, PreferenceActivity.class).putExtra("INTENT_KEY", key), 104);
                    break;
                case "backup":
                    methodRequiresPermission(true);
                    break;
                case "recovery":
                    methodRequiresPermission(false);
                    break;
                case "backupguide":
                    startActivity(new Intent(getActivity(), BackupGuide.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
                case "adsPolicy":
                    showDialog();
                    break;
            }

            return false;
        }

        // EasyPermissions runs this once both are granted, for the row that asked.
        @AfterPermissionGranted(122)
        private void methodRequiresPermission() {
            methodRequiresPermission(backupAsked);
        }

        private void methodRequiresPermission(boolean backup) {

            // Backup and restore need both storage permissions. Until both are granted, no dialog
            // is shown and the request is made with code 122 against the activity, whose
            // onRequestPermissionsResult hands the answer on to this fragment.
            backupAsked = backup;
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(con, perms)) {
                callDialog(backup);
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(con, getString(R.string.rationale_storage), 122, perms);
            }
        }

        /**
         * true comes from the dialog's local button and false from the remote one. The outcome is
         * shown as export_successfully or failed_to_export, and the list callback is not used for
         * a backup.
         */
        private void backupData(boolean isDeviceBackup) {

            backupRestore.backupRestore(cProgressDialog, isDeviceBackup, true, null, false, new OnBackupRestore() {
                @Override
                public void onSuccess(boolean isSuccess) {

                    if (isSuccess) {
                        AppConstant.showMessage(context, context.getString(R.string.export_successfully));
                    } else {
                        AppConstant.showMessage(context, context.getString(R.string.failed_to_export));
                    }
                }

                @Override
                public void getList(ArrayList<RestoreModel> restoreModels) {

                }
            });
        }

        /**
         * One layout serves both modes, and isBackup picks the title, the button labels and each
         * button's action. For example, with isBackup false the local button opens RestoreActivity
         * with RestoreFrom 0 and the remote button opens it with 1. The local button dismisses
         * before acting; the remote one dismisses after.
         */
        public void callDialog(final boolean isBackup) {
            final Dialog dialog;

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            BackupRestoreDialogBinding dialogBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.backup_restore_dialog, null, false);
            builder.setView(dialogBinding.getRoot());


            dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


            if (!isBackup) {
                dialogBinding.local.setText(getString(R.string.local_restore));
                dialogBinding.remote.setText(getString(R.string.remote_restore));
                dialogBinding.title.setText(getString(R.string.pref_title_recovery));
            } else {
                dialogBinding.local.setText(getString(R.string.local_backup));
                dialogBinding.remote.setText(getString(R.string.remote_backup));
                dialogBinding.title.setText(getString(R.string.pref_title_backup));
            }

            dialogBinding.local.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (isBackup) {
                        backupData(true);
                    } else {
                        startActivity(new Intent(getActivity(), RestoreActivity.class).putExtra("RestoreFrom",0));
                    }

                }
            });

            dialogBinding.remote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (isBackup) {
                        backupData(false);
                    } else {
                        startActivity(new Intent(getActivity(), RestoreActivity.class).putExtra("RestoreFrom",1));
                    }
                    dialog.dismiss();

                }
            });

            dialogBinding.cancelAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }




    }

    /**
     * Mirrors the saved passcode state in three rows. Turning the passcode on or off, and
     * replacing it, go through PasscodeActivity with code 500, and the rows are refreshed from
     * appPrefs when that returns.
     */
    public static class SecurityFragment extends androidx.preference.PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {


        ListPreference prefInterval;
        Preference prefReplace;
        public CheckBoxPreference pref_security_code;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.pref_security);

            prefReplace = findPreference("prefSecurityCodeReplace");
            prefReplace.setOnPreferenceClickListener(this);
            pref_security_code = findPreference("prefSecurityCode");
            pref_security_code.setOnPreferenceChangeListener(this);
            prefInterval = findPreference("prefSecurityCodePeriodTime");
            invalidateSettings();

        }

        /**
         * An empty stored passcode unchecks the box and disables the replace and interval rows;
         * any other value checks and enables them. Runs from onCreatePreferences after all three
         * rows are found, and depends on PreferenceActivity.appPrefs already being set.
         */
        public void invalidateSettings() {

            if (PreferenceActivity.appPrefs.getSecurityPasscode().isEmpty()) {
                pref_security_code.setChecked(false);
                prefReplace.setEnabled(false);
                prefInterval.setEnabled(false);
            } else {
                pref_security_code.setChecked(true);
                prefReplace.setEnabled(true);
                prefInterval.setEnabled(true);
            }
            String[] periodValues = getActivity().getResources().getStringArray(R.array.pref_security_code_period_values);
            // Selects the entry whose value string equals the stored interval. For example, if the
            // stored interval were 5 and "5" came second in the array, index 1 would be selected.
            prefInterval.setValueIndex(Arrays.asList(periodValues).indexOf(String.valueOf(PreferenceActivity.appPrefs.getPasscodeIntervalTime())));
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {

            String key = preference.getKey();
            if (key.equals(prefReplace.getKey())) {
                // Type 2 is the value this screen sends for replacing the passcode; code 500
                // brings control back to onActivityResult below.
                startActivityForResult(new Intent(getActivity(), PasscodeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("type", 2), 500);
            }
            return false;
        }

        /**
         * Runs before the box changes, so isChecked still holds the old state. Turning the
         * passcode off sends type 1, and turning it on sends type 0. Returning true lets the box
         * flip now; invalidateSettings later resets it from the saved passcode.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {

            if (preference.getKey().equals(pref_security_code.getKey())) {
                int is_set = pref_security_code.isChecked() ? 1 : 0;
                Intent i = new Intent(getActivity(), PasscodeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("type", is_set);
                startActivityForResult(i, 500);
            }
            return true;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

        }

        /**
         * Re-syncs on code 500 whatever the result code, so the rows always show what
         * getSecurityPasscode returns after PasscodeActivity closes.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 500) {
                invalidateSettings();
            }
        }
    }


}
