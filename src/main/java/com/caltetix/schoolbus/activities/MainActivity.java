/*
 * Hosts the signed-in home screen: a trips fragment, a navigation drawer whose header shows the
 * user's name, email, phone, profile picture and cover image, and a toolbar badge with the
 * unseen-notification count. onCreate registers the messaging token, asks for permissions,
 * measures the window and builds the toolbar and drawer, and only then loads the photos, which
 * need the drawer header views and screen width. Much of the state is static and lives in
 * Utilities and in shared preferences, so other screens can read it. Sign-out runs as a chain:
 * logOutFromMySession, then an optional Google sign-out, then signOut, then onSignOutSuccess,
 * which clears tokens, preferences and the trips table and restarts at the splash screen.
 */
package com.caltetix.schoolbus.activities;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.android.volley.toolbox.JsonObjectRequest;

import com.squareup.picasso.Picasso;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.addabsentrequest.AddAbsentRequestActivity;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.activities.changepassword.ChangePasswordActivity;
import com.caltetix.schoolbus.activities.getfeedbacks.MessagesActivity;
import com.caltetix.schoolbus.activities.notificationslist.NotificationsActivity;
import com.caltetix.schoolbus.activities.profile.ProfileActivity;
import com.caltetix.schoolbus.activities.ratestaff.StaffRatingsActivity;
import com.caltetix.schoolbus.activities.splash.SplashActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.controls.DB;
import com.caltetix.schoolbus.controls.GetProfileInfoControl;
import com.caltetix.schoolbus.controls.SendDeviceInfoControl;
import com.caltetix.schoolbus.controls.UnSeenNotificationsCountControl;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.caltetix.schoolbus.util.ui.CircularImageTransformationControl;
import com.caltetix.schoolbus.util.ui.ContextWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for Google API connection events, toolbar clicks and drawer menu picks,
 * so each of those callbacks below is reached through this instance.
 */
public class MainActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks,
        View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    private static String TAG = MainActivity.class.getSimpleName();
    public static int countActiveTrips;
    /**
     * Static so that showNotificationsCount, a public method, can redraw the badge through the
     * view that setUpMyCustomActionBar stored when this screen was created.
     */
    static private ImageView ivNotif;
    /**
     * Static and shared by every instance; resetProfileInfo sets it to null, and onStart then
     * rebuilds the drawer and fetches the profile again.
     */
    static private View headerLayout;
    private ImageView ivProfile;
    private TextView tvUsername;
    private TextView tvEmail;
    private TextView tvPhone;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    private LinearLayout llcoverPhoto;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private DB db;
    private LinearLayout llSOS;
    private Switch swLocationUpdates;
    private AlertDialog dialogSOSandLocationUpdates;
    private AlertDialog dialogLocationUpdates;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to the Play services error dialog from checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Request code that onRequestPermissionsResult compares against before it shows the denial
     * toast.
     */
    private int REQUEST_CODE_GET_PERMISSIONS = 100;
    private Bundle bundle;
    private boolean isReceiverRegistered = false;
    /**
     * True between onStart and onStop; openDrawer uses it to re-check the first drawer item only
     * while the screen is visible.
     */
    private boolean isActivityStarted = false;
    private AlertDialog.Builder alertDialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.e(TAG, "onCreate");

        // The order matters here: the window size must be stored before loadCoverPhoto compares
        // against Utilities.SCREEN_WIDTH, and the action bar and drawer must exist before the
        // photo loaders write into ivProfile and llcoverPhoto.
        FCM();
        checkAppPermissions();
        Utilities.getWindowDimentions(this);
        getUnSeenNotificationsCount();
        setUpMyCustomActionBar();
        setUpNavigationDrawer();
        loadCoverPhoto();
        loadProfilePhoto();
    }

    private void checkAppPermissions() {
        // PERMISSION_GRANTED is 0 and a denial is -1, so the sum is 0 only when all four are
        // granted; one denial or more makes it negative and triggers a single request for the
        // whole set.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]
                    {
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.POST_NOTIFICATIONS,
                            Manifest.permission.WAKE_LOCK
                    }, REQUEST_CODE_GET_PERMISSIONS);
        }
    }

    /**
     * Fetches the current messaging token asynchronously; the device is reported to the server
     * only when the token is non-empty and the registered flag in preferences is still false.
     */
    private void FCM() {
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String regitrationId) {
                Log.e(TAG, "fcm_token: " + regitrationId);
                if (regitrationId != null && !regitrationId.equals("")) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    boolean isGCMRegistered = sharedPreferences.getBoolean(Constants.PREF_GCM_REGISTERED, false);
                    Log.i(TAG, "isGCMRegistered: " + isGCMRegistered);
                    // onSignOutSuccess resets this flag to false, so after the next sign-in the
                    // token is sent to the server again.
                    if (!isGCMRegistered)
                        sendRegistrationIdToServer(regitrationId);
                }
            }
        });
    }


    /**
     * Stores the notification icon in the static ivNotif and sends both toolbar icons to onClick,
     * which tells them apart by view id.
     */
    private void setUpMyCustomActionBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_action_bar);
        ImageView ivNavigate = (ImageView) findViewById(R.id.iv_navigate);
        ivNotif = (ImageView) findViewById(R.id.iv_notif);
        ivNavigate.setOnClickListener(this);
        ivNotif.setOnClickListener(this);
        tvTitle.setText(getResources().getString(R.string.title_activity_trips));
    }

    /**
     * The DrawerLayout here is a local variable, not the drawer field, so every later use of the
     * field looks the layout up again before opening or closing it.
     */
    private void setUpNavigationDrawer() {
        Log.e(TAG, "setUpNavigationDrawer");
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Clearing the menu before inflating prevents duplicate items when onStart calls this
        // again after headerLayout was reset.
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.menu_main_drawer_tourist);
        // Index 0 is the trips entry; onNavigationItemSelected relies on that check state to avoid
        // replacing the trips fragment with another copy of itself.
        navigationView.getMenu().getItem(0).setChecked(true);
        navigationView.setNavigationItemSelectedListener(this);

        // The header views are kept in fields so that loadProfilePhoto, loadCoverPhoto and
        // setCoverPhoto can fill them later without another lookup.
        headerLayout = navigationView.getHeaderView(0);
        ivProfile = (ImageView) headerLayout.findViewById(R.id.iv_profile);
        tvUsername = headerLayout.findViewById(R.id.tv_username);
        tvEmail = headerLayout.findViewById(R.id.tv_email);
        tvPhone = headerLayout.findViewById(R.id.tv_phone);
        llcoverPhoto = headerLayout.findViewById(R.id.ll_cover_photo);

        // Runs only after headerLayout is assigned, because getProfileInfo skips the request when
        // the header is null.
        getProfileInfo(this);
    }

    /**
     * The trailing true is passed through to the count control unchanged; the badge itself is
     * drawn from Utilities.notificationsCount in showNotificationsCount.
     */
    private void getUnSeenNotificationsCount() {
        new UnSeenNotificationsCountControl()
                .getUnSeenNotificationsCount(this, true);
    }

    /**
     * Turns a small inflated layout into a bitmap drawable for the toolbar icon: it fills in the
     * count text, measures and lays out the unattached view, captures its drawing cache, then
     * copies the bitmap so it survives the cache being turned off.
     */
    private Drawable drawNotificationCount(int notifCount, AppCompatActivity activity) {

        Log.e(TAG, "notif_count: " + notifCount);

        View notificationView = LayoutInflater.from(activity).inflate(R.layout.custom_notification_count, null);

        // If Notification Count == 0 it mean that no unSeen Notification till now
        if (notifCount == 0) {
            notificationView.findViewById(R.id.tv_count)
                    .setVisibility(View.GONE);
        } else {
            TextView tvCount = (TextView)
                    notificationView.findViewById(R.id.tv_count);
            // Single digits are shown as they are and anything larger is capped, so 3 shows "3"
            // while 12 shows "9+", which keeps the badge at two characters or fewer.
            if (notifCount < 10) {
                tvCount.setText(notifCount + "");
            } else {
                tvCount.setText("9+");
            }
        }

        // Measure and layout the gotten view hierarchy so that we can get the real size at runtime
        //  Specifies that a child can be any size it wants.
        int unspecified = View.MeasureSpec.UNSPECIFIED;
        // A size of 0 with UNSPECIFIED lets the view measure to its natural content size; the
        // layout call below then uses that measured width and height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, unspecified);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, unspecified);
        notificationView.measure(widthSpec, heightSpec);

        /**
         *  So after a measurement, the second step for a View is to layout itself and its children.
         *  The purpose of layout is to assign a size and position to each of the views.
         */
        notificationView.layout(0, 0, notificationView.getMeasuredWidth(), notificationView.getMeasuredHeight());

        /**
         * The view draw cache is an internal cache whose usage is controlled with two APIs:
         *  View.setDrawingCacheEnabled(boolean)
         *  View.getDrawingCache()
         *
         *  To turn the cache on, call setDrawingCacheEnabled passing in true as an argument.
         * Once the cache it turned on, call getDrawingCache().
         *  This will either generate a new bitmap using the View's draw() method,
         * or return an existing cached one if possible.
         *  To turn the cache off, call setDrawingCacheEnabled() passing in false as an argument.
         */
        // Notice that if a view is attached to a parent (view.getParent() != null), then calling setDrawingCacheEnabled won't do anything.
        //  This view is inflated without a parent, so its drawing cache can be generated.

        notificationView.setDrawingCacheEnabled(true);
        // Cache the Notification Count View as a Bitmap
        notificationView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Copy the cached bitmap before the drawing cache is cleared
        Bitmap notificationViewBitmap = Bitmap.createBitmap(notificationView.getDrawingCache());
        notificationView.setDrawingCacheEnabled(false);

        // Wrapping the bitmap with the activity's resources lets the drawable scale for the screen
        // density.
        Drawable notificationViewDrawable = new BitmapDrawable(activity.getResources(), notificationViewBitmap);

        return notificationViewDrawable;
    }

    /**
     * Picks the cover source: a Facebook token plus user id takes priority and goes through the
     * Graph API JSON lookup, otherwise a non-empty Google cover URL is downloaded directly; with
     * neither, the header keeps its layout background.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadCoverPhoto() {

        if (!Utilities.facebookToken.equals("") && !Utilities.facebookUserId.equals("")) {

            String coverPhotoUrl = "https://graph.facebook.com/"
                    + Utilities.facebookUserId + "?fields=cover&access_token=" + Utilities.facebookToken;
            Log.e(TAG, "cover_photo_url: " + coverPhotoUrl);
            getJsonCoverPhoto(coverPhotoUrl);

        } else if (!Utilities.googlePlusCoverPhoto.equals("")) {

            Log.e("google_cover_photo_url", "url: " + Utilities.googlePlusCoverPhoto);

            // The download runs on a background thread because network access is not allowed on
            // the main thread; onPostExecute then applies the image on the main thread.
            new AsyncTask<String, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(String... params) {

                    try {

                        // Reads the static URL rather than params, so the empty array passed to
                        // execute is never used.
                        URL googlePlusCoverURL = new URL(Utilities.googlePlusCoverPhoto);
                        try (InputStream in = googlePlusCoverURL.openConnection().getInputStream()) {
                            Bitmap bmp = BitmapFactory.decodeStream(in);
                            return bmp;
                        }

                    } catch (MalformedURLException e) {

                        e.printStackTrace();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);

                    // The download or decoding failed
                    if (bitmap == null) {
                        return;
                    }

                    Log.e(TAG, "cover_size_width: " + bitmap.getWidth());
                    Log.e(TAG, "cover_size_height: " + bitmap.getHeight());

                    double coverWidth = bitmap.getWidth();
                    double coverHeight = bitmap.getHeight();

                    // Shrink the cover until it fits into the drawer header
                    while (coverWidth >= Utilities.SCREEN_WIDTH - 64) {
                        coverWidth /= 1.2;
                        coverHeight /= 1.2;
                    }

                    // Each pass divides both sides by 1.2, keeping the aspect ratio; for example,
                    // with SCREEN_WIDTH 1080 the limit is 1016, so a 1200x400 cover becomes
                    // 1000x333 after one pass and is then scaled to that size.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) coverWidth, (int) coverHeight, true);

                    BitmapDrawable googlePlusCoverDrawable = new BitmapDrawable(getResources(), bitmap);
                    llcoverPhoto.setBackground(googlePlusCoverDrawable);

                    Log.e(TAG, "cover_size_width: " + llcoverPhoto.getWidth());
                    Log.e(TAG, "cover_size_height: " + llcoverPhoto.getHeight());
                }
            }.execute(new String[0]);
        }
    }

    /**
     * Fills the header avatar from the Facebook picture endpoint at 100x100, or else from the
     * stored Google photo URL, with Picasso cropping it to a circle; if both are empty the layout
     * default stays.
     */
    private void loadProfilePhoto() {

        if (!Utilities.facebookUserId.equals("")) {

            String profilePhotoUrl = "https://graph.facebook.com/"
                    + Utilities.facebookUserId + "/picture?width=100&height=100";
            Picasso.with(this).load(profilePhotoUrl)
                    .transform(new CircularImageTransformationControl())
                    .into(ivProfile);

            Log.e(TAG, "url: " + profilePhotoUrl);

        } else if (!Utilities.googlePlusProfilePhoto.equals("")) {

            Picasso.with(this).load(Utilities.googlePlusProfilePhoto)
                    .transform(new CircularImageTransformationControl())
                    .into(ivProfile);

            Log.e(TAG, "url: " + Utilities.googlePlusProfilePhoto);
        }
    }

    /**
     * Returns true only when Play services report SUCCESS; otherwise it either shows the error
     * dialog the user can act on, or closes the screen when the device cannot be supported.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * First step of the Google sign-out: it builds a sign-in client and connects it, and the
     * actual sign-out happens later in onConnected.
     */
    private void googleSignOut(AppCompatActivity activity) {
        // onConnected receives no activity argument, so the activity is parked in a static here
        // for that callback to pass on to signOut.
        Utilities.act = activity;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connection to this activity's lifecycle, and
        // connection failures are routed to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Clears server-side messaging state in the background behind a blocking progress dialog, then
     * hands over to onSignOutSuccess on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private void signOut(AppCompatActivity activity) {

        new AsyncTask<Void, Void, Void>() {

            private ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // The dialog is not cancelable, so the user cannot interact with the screen until
                // onPostExecute dismisses it.
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(activity.getResources().getString(R.string.please_wait));
                progressDialog.setCancelable(false);

                // Showing is guarded so that a failure to show the dialog does not stop the
                // sign-out from continuing.
                try {

                    progressDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Void doInBackground(Void... params) {

                // UnSubscribing All This Topics From FCM All Trips

                for (int index = 0; index < TripsFragment.listTrips.size(); index++) {
                    // Builds the same per-trip topic name form for every trip in the loaded list,
                    // so this device stops receiving each trip's group messages.
                    String topic = "/topics/" + Constants.TOPICS_FOR_GCM[2] + "_" + TripsFragment.listTrips.get(index).getId();
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
                    // Turns the per-trip chat sound preference back on, so the next user to sign
                    // in starts with sound enabled.
                    Utilities.savePreferences(
                            activity,
                            Constants.IS_CHAT_ROOM_SOUND_ON + TripsFragment.listTrips.get(index).getId(),
                            true);
                    Log.i(TAG, "un_subscribed_from_topic: " + topic);
                }

                try {

                    // Deleting the token invalidates this device's registration; any exception is
                    // logged and sign-out continues.
                    FirebaseMessaging.getInstance().deleteToken();

                    Log.i(TAG, "Un registered from FCM");
                } catch (Exception e) {

                    e.printStackTrace();

                    Log.e(TAG, "Exception when try to un registered from FCM");
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                try {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the unsubscribes and token deletion succeeded, so local
                // sign-out always finishes.
                onSignOutSuccess(activity);

            }
        }.execute();
    }

    /**
     * Called with a header view to update: it shows the trips fragment, stores the three profile
     * fields in statics and in preferences, then fills the name, email and phone views and hides
     * those that are empty.
     */
    public void showProfileInfo(
            AppCompatActivity activity,
            View headerLayout,
            String userName,
            String userEmail,
            String userPhone,
            String profilePhotoUrl) {
        Log.e(TAG, "showProfileInfo");
        Log.e(TAG, "Utilities.userHasPendingRequests: " + Utilities.userHasPendingRequests);

        // Replacing the fragment here means each profile update also reloads the trips list.
        Utilities.replaceFragment(activity, new TripsFragment(), TripsFragment.TAG);

        Utilities.socialUserName = userName;
        Utilities.socialEmail = userEmail;
        Utilities.userPhone = userPhone;

        Utilities.savePreferences(activity, Constants.PREF_SOCIAL_USER_NAME, Utilities.socialUserName);
        Utilities.savePreferences(activity, Constants.PREF_SOCIAL_EMAIL, Utilities.socialEmail);
        Utilities.savePreferences(activity, Constants.PREF_USER_PHONE, Utilities.userPhone);

        // Looks the views up in the given header instead of using the fields, so the method works
        // on whatever header the caller passes.
        tvUsername = headerLayout.findViewById(R.id.tv_username);
        tvEmail = headerLayout.findViewById(R.id.tv_email);
        tvPhone = headerLayout.findViewById(R.id.tv_phone);
        ivProfile = (ImageView) headerLayout.findViewById(R.id.iv_profile);

        if (Utilities.socialUserName.equals("")) {
            tvUsername.setVisibility(View.GONE);
        } else {
            tvUsername.setText(Utilities.socialUserName);
        }

        if (Utilities.socialEmail.equals("")) {
            tvEmail.setVisibility(View.GONE);
        } else {
            tvEmail.setText(Utilities.socialEmail);
        }

        if (Utilities.userPhone != null && Utilities.userPhone.equals("")) {
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setText(Utilities.userPhone);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Handles a notification tap that reaches this already-running screen: click_action picks chat
     * or attendance, the trip id comes from the extras, and the matching flag tells the trips
     * fragment which screen to open.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        Log.e(TAG, "onNewIntent");

        Bundle extras = intent.getExtras();

        if (extras != null) {

            // Gets the clicked action value for the received Push Notification
            String CLICK_ACTION = extras.getString("click_action");

            Log.e(TAG, "click_action: " + CLICK_ACTION);

            if (CLICK_ACTION != null && CLICK_ACTION.equalsIgnoreCase(Constants.CLICKED_ACTION_OPEN_CHAT)) {

                Log.e(TAG, Constants.CLICKED_ACTION_OPEN_CHAT);

                // If the Trips List retrieved then open the correspond trip
                if (TripsFragment.listTrips != null) {

                    // The id is stored in Utilities.tripIdToOpen by the assignment inside the
                    // condition below, so goToTheActiveTripActivity can find that trip in the
                    // list; -1 is the "nothing to open" value that onSignOutSuccess also writes.
                    int tripId = Integer.parseInt(extras.getString(Constants.INTENT_FCM_NOTIFICATION_TAG));

                    // If trip id to open is valid, then the user have this trip
                    //  if not then the user have no trip with such a trip id and will let the activity open as regular
                    if ((Utilities.tripIdToOpen = tripId) != -1) {
                        // This flag is what makes the opened trip go straight to its chat rather
                        // than to its default view.
                        Utilities.isChatRoomOpen = true;
                        TripsFragment.goToTheActiveTripActivity(this, TripsFragment.listTrips);
                    }

                }

            } else if (CLICK_ACTION != null && CLICK_ACTION.equalsIgnoreCase(Constants.CLICKED_ACTION_OPEN_ATTENDANCE)) {

                Log.e(TAG, Constants.CLICKED_ACTION_OPEN_ATTENDANCE);

                // The attendance branch reads the trip id from the literal "tag" extra and sets
                // the attendance flag instead of the chat one.
                int tripId = Integer.parseInt(extras.getString("tag"));

                // If trip id to open is valid, then the user have this trip
                //  if not then the user have no trip with such a trip id and will let the activity open as regular
                if ((Utilities.tripIdToOpen = tripId) != -1) {
                    Utilities.isAttendanceOpen = true;
                    TripsFragment.goToTheActiveTripActivity(this, TripsFragment.listTrips);
                }
            }
        }
    }

    /**
     * One toast is shown for the whole permission request at most, and only for this screen's
     * request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: " + grantResults.length);
        // Any denied result shows the toast. An empty result array, meaning the request was
        // interrupted, also shows it.
        boolean denied = grantResults.length <= 0;
        for (int result : grantResults) denied |= result != PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_CODE_GET_PERMISSIONS && denied) {
            Toast.makeText(
                    this,
                    getResources().getString(R.string.permission_denied),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Fetched again here because the drawer field is not set by setUpNavigationDrawer, and
        // isDrawerOpen and closeDrawer both use the field.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the two toolbar icons by id; the notification icon opens the list only when
        // online, and the empty tag extra means no particular notification is chosen.
        if (v.getId() == R.id.iv_navigate) {
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            openDrawer();

        } else if (v.getId() == R.id.iv_notif) {

            if (Utilities.isOnline(this))
                startActivity(
                        new Intent(
                                this,
                                NotificationsActivity.class)
                                .putExtra(Constants.INTENT_FCM_NOTIFICATION_TAG, ""));
            else
                Toast.makeText(
                        this, getResources()
                                .getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reached after googleSignOut connects; it signs out of Google and, in the result callback,
     * continues with the shared signOut using the activity parked in Utilities.act.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.e("onConnected", "onConnected");

        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Log.e("google_sign_out", "google_sign_out: " + status.getStatusMessage());

                        // The status is only logged, so the local sign-out goes ahead even when
                        // the Google sign-out fails.
                        signOut(Utilities.act);
                    }
                });

    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e("onConnectionSuspended", "onConnectionSuspended");
    }

    /**
     * Failure to connect for the Google sign-out shows the connection toast, and the sign-out
     * chain stops at this point.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("onConnectionFailed", "onConnectionFailed");

        Toast.makeText(
                this,
                getResources().getString(R.string.internet_connection_error),
                Toast.LENGTH_SHORT).show();

    }

    /**
     * Shows a two-choice language dialog with the current choice pre-checked; tapping a row stores
     * the language and restarts the screen so attachBaseContext applies the new locale.
     */
    private void changeLanguage() {

        LinearLayout dialogView = new LinearLayout(this);
        LayoutInflater.from(this).inflate(R.layout.dialog_change_language, dialogView);

        CompoundButton rbArbic = (RadioButton) dialogView.findViewById(R.id.rb_arabic);
        CompoundButton rbEng = (RadioButton) dialogView.findViewById(R.id.rb_english);

        LinearLayout llArbic = (LinearLayout) dialogView.findViewById(R.id.ll_arabic);
        LinearLayout llEng = (LinearLayout) dialogView.findViewById(R.id.ll_english);

        // Any language other than "ar" is shown as English.
        if (Utilities.getLang().equals("ar")) rbArbic.setChecked(true);
        else rbEng.setChecked(true);

        // The negative button is given a null listener here and wired up after show(), because
        // AlertDialog.getButton returns null until the dialog is shown.
        final AlertDialog alert = new AlertDialog.Builder(this).setView(dialogView)
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .create();

        alert.show();

        llArbic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                Utilities.setLang("ar");
                restartActivity();
            }
        });

        llEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                Utilities.setLang("en");
                restartActivity();
            }
        });

        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

    }

    /**
     * Clears the cached trips before restarting so the list is fetched again in the new language,
     * then relaunches with the same intent so its extras carry over.
     */
    private void restartActivity() {
        db = new DB(this);
        db.getDb().delete(db.getTRIPS_TABLE(), null, null);
        Intent intent = getIntent();
        // Calling finish before startActivity ends this instance; the new one goes through
        // attachBaseContext and picks up the stored language.
        finish();
        startActivity(intent);
    }

    /**
     * Wraps every base context in the saved language, which is how the choice made in
     * changeLanguage takes effect after a restart.
     */
    @Override
    public void attachBaseContext(Context context) {
        Log.i(TAG, "attachBaseContext");
        super.attachBaseContext(ContextWrapper.wrap(context, Utilities.getLang()));
    }

    /**
     * Routes each drawer entry to its screen or action, then always closes the drawer and returns
     * true so the picked item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_my_trips) {
            // Item 0 being already checked means trips is showing, so the fragment is not replaced
            // again.
            if (!navigationView.getMenu().getItem(0).isChecked()) {
                Utilities.replaceFragment(this, new TripsFragment(), TripsFragment.TAG);
            }
        } else if (id == R.id.nav_request_absence) {

            // Started for a result with the absence request code; that result is handled outside
            // this class.
            startActivityForResult(
                    new Intent(getApplicationContext(), AddAbsentRequestActivity.class),
                    Constants.REQUEST_CODE_ADD_ABSENCE_REQUEST);

        } else if (id == R.id.nav_rates_staff) {

            startActivity(new Intent(getApplicationContext(), StaffRatingsActivity.class));

        } else if (id == R.id.nav_complaints) {

            if (Utilities.isOnline(this))
                startActivity(new Intent(getApplicationContext(), MessagesActivity.class));
            else
                Toast.makeText(
                        this,
                        getResources().getString(R.string.internet_connection_error),
                        Toast.LENGTH_SHORT).show();

        } else if (id == R.id.nav_profile) {

            if (Utilities.isOnline(this))
                startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
            else
                Toast.makeText(
                        this,
                        getResources().getString(R.string.internet_connection_error),
                        Toast.LENGTH_SHORT).show();

        } else if (id == R.id.nav_change_language) {

            if (Utilities.isOnline(this))
                changeLanguage();
            else
                Toast.makeText(
                        this,
                        getResources().getString(R.string.internet_connection_error),
                        Toast.LENGTH_SHORT).show();

        } else if (id == R.id.nav_change_password) {
            startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));

        } else if (id == R.id.nav_exit) {

            // The exit entry runs the full sign-out chain, which ends by finishing this activity.
            logOutFromMySession(this);

        } else if (id == R.id.nav_help_and_support) {

            startActivity(new Intent(getApplicationContext(), HelpAndSupportActivity.class));

        }

        // The drawer is looked up again for closeDrawer, for the same reason as in onBackPressed.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        closeDrawer();
        return true;
    }

    /**
     * Signing out needs a network connection; the branch is chosen by token: a Google token goes
     * through the Google client first, a Facebook token logs out of Facebook first, and any other
     * session goes straight to signOut.
     */
    public void logOutFromMySession(AppCompatActivity activity) {

        if (!Utilities.isOnline(activity)) {
            Toast.makeText(
                    activity,
                    getResources().getString(R.string.internet_connection_error),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Utilities.googleToken.equals("")) {
            Log.e(TAG, "tourist_google_sign_out");
            googleSignOut(activity);
        } else if (!Utilities.facebookToken.equals("")) {
            Log.e(TAG, "tourist_facebook_sign_out");
            LoginManager.getInstance().logOut();
            signOut(activity);
        } else {
            Log.e(TAG, "staff_sign_out");
            signOut(activity);
        }
    }

    /**
     * Final step of every sign-out path: it resets each static session field and its saved
     * preference to empty or default, deletes the cached trips, then starts the splash screen as a
     * fresh task.
     */
    public void onSignOutSuccess(AppCompatActivity activity) {

        Log.e(TAG, "onSignOutSuccess");

        // The in-memory statics are cleared as well as the preferences, because other screens read
        // the statics directly for as long as the process lives.
        Utilities.facebookToken = "";
        Utilities.googleToken = "";
        Utilities.accessToken = "";
        Utilities.refreshToken = "";
        Utilities.tokenType = "";
        Utilities.socialUserName = "";
        Utilities.socialEmail = "";
        Utilities.userPhone = "";
        Utilities.facebookUserId = "";
        Utilities.googlePlusProfilePhoto = "";
        Utilities.googlePlusCoverPhoto = "";
        Utilities.userHasPendingRequests = false;
        Utilities.isChatRoomOpen = false;
        // Reset Attendance Status
        Utilities.isAttendanceOpen = false;
        // Reset Trip ID to Open
        Utilities.tripIdToOpen = -1;

        // Each value is overwritten with an empty string or false instead of being removed, so
        // later reads get those values rather than a missing key.
        Utilities.savePreferences(activity, Constants.PREF_FACEBOOK_TOKEN, "");
        Utilities.savePreferences(activity, Constants.PREF_GOOGLE_TOKEN, "");
        Utilities.savePreferences(activity, Constants.PREF_ACCESS_TOKEN, "");
        Utilities.savePreferences(activity, Constants.PREF_REFRESH_TOKEN, "");
        Utilities.savePreferences(activity, Constants.PREF_TOKEN_TYPE, "");
        Utilities.savePreferences(activity, Constants.PREF_SOCIAL_USER_NAME, "");
        Utilities.savePreferences(activity, Constants.PREF_SOCIAL_EMAIL, "");
        Utilities.savePreferences(activity, Constants.PREF_USER_PHONE, "");
        Utilities.savePreferences(activity, Constants.PREF_FACEBOOK_USER_ID, "");
        Utilities.savePreferences(activity, Constants.PREF_GOOGLE_PLUS_PROFILE_PHOTO, "");
        Utilities.savePreferences(activity, Constants.PREF_GOOGLE_PLUS_COVER_PHOTO, "");
        Utilities.savePreferences(activity, Constants.PREF_USER_HAS_PENDING_REQUESTS, false);
        // When there's a signed out event, reset the FCM registration flag
        Utilities.savePreferences(activity, Constants.PREF_GCM_REGISTERED, false);

        // Clear The App Data
        db = new DB(activity);
        // Deleting every row of the trips table keeps the next user from seeing this user's cached
        // trips.
        db.getDb().delete(db.getTRIPS_TABLE(), null, null);

        Intent splashIntent = new Intent(activity, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so Back
        // from the splash screen cannot return to signed-in screens.
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(splashIntent);
        activity.finish();
    }

    /**
     * With Arabic the drawer sits on the end side of the layout, otherwise on the start side;
     * closeDrawer, openDrawer and isDrawerOpen all follow this rule and need the drawer field set
     * first.
     */
    private void closeDrawer() {
        if (Utilities.getLang().equals("ar")) drawer.closeDrawer(GravityCompat.END);
        else drawer.closeDrawer(GravityCompat.START);
    }

    private void openDrawer() {
        // The re-check runs only while started, so opening the drawer always shows trips as the
        // current entry.
        if (isActivityStarted && navigationView != null)
            navigationView.getMenu().getItem(0).setChecked(true);
        if (Utilities.getLang().equals("ar")) drawer.openDrawer(GravityCompat.END);
        else drawer.openDrawer(GravityCompat.START);
    }

    private boolean isDrawerOpen() {
        if (Utilities.getLang().equals("ar"))
            return drawer.isDrawerOpen(GravityCompat.END);
        else
            return drawer.isDrawerOpen(GravityCompat.START);
    }

    /**
     * The profile request is sent only when the static header exists, since the control writes its
     * result into that header.
     */
    private void getProfileInfo(AppCompatActivity activity) {
        Log.e(TAG, "getProfileInfo");
        GetProfileInfoControl getProfileInfoControl = new GetProfileInfoControl();
        if (headerLayout != null)
            getProfileInfoControl.getProfileInfo(activity, headerLayout, false);
    }

    /**
     * Runs on every return to the screen: it refreshes the badge from the stored count, rebuilds
     * the drawer if resetProfileInfo cleared the header, and re-checks the trips entry.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Log.e(TAG, "onStart");

        isActivityStarted = true;

        showNotificationsCount(this);

        // A null header means the profile was reset, and setUpNavigationDrawer also calls
        // getProfileInfo, which fetches the profile again.
        if (headerLayout == null)
            setUpNavigationDrawer();
        if (navigationView != null)
            navigationView.getMenu().getItem(0).setChecked(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");

        // Cleared so openDrawer no longer changes the menu check state while the screen is
        // stopped.
        isActivityStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e(TAG, "onResume");
    }

    /**
     * Passes the messaging token to the server through the device-info control; this runs only
     * from FCM, and only when the registered flag is false.
     */
    private void sendRegistrationIdToServer(String deviceId) {
        Log.i(TAG, "sendRegistrationToServer");
        new SendDeviceInfoControl().sendDeviceInfo(this, deviceId);
    }

    /**
     * Clears the cached profile fields and the shared header, which makes the next onStart build
     * the drawer again and request the profile.
     */
    public void resetProfileInfo() {
        Utilities.socialUserName = "";
        Utilities.socialEmail = "";
        Utilities.userPhone = "";
        headerLayout = null;
    }

    /**
     * Callback for a Graph API request; it only logs whether the response carried an error.
     */
    GraphRequest.Callback checkincallback = new GraphRequest.Callback() {
        @Override
        public void onCompleted(GraphResponse response) {
            if (response.getError() != null)
                Log.e(TAG, "error");
            else
                Log.e(TAG, "success");
        }
    };

    /**
     * Queues a Volley GET for the Graph API cover JSON and passes the parsed object to
     * setCoverPhoto; errors are only logged, so the header keeps its default background.
     */
    public void getJsonCoverPhoto(String url) {
        JsonObjectRequest jsonRequestTemp = new JsonObjectRequest
                (Request.Method.GET, url, null,
                        new Response.Listener() {

                            @Override
                            public void onResponse(Object response) {
                                // The listener is declared without a type argument, so the generic
                                // callback takes an Object; it is cast and handed to the
                                // JSONObject overload below.
                                onResponse((JSONObject) response);
                            }

                            public void onResponse(JSONObject response) {
                                Log.d(TAG, response.toString());
                                setCoverPhoto(response);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    }
                });

        // Tagging the request with this class name lets the shared queue cancel it by that tag.
        Utilities.getInstance().addToRequestQueue(jsonRequestTemp, TAG);
    }

    /**
     * Reads cover.source from the Graph response; a missing cover key or a parse error leaves the
     * URL empty, and then nothing is downloaded.
     */
    public void setCoverPhoto(JSONObject response) {
        Log.e(TAG, "cover_photo_json: " + response);
        String url = "";

        try {
            if (response.has("cover")) {
                url = response.getJSONObject("cover").getString("source");
            }
            Log.e(TAG, "url: " + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!url.equals(""))
            new AsyncTask<String, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(String... urlCoverPhoto) {

                    try {

                        // Unlike the Google cover path, the URL arrives as the first execute
                        // argument, and the bitmap is applied as it is, without the width-based
                        // shrink.
                        URL myFileUrl = new URL(urlCoverPhoto[0]);
                        try (InputStream in = myFileUrl.openConnection().getInputStream()) {
                            Bitmap bmp = BitmapFactory.decodeStream(in);
                            return bmp;
                        }

                    } catch (MalformedURLException e) {

                        e.printStackTrace();

                    } catch (IOException e) {

                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);

                    // The download or decoding failed
                    if (bitmap == null) {
                        return;
                    }

                    // Setting the background lets the cover scale into the header layout's bounds.
                    BitmapDrawable facebookCoverDrawable = new BitmapDrawable(getResources(), bitmap);
                    llcoverPhoto.setBackground(facebookCoverDrawable);


                    Log.e(TAG, "cover_size_width: " + llcoverPhoto.getWidth());
                    Log.e(TAG, "cover_size_height: " + llcoverPhoto.getHeight());
                }
            }.execute(new String[]{url});
    }

    /**
     * Redraws the toolbar badge from Utilities.notificationsCount; it relies on the static ivNotif
     * already being set by setUpMyCustomActionBar.
     */
    public void showNotificationsCount(AppCompatActivity activity) {
        ivNotif.setImageDrawable(drawNotificationCount(Utilities.notificationsCount, activity));
    }

    /**
     * Configures the rating prompt to qualify 5 days after install and from the first launch, with
     * a 30-day reminder interval, a Later button and no Never button, then shows it only when
     * those conditions are met; the positive button opens the store page from Constants.
     */
    public void initAndroidAppRateDialog() {

        // Configure and show the app rating dialog
        hotchemi.android.rate.AppRate.with(this)
                .setStoreType(hotchemi.android.rate.StoreType.GOOGLEPLAY)
                .setInstallDays(5)
                .setLaunchTimes(1)
                .setRemindInterval(30)
                .setShowLaterButton(true)
                .setDebug(false)
                .setCancelable(false)
                .setShowNeverButton(false)
                .setOnClickButtonListener(new hotchemi.android.rate.OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.GOOGLE_PLAY_APP_URL)));
                        }
                    }
                })
                .setTitle(R.string.new_rate_dialog_title)
                .setMessage(R.string.new_rate_dialog_message)
                .setTextLater(R.string.new_rate_dialog_later)
                .setTextNever(R.string.new_rate_dialog_never)
                .setTextRateNow(R.string.new_rate_dialog_ok)
                .monitor();

        // monitor() above records this launch, and this call decides whether the thresholds are
        // met before showing the dialog.
        hotchemi.android.rate.AppRate.showRateDialogIfMeetsConditions(this);
    }
}
