/*
 * Shows a trip's live map: the bus route, markers for tracked people and points of interest, the
 * user's own position, and a details card with a driving path and distance for a tapped marker.
 * Setup runs once per load through loadData, which binds the views, builds the Play services
 * location client and request on a background thread, and offers the GPS settings dialog when
 * needed; onMapReady then draws the route and asks MapEntriesControl for entries. Entries and
 * points of interest arrive through showMapEntries and showPOI, which keep the static lists, the
 * id-to-marker map and the id-to-index map in step, and a per-trip web socket later moves, adds or
 * removes entry markers. Much of this state is static, so it outlives a single view and is reset
 * only by clearStaticParameters in onDestroy. Filter switches write to default shared preferences,
 * and every drawing method reads those preferences to decide which markers to add.
 */
package com.caltetix.schoolbus.activities.tripmap;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.maps.android.geojson.GeoJsonFeature;
import com.google.maps.android.geojson.GeoJsonLayer;
import com.google.maps.android.geojson.GeoJsonPointStyle;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseFragment;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.apis.APIs;
import com.caltetix.schoolbus.controls.tripmap.GMapV2DirectionControl;
import com.caltetix.schoolbus.controls.tripmap.MapEntriesControl;
import com.caltetix.schoolbus.controls.tripmap.PointOfInterestControl;
import com.caltetix.schoolbus.models.trip.MapEntriesModel;
import com.caltetix.schoolbus.models.trip.PointOfInterestModel;
import com.caltetix.schoolbus.models.tripslist.Route;
import com.caltetix.schoolbus.models.tripslist.WebSocketResponseModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.caltetix.schoolbus.util.ui.CircularImageTransformationControl;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * Implements the map, location, Play services connection, marker-click, click, checked-change,
 * map-click and camera callbacks itself, so this one instance is registered as the listener for
 * all of them in init, onMapReady and buildGoogleApiClient.
 */
public class TripMapEntriesFragment extends BaseFragment implements OnMapReadyCallback, LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnMarkerClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener{

    private static final String TAG = "Map";

    private View view;
    /**
     * Static, so it is shared with any other instance and outlives the view. init sets it to null,
     * onMapReady only runs its setup while it is null, and clearStaticParameters clears and drops
     * it on destroy.
     */
    private static GoogleMap map;
    private MapView mapView;
    private static Location currentLocation;
    private Marker clickedMarker = null;
    /**
     * Marker carrying the travel-time label at the middle of the drawn path; showAllMarkersOnMap
     * removes it when the card closes.
     */
    private static Marker etaMarker = null;
    private Marker markerMyLocation = null;
    private int markerMyLocationIndex = -1;
    private static LinearLayout slEntityDetailsCard;
    /**
     * Boxed so it can be null after clearStaticParameters. onMarkerClick treats null as a tap to
     * ignore, and onMapClick and updateUI check for null before unboxing.
     */
    public static Boolean isDetailsCardOpen = false;
    /**
     * Set true before each entries request. getPOI only asks for points of interest while this is
     * true and listPOI is still null, and showPOI sets it false once they are drawn.
     */
    private static Boolean isRefresh = true;

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvLastSeenLabel;
    private TextView tvLastSeen;
    private TextView tvDistanceLabel;
    private TextView tvDistance;
    private ProgressBar pbLoadingDistance;
    private ImageView ivProfile;
    private ImageView ivCall;
    private ImageView ivSMS;
    private ImageView ivNavigate;
    private static ProgressBar pbLoading;
    private static FloatingActionButton fbShowIconsCard;
    private FloatingActionButton fbRefresh;
    private FloatingActionButton fbMyLocation;
    private FloatingActionButton fbFilter;

    private LinearLayout llIconsCard;
    /**
     * Tracks the icons card toggle. Each path that calls closeIconsCard or openIconsCard flips
     * this flag right afterwards.
     */
    private boolean isOpenIconsCard = false;

    private static Polyline polyLine;
    private static Polyline polylineBusRoute;
    /**
     * Options of the last drawn route, kept so clearMap can add the same route back after
     * map.clear has removed it.
     */
    private PolylineOptions lineOptionsBusRoute;

    private LinearLayout llBlackTransparent;
    private DrawerLayout drawerFilterMenu;
    private ActionBarDrawerToggle mDrawerToggle;

    private Switch swFilterMyFriends;
    private Switch swFilterTourGuide;
    private Switch swFilterDriver;
    private Switch swFilterImportantPoints;
    private Switch swFilterMedicalServices;
    private CheckBox cbPointHotel;
    private CheckBox cbPointCamp;
    private CheckBox cbPointOffice;
    private CheckBox cbPointOther;

    /**
     * Markers keyed by id: entry ids for people, POI ids for points, and the parsed user id for
     * the own-location marker. It is null until showMapEntries first runs, and the drawing methods
     * add no marker while it is null.
     */
    private static Map<Integer, Marker> listMarkers;
    /**
     * Index into listEntries or listPOI of the tapped marker, taken from the number after the
     * underscore in its snippet.
     */
    private int clickedMarkerIndex;
    /**
     * MARKER_TYPE_ENTRY or MARKER_TYPE_POI for the tapped marker, chosen in onMarkerClick from the
     * snippet prefix.
     */
    private int clickedMarkerType;
    private int MARKER_TYPE_ENTRY = 1;
    private int MARKER_TYPE_POI = 2;
    private int notifyNo = 1;
    /**
     * Starts false and is set true by dismissEntityDetailsCard. onMarkerClick reads it to zoom out
     * 1.4 levels on the first path after a dismiss and in 0.5 levels otherwise, then clears it.
     */
    private static boolean flagMapPathFirstLoad;
    static LatLngBounds.Builder builder = null;

    private AlertDialog dialogEnableGPS;
    private AlertDialog.Builder adb;

    private AppCompatActivity activity;
    private static List<LatLng> listLatLng;
    /**
     * Entries in the order they were received. A marker's entry_<i> snippet and listEntriesKeys
     * both point into this list by index, so the shown code only appends items or replaces them in
     * place, and it swaps in a whole new list in showMapEntries.
     */
    private static List<MapEntriesModel> listEntries;
    /**
     * Maps an entry id to its index in listEntries; refreshPointsOnMap uses it to find the slot
     * that a socket update replaces.
     */
    private static Map<Integer, Integer> listEntriesKeys;
    /**
     * Points of interest, indexed by poi_<i> snippets. While this is non-null, getPOI does not
     * fetch again.
     */
    private static List<PointOfInterestModel> listPOI;
    private boolean isMapReady = false;
    /**
     * Speed of a tapped driver or guide. onMarkerClick sets it, and updateUI shows it beside the
     * distance and then resets it to 0, so a later tap on another marker shows distance alone.
     */
    private double driverSpeed = 0;

    protected GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    protected Location mLastLocation;

    /**
     * A single thread, so queued jobs run one at a time in the order they were submitted.
     * onDestroy shuts it down, and after that executeInBackground drops new work.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True between onStart and onStop. Background jobs and the socket's onOpen check it and skip
     * their work once the fragment has stopped.
     */
    private boolean isFragmentActive = false;

    /**
     * Volatile because onTabSelected replaces it from the background thread, while the main thread
     * reads it and so does the socket's own thread in onOpen.
     */
    private volatile WebSocketClient mWebSocketClient;

    /**
     * While false, onCameraChange records every camera position; showPOI sets it false.
     */
    private static boolean firstLoad;

    private int counter = 0;

    private boolean isVisibleToUser = false;

    private boolean argumentsRead = false;

    /**
     * The value -1 means no saved camera. zoomMarkers then fits all points instead of returning to
     * previousPosition and previousZoom.
     */
    private static float previousZoom = -1;
    private static LatLng previousPosition = null;

    /**
     * Time of day, parsed as GMT by isMorningRoute. After this time the second route is drawn
     * instead of the first.
     */
    private String dateForSwitchRoute = "09:00:00";
    private boolean isCurrentShownRout1 = true;

    /**
     * Static guard so loadData runs once per load, whichever of onCreateView, setUserVisibleHint
     * or onTabSelected first sees the fragment visible; clearStaticParameters resets it.
     */
    public static boolean isLoadedData = false;

    /**
     * Binds the views and listeners, and must run before openFilterMenu and before any click or
     * drawer callback, since those use the fields it sets. The checked-change listeners are
     * attached here, before openFilterMenu calls setChecked, so those calls also write
     * preferences.
     */
    @SuppressLint("WrongViewCast")
    private void init() {

        activity = (AppCompatActivity) getActivity();

        builder = new LatLngBounds.Builder();

        slEntityDetailsCard = view.findViewById(R.id.sl_entity_details_card);

        tvName = view.findViewById(R.id.tv_name);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvLastSeen = view.findViewById(R.id.tv_last_seen);
        tvLastSeenLabel = view.findViewById(R.id.tv_last_seen_label);
        tvDistance = view.findViewById(R.id.tv_distance);
        pbLoadingDistance = view.findViewById(R.id.pb_loading_distance);
        tvDistanceLabel = view.findViewById(R.id.tv_distance_label);

        ivProfile = view.findViewById(R.id.iv_profile);
        ivCall = view.findViewById(R.id.iv_call);
        ivSMS = view.findViewById(R.id.iv_sms);
        ivNavigate = view.findViewById(R.id.iv_navigate);

        pbLoading = view.findViewById(R.id.pb_loading);

        fbShowIconsCard = view.findViewById(R.id.fb_show_icons_card);
        fbRefresh = view.findViewById(R.id.fb_refresh);
        fbMyLocation = view.findViewById(R.id.fb_my_location);
        fbFilter = view.findViewById(R.id.fb_filter);

        llIconsCard = view.findViewById(R.id.ll_icons_card);

        swFilterMyFriends = view.findViewById(R.id.sw_filter_my_friends);
        swFilterTourGuide = view.findViewById(R.id.sw_filter_tour_guide);
        swFilterDriver = view.findViewById(R.id.sw_filter_driver);
        swFilterImportantPoints = view.findViewById(R.id.sw_filter_important_points);
        swFilterMedicalServices = view.findViewById(R.id.sw_filter_medical_services);

        cbPointHotel = view.findViewById(R.id.cb_point_hotel);
        cbPointCamp = view.findViewById(R.id.cb_point_camp);
        cbPointOffice = view.findViewById(R.id.cb_point_office);
        cbPointOther = view.findViewById(R.id.cb_point_other);

        swFilterMyFriends.setOnCheckedChangeListener(this);
        swFilterTourGuide.setOnCheckedChangeListener(this);
        swFilterDriver.setOnCheckedChangeListener(this);
        swFilterImportantPoints.setOnCheckedChangeListener(this);
        swFilterMedicalServices.setOnCheckedChangeListener(this);

        cbPointHotel.setOnCheckedChangeListener(this);
        cbPointCamp.setOnCheckedChangeListener(this);
        cbPointOffice.setOnCheckedChangeListener(this);
        cbPointOther.setOnCheckedChangeListener(this);

        drawerFilterMenu = view.findViewById(R.id.drawer_layout);
        // Closing the drawer applies the filters by redrawing every marker through
        // closeFilterMenu. Opening it reloads the switch and check box states from preferences.
        mDrawerToggle = new ActionBarDrawerToggle(activity, drawerFilterMenu,
                                                                         null, R.string.drawer_open, R.string.drawer_close) {
            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                closeFilterMenu();
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                openFilterMenu();
            }
        };

        drawerFilterMenu.setDrawerListener(mDrawerToggle);

        ivCall.setOnClickListener(this);
        ivSMS.setOnClickListener(this);
        ivNavigate.setOnClickListener(this);
        fbShowIconsCard.setOnClickListener(this);
        fbRefresh.setOnClickListener(this);
        fbMyLocation.setOnClickListener(this);
        fbFilter.setOnClickListener(this);

        slEntityDetailsCard.setVisibility(View.GONE);
        isDetailsCardOpen = false;

        counter = 0;
        // Reset so that the next onMapReady call goes through its setup branch and registers this
        // fragment's listeners.
        map = null;

    }

    @SuppressWarnings("MissingPermission")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        Log.e(TAG, "onCreateView");
        view = inflater.inflate(R.layout.fragment_trip_map_entries, null, false);

        try {
            mapView = view.findViewById(R.id.map);
            // MapView needs its host lifecycle forwarded, starting with onCreate here; onResume,
            // onPause, onLowMemory, onSaveInstanceState and onDestroy forward the rest.
            // getMapAsync calls onMapReady once the map is ready.
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Loads now only if the map tab was shown before this view existed. Otherwise
        // setUserVisibleHint or onTabSelected start the load later.
        if (isVisibleToUser && !isLoadedData) {
            isLoadedData = true;
            loadData();
        }

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated");

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated");
        Log.e(TAG, "currentOpenedTripId: " + TripActivity.currentOpenedTripId);

    }

    @Override
    public void onCameraChange(CameraPosition position) {

        // While firstLoad is false, every camera move, whether from the user or from code, is
        // saved. zoomMarkers later returns to the saved camera instead of fitting all points.
        if(!firstLoad) {
            previousZoom = map.getCameraPosition().zoom;
            previousPosition = map.getCameraPosition().target;
        }

    }

    private void loadData() {

        // init must come first, because openFilterMenu, checkGPS and the Play services client all
        // use the activity and views it binds. The client and the request are built on the
        // background executor; connecting leads to onConnected, which starts location updates.
        init();

        openFilterMenu();

        executeInBackground(new Runnable() {
            public void run() {
                buildGoogleApiClient();
                createLocationRequest();
            }
        });

        // Either the GPS provider or the network provider is enough. The user is asked to open
        // settings only when both are off.
        if (!checkGPS()) {
            showDialogEnableGPS();
        }

    }

    private void executeInBackground(Runnable operation) {
        // Runs the operation on the single background thread. Once the executor has been shut down
        // in onDestroy, the operation is silently dropped.
        if (backgroundExecutor != null && !backgroundExecutor.isShutdown()) {
            backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Checked when the job runs, not when it was queued, so work queued before
                        // onStop is skipped.
                        if (isFragmentActive) {
                            operation.run();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Background operation failed", e);
                        // Failures are logged and the spinner is hidden on the main thread, so a
                        // failed load does not leave it spinning.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isFragmentActive && pbLoading != null) {
                                    pbLoading.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Registers this fragment for the connection and failure callbacks. connect returns at once,
     * and onConnected or onConnectionFailed reports the result later.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    protected void createLocationRequest() {
        // High-accuracy updates at the intervals from Constants; startLocationUpdates passes this
        // request to the fused provider.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(Constants.CONST_MAP_INTERVAL);
        mLocationRequest.setFastestInterval(Constants.CONST_MAP_FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    //-------------------------------------------- Google Map ----------------------------------------------

    @Override
    public void onMapReady(GoogleMap googleMap) {

        Log.e(TAG, "onMapReady");

        // Runs its setup only while map is null, so a repeated getMapAsync from onTabSelected does
        // nothing once a map is set. The route comes from the activity's intent: the first route
        // extra up to the switch time, the second after it.
        if(map == null) {

            activity = (AppCompatActivity) getActivity();
            map = googleMap;
            map.setOnMarkerClickListener(this);
            map.setOnMapClickListener(this);
            map.setOnCameraChangeListener(this);
            drawBusRoute((Route) activity.getIntent().getSerializableExtra(isMorningRoute()
                    ? Constants.INTENT_GEO_JSON_LAYER_OBJECT_ROUTE1 : Constants.INTENT_GEO_JSON_LAYER_OBJECT_ROUTE2));

            // Cleared so the first zoomMarkers after a load fits all points instead of returning
            // to an older camera.
            previousZoom = -1;
            previousPosition = null;

            // Entries are requested on the background executor instead of inside this map
            // callback.
            executeInBackground(new Runnable() {
                public void run() {
                    getMapEntries(map);
                }
            });

            isMapReady = true;

            // Either location permission is enough for the built-in my-location layer, while
            // startLocationUpdates needs both.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
            }

        }

    }

    /**
     * Gives a clockwise angle from north, in degrees, from begin to end, treating latitude and
     * longitude as flat coordinates. It works by quadrant, with atan(lngDiff / latDiff) as the
     * angle off the north-south axis. With unit steps: north-east (0,0) to (1,1) gives 45;
     * south-east (1,0) to (0,1) gives 90 + (90 - 45) = 135; south-west (1,1) to (0,0) gives 180 +
     * 45 = 225; north-west (0,1) to (1,0) gives 270 + (90 - 45) = 315.
     */
    private float getBearing(LatLng begin, LatLng end) {

        double latDiff = Math.abs(begin.latitude - end.latitude);

        double lngDiff = Math.abs(begin.longitude - end.longitude);

        double beginLat = begin.latitude;

        double beginLng = begin.longitude;

        float rotation = -1;

        double bearing = -1;

        if ((beginLat < end.latitude)
                && (beginLng < end.longitude)) {

            bearing = Math.atan(lngDiff / latDiff);
            rotation = (float) Math.toDegrees(bearing);

        } else if ((beginLat >= end.latitude)
                && (beginLng < end.longitude)) {

            bearing = Math.atan(lngDiff / latDiff);
            bearing = 90 - Math.toDegrees(bearing);
            rotation = (float) (90 + bearing);

        } else if ((beginLat >= end.latitude)
                && (beginLng >= end.longitude)) {

            bearing = Math.atan(lngDiff / latDiff);
            bearing = Math.toDegrees(bearing);
            rotation = (float) (180 + bearing);

        } else if ((beginLat < end.latitude)
                && (beginLng >= end.longitude)) {

            bearing = Math.atan(lngDiff / latDiff);
            bearing = 90 - Math.toDegrees(bearing);
            rotation = (float) (270 + bearing);


        }
        return rotation;
    }

    private void animateMarkerNew(final LatLng fromPosition, final LatLng finalPosition, final Marker markerNew, float bearing) {
        // Nothing is animated for a missing marker or a move to the same point.
        if (markerNew == null || fromPosition.equals(finalPosition)) {
            return;
        }
        final LatLng startPosition = fromPosition;
        final LatLng endPosition =  new LatLng(finalPosition.latitude, finalPosition.longitude);

        final float startRotation = markerNew.getRotation();
        final LatLngInterpolatorNew latLngInterpolator = new LatLngInterpolatorNew.LinearFixed();

        final float rotation = bearing;
        // Runs from 0 to 1 over two seconds at constant speed. Each frame places the marker at
        // that fraction of the way from start to end.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(2000); // duration 2 seconds
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {

                    float v = animation.getAnimatedFraction();
                    LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition);
                    markerNew.setPosition(newPosition);

                    // Only a positive bearing redraws the arrow icon, which is rebuilt on every
                    // frame at the same angle. A bearing of 0 or below keeps the current icon.
                    if(rotation > 0) {
                        Log.e(TAG, "bearing1: " + rotation);

                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                                .fromBitmap(createBitmapFromLayoutWithText(activity, rotation));
                        markerNew.setIcon(bitmapDescriptor);
                    } else {
                        Log.e(TAG, "bearing2: " + rotation);
                    }
                } catch (Exception ex) {

                }

            }
        });
        valueAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                }
        );
        valueAnimator.start();
    }


    /**
     * Adds one marker for entry i according to its role and the matching filter preference, which
     * defaults to shown. Position and bearing are read from listEntries at index i, not from
     * pMapEntry, so i must be that entry's index in listEntries; the entry_<i> snippet stores the
     * same index for onMarkerClick. Roles other than driver, guide and following add no marker.
     */
    private void drawMapEntryMarker(AppCompatActivity activity, MapEntriesModel pMapEntry, int i) {


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        String role = pMapEntry.getRole();
        Boolean sos = pMapEntry.getSos();


        Log.e(TAG, "role: " + role);
        if(role.equals(Constants.CAT_MARKER_DRIVER)) {
            if (sharedPreferences.getBoolean(Constants.PREF_FILTER_DRIVER, true)) {

                BitmapDescriptor bitmapDescriptor = null;

                Log.e(TAG, "bearinggg: " + listEntries.get(i).getBearing());
                // Drivers get a generated bitmap whose arrow is turned by the entry's bearing, so
                // animateMarkerNew can later render it again at a new angle.
                bitmapDescriptor = BitmapDescriptorFactory
                        .fromBitmap(createBitmapFromLayoutWithText(activity, listEntries.get(i).getBearing()));

                if (map != null && listMarkers != null) {

                    LatLng latLng = new LatLng(Double.parseDouble(listEntries.get(i).getLat()), Double.parseDouble(listEntries.get(i).getLon()));
                    Marker markerMapEntry = map.addMarker(new MarkerOptions()
                                    .icon(bitmapDescriptor)
                                    .snippet("entry_" + i)
                                    .position(latLng)
                    );

                    // Keyed by entry id, so refreshPointsOnMap can find this marker again from a
                    // socket message.
                    listMarkers.put(listEntries.get(i).getId(), markerMapEntry);
                }
            }

        } else if (role.equals(Constants.CAT_MARKER_GUIDE)) {
            if(sharedPreferences.getBoolean(Constants.PREF_FILTER_TOUR_GUIDE, true)) {

                BitmapDescriptor bitmapDescriptor = null;
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_guide);

                if(map != null && listMarkers != null){


                    listMarkers.put(listEntries.get(i).getId(), map.addMarker(new MarkerOptions()
                                    .icon(bitmapDescriptor)
                                    .snippet("entry_" + i)
                                    .position(new LatLng(Double.parseDouble(listEntries.get(i).getLat()), Double.parseDouble(listEntries.get(i).getLon())))
                             )
                    );
                }
            }
        } else if (role.equals(Constants.CAT_MARKER_FOLLOWING)) {
            if(sharedPreferences.getBoolean(Constants.PREF_FILTER_MY_FRIENDS, true)) {

                BitmapDescriptor bitmapDescriptor = null;
                // Followed people flagged with SOS get the SOS icon; the others get the plain one.
                if(sos) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_tourist_sos);
                } else {
                    bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_tourist);
                }

                if(map != null && listMarkers != null){

                    listMarkers.put(listEntries.get(i).getId(), map.addMarker(new MarkerOptions()
                            .icon(bitmapDescriptor)
                            .snippet("entry_" + i)
                            .position(new LatLng(Double.parseDouble(listEntries.get(i).getLat()), Double.parseDouble(listEntries.get(i).getLon())))));
                }

            }
        }


    }

    /**
     * Serializes the Route back to JSON with Gson so drawPolylineForRoute can read it as GeoJSON.
     * A null route leaves the map without a route line.
     */
    private void drawBusRoute(Route pRoute) {

        Gson gson = new Gson();
        String routeStringFormat = "";
        if(pRoute != null) {
            routeStringFormat = gson.toJson(pRoute);
            drawPolylineForRoute(routeStringFormat);
        }

    }

    private void drawPolylineForRoute(String routeStringFormat) {

        lineOptionsBusRoute = new PolylineOptions();
        MarkerOptions markerOptions = new MarkerOptions();

        JSONArray jsonArrayOfRouteObjects = null;
        try {
            JSONObject jsonObject = new JSONObject(routeStringFormat);
            // Only the first feature's geometry is used; any further features are ignored.
            jsonArrayOfRouteObjects = jsonObject.getJSONArray("features");
            JSONObject routeObject = jsonArrayOfRouteObjects.getJSONObject(0);
            JSONObject geometryObject = routeObject.getJSONObject("geometry");
            JSONArray point = geometryObject.getJSONArray("coordinates");
            if (point != null){
                List<LatLng> busRoutePoints = new ArrayList<>();
                for (int j = 0; j < point.length(); j++){
                    JSONArray subArray = point.getJSONArray(j);
                    // GeoJSON coordinates are [longitude, latitude], so index 1 is the latitude.
                    // For [46.7, 24.7] the point is latitude 24.7, longitude 46.7.
                    LatLng latLng = new LatLng(subArray.getDouble(1), subArray.getDouble(0));
                    busRoutePoints.add(latLng);
                }

                List<LatLng> routepoint = busRoutePoints;

                List<LatLng> points = new ArrayList<LatLng>();
                for (int i = 0; i < routepoint.size(); i++) {
                    points.add(routepoint.get(i));
                }

                lineOptionsBusRoute.addAll(points);
                lineOptionsBusRoute.width(8);
                lineOptionsBusRoute.color(ContextCompat.getColor(activity, R.color.colorPrimary));

                // The old line is removed first, so a redraw replaces it instead of stacking a
                // second line on top.
                if(polylineBusRoute != null) polylineBusRoute.remove();
                polylineBusRoute = map.addPolyline(lineOptionsBusRoute);
            }

        } catch (JSONException e) {
            // On malformed JSON nothing new is drawn, and any route line drawn earlier stays on
            // the map.
            e.printStackTrace();
        }

    }

    private interface LatLngInterpolatorNew {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolatorNew {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                // Latitude moves straight between the two points, while longitude uses the wrapped
                // delta. From longitude 170 to -170 the raw delta of -340 becomes 20, so at
                // fraction 0.5 the longitude is 180 rather than 0.
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

    /**
     * Replaces the own-position marker on each call. The old marker and its id entry in
     * listMarkers are removed, then a new marker is added while the map is ready. Its me_0 snippet
     * makes onMarkerClick skip the card and the path.
     */
    @SuppressWarnings("MissingPermission")
    private void drawMyLocationMarker(AppCompatActivity activity, Location currentLocation) {

        if(markerMyLocation != null) {
            if(listMarkers != null && listMarkers.containsValue(markerMyLocation)) {
                listMarkers.remove(Utilities.userId);
            }
            markerMyLocation.remove();
            markerMyLocation = null;
            Log.e(TAG, "markerMyLocation: removed");
        }

        Log.e(TAG, "isMapReady: " + isMapReady);
        if(isMapReady) {

            markerMyLocation = map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_me))
                    .snippet("me_0")
                    .position(new LatLng(currentLocation.getLatitude(),
                            currentLocation.getLongitude())));

            if(listMarkers != null) {
                if(Utilities.userId != null && !Utilities.userId.isEmpty()) {
                    // Keyed by the parsed user id so hideAllMarkersExceptThis can keep it visible.
                    // Nothing is stored when the id is null or empty.
                    listMarkers.put(Integer.parseInt(Utilities.userId), markerMyLocation);

                }
            }

            // When both lists are loaded and empty, zoomMarkers has nothing to fit, so the camera
            // moves to the user instead.
            if(listEntries != null && listPOI != null
                    && listEntries.size() == 0 && listPOI.size() == 0) {
                zoomToLocation(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            }

        }

    }

    /**
     * Runs on the AsyncTask worker thread. It asks GMapV2DirectionControl for a driving-mode
     * Document between the two points, and updateUI later reads the path points, duration and
     * distance from it.
     */
    private Document addMapDirection(LatLng first, LatLng second) {

        Log.e(TAG, "fromLocation: " + first);
        Log.e(TAG, "toLocation: " + second);
        GMapV2DirectionControl md = new GMapV2DirectionControl();
        return md.getDocument(first, second, "driving");

    }

    /**
     * Runs on the main thread from onPostExecute, with the activity that was passed into the task.
     * A null activity skips everything.
     */
    private void updateUI(Activity activity, Document document) {

        if(activity != null) {
            if(document != null) {
                Log.e(TAG, "updateUI, doc not null");
            } else {
                Log.e(TAG, "updateUI: null");
            }



            // The distance views are looked up again through the activity's content root rather
            // than taken from this fragment's fields. If tv_distance is not found, nothing is
            // drawn or set.
            ViewGroup viewgroup = activity.findViewById(android.R.id.content);

            View rootView = viewgroup.getChildAt(0);
            tvDistance = rootView.findViewById(R.id.tv_distance);
            tvDistanceLabel = rootView.findViewById(R.id.tv_distance_label);
            pbLoadingDistance = rootView.findViewById(R.id.pb_loading_distance);

            if (tvDistance != null) {

                GMapV2DirectionControl md = new GMapV2DirectionControl();
                ArrayList<LatLng> directionPoint = md.getDirection(document);
                PolylineOptions rectLine = new PolylineOptions().width(6).color(Color.RED);
                // The path is drawn only if the card is still open, since the user may have
                // dismissed it while the directions request was running.
                if(isDetailsCardOpen != null && isDetailsCardOpen) {
                    if(directionPoint != null) {
                        for (int i = 0; i < directionPoint.size(); i++) {
                            rectLine.add(directionPoint.get(i));
                        }
                        polyLine = map.addPolyline(rectLine);

                        try{
                            // The ETA label sits on the middle path point; with 9 points, spot is
                            // 4.
                            int spot = directionPoint.size() / 2;
                            String time = md.getDurationText(document);

                            Bitmap icon = writeTextOnDrawable(R.drawable.ic_m_eta_marker, " ~ " + time);

                            etaMarker = map.addMarker(new MarkerOptions()
                                    .position(directionPoint.get(spot))
                                    .icon(BitmapDescriptorFactory.fromBitmap(icon)));
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }

                String distance;
                if(Utilities.getLang().equals("ar")) {
                    distance = Utilities.convertToArabicNumbers(md.getDistanceText(document));
                } else {
                    distance = md.getDistanceText(document);
                }


                // Rounds a leading number and keeps the unit, so 12.6 km becomes 13 km. If the
                // first token does not parse, the exception is caught and the text is kept as it
                // was.
                try {
                    if(!distance.isEmpty()) {
                        String[] splitDistance = distance.split(" ");
                        if (splitDistance.length > 1) {
                            double distanceDouble = Double.parseDouble(splitDistance[0]);
                            distance = Math.round(distanceDouble) + " " + splitDistance[1];
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                String distanceText = "";
                try {
                    // The speed is shown as a whole number, so 36.4 becomes 36.
                    distanceText = "" + (int)Math.round(driverSpeed);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // A nonzero speed was set by onMarkerClick for a driver or guide. It is reset
                // afterwards so that later taps show the distance alone.
                if (driverSpeed != 0) {

                    if(Utilities.getLang().equals("ar")) {
                        distanceText = Utilities.convertToArabicNumbers("" + distanceText);
                    } else {
                        distanceText = "" + distanceText;
                    }

                    tvDistanceLabel.setText(getResources().getString(R.string.distance_and_speed));
                    tvDistance.setText(distance + " - " + distanceText + getResources().getString(R.string.speed_unit));

                    driverSpeed = 0;
                } else if (!distance.isEmpty()){

                    tvDistanceLabel.setText(activity.getResources().getString(R.string.distance));
                    tvDistance.setText(distance);
                } else {

                    // An empty distance text shows the unknown label instead.
                    tvDistance.setText(activity.getResources().getString(R.string.unknown));
                }

                pbLoadingDistance.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Decodes the drawable and copies it into a mutable ARGB_8888 bitmap, since a Canvas can only
     * draw into a mutable bitmap, then paints the text on it centred, in red and bold. Text at
     * least as wide as the image minus 4 pixels is drawn at 7dp instead of 12dp.
     */
    private Bitmap writeTextOnDrawable(int drawableId, String text) {

        Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), drawableId)
                .copy(Bitmap.Config.ARGB_8888, true);

        Typeface tf = Typeface.create("Helvetica", Typeface.BOLD);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(activity.getResources().getColor(R.color.red));
        paint.setTypeface(tf);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(convertToPixels(activity, 12));

        Rect textRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), textRect);

        Canvas canvas = new Canvas(bm);

        //If the text is bigger than the canvas , reduce the font size
        if(textRect.width() >= (canvas.getWidth() - 4))     //the padding on either sides is considered as 4, so as to appropriately fit in the text
            paint.setTextSize(convertToPixels(activity, 7));        //Scaling needs to be used for different dpi's

        //Calculate the positions
        int xPos = (canvas.getWidth() / 2) - 2;     //-2 is for regulating the x position offset

        // The baseline sits at half the height minus a quarter of (descent + ascent). Ascent is
        // negative, so with ascent -30 and descent 8 the baseline moves 5.5 pixels below the
        // centre.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 4)) ;

        canvas.drawText(text, xPos, yPos, paint);
        return  bm;
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param context Context to get resources and device specific display metrics
     * @return An int value to represent px equivalent to dp depending on device density
     */
    public static int convertToPixels(Context context, int dp)
    {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 7dp at density 1.5 is 10.5
        // px, returned as 11.
        float px = dp * metrics.density;
        return (int) (px + 0.5f);
    }

    private boolean checkGPS() {
        LocationManager lm = (LocationManager) activity
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps_enabled || network_enabled;
    }

    /**
     * Builds the dialog on each call and shows it only while the activity is alive. The settings
     * button opens the system location settings with request code 1, and cancel just dismisses.
     * Both buttons use the dialogEnableGPS field, which is assigned before the dialog can be
     * shown.
     */
    private void showDialogEnableGPS() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.enable_gps_msg1));
        dialogBuilder.setMessage(getResources().getString(R.string.enable_gps_msg2));
        dialogBuilder.setPositiveButton(R.string.enable_gps_btn_settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialogEnableGPS.dismiss();
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(i, 1);
            }
        });
        dialogBuilder.setNegativeButton(R.string.enable_gps_btn_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialogEnableGPS.dismiss();
            }
        });
        dialogEnableGPS = dialogBuilder.create();
        if(getActivity() != null && !getActivity().isFinishing()) {
            dialogEnableGPS.show();
        }

        dialogEnableGPS.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map closes an open details card. With the card closed, or the flag null
        // after destroy, the tap does nothing.
        if(isDetailsCardOpen != null && isDetailsCardOpen) {
            dismissEntityDetailsCard(activity);
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {

        // Returning true on every path consumes the tap, so the map never runs its default
        // centring and info window. Null means the static state was cleared on destroy, and the
        // tap is ignored.
        if(isDetailsCardOpen == null) return true;

        // Taps while the card is open change nothing; the card has to be dismissed first.
        if (!isDetailsCardOpen) {

            pbLoadingDistance.setVisibility(View.VISIBLE);
            tvDistance.setText("");
            tvDistanceLabel.setText(getResources().getString(R.string.distance));

            if(isOpenIconsCard) {
                closeIconsCard();
                isOpenIconsCard = !isOpenIconsCard;
            }

            // Saved so that dismissing the card brings the camera back here through zoomMarkers.
            previousZoom = map.getCameraPosition().zoom;
            previousPosition = map.getCameraPosition().target;

            String snippet = marker.getSnippet();
            Log.e(TAG, "snippet: " + snippet);
            // Snippets have the form kind_index: entry_3 selects listEntries item 3, poi_0 selects
            // listPOI item 0, and me_0 is the own marker.
            String[] values = snippet.split("_");
            int id = Integer.parseInt(values[1]);

            if(values[0].equals("entry")) {
                clickedMarkerType = MARKER_TYPE_ENTRY;

                tvLastSeenLabel.setText(getResources().getString(R.string.last_seen));
                tvName.setText(listEntries.get(id).getName());
                if (listEntries.get(id).getMobilePhone() == null) {
                    ivCall.setVisibility(View.GONE);
                    ivSMS.setVisibility(View.GONE);
                } else {
                    ivCall.setVisibility(View.VISIBLE);
                    ivSMS.setVisibility(View.VISIBLE);

                }
                if(Utilities.getLang().equals("ar")) {
                    tvPhone.setText(Utilities.convertToArabicNumbers(listEntries.get(id).getMobilePhone()));
                } else {
                    tvPhone.setText(listEntries.get(id).getMobilePhone());
                }


                String date_last_seen = listEntries.get(id).getLastSeen();
                Log.e(TAG, "date_last_seen: " + date_last_seen);

                Utilities.updateStaticParametersForDateFormat(activity);
                tvLastSeen.setText(Utilities.getDate(activity, date_last_seen));

                loadPhoto(listEntries.get(id).getPhoto());

                if(listEntries.get(id).getRole().equals(Constants.CAT_MARKER_DRIVER) ||
                        listEntries.get(id).getRole().equals(Constants.CAT_MARKER_GUIDE)) {
                    // The speed is scaled by 3.6 before it is shown, so 10 becomes 36.
                    driverSpeed = Double.parseDouble(listEntries.get(id).getSpeed()) * 3.6;
                }
            } else if (values[0].equals("poi")) {
                clickedMarkerType = MARKER_TYPE_POI;

                tvLastSeenLabel.setText(getResources().getString(R.string.point_details));
                tvName.setText(listPOI.get(id).getTitle());
                if (listPOI.get(id).getPhone() == null) {
                    ivCall.setVisibility(View.GONE);
                    ivSMS.setVisibility(View.GONE);
                } else {
                    ivCall.setVisibility(View.VISIBLE);
                    ivSMS.setVisibility(View.VISIBLE);

                }
                if(Utilities.getLang().equals("ar")) {
                    tvPhone.setText(Utilities.convertToArabicNumbers(listPOI.get(id).getPhone()));
                } else {
                    tvPhone.setText(listPOI.get(id).getPhone());
                }

                tvLastSeen.setText(listPOI.get(id).getDescription());

                final RequestCreator rc = Picasso.with(activity).load(R.drawable.ic_location_on_white_48dp);
                rc.resize(Utilities.SCREEN_WIDTH / 8, Utilities.SCREEN_WIDTH / 8)// resizes the image to these dimensions (in pixel)
                        .transform(new CircularImageTransformationControl())
                        .into(ivProfile);

            }

            // The own-location marker opens no card and gets no path.
            if (!values[0].equals("me")) {

                //open location details card
                showEntityDetailsCard();
                clickedMarker = marker;
                clickedMarkerIndex = id;

                //draw path from current location to marker clicked


                try {

                    LatLng fromLocation = null;
                    LatLng toLocation = null;
                    // For points of interest the path runs from the user to the point, and for
                    // people from their marker to the user; the navigate button uses the same
                    // directions. Before any location has arrived, currentLocation is null, the
                    // catch below ends this step, and no path is drawn.
                    if (values[0].equals("poi")) {
                        fromLocation = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                        toLocation = new LatLng(clickedMarker.getPosition().latitude, clickedMarker.getPosition().longitude);
                    } else {
                        fromLocation = new LatLng(clickedMarker.getPosition().latitude, clickedMarker.getPosition().longitude);
                        toLocation = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                    }

                    // Hides every other marker apart from the user's own, using the tapped item's
                    // id as the listMarkers key.
                    if(clickedMarkerType == MARKER_TYPE_ENTRY) {
                        hideAllMarkersExceptThis(listEntries.get(clickedMarkerIndex).getId());
                    } else if (clickedMarkerType == MARKER_TYPE_POI) {
                        hideAllMarkersExceptThis(listPOI.get(clickedMarkerIndex).getId());
                    }

                    if(polylineBusRoute != null) {
                        polylineBusRoute.setVisible(false);
                    }

                    // The camera first frames both ends with 80 px of padding, then an extra zoom
                    // is animated on top.
                    LatLngBounds.Builder b = new LatLngBounds.Builder();
                    b.include(fromLocation);
                    b.include(toLocation);

                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 80));

                    // If framing gives zoom 14, the first path after a dismiss ends near 12.6 and
                    // later paths near 14.5.
                    if (flagMapPathFirstLoad) {
                        flagMapPathFirstLoad = false;
                        map.animateCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom - 1.4f));
                    } else {
                        map.animateCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom + 0.5f));
                    }

                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);

                    LatLng finalFromLocation = fromLocation;
                    LatLng finalToLocation = toLocation;
                    // The directions Document is fetched on the task's worker thread.
                    // onPostExecute hands it, together with the activity taken from params[0], to
                    // updateUI on the main thread, so the arguments must be passed in the order
                    // activity, from, to.
                    new AsyncTask<Object, Void, Document>() {
                        Activity act;
                        @Override
                        protected Document doInBackground(Object... params) {
                            act = (Activity) params[0];
                            return addMapDirection( (LatLng) params[1] ,  (LatLng) params[2]);
                        }

                        @Override
                        protected void onPostExecute(Document result) {
                            super.onPostExecute(result);
                            updateUI(act,result);
                        }
                    }.execute(activity, finalFromLocation, finalToLocation);
                } catch (Exception e){
                    e.printStackTrace();
                }

            }

        }
        return true;
    }

    //--------------------------------- Load Photo ------------------------------------
    private void loadPhoto(String photoURL) {

        // A null or empty URL shows the default profile picture. Either image is resized to a
        // sixth of the screen width and cropped to a circle.
        if(photoURL != null && !photoURL.equals("")) {

            final RequestCreator rc = Picasso.with(activity).load(photoURL);
            rc.resize(Utilities.SCREEN_WIDTH / 6, Utilities.SCREEN_WIDTH / 6)// resizes the image to these dimensions (in pixel)
                    .transform(new CircularImageTransformationControl())
                    .into(ivProfile);
        } else {
            final RequestCreator rc = Picasso.with(activity).load(R.drawable.ic_profile);
            rc.resize(Utilities.SCREEN_WIDTH / 6, Utilities.SCREEN_WIDTH / 6)// resizes the image to these dimensions (in pixel)
                    .transform(new CircularImageTransformationControl())
                    .into(ivProfile);
        }

    }

    private void showEntityDetailsCard(){

        // The open flag is set before the animation, so a second tap during the slide is already
        // ignored. The icons card and its toggle stay hidden while the card is up.
        isDetailsCardOpen = true;
        llIconsCard.setVisibility(View.GONE);
        fbShowIconsCard.setVisibility(View.GONE);

        Animation slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_entity_details_card_show);
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation){
                // The card becomes visible as the slide starts, so it is not drawn at its final
                // place before moving.
                slEntityDetailsCard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        slEntityDetailsCard.startAnimation(slideUpAnimation);
    }

    /**
     * Undoes what a marker tap changed: markers and the route are shown again, the path and the
     * ETA marker are removed, and zoomMarkers returns to the camera saved at the tap. It also sets
     * flagMapPathFirstLoad so the next path zooms out. The card is hidden only when the slide-down
     * animation ends.
     */
    public void dismissEntityDetailsCard(AppCompatActivity activity) {

        ViewGroup viewgroup = activity.findViewById(android.R.id.content);
        View rootView = viewgroup.getChildAt(0);
        tvDistance = rootView.findViewById(R.id.tv_distance);
        tvDistanceLabel = rootView.findViewById(R.id.tv_distance_label);

        showAllMarkersOnMap();

        // Clears any map padding, so the camera and controls use the full map area again.
        map.setPadding(0, 0, 0, 0);

        tvDistance.setText("");
        tvDistanceLabel.setText(activity.getResources().getString(R.string.distance));

        fbShowIconsCard.setVisibility(View.VISIBLE);

        isDetailsCardOpen = false;
        flagMapPathFirstLoad = true;
        Animation slideDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_entity_details_card_hide);
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation){

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slEntityDetailsCard.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        slEntityDetailsCard.startAnimation(slideDownAnimation);

    }

    /**
     * Swaps the toggle's icon back to the first map icon once the rotation ends; closeIconsCard
     * runs this.
     */
    private void rotateMapIconLeft() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_rotate_map_icon_left);
        fbShowIconsCard.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fbShowIconsCard.setImageResource(R.drawable.ic_map_white_18dp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });


    }

    /**
     * Swaps the toggle's icon to the second map icon once the rotation ends; openIconsCard runs
     * this.
     */
    private void rotateMapIconRight() {

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_rotate_map_icon_right);
        fbShowIconsCard.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fbShowIconsCard.setImageResource(R.drawable.ic_map_white_18dp_2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

    }

    /**
     * Without the CALL_PHONE permission it asks for the permission instead of calling.
     * callOrSMSDone then retries with the number in tvPhone when an event with that request code
     * arrives.
     */
    private void call(String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPhonePermission();
        } else {
            activity.startActivity(callIntent);
        }
    }

    private void sms(String phoneNumber) {

        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        // The number is URI-encoded into an smsto address, and a chooser lets the user pick the
        // messaging app.
        smsIntent.setData(Uri.parse("smsto:" + Uri.encode(phoneNumber)));
        activity.startActivity(Intent.createChooser(smsIntent, ""));

    }

    private void requestPhonePermission(){
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.CALL_PHONE},
                TripActivity.REQUEST_CODE_PHONE_PERMISSION);
    }

    private void closeIconsCard() {

        // The card is set INVISIBLE only after the closing animation ends, so it stays drawn while
        // it slides away.
        rotateMapIconLeft();
        final Animation animation = AnimationUtils.loadAnimation(activity,R.anim.anim_map_icons_card_close);
        llIconsCard.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llIconsCard.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
    }

    private void openIconsCard() {

        // The card is set VISIBLE once the opening animation ends.
        rotateMapIconRight();
        final Animation animation = AnimationUtils.loadAnimation(activity,R.anim.anim_map_icons_card_open);
        llIconsCard.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llIconsCard.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.e(TAG, "onConnected");

        // Location updates can only start once the client is connected, so this callback is where
        // they begin.
        startLocationUpdates();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, "Connection failed:" + connectionResult.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(TAG, "Connection suspended");
        // Reconnects at once; onConnected then requests location updates again.
        mGoogleApiClient.connect();
    }

    protected void startLocationUpdates() {
        Log.e(TAG, "startLocationUpdates");

        Log.e(TAG, "request_permission: " + (ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED));
        // Updates are requested only when both fine and coarse permissions are granted. Otherwise
        // nothing is requested and no own marker appears.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient,
                    mLocationRequest,
                    this
            );

            // The last known fix is passed through onLocationChanged at once, so the own marker
            // appears before the first scheduled update.
            Location lastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (lastKnownLocation != null) {
                Log.e(TAG, "lastKnownLocation: " + lastKnownLocation.getLatitude());
                onLocationChanged(lastKnownLocation);
            }

        }
    }

    protected void stopLocationUpdates() {
        Log.e(TAG, "stopLocationUpdates");
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e(TAG, "onLocationChanged, getLatitude: " + location.getLatitude());
        // Kept in a static field for the path, the navigate button, refresh and zoomMarkers. The
        // marker is drawn only once a map exists.
        currentLocation = location;
        if(map != null) {
            drawMyLocationMarker(activity, currentLocation);
        }

    }

    /**
     * Each start opens a new web socket for the current trip, marks the fragment active for
     * queued background work and, while the map tab is shown, restarts location updates. onStop
     * closes the socket, clears the flag and stops the updates.
     */
    @Override
    public void onStart() {

        super.onStart();

        Log.e(TAG, "onStart");
        isFragmentActive = true;
        initWebSocket();
        if (isVisibleToUser && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }

        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {

        super.onStop();
        Log.e(TAG, "onStop");

        isFragmentActive = false;
        mWebSocketClient.close();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onPause() {
        super.onPause();

        Log.e(TAG, "onPause");
        // MapView needs the host fragment's pause, resume, low-memory, save and destroy calls
        // forwarded to it.
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();

        Log.e(TAG, "onResume");
        mapView.onResume();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {

        // Tears down in this order: the map view, the Play services connection, the executor, then
        // the static state, so the next load starts from an empty map and empty lists.
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        mapView.onDestroy();

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }

        if (backgroundExecutor != null && !backgroundExecutor.isShutdown()) {
            backgroundExecutor.shutdown();
        }

        clearStaticParameters();

    }

    /**
     * Resets the static state shared across instances. isDetailsCardOpen becomes null rather than
     * false, which makes onMarkerClick and onMapClick ignore taps until init sets it again, and
     * isLoadedData false lets the next view load again.
     */
    private void clearStaticParameters() {
        if(map != null) {
            map.clear();
            map = null;
        }
        listMarkers = null;
        currentLocation = null;
        slEntityDetailsCard = null;
        listEntries = null;
        listEntriesKeys = null;
        listPOI = null;
        isDetailsCardOpen = null;
        pbLoading = null;
        fbShowIconsCard = null;

        previousZoom = -1;
        previousPosition = null;

        isLoadedData = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {

        // tvPhone holds the number of the tapped marker as shown, in Arabic digits when the app
        // language is Arabic.
        if(view.getId() == R.id.iv_call) {

            call(tvPhone.getText().toString());

        } else if(view.getId() == R.id.iv_sms) {

            sms(tvPhone.getText().toString());

        } else if(view.getId() == R.id.iv_navigate) {

            if (currentLocation != null) {
                String saddr = "";
                String daddr = "";
                String url = "";

                // Same direction as the drawn path. The URL carries both ends as lat,lng strings
                // taken from the marker and the current location.
                if (clickedMarker.getSnippet().split("_")[0].equals("poi")) {

                    saddr = String.valueOf(currentLocation.getLatitude() + "," + currentLocation.getLongitude());
                    daddr = String.valueOf(clickedMarker.getPosition().latitude + "," + clickedMarker.getPosition().longitude);

                } else {

                    saddr = String.valueOf(clickedMarker.getPosition().latitude + "," + clickedMarker.getPosition().longitude);
                    daddr = String.valueOf(currentLocation.getLatitude() + "," + currentLocation.getLongitude());

                }

                url = "http://maps.google.com/maps?daddr=" + daddr + "&saddr=" + saddr + "&dirflg=d";

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.your_location_cannot_detected_yet), Toast.LENGTH_SHORT).show();
            }

        } else if(view.getId() == R.id.fb_show_icons_card) {

            if(isOpenIconsCard) {
                closeIconsCard();
            } else {
                openIconsCard();
            }
            isOpenIconsCard = !isOpenIconsCard;

        } else if(view.getId() == R.id.fb_refresh) {

            // Refresh needs a connection. In both cases the icons card is closed and its flag
            // flipped.
            if(Utilities.isOnline(activity)) {
                isRefresh = true;
                closeIconsCard();
                isOpenIconsCard = !isOpenIconsCard;
                refresh();
            } else {
                closeIconsCard();
                isOpenIconsCard = !isOpenIconsCard;
                Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
            }

        } else if(view.getId() == R.id.fb_my_location) {

            closeIconsCard();
            isOpenIconsCard = !isOpenIconsCard;

            if (currentLocation != null) {
                com.google.android.gms.maps.CameraUpdate center =
                        CameraUpdateFactory.newLatLng(new LatLng(currentLocation.getLatitude(),
                                currentLocation.getLongitude()));

                map.animateCamera(center);
            }

        } else if(view.getId() == R.id.fb_filter) {

            // The filter button toggles the drawer and closes the icons card.
            if(isDrawerOpen()) {
                closeDrawer();
            } else {
                openDrawer();
            }
            closeIconsCard();
            isOpenIconsCard = !isOpenIconsCard;

        } else if(view.getId() == R.id.ll_black_transparent) {

            dismissEntityDetailsCard(activity);

        }

    }

    //----------------------------------------- REFRESH ---------------------------------------
    private void refresh() {

        // Needs a map. It redraws the own marker at once and requests entries again in the
        // background; once listPOI is set, the points-of-interest step only zooms.
        if(map != null) {
            if(currentLocation != null) {
                drawMyLocationMarker(activity, currentLocation);
            }

            executeInBackground(new Runnable() {
                public void run() {
                    getMapEntries(map);
                }
            });
        }

    }

    private void getMapEntries(GoogleMap map) {

        Log.e(TAG, "getMapEntries");
        // Marks a refresh so getPOI may fetch points of interest, then hands the map, the activity
        // and the current trip id to MapEntriesControl.
        isRefresh = true;
        MapEntriesControl mapEntriesControl = new MapEntriesControl();
        mapEntriesControl.getMapEntries(map, activity, TripActivity.currentOpenedTripId);
    }

    /**
     * Replaces the entry list and the id-to-index map from pMapEntries, removes the markers for
     * both the previous and the new entry ids, draws one marker per entry with its list index,
     * then continues to getPOI. removeMapEntriesMarkers runs before the lists are replaced, so it
     * sees the old ids; clearMapEntriesMarkers runs after, so it sees the new ones.
     */
    public void showMapEntries(GoogleMap map, final AppCompatActivity pActivity, List<MapEntriesModel> pMapEntries) {

        Log.e(TAG, "map_entries_size: " + pMapEntries.size());
        if(listMarkers == null) {
            listMarkers = new HashMap<>();
        } else {
            removeMapEntriesMarkers();
        }
        listEntries = new ArrayList<>();
        listEntriesKeys = new HashMap<>();
        listEntries.addAll(pMapEntries);

        for(int i=0; i<pMapEntries.size(); i++) {
            listEntriesKeys.put(pMapEntries.get(i).getId(), i);
        }
        TripMapEntriesFragment.map = map;

        //clear previous map entries markers
        clearMapEntriesMarkers();

        for (int i = 0; i < pMapEntries.size(); i++) {
            drawMapEntryMarker(pActivity, pMapEntries.get(i), i);
        }

        getPOI(pActivity);

    }

    private void getPOI(AppCompatActivity pActivity) {


        Log.e(TAG, "isRefresh: " + isRefresh);
        // Points of interest are fetched once per load; later refreshes only zoom over what is
        // already drawn.
        if(isRefresh && listPOI == null) {
            PointOfInterestControl pointOfInterestControl = new PointOfInterestControl();
            pointOfInterestControl.getPOI(map, pActivity, TripActivity.currentOpenedTripId);
        } else {
            zoomMarkers();
        }

    }

    /**
     * Replaces listPOI, draws a marker per point with its list index, redraws the own marker on
     * top, then zooms. isRefresh is cleared at the end, so getPOI does not fetch again until the
     * next entries request.
     */
    public void showPOI(GoogleMap map, final AppCompatActivity pActivity, List<PointOfInterestModel> pPOI) {

        Log.e(TAG, "listPOI_size: " + pPOI.size());
        if(pbLoading != null) pbLoading.setVisibility(View.GONE);

        listPOI = new ArrayList<>();
        listPOI.addAll(pPOI);
        TripMapEntriesFragment.map = map;
        for (int i = 0; i < pPOI.size(); i++) {
            String category = pPOI.get(i).getCategory();
            Log.e(TAG, "category: " + category);
            drawPOIMarker(pActivity, category, i);
        }

        if(currentLocation != null) {
            drawMyLocationMarker(pActivity, currentLocation);
        }

        firstLoad = false;

        zoomMarkers();

        isRefresh = false;

    }

    /**
     * Chooses the icon and the filter preference by category, and unknown categories draw nothing.
     * Each marker gets a poi_<i> snippet with its index in listPOI and is stored in listMarkers
     * under the POI id.
     */
    private void drawPOIMarker(AppCompatActivity activity, String category, int i) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        if(category.equals(Constants.CAT_MARKER_HOTEL)) {
            if(sharedPreferences.getBoolean(Constants.PREF_FILTER_HOTEL, true)) {

                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_hotel);

                if(map != null && listMarkers != null){
                    listMarkers.put(listPOI.get(i).getId(), map.addMarker(new MarkerOptions()
                            .icon(bitmapDescriptor)
                            .snippet("poi_" + i)
                            .position(new LatLng(Double.parseDouble(listPOI.get(i).getLat()), Double.parseDouble(listPOI.get(i).getLon())))));
                }
            }
        } else if(category.equals(Constants.CAT_MARKER_CAMP)) {
            if(sharedPreferences.getBoolean(Constants.PREF_FILTER_CAMP, true)) {

                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_camp);

                if(map != null && listMarkers != null){
                    listMarkers.put(listPOI.get(i).getId(), map.addMarker(new MarkerOptions()
                            .icon(bitmapDescriptor)
                            .snippet("poi_" + i)
                            .position(new LatLng(Double.parseDouble(listPOI.get(i).getLat()), Double.parseDouble(listPOI.get(i).getLon())))));
                }
            }
        } else if(category.equals(Constants.CAT_MARKER_OFFICE)) {
            if(sharedPreferences.getBoolean(Constants.PREF_FILTER_OFFICE, true)) {

                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_office);

                if(map != null && listMarkers != null){
                    listMarkers.put(listPOI.get(i).getId(), map.addMarker(new MarkerOptions()
                            .icon(bitmapDescriptor)
                            .snippet("poi_" + i)
                            .position(new LatLng(Double.parseDouble(listPOI.get(i).getLat()), Double.parseDouble(listPOI.get(i).getLon())))));
                }

            }
        } else if(category.equals(Constants.CAT_MARKER_OTHER)) {
            if(sharedPreferences.getBoolean(Constants.PREF_FILTER_OTHER, true)) {

                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_other);

                if(map != null && listMarkers != null){
                    listMarkers.put(listPOI.get(i).getId(), map.addMarker(new MarkerOptions()
                            .icon(bitmapDescriptor)
                            .snippet("poi_" + i)
                            .position(new LatLng(Double.parseDouble(listPOI.get(i).getLat()), Double.parseDouble(listPOI.get(i).getLon())))));
                }
            }
        }
    }

    /**
     * With a saved camera it returns there; otherwise it fits every entry, every point of interest
     * and the user's position.
     */
    private void zoomMarkers() {

        Log.e(TAG, "zoomMarkers");

        if(map != null) {

            if(previousZoom != -1) {
                map.moveCamera(CameraUpdateFactory.newLatLng(previousPosition));
                map.animateCamera(CameraUpdateFactory.zoomTo(previousZoom));
            } else {

                listLatLng = new ArrayList<>();
                if (listEntries != null) {
                    for (int i = 0; i < listEntries.size(); i++) {
                        listLatLng.add(new LatLng(Double.parseDouble(listEntries.get(i).getLat()),
                                Double.parseDouble(listEntries.get(i).getLon())));
                    }
                }

                if (listPOI != null) {
                    for (int i = 0; i < listPOI.size(); i++) {
                        listLatLng.add(new LatLng(Double.parseDouble(listPOI.get(i).getLat()),
                                Double.parseDouble(listPOI.get(i).getLon())));
                    }
                }
                if (currentLocation != null) {
                    listLatLng.add(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                }

                if (listLatLng.size() == 1) {
                    // a single point has no bounds, so center on it with a fixed zoom
                    map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(listLatLng.get(0).latitude,
                            listLatLng.get(0).longitude)));
                    map.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
                } else if (listLatLng.size() > 1) {
                    // Two or more points are framed together with 80 px of padding. With no points
                    // at all the camera stays where it is.
                    builder = new LatLngBounds.Builder();
                    for (int i = 0; i < listLatLng.size(); i++) {
                        builder.include(listLatLng.get(i));
                    }

                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 80));
                }
            }
        }

    }

    /**
     * map.clear drops every marker and polyline, including the route, the path and the ETA marker.
     * The own marker is added back, and so is the route from its saved options if one was drawn.
     * listMarkers still holds the removed markers afterwards, and refreshMarkers handles that by
     * starting again from null.
     */
    private void clearMap() {
        if(map != null) {
            map.clear();

            if(currentLocation != null) {
                drawMyLocationMarker(activity, currentLocation);
            }


            if(polylineBusRoute != null) {
                polylineBusRoute = map.addPolyline(lineOptionsBusRoute);
            }
        }
    }

    /**
     * Removes the markers stored under the ids in the current listEntries. It expects both
     * listEntries and listMarkers to be set, which showMapEntries ensures before calling it.
     */
    private void clearMapEntriesMarkers() {

        for (int i = 0; i < listEntries.size(); i++) {
            if (listMarkers.get(listEntries.get(i).getId()) != null) {

                listMarkers.get(listEntries.get(i).getId()).remove();
                listMarkers.remove(listEntries.get(i).getId());
            }
        }


    }

    /**
     * Removes the markers stored under the ids in the current listEntries, doing nothing if either
     * collection is still null.
     */
    private void removeMapEntriesMarkers() {
        if(listEntries != null && listMarkers != null) {
            for (int i = 0; i < listEntries.size(); i++) {
                Integer id = listEntries.get(i).getId();
                if (listMarkers.containsKey(id)) {
                    listMarkers.get(id).remove();
                    listMarkers.remove(id);
                }
            }
        }
    }

    /**
     * Receives the selected tab name on the main thread, in posting order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onTabSelected(String pTabName) {

        Log.e(TAG, "onTabChanged: " + pTabName);

        if (pTabName.equals(Constants.TAG_TAB_MAP)) {


                // The map tab turns visibility on, shows the spinner and resumes location updates
                // if the client is already connected.
                isVisibleToUser = true;

                if(pbLoading != null) pbLoading.setVisibility(View.VISIBLE);



                // The first time the map tab is visible, the one-time load starts.
                if (isVisibleToUser && view != null && !isLoadedData) {
                    isLoadedData = true;
                    loadData();
                }

                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    startLocationUpdates();
                }

                //need one time when tab changed to map to load map
                //every time tab changed to map only refresh data, instead of load map
                if(map != null) {
                    refresh();
                } else {
                    mapView.getMapAsync(this);

                }

            // The socket is opened on the background executor, then the spinner is hidden back on
            // the main thread if the fragment is still started.
            executeInBackground(new Runnable() {
                public void run() {

                    initWebSocket();

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(pbLoading != null && isFragmentActive) {
                                pbLoading.setVisibility(View.GONE);
                            }

                        }
                    });
                }
            });


        } else {

            // Leaving the map tab stops location updates and closes the socket until the tab is
            // selected again.
            isVisibleToUser = false;

            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
            }

            mWebSocketClient.close();

        }

    }

    /**
     * Hides every marker whose key is neither the given id nor the user's id. The Integer key is
     * unboxed for the user-id comparison, so equal values match.
     */
    private void hideAllMarkersExceptThis(Integer pExceptThisMarkerId) {
        for (Map.Entry<Integer,Marker> markerMap: listMarkers.entrySet()) {
            if (!Objects.equals(markerMap.getKey(), pExceptThisMarkerId) && markerMap.getKey() != Integer.parseInt(Utilities.userId)) {
                markerMap.getValue().setVisible(false);
            }
        }
    }

    /**
     * Shows every stored marker again and puts the route back. zoomMarkers then returns to the
     * saved camera, or fits all points when there is none.
     */
    private void showAllMarkersOnMap() {
        for (Map.Entry<Integer,Marker> markerMap: listMarkers.entrySet()) {
            if(markerMap.getValue() != null) {
                markerMap.getValue().setVisible(true);
            }
        }

        if(polyLine != null) polyLine.remove();
        if(etaMarker != null) etaMarker.remove();
        if(polylineBusRoute != null) polylineBusRoute.setVisible(true);

        zoomMarkers();

    }

    /**
     * Parses the socket text into a WebSocketResponseModel on the socket thread, then applies it
     * on the UI thread. An online id with no marker and no list slot is appended and drawn; an
     * online id that has a marker is moved and its list slot replaced; an offline id that has a
     * marker loses it.
     */
    private void refreshPointsOnMap(String message) {

        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        final WebSocketResponseModel webSocketResponseModel = gson.fromJson(parser.parse(message), WebSocketResponseModel.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Run: " + webSocketResponseModel.getBearing());
                // A new entry is appended, so its index is listEntries.size() - 1. The same index
                // goes into listEntriesKeys and into the "entry_<index>" snippet.
                // drawMapEntryMarker reads the entry back through that index, so the add must
                // happen before the draw.
                // An id already listed without a marker (its role filtered out or not drawn) is
                // not added again.
                if (webSocketResponseModel.isOnline() && listMarkers != null && !listMarkers.containsKey(webSocketResponseModel.getId())
                        && !listEntriesKeys.containsKey(webSocketResponseModel.getId())) {

                    MapEntriesModel mapEntryModel = getMapEntryPoint(webSocketResponseModel);
                    listEntries.add(mapEntryModel);

                    listEntriesKeys.put(mapEntryModel.getId(), listEntries.size() - 1);

                    drawMapEntryMarker(activity, mapEntryModel, listEntries.size() - 1);

                    // The camera follows a newly drawn driver or guide. containsKey is false when
                    // its filter kept the marker off the map.
                    if(listMarkers.containsKey(mapEntryModel.getId()) && (mapEntryModel.getRole().equals(Constants.CAT_MARKER_DRIVER) ||
                            mapEntryModel.getRole().equals(Constants.CAT_MARKER_GUIDE))) {
                        LatLng driverLatLng = new LatLng(Double.parseDouble(mapEntryModel.getLat()),
                                Double.parseDouble(mapEntryModel.getLon()));
                        zoomToLocation(driverLatLng);
                    }

                } else if (webSocketResponseModel.isOnline() && listMarkers != null && listMarkers.get(webSocketResponseModel.getId()) != null) {

                    Marker markerFound = listMarkers.get(webSocketResponseModel.getId());

                    if(markerFound != null) {

                        // The marker glides from its current spot to the reported one over two
                        // seconds, while its list slot is replaced at once.
                        animateMarkerNew(markerFound.getPosition(), new LatLng(webSocketResponseModel.getLat(), webSocketResponseModel.getLon()), markerFound, webSocketResponseModel.getBearing());

                        int markerIndex = listEntriesKeys.get(webSocketResponseModel.getId());
                        MapEntriesModel mapEntryModel = getMapEntryPoint(webSocketResponseModel);
                        listEntries.set(markerIndex, mapEntryModel);

                        if(mapEntryModel.getRole().equals(Constants.CAT_MARKER_DRIVER) ||
                        mapEntryModel.getRole().equals(Constants.CAT_MARKER_GUIDE)) {
                            LatLng driverLatLng = new LatLng(Double.parseDouble(mapEntryModel.getLat()),
                                    Double.parseDouble(mapEntryModel.getLon()));
                            // An already tracked driver or guide moves the camera only when it
                            // leaves the visible region.
                            if(isLocationGoOutMapBounds(driverLatLng)) {
                                zoomToLocation(driverLatLng);
                            }
                        }

                    }

                } else if(!webSocketResponseModel.isOnline() && listMarkers != null && listMarkers.get(webSocketResponseModel.getId()) != null) {

                    Marker markerFound = listMarkers.get(webSocketResponseModel.getId());
                    if(markerFound != null) {
                        markerFound.remove();
                        listMarkers.remove(webSocketResponseModel.getId());

                        // The entry stays in listEntries: removing it would shift the indices that
                        // listEntriesKeys and the other markers' snippets hold.
                        listEntriesKeys.remove(webSocketResponseModel.getId());
                    }
                }
            }

        });
    }

    /**
     * Inflates the arrow layout into a new LinearLayout, turns the arrow by angle degrees,
     * measures with UNSPECIFIED specs so the layout takes its natural size, lays it out at the
     * origin and draws it into a bitmap of that size. A new bitmap is built on every call,
     * including each animation frame in animateMarkerNew.
     */
    public Bitmap createBitmapFromLayoutWithText(AppCompatActivity activity, float angle) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout = new LinearLayout(activity);
        View rootView = inflater.inflate(R.layout.layout_bearing_marker, linearLayout, true);

        ImageView ivArrow = rootView.findViewById(R.id.ivArrow);

        ivArrow.setRotation(angle);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        linearLayout.draw(c);

        return bitmap;
    }

    /**
     * Styles point features that have both a mag and a place property: the marker hue comes from
     * magnitudeToColor, the title shows the magnitude and the snippet the place. A mag value that
     * does not parse as a double throws.
     */
    private void addColorsToMarkers(GeoJsonLayer layer) {
        for (GeoJsonFeature feature : layer.getFeatures()) {
            if (feature.getProperty("mag") != null && feature.hasProperty("place")) {
                double magnitude = Double.parseDouble(feature.getProperty("mag"));

                BitmapDescriptor pointIcon = BitmapDescriptorFactory.defaultMarker(magnitudeToColor(magnitude));

                GeoJsonPointStyle pointStyle = new GeoJsonPointStyle();
                pointStyle.setIcon(pointIcon);
                pointStyle.setTitle("Magnitude of " + magnitude);
                pointStyle.setSnippet("Earthquake occured " + feature.getProperty("place"));

                feature.setPointStyle(pointStyle);
            }
        }
    }

    /**
     * Below 1.0 gives cyan, below 2.5 green, below 4.5 yellow, and anything higher red. So 2.5
     * itself is yellow and 4.5 is red.
     */
    private static float magnitudeToColor(double magnitude) {
        if (magnitude < 1.0) {
            return BitmapDescriptorFactory.HUE_CYAN;
        } else if (magnitude < 2.5) {
            return BitmapDescriptorFactory.HUE_GREEN;
        } else if (magnitude < 4.5) {
            return BitmapDescriptorFactory.HUE_YELLOW;
        } else {
            return BitmapDescriptorFactory.HUE_RED;
        }
    }

    /**
     * In Arabic the filter drawer sits on the END side, otherwise on the START side; closeDrawer
     * and openDrawer follow the same rule.
     */
    private boolean isDrawerOpen() {
        if(Utilities.getLang().equals("ar")) {
            return drawerFilterMenu.isDrawerOpen(Gravity.END);
        } else {
            return drawerFilterMenu.isDrawerOpen(Gravity.START);
        }
    }

    /**
     * Each call closes the previous client and makes a new one for the current trip's URL, which
     * ends in "/trip/<id>/". If the URI is invalid, nothing connects and mWebSocketClient keeps its
     * previous value. Callbacks arrive on the client's own thread, and onMessage passes the text
     * to refreshPointsOnMap, which applies changes on the UI thread.
     */
    private void initWebSocket() {

        URI uri;
        try {
            uri = new URI(APIs.LIVE_BASE_URL_FOR_SOCKET + "/trip/" + TripActivity.currentOpenedTripId + "/");
            Log.i("Websocket", "uri: " + uri);
        }
        catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        if (mWebSocketClient != null) {
            mWebSocketClient.close();
        }
        mWebSocketClient = new WebSocketClient(uri, new Draft_6455()) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {

                Log.i(TAG, "Opened");
                // close() does nothing before the connection is made, so a client that was
                // replaced or stopped meanwhile closes itself here.
                if (this != mWebSocketClient || !isFragmentActive) {
                    close();
                }

            }

            @Override
            public void onMessage(String s) {
                Log.i(TAG, "onMessage");

                refreshPointsOnMap(s);

            }

            @Override
            public void onClose(int i, String s, boolean b) {
                Log.i("Websocket", "Closed " + s);
            }

            @Override
            public void onError(Exception e) {
                Log.i("Websocket", "Error " + e.getMessage());
            }
        };

        mWebSocketClient.connect();

    }

    /**
     * Recentres with an animation and keeps the current zoom; map must already be set.
     */
    private void zoomToLocation(LatLng newLatLng) {

        map.animateCamera(CameraUpdateFactory.newLatLng(newLatLng));

    }

    /**
     * True only when the point lies outside the visible region. With no map it reports false, so
     * the camera is not moved.
     */
    private boolean isLocationGoOutMapBounds(LatLng newLatLng) {

        if(map != null) {
            VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
            LatLngBounds latLngBounds = visibleRegion.latLngBounds;

            if (!latLngBounds.contains(newLatLng)) {
                return true;
            }
        }

        return false;


    }

    /**
     * Compares the current time of day from Utilities.getCurrentDate with dateForSwitchRoute
     * parsed as GMT. At 10:15:00 the current time is later, so this returns false and the second
     * route is drawn. At exactly 09:00:00 compareTo is 0, so it is still the morning route, and a
     * parse failure also gives true.
     */
    private boolean isMorningRoute() {
        try {
            DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date switchingDate = dateFormat.parse(dateForSwitchRoute);
            Date currentDate = Utilities.getCurrentDate("HH:mm:ss");
            Log.e(TAG, "switchingDate: " + switchingDate);
            Log.e(TAG, "currentDate: " + currentDate);

            // after the switching time the route is no longer the morning one
            if (currentDate.compareTo(switchingDate) > 0) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Copies the socket fields into a MapEntriesModel and turns numbers into strings with + "",
     * because the model holds lat, lon, accuracy and speed as strings that the drawing and zoom
     * code parse back. SOS is always false here, so socket-built followers get the plain icon.
     */
    private MapEntriesModel getMapEntryPoint(WebSocketResponseModel webSocketResponseModel) {

                MapEntriesModel mapEntriesModel = new MapEntriesModel();

                mapEntriesModel.setId(webSocketResponseModel.getId());
                mapEntriesModel.setAccuracy(webSocketResponseModel.getAccuracy() + "");
                mapEntriesModel.setLastSeen(webSocketResponseModel.getLastSeen());
                mapEntriesModel.setLat(webSocketResponseModel.getLat() + "");
                mapEntriesModel.setLon(webSocketResponseModel.getLon() + "");
                mapEntriesModel.setMobilePhone(webSocketResponseModel.getMobilePhone());
                mapEntriesModel.setName(webSocketResponseModel.getName());
                mapEntriesModel.setOnline(webSocketResponseModel.isOnline() + "");
                mapEntriesModel.setPhoto(webSocketResponseModel.getPhoto());

                mapEntriesModel.setRole(webSocketResponseModel.getRole());
                mapEntriesModel.setSos(false);
                mapEntriesModel.setSpeed(webSocketResponseModel.getSpeed() + "");

        return mapEntriesModel;

    }

    /**
     * Applies the filters after the drawer closes. previousZoom is reset so the redraw fits all
     * points again, the map is cleared, and refreshMarkers redraws from the stored lists under the
     * new preferences.
     */
    private void closeFilterMenu() {
        previousZoom = -1;
        clearMap();
        refreshMarkers(activity);
    }

    private void refreshMarkers(AppCompatActivity activity) {
        // Set to null so showMapEntries starts a new id map instead of removing markers that
        // clearMap has already taken off the map. When listEntries is null, listMarkers stays null
        // and showPOI adds no point markers.
        listMarkers = null;
        if(listEntries != null) {
            List<MapEntriesModel> tempList = new ArrayList<>();
            tempList.addAll(listEntries);
            showMapEntries(map, activity, tempList);
        }
        if(listPOI != null) {
            List<PointOfInterestModel> tempList = new ArrayList<>();
            tempList.addAll(listPOI);
            showPOI(map, activity, tempList);
        }
    }

    @SuppressLint("RtlHardcoded")
    private void openFilterMenu() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        //all entries filters card
        swFilterMyFriends.setChecked(sharedPreferences.getBoolean(Constants.PREF_FILTER_MY_FRIENDS, true));
        swFilterTourGuide.setChecked(sharedPreferences.getBoolean(Constants.PREF_FILTER_TOUR_GUIDE, true));
        swFilterDriver.setChecked(sharedPreferences.getBoolean(Constants.PREF_FILTER_DRIVER, true));
        swFilterMedicalServices.setChecked(sharedPreferences.getBoolean(Constants.PREF_FILTER_MEDICAL_SERVICE, true));

        boolean filterHotelChecked = sharedPreferences.getBoolean(Constants.PREF_FILTER_HOTEL, true);
        boolean filterCampChecked = sharedPreferences.getBoolean(Constants.PREF_FILTER_CAMP, true);
        boolean filterOfficeChecked = sharedPreferences.getBoolean(Constants.PREF_FILTER_OFFICE, true);
        boolean filterOtherChecked = sharedPreferences.getBoolean(Constants.PREF_FILTER_OTHER, true);
        // The master switch is on only when all four point types are shown. Setting it can fire
        // setImportantPointsToCheck and overwrite all four preferences; that is why the values
        // were read into locals first, and the check box calls below write them back.
        if(filterHotelChecked && filterCampChecked && filterOfficeChecked && filterOtherChecked) {
            swFilterImportantPoints.setChecked(true);
        } else {
            swFilterImportantPoints.setChecked(false);
        }

        cbPointHotel.setChecked(filterHotelChecked);
        cbPointCamp.setChecked(filterCampChecked);
        cbPointOffice.setChecked(filterOfficeChecked);
        cbPointOther.setChecked(filterOtherChecked);

    }

    /**
     * Every switch or check box change, including those made by setChecked in code, is written
     * straight to preferences. Nothing is redrawn until the drawer closes, and the master switch
     * rewrites all four point types.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        Log.e("status", "status: " + isChecked);

        if(button.getId() == R.id.sw_filter_my_friends){
            Utilities.savePreferences(activity, Constants.PREF_FILTER_MY_FRIENDS, isChecked);
        }

        if(button.getId() == R.id.sw_filter_tour_guide){
            Utilities.savePreferences(activity, Constants.PREF_FILTER_TOUR_GUIDE, isChecked);
        } else if(button.getId() == R.id.sw_filter_driver){
            Utilities.savePreferences(activity, Constants.PREF_FILTER_DRIVER, isChecked);
        } else if(button.getId() == R.id.sw_filter_important_points){
            setImportantPointsToCheck(isChecked);
        } else if(button.getId() == R.id.sw_filter_medical_services){
            Utilities.savePreferences(activity, Constants.PREF_FILTER_MEDICAL_SERVICE, isChecked);
        } else if(button.getId() == R.id.cb_point_hotel){
            Utilities.savePreferences(activity, Constants.PREF_FILTER_HOTEL, isChecked);
            isCheckedImportantPoints();
        } else if(button.getId() == R.id.cb_point_camp){
            Utilities.savePreferences(activity, Constants.PREF_FILTER_CAMP, isChecked);
            isCheckedImportantPoints();
        } else if(button.getId() == R.id.cb_point_office){
            Utilities.savePreferences(activity, Constants.PREF_FILTER_OFFICE, isChecked);
            isCheckedImportantPoints();
        } else if(button.getId() == R.id.cb_point_other){
            Utilities.savePreferences(activity, Constants.PREF_FILTER_OTHER, isChecked);
            isCheckedImportantPoints();
        }

    }

    private void setImportantPointsToCheck(boolean isChecked) {
        Utilities.savePreferences(activity, Constants.PREF_FILTER_HOTEL, isChecked);
        Utilities.savePreferences(activity, Constants.PREF_FILTER_CAMP, isChecked);
        Utilities.savePreferences(activity, Constants.PREF_FILTER_OFFICE, isChecked);
        Utilities.savePreferences(activity, Constants.PREF_FILTER_OTHER, isChecked);

        cbPointHotel.setChecked(isChecked);
        cbPointCamp.setChecked(isChecked);
        cbPointOffice.setChecked(isChecked);
        cbPointOther.setChecked(isChecked);
    }

    /**
     * Only ever turns the master switch on, once all four are checked; unchecking one leaves the
     * switch as it is. Turning it on fires setImportantPointsToCheck(true), which changes nothing
     * because all four are already true.
     */
    private void isCheckedImportantPoints() {
        if(cbPointHotel.isChecked() && cbPointOther.isChecked() && cbPointOffice.isChecked() && cbPointCamp.isChecked()) {
            swFilterImportantPoints.setChecked(true);
        }
    }

    private void closeDrawer() {
        if(Utilities.getLang().equals("ar")) {
            drawerFilterMenu.closeDrawer(Gravity.END);
        } else {
            drawerFilterMenu.closeDrawer(Gravity.START);

        }
    }

    private void openDrawer() {
        if(Utilities.getLang().equals("ar")) {
            drawerFilterMenu.openDrawer(Gravity.END);
        } else {
            drawerFilterMenu.openDrawer(Gravity.START);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callOrSMSDone(Integer requestCode) {

        Log.e(TAG, "requestCode: " + requestCode);
        // Receives a request code posted on the bus and retries the matching action with the
        // number currently shown in tvPhone.
        if(requestCode == TripActivity.REQUEST_CODE_PHONE_PERMISSION) {
            call(tvPhone.getText().toString());
        } else if(requestCode == TripActivity.REQUEST_CODE_SMS_PERMISSION) {
            sms(tvPhone.getText().toString());
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Marks the fragment visible and starts the one-time load if the view already exists. A
        // false hint is not recorded here; onTabSelected clears the flag instead.
        if(getUserVisibleHint()) {
            this.isVisibleToUser = true;
            if (isVisibleToUser && view != null && !isLoadedData) {
                isLoadedData = true;
                loadData();
            }
        }


    }

}
