/*
 * Runs the launch screen: onCreate applies the app language before inflating the layout, clears
 * the trips table when the launch extras carry the LAUNCH_APP click action, looks up the root view
 * and progress bar, and starts a version check through CheckVersionControl. showDialogAppUpdate
 * takes a version status code and shows a forced or advised update dialog, or goes straight to
 * checkUserLogin. onConnectionFailed offers closing or retrying the check. checkUserLogin either
 * restores the stored session and refreshes its token, or opens the slider and ends this screen.
 */
package com.caltetix.schoolbus.activities.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.slider.SliderActivity;
import com.caltetix.schoolbus.controls.CheckVersionControl;
import com.caltetix.schoolbus.controls.DB;
import com.caltetix.schoolbus.controls.RefreshTokenControl;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.caltetix.schoolbus.utils.Conts;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Registers itself as the dismiss listener of the connection-lost dialog, so dismissing that
 * dialog ends the activity.
 */
public class SplashActivity extends androidx.appcompat.app.AppCompatActivity implements SplashListener, DialogInterface.OnDismissListener {

    //debug
    private static String TAG = SplashActivity.class.getSimpleName();
    //define views
    private ViewGroup myView;
    /**
     * Static, so every instance of this class shares one reference; init and closeProgressBar both
     * overwrite it, and the last one to run wins.
     */
    private static ProgressBar pbLoading;
    /**
     * Holds the view intent for the update link, built when the update button is pressed.
     */
    protected Intent intent;

    public String message;

    //dialogs
    private androidx.appcompat.app.AlertDialog dialogAppUpdate;
    /**
     * Null until onConnectionFailed first runs; onDismiss and the retry button both use it.
     */
    private androidx.appcompat.app.AlertDialog dialogRefreshApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG,"onCreate");

        // Runs before setContentView so the layout is inflated after the chosen language has been
        // applied.
        checkLang(SplashActivity.this);
        setContentView(R.layout.activity_splash);

        if (savedInstanceState != null) {
            Log.e(TAG,"savedInstanceState not null");
        }else {
            Log.e(TAG,"savedInstanceState null");
        }

        // Order matters: init must run before checkVersion, because checkVersion passes myView,
        // which stays null until init sets it.
        getIntentData();
        init();
        checkVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG,"onNewIntent");

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //get intent extra data and checks
    private void getIntentData(){
        try {

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Read from the extras the activity was launched with; a missing bundle or key
                // skips the cleanup.
                String clickAction = bundle.getString("click_action");
                if (clickAction != null) {
                    if (clickAction.equals("LAUNCH_APP")) {
                        Log.e(TAG,"LAUNCH_APP");
                        DB db = new DB(SplashActivity.this);
                        // A null where-clause deletes every row of the trips table.
                        db.getDb().delete(db.getTRIPS_TABLE(), null, null);
                    }
                }
            }


        } catch (Exception e) {
            // Any failure is only printed, so the launch goes on without the cleanup.
            e.printStackTrace();
        }
    }

    //get hash key
    private void getHashKey() {
        // Hashes each signing certificate of the package with SHA, Base64-encodes the digest, and
        // logs and toasts each one; lookup and algorithm failures are ignored.
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.caltetix.schoolbus", PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.i(TAG, "KeyHash:" + keyHash);
                Toast.makeText(getApplicationContext(),keyHash,Toast.LENGTH_LONG).show();
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    //catch views
    private void init() {
        // The first child of the content frame is the root view inflated from activity_splash.
        myView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
    }

    //checks language, or takes it from the locale, defaulting to english
    public void checkLang(androidx.appcompat.app.AppCompatActivity activity) {
        // Chooses a language only when none is stored. A device language of "ar" or "en" is kept,
        // and anything else falls back to "en"; for example, "fr" becomes "en".
        if (Utilities.getLang().equals("")) {
            String locale = Locale.getDefault().getLanguage();
            if (locale.equals("")) {
                Utilities.setLang("en");
            } else if (locale.equalsIgnoreCase("ar") || locale.equalsIgnoreCase("en")) {
                Utilities.setLang(locale);
            } else {
                Utilities.setLang("en");
            }
        }
        // Applied on every call, including when a stored language already existed.
        Utilities.changeLang(activity, Utilities.getLang());

    }

    //check user is logged in or not
    public static void checkUserLogin(androidx.appcompat.app.AppCompatActivity activity) {
        //check if user logged in or not
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Missing keys default to "", so an empty access token means there is no saved session and
        // the slider opens.
        Utilities.accessToken = prefs.getString(Constants.PREF_ACCESS_TOKEN, "");
        Utilities.refreshToken = prefs.getString(Constants.PREF_REFRESH_TOKEN, "");
        Utilities.tokenType = prefs.getString(Constants.PREF_TOKEN_TYPE, "");
        if (!Utilities.accessToken.equals("")) {
            Utilities.setOnlineStatus(true);
            Utilities.userId = prefs.getString(Constants.PREF_USER_ID, "");
            Utilities.userName = prefs.getString(Constants.PREF_USER_NAME, "");
            Utilities.userHasPendingRequests = prefs.getBoolean(Constants.PREF_USER_HAS_PENDING_REQUESTS, false);

            Utilities.socialUserName = prefs.getString(Constants.PREF_SOCIAL_USER_NAME, "");
            Utilities.socialEmail = prefs.getString(Constants.PREF_SOCIAL_EMAIL, "");
            Utilities.userPhone = prefs.getString(Constants.PREF_USER_PHONE, "");
            Utilities.facebookUserId = prefs.getString(Constants.PREF_FACEBOOK_USER_ID, "");
            Utilities.facebookToken = prefs.getString(Constants.PREF_FACEBOOK_TOKEN, "");
            Utilities.googlePlusProfilePhoto = prefs.getString(Constants.PREF_GOOGLE_PLUS_PROFILE_PHOTO, "");
            Utilities.googlePlusCoverPhoto = prefs.getString(Constants.PREF_GOOGLE_PLUS_COVER_PHOTO, "");

            // A forced logout clears the tokens, so stored tokens are always refreshed; the
            // refresh reply resets the forced-logout flag.
            RefreshTokenControl rt = new RefreshTokenControl();
            // Refreshes with the auto-login caller code on every launch that has a stored access
            // token.
            rt.refreshToken(activity, Constants.CONST_CALLER_AUTO_LOGIN);
            // When the stored user has pending requests, every row of the trips table is deleted.
            if (Utilities.userHasPendingRequests) {
                DB db = new DB(activity);
                db.getDb().delete(db.getTRIPS_TABLE(), null, null);
            }

        } else {
            //the user not logged in yet, open activity slider
            Intent intent = new Intent(activity, SliderActivity.class);
            activity.startActivity(intent);
            // Finishing keeps back navigation from returning to the splash screen.
            activity.finish();
        }
    }

    //check automatically the app version
    public void checkVersion() {
        CheckVersionControl checkVersionControl = new CheckVersionControl(SplashActivity.this);
        // Sends the platform, app name and the version name from resources, so the check compares
        // against the installed build's configured version.
        checkVersionControl.checkVersion(SplashActivity.this, myView, Constants.CHECK_VERSION_API_PLATFORM, Conts.CHECK_VERSION_API_APP_NAME, getString(R.string.app_config_version_name));
    }

    //close progress bar
    public void closeProgressBar(View view) {
        // Looks the bar up in the given view and rebinds the shared static field before hiding it.
        pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        pbLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConnectionFailed() {
        pbLoading.setVisibility(View.INVISIBLE);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // Cancelable, so back or an outside tap dismisses the dialog and reaches onDismiss, which
        // ends the activity.
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.connection_lost));
        builder.setMessage(getResources().getString(R.string.connection_lost_body));
        //close the app
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        //try the version check again
        builder.setPositiveButton(getResources().getString(R.string.try_again), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dismiss listener is detached for this dismissal so that retrying does not
                // trigger onDismiss and finish the activity, then reattached for later dismissals.
                dialogRefreshApp.setOnDismissListener(null);
                dialogRefreshApp.dismiss();
                dialogRefreshApp.setOnDismissListener(SplashActivity.this);
                pbLoading.setVisibility(View.VISIBLE);
                checkVersion();
            }
        });

        dialogRefreshApp = builder.create();

        // Shown only while the activity is not finishing, so no window is opened for a closing
        // screen.
        if (!isFinishing()) {
            dialogRefreshApp.show();
        }
        dialogRefreshApp.setOnDismissListener(this);
    }

    //depending on the version control this catches the updated or dismiss status
    public void showDialogAppUpdate(final androidx.appcompat.app.AppCompatActivity activity, String message, final String redirectUrl, final int loginStatusCode) {

        pbLoading.setVisibility(View.INVISIBLE);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        builder.setTitle(activity.getResources().getString(R.string.app_update));
        builder.setMessage(message);
        // Back does not close it: only its buttons go on, or end the app.
        builder.setCancelable(false);

        dialogAppUpdate = builder.create();
        dialogAppUpdate.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogAppUpdate.dismiss();
            }
        });

        // Forced and advised updates each show a dialog; any other status code skips the dialog
        // and goes straight to the login check.
        if (loginStatusCode == Constants.CONST_FORCE_TO_UPDATE) {
            //forced to update, the user must update his version
            builder.setPositiveButton(R.string.version_update, null);
            builder.setNegativeButton(R.string.version_close, null);
            dialogAppUpdate = builder.create();
            dialogAppUpdate.show();
        } else if (loginStatusCode == Constants.CONST_ADVICE_TO_UPDATE) {
            //advice to, the user may update his version
            builder.setPositiveButton(R.string.version_update, null);
            builder.setNegativeButton(R.string.version_reminder, null);
            dialogAppUpdate = builder.create();
            dialogAppUpdate.show();
        } else {
            checkUserLogin(activity);
        }

        // Buttons exist only in the two update branches, where the dialog was built with them and
        // shown; otherwise this block is skipped.
        if (dialogAppUpdate.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE) != null) {
            //open the update link
            dialogAppUpdate.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogAppUpdate.dismiss();
                    // Opens redirectUrl with whatever app handles a view intent for that link.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                    activity.startActivity(intent);
                }
            });

            dialogAppUpdate.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogAppUpdate.dismiss();
                    // The negative button ends the app on a forced update, and goes on to the
                    // login check on an advised one.
                    if (loginStatusCode == Constants.CONST_FORCE_TO_UPDATE) {
                        activity.finish();
                    } else if (loginStatusCode == Constants.CONST_ADVICE_TO_UPDATE) {
                        checkUserLogin(activity);
                    }
                }
            });
        }
    }

    //catch the dismiss status of dialog
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reached whenever the connection-lost dialog is dismissed, except during a retry, and
        // ends the activity.
        dialogRefreshApp.dismiss();
        finish();
    }


}
