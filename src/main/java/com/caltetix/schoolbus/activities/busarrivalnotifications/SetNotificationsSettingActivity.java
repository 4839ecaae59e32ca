/*
 * Lets the user choose a map point and a radius in metres around it for one trip's bus arrival
 * notifications, with options to mute morning, afternoon or both, and saves or deletes that
 * setting through the control classes. onCreate wires the views, builds the location client and
 * request, and asks for the map. onMapReady then fetches the saved setting, and the response
 * either shows it read-only, with the save button reading "reset", or offers to set a distance.
 * Device location fixes centre the map until coordinates are recorded, and camera listeners keep
 * the radius circle on the map centre. The save button's text serves as the screen's mode, and
 * every success callback finishes the activity.
 */
package com.caltetix.schoolbus.activities.busarrivalnotifications;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.controls.busarrivalnotifications.DeleteNotificationsSettingControl;
import com.caltetix.schoolbus.controls.busarrivalnotifications.GetNotificationsSettingControl;
import com.caltetix.schoolbus.controls.busarrivalnotifications.SetNotificationsSettingControl;
import com.caltetix.schoolbus.models.busarrivalnotifications.NotificationsSettingModel;
import com.caltetix.schoolbus.util.Utilities;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers itself for every view, seek bar, checkbox, map, location and control callback, so all
 * screen state lives in the fields below and each handler branches on view id or flags.
 */
public class SetNotificationsSettingActivity extends BaseActivity implements View.OnClickListener, LocationListener,
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        SeekBar.OnSeekBarChangeListener,NotificationSettingListener,
GoogleMap.OnCameraMoveStartedListener,GoogleMap.OnCameraIdleListener,CompoundButton.OnCheckedChangeListener{

    /******************************************
     * Fields
     ******************************************/
    private String TAG = SetNotificationsSettingActivity.class.getSimpleName();
    /**
     * The static fields below outlive a single activity instance. onDestroy nulls the coordinates
     * so a new screen recentres on the device. The map is this instance's own.
     */
    private GoogleMap map;
    /**
     * Created in buildGoogleApiClient, connected on the background executor from onCreate, onStart
     * and onConnectionSuspended, and disconnected in onStop.
     */
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    /**
     * Radius in metres, always derived as 100 + 10 × seek bar progress or loaded from the saved
     * setting; save sends it and drawCircle uses it.
     */
    private static  int distanceValue=100;
    /**
     * Trip id taken from the "job_id" extra; it keys both the fetch and the save request.
     */
    private String tripId;
    private TextView tvDistanceValue,tvHint;
    private Button btDelete,btSave;
    private LinearLayout llDistanceMeter;
    /**
     * Counts map recentrings in onLocationChanged; startLocationUpdates resets it to 0 before
     * feeding the last known location.
     */
    private int counter=0;
    private SeekBar sbSetDistance;
    private Circle circle;
    private ImageView ivShowSatellite,ivPickLocation;
    private CheckBox cbMuteMorning,cbMuteAfternoon,cbMuteBoth;
    /**
     * True between a camera move starting and the camera going idle, so onCameraIdle redraws the
     * circle only after a real move.
     */
    private boolean mapMoving;
    private BaseAdapter adapterFeedBackTypesExistingStops = null;

    /***********************************************
     * Element Declaration
     **********************************************/
    private static Integer notifId;
    /**
     * Null means no location is recorded yet, which lets onLocationChanged centre the map; once
     * set, they are the point Reset returns to.
     */
    private static Double determinedLat,determinedLng;
    /**
     * Mute flags kept in step with the checkboxes by onCheckedChanged and passed to the save
     * request.
     */
    boolean muteMorning=false;
    boolean muteAfternoon=false;

    /**
     * A single thread runs the connect calls one at a time in submission order.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    /******************************************
     * Methods
     ******************************************/
    private void init(){
        // These lookups need the layout that onCreate sets before calling init.
        btSave=(Button)findViewById(ResourceIds.id.bt_save);
        btDelete=(Button) findViewById(ResourceIds.id.bt_delete);
        sbSetDistance=(SeekBar) findViewById(ResourceIds.id.sb_set_distance);
        tvDistanceValue=(TextView) findViewById(ResourceIds.id.tv_distance_value);
        llDistanceMeter=(LinearLayout) findViewById(ResourceIds.id.ll_distance_meter);
        ivShowSatellite=(ImageView) findViewById(ResourceIds.id.iv_show_satellite);
        ivPickLocation=(ImageView) findViewById(ResourceIds.id.iv_pick_location);
        tvHint=(TextView) findViewById(ResourceIds.id.tv_hint);
        cbMuteMorning=(CheckBox) findViewById(ResourceIds.id.cbMuteMorning);
        cbMuteAfternoon=(CheckBox) findViewById(ResourceIds.id.cbMuteAfternoon);
        cbMuteBoth=(CheckBox) findViewById(ResourceIds.id.cbMuteBoth);

        // Clicks, seek changes and checkbox changes all go to this activity's own handlers.
        ivShowSatellite.setOnClickListener(this);
        btSave.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        sbSetDistance.setOnSeekBarChangeListener(this);
        cbMuteMorning.setOnCheckedChangeListener(this);
        cbMuteAfternoon.setOnCheckedChangeListener(this);
        cbMuteBoth.setOnCheckedChangeListener(this);

    }

    private void getIntentData() {
        // Requires the launching intent to carry extras, since getExtras returns null when it has
        // none.
        tripId=getIntent().getExtras().getString("job_id");
    }

    private void getNotificationsSetting(){
        // The progress shown here is hidden in onGetNotificationsSettingSuccess when the control
        // reports back.
        showProgress();
        new GetNotificationsSettingControl(this).getNotificationsSetting(tripId);
    }

    /**
     * method to set Up Map
     */
    private void setUpMap() {

        // Get the SupportMapFragment and request notification when the map is ready to be used.
        ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(ResourceIds.id.map)).getMapAsync(this);

    }

    /**
     * Method to setup Actionbar
     */
    private void setUpMyCustomActionBar() {
        TextView tv_title_action_bar = (TextView) findViewById(ResourceIds.id.tv_title_action_bar);
        ImageView iv_navigate = (ImageView) findViewById(ResourceIds.id.iv_navigate);
        ImageView iv_notif= (ImageView) findViewById(ResourceIds.id.iv_notif);

        // The navigate icon closes the screen, acting as the back action.
        iv_navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });
        iv_notif.setVisibility(View.GONE);
        String CurrentLang=Utilities.getLang();

        // Arabic gets the forward arrow icon; every other language gets the back arrow.
        if(CurrentLang.equals("ar"))
            iv_navigate.setImageResource(ResourceIds.drawable.ic_arrow_forward_white_24dp);
        else
            iv_navigate.setImageResource(ResourceIds.drawable.ic_arrow_back_white_24dp);
        tv_title_action_bar.setText(getResources().getString(ResourceIds.string.title_activity_notifications_setting));
    }

    /**
     * Keeps at most one circle: the previous one is removed, then a new one of the given radius in
     * metres is centred on the current camera target, so it follows the map centre rather than a
     * stored point; map must already be set.
     */
    private void drawCircle(int radius) {
        if(circle!=null)
        {
            circle.remove();

        }
        CameraPosition cameraPosition = map.getCameraPosition();
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(new LatLng(cameraPosition.target.latitude,
                cameraPosition.target.longitude));
        circleOptions.radius(radius);
        circleOptions.strokeColor(Color.BLACK);
        circleOptions.fillColor(0x44d4eaf4);
        circleOptions.strokeWidth(2);
        circle = map.addCircle(circleOptions);
    }

    /**
     * method for connecting google api
     */
    protected synchronized void buildGoogleApiClient() {
        // The client reports through onConnected, onConnectionSuspended and onConnectionFailed on
        // this activity.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // connect runs on the single background thread; the outcome arrives later through the
        // connection callbacks.
        backgroundExecutor.execute(() -> {
            try {
                mGoogleApiClient.connect();
            } catch (Exception e) {
                Log.e(TAG, "Failed to connect GoogleApiClient", e);
            }
        });
    }

    protected void createLocationRequest() {
        // Updates every 5000 ms at most and at least, at high accuracy; startLocationUpdates
        // passes this request, so onCreate builds it together with the client.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(5*1000);
        mLocationRequest.setFastestInterval(5*1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onCameraIdle() {
        // The flag prevents a redraw when the camera goes idle without having moved since the last
        // redraw.
        if(mapMoving) {
            drawCircle(distanceValue);
            mapMoving=false;
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Clearing removes the circle and any marker while dragging; the read-only view detaches
        // these listeners so its marker is kept.
        map.clear();
        mapMoving=true;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Morning and afternoon are exclusive with Both. Example: with Both checked (both flags
        // true), checking Morning sets muteAfternoon false and muteMorning true, then silently
        // unchecks Both.
        if(compoundButton.getId()==ResourceIds.id.cbMuteMorning) {
            if(cbMuteBoth.isChecked()) {
                muteAfternoon=false;
            }
            muteMorning=isChecked;
            if(isChecked) {
                // The listener is detached while unchecking Both; otherwise the Both branch would
                // run with false and clear both flags.
                cbMuteBoth.setOnCheckedChangeListener(null);
                cbMuteBoth.setChecked(false);
                cbMuteBoth.setOnCheckedChangeListener(this);
            }
        }else if(compoundButton.getId()==ResourceIds.id.cbMuteAfternoon){
            if(cbMuteBoth.isChecked()) {
                muteMorning=false;
            }
            muteAfternoon=isChecked;
            if(isChecked) {
                cbMuteBoth.setOnCheckedChangeListener(null);
                cbMuteBoth.setChecked(false);
                cbMuteBoth.setOnCheckedChangeListener(this);
            }
        }else if(compoundButton.getId()==ResourceIds.id.cbMuteBoth){
            // Checking Both sets both flags and silently clears the single boxes; unchecking it
            // sets both flags false.
            muteMorning=isChecked;
            muteAfternoon=isChecked;
            if(isChecked){
                cbMuteMorning.setOnCheckedChangeListener(null);
                cbMuteMorning.setChecked(false);
                cbMuteMorning.setOnCheckedChangeListener(this);
                cbMuteAfternoon.setOnCheckedChangeListener(null);
                cbMuteAfternoon.setChecked(false);
                cbMuteAfternoon.setOnCheckedChangeListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The button text picks the action: "reset" unlocks editing, "save" or "update" sends the
        // setting, and any other text, the set-distance prompt, reveals the distance controls.
        if (view.getId() == ResourceIds.id.bt_save) {
            if (btSave.getText().toString().equalsIgnoreCase(getResources().getString(ResourceIds.string.reset))) {
                // Re-attaching the camera listeners lets the circle follow the map centre again,
                // and the camera returns to the stored coordinates.
                map.setOnCameraMoveStartedListener(this);
                map.setOnCameraIdleListener(this);
                sbSetDistance.setEnabled(true);
                cbMuteMorning.setEnabled(true);
                cbMuteAfternoon.setEnabled(true);
                cbMuteBoth.setEnabled(true);
                ivPickLocation.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.VISIBLE);
                // After this the next tap matches the "update" text and calls save.
                btSave.setText(getResources().getString(ResourceIds.string.update));
                btDelete.setVisibility(View.GONE);
                map.clear();
                LatLng latLng = new LatLng(determinedLat, determinedLng);
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                map.animateCamera(CameraUpdateFactory.zoomTo(16));
            } else if (btSave.getText().toString().equals(getResources().getString(ResourceIds.string.save)) ||
                    btSave.getText().toString().equals(getResources().getString(ResourceIds.string.update))) {
                save();
            } else {
                // Reached from the set-distance state shown when no setting exists; the text
                // becomes "save" so the next tap saves.
                llDistanceMeter.setVisibility(View.VISIBLE);
                sbSetDistance.setProgress(0);
                btSave.setText(getResources().getString(ResourceIds.string.save));
                cbMuteMorning.setEnabled(true);
                cbMuteAfternoon.setEnabled(true);
                cbMuteBoth.setEnabled(true);
            }
        }else if(view.getId() == ResourceIds.id.bt_delete){
            showProgress();
            // notifId was set by the fetch response; delete is offered only after a setting was
            // loaded.
            new DeleteNotificationsSettingControl(this).delete(notifId);
        }else if(view.getId() == ResourceIds.id.iv_show_satellite){
            // Toggles between satellite and normal map types.
            if(map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE){
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }else {
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.e(TAG, "onConnected");
        // Location updates are requested on the main thread, whose looper delivers them.
        runOnUiThread(() -> {
            try {
                startLocationUpdates();
            } catch (Exception e) {
                Log.e(TAG, "Failed to connect GoogleApiClient", e);
            }
        });

    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.e(TAG, "Connection suspended");
        // Reconnects on the same single background thread used for the other connect calls.
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mGoogleApiClient.connect();
                } catch (Exception e) {
                    Log.e(TAG, "Failed to connect GoogleApiClient", e);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before init's view lookups; setUpMap comes last, and its
        // callback starts the settings fetch.
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_bus_arrivals);
        init();
        getIntentData();
        buildGoogleApiClient();
        createLocationRequest();
        setUpMyCustomActionBar();
        setUpMap();
    }

    @Override
    public void onDeleteNotificationsSettingSuccess() {
        hideProgress();
        // Success shows a confirmation and closes the screen.
        Toast.makeText(this, getResources().getString(ResourceIds.string.confirm_delete_distance),
                Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //set null to these variables
        determinedLat=null;
        determinedLng=null;
        // Shutdown lets a queued connect finish but accepts no new tasks.
        backgroundExecutor.shutdown();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onGetNotificationsSettingSuccess(NotificationsSettingModel notificationsSettingInfo) {
        hideProgress();
        // Null means no setting is saved for this trip: the distance controls are hidden, the
        // button offers to set a distance, and delete is hidden.
        if(notificationsSettingInfo==null){
            llDistanceMeter.setVisibility(View.GONE);
            btSave.setText(getResources().getString(ResourceIds.string.set_distance));
            btDelete.setVisibility(View.GONE);
        }else{
            notifId=notificationsSettingInfo.getId();
            distanceValue=notificationsSettingInfo.getDistance();
            // Inverse of onProgressChanged: 150 m gives (150 − 100) / 10 = progress 5. setProgress
            // also fires onProgressChanged when the value changes.
            sbSetDistance.setProgress((distanceValue-100)/10);
            tvDistanceValue.setText(distanceValue+"\n"+
                getResources().getString(ResourceIds.string.meters));
            // A null Boolean leaves the current flag unchanged.
            if(notificationsSettingInfo.isMuteMorningBusArrival()!=null) {
                muteMorning = notificationsSettingInfo.isMuteMorningBusArrival();
            }if(notificationsSettingInfo.isMuteAfternoonBusArrival()!=null) {
                muteAfternoon = notificationsSettingInfo.isMuteAfternoonBusArrival();
            }
            // With both muted, only Both is checked; the listeners are detached so setting the
            // boxes does not rewrite the flags.
            if(muteMorning && muteAfternoon){
                cbMuteBoth.setOnCheckedChangeListener(null);
                cbMuteBoth.setChecked(true);
                cbMuteBoth.setOnCheckedChangeListener(this);
            }else{
                cbMuteMorning.setOnCheckedChangeListener(null);
                cbMuteMorning.setChecked(muteMorning);
                cbMuteMorning.setOnCheckedChangeListener(this);
                cbMuteAfternoon.setOnCheckedChangeListener(null);
                cbMuteAfternoon.setChecked(muteAfternoon);
                cbMuteAfternoon.setOnCheckedChangeListener(this);
            }

            Double lat=notificationsSettingInfo.getLat();
            Double lng=notificationsSettingInfo.getLon();
            Log.e(TAG,"lat: "+lat);
            Log.e(TAG,"lng: "+lng);

            // The read-only view is built only when the map exists; onMapReady assigns map before
            // it starts the fetch.
            if(map!=null) {
                llDistanceMeter.setVisibility(View.VISIBLE);
                btSave.setText(getResources().getString(ResourceIds.string.reset));
                btSave.setVisibility(View.VISIBLE);
                btDelete.setVisibility(View.VISIBLE);
                ivPickLocation.setVisibility(View.GONE);
                tvHint.setVisibility(View.GONE);
                sbSetDistance.setEnabled(false);
                // Without camera listeners, moving the map neither clears the marker nor moves the
                // circle.
                map.setOnCameraMoveStartedListener(null);
                map.setOnCameraIdleListener(null);
                map.clear();
                LatLng latLng = new LatLng(lat, lng);
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                map.animateCamera(CameraUpdateFactory.zoomTo(16));
                // Recording the saved point stops onLocationChanged from recentring and gives
                // Reset its target.
                determinedLat=lat;
                determinedLng=lng;
                stopLocationUpdates();
                map.addMarker(new MarkerOptions().position(latLng).icon(
                        BitmapDescriptorFactory.fromResource(ResourceIds.drawable.ic_pick_location)));
            }
        }
        // Draws after any map.clear above, around the camera target; with no saved setting, that
        // is wherever the camera currently is, using the current distanceValue.
        drawCircle(distanceValue);
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e(TAG, "onLocationChanged: " + location.getLatitude());
        // Until this screen's map is ready there is nothing to centre; a later fix does it.
        if(map==null) return;
        // Centres only while no coordinates are recorded and fewer than three recentrings have
        // run. The first fix records coordinates, so the next fix goes to the else branch and
        // stops updates.
        if(counter<3 && determinedLat==null && determinedLng==null) {
            counter++;
            map.clear();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            map.animateCamera(CameraUpdateFactory.zoomTo(16));
            //Set location coordinates to these variables
            CameraPosition cameraPosition = map.getCameraPosition();
            // The camera target after moveCamera is the fix itself; it becomes the recorded point.
            determinedLat=cameraPosition.target.latitude;
            determinedLng=cameraPosition.target.longitude;
        }else{
            stopLocationUpdates();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e(TAG, "onMapReady");
        // Zoom controls are enabled whether or not location permission is granted.
        map = googleMap;
        map.getUiSettings().setZoomControlsEnabled(true);
        // The my-location layer and the camera listeners are enabled only if fine or coarse
        // permission is granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            map.setOnCameraMoveStartedListener(this);
            map.setOnCameraIdleListener(this);
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
        // the saved setting is shown on the map, so it is asked for once the map exists
        getNotificationsSetting();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e(TAG,"seek_value: "+progress);
        // Example: progress 5 gives 100 + 10 × 5 = 150 m. fromUser is ignored, so changes made
        // through setProgress also update the value and redraw the circle.
        distanceValue=100 + (10 * progress);
        tvDistanceValue.setText(distanceValue+"\n"+
                seekBar.getResources().getString(ResourceIds.string.meters));
        drawCircle(distanceValue);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSetNotificationsSettingSuccess() {
        hideProgress();
        // Success shows a confirmation and closes the screen.
        Toast.makeText(this, getResources().getString(ResourceIds.string.confirm_set_distance),
                Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
        // Connects again each time the activity starts, on the same background thread as the other
        // connect calls, after onStop disconnected.
        backgroundExecutor.execute(() -> {
            try {
                mGoogleApiClient.connect();
            } catch (Exception e) {
                Log.e(TAG, "Failed to connect GoogleApiClient", e);
            }
        });

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop fired ..............");
        // Disconnecting ends the location updates tied to this client; the next onStart
        // reconnects.
        mGoogleApiClient.disconnect();
        Log.e(TAG, "isConnected ...............: " + mGoogleApiClient.isConnected());
    }

    /**
     * The chosen location is the map's camera target at the time of the tap, recorded in the
     * shared coordinates before sending the trip id, the point, the radius and both mute flags.
     */
    public void save() {
        //Set location coordinates to these variables
        CameraPosition cameraPosition = map.getCameraPosition();
        determinedLat=cameraPosition.target.latitude;
        determinedLng=cameraPosition.target.longitude;
        if(determinedLat!=null) {
            showProgress();
            new SetNotificationsSettingControl(this).setNotificationsSetting(tripId, determinedLat, determinedLng, distanceValue,
                    muteMorning,muteAfternoon);
        }
    }
    protected void startLocationUpdates() {
        Log.e(TAG, "request_permission: " +String.valueOf(ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED));
        // Updates are requested when either fine or coarse permission is granted (coarse gives
        // approximate fixes), as onMapReady also needs only one of them.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Registers this activity for updates with the 5 s request, then feeds the last known
            // fix straight to onLocationChanged, with the counter reset to 0, so the map can
            // centre before the first update arrives.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);

            Location lastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if(lastKnownLocation!=null) {
                counter=0;
                Log.e(TAG, "lastKnownLocation: " + lastKnownLocation.getLatitude());
                onLocationChanged(lastKnownLocation);
            }
        }
    }
    protected void stopLocationUpdates() {
        Log.e(TAG, "Location update stopped");
        try {
            // Failures while removing updates are caught and printed, so the callers in
            // onLocationChanged and onGetNotificationsSettingSuccess carry on.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
