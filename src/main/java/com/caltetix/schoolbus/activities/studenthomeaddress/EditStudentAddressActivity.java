/*
 * Lets the user pick a student's home location on a map and sends it to the server as a "lat,lng"
 * string. onCreate reads the trip id, sub id and stored coordinates from the intent, builds a
 * location client and asks for the map. onStart connects the client, onConnected starts location
 * updates, and each fix passes through onLocationChanged. The map and the first fix can arrive in
 * either order, so onMapReady and onLocationChanged both centre the map: on the stored nonzero
 * coordinates if there are any, otherwise on the device. Save sends the camera centre through
 * EditStudentAddressControl, and the success callback returns that point to the caller with
 * RESULT_OK.
 */
package com.caltetix.schoolbus.activities.studenthomeaddress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.controls.EditStudentAddressControl;
import com.caltetix.schoolbus.models.student.StudentInfoResponseModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

public class EditStudentAddressActivity extends BaseActivity implements
        EditStudentAddressListener,
        View.OnClickListener,
        com.google.android.gms.location.LocationListener,
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private String TAG = EditStudentAddressActivity.class.getSimpleName();
    private GoogleMap map;
    private Button btSave;
    private ImageView ivShowSatellite;
    private String tripId;
    private int studentSubId;
    /**
     * Stored address parsed from the intent; null means none was given, and onMapReady and
     * onLocationChanged also treat a zero value as none.
     */
    private Double lat,lng;
    /**
     * Latest device fix; null until the first one arrives.
     */
    private Location myLocationAddress;

    /**
     * Static, so the value is shared by every instance of this activity. It holds the last point
     * recorded by gotoMyLocation, onMapReady or editLocation, and it is what the result intent
     * returns.
     */
    private static Double determinedLat;
    private static Double determinedLng;
    /**
     * Counts the fixes handled by onLocationChanged; updates are stopped once it exceeds 2.
     */
    private int counter = 0;

    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;

    /**
     * Expects "lat,lng", for example " 24.7,46.6 ", which is trimmed and split into lat 24.7 and
     * lng 46.6. Any parts after the second are ignored. A null string or one without a comma
     * leaves lat and lng null.
     */
    private void getIntentData() {
        Bundle data = getIntent().getExtras();
        tripId = data.getString(Constants.INTENT_TRIP_ID);
        studentSubId = data.getInt(Constants.INTENT_STUDENT_SUB_ID);
        String addressCoord = data.getString(Constants.INTENT_STUDENT_ADDRESS_COORD);
        if(addressCoord != null){
            String[] temp = addressCoord.trim().split(",");
            if(temp != null && temp.length > 1) {
                lat = Double.parseDouble(temp[0]);
                lng = Double.parseDouble(temp[1]);
            }
        }
    }

    /**
     * Callers must check that map and myLocationAddress are non-null first. This method clears
     * overlays, centres the map on the device at zoom 16 and records that point as the determined
     * location.
     */
    private void gotoMyLocation(){
        map.clear();
        LatLng latLng = new LatLng(myLocationAddress.getLatitude(), myLocationAddress.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        map.animateCamera(CameraUpdateFactory.zoomTo(16));

        determinedLat = myLocationAddress.getLatitude();
        determinedLng = myLocationAddress.getLongitude();
    }

    private void init() {
        btSave = findViewById(ResourceIds.id.bt_save);
        ivShowSatellite = findViewById(ResourceIds.id.iv_show_satellite);
        btSave.setOnClickListener(this);
        ivShowSatellite.setOnClickListener(this);
    }

    private void setUpMap(){
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(ResourceIds.id.map);
        // The map is delivered later to onMapReady; until then map stays null.
        mapFragment.getMapAsync(this);
    }

    private void setUpMyCustomActionBar(){
        TextView tvTitle = findViewById(ResourceIds.id.tv_title_action_bar);
        ImageView ivNavigate = findViewById(ResourceIds.id.iv_navigate);
        ImageView ivNotif = findViewById(ResourceIds.id.iv_notif);
        ivNavigate.setOnClickListener(this);
        ivNotif.setVisibility(View.GONE);

        // For "ar" the layout runs right to left, so the forward arrow is the one that points
        // back.
        if (Utilities.getLang().equals("ar")) // arabic
        {
            ivNavigate.setImageResource(ResourceIds.drawable.ic_arrow_forward_white_24dp);

        } else { // english
            ivNavigate.setImageResource(ResourceIds.drawable.ic_arrow_back_white_24dp);
        }
        String title = getResources().getString(ResourceIds.string.title_activity_edit_student_address);
        tvTitle.setText(title);
    }

    /**
     * connect() is also called in onStart. Either call leads to onConnected, which starts the
     * location updates.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Fixes are requested every 5 seconds (5 * 1000 ms) at high accuracy.
        mLocationRequest.setInterval(5 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Called from onConnected. Updates use mLocationRequest, so createLocationRequest must have
     * run before the client connects back.
     */
    protected void startLocationUpdates() {
        boolean request_permission = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        Log.e(TAG, "request_permission: " + request_permission);

        // Check permission
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates start when either fine or coarse permission is granted (coarse gives
            // approximate fixes). Otherwise no fix arrives and the map is not moved to the device.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);

            Location lastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (lastKnownLocation != null) {
                // Resetting the counter makes this immediate fix count as the first of a fresh
                // series.
                counter = 0;
                Log.e(TAG, "lastKnownLocation: " + lastKnownLocation.getLatitude());
                // The last known fix goes through the same path as live updates, so the map can
                // centre at once without waiting for the first update.
                onLocationChanged(lastKnownLocation);
            }
        }
    }

    protected void stopLocationUpdates() {
        Log.e(TAG, "Location update stopped");
        // Any exception from removing updates is caught and printed, so a repeated or early stop
        // does not end the activity.
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Saves the camera target, not the device fix: the user pans the map so that its centre is the
     * chosen point. The string is built by concatenating the two Doubles, for example "24.7,46.6".
     * The progress indicator is hidden by either listener callback.
     */
    public void editLocation(){
        showProgress();
        CameraPosition cameraPosition = map.getCameraPosition();
        determinedLat = cameraPosition.target.latitude;
        determinedLng = cameraPosition.target.longitude;

        new EditStudentAddressControl(this).editStudentAddress(this,
                tripId,
                studentSubId,
                determinedLat +","+determinedLng);
    }

    @Override
    public void onClick(View view) {
        // Save sends the address. The satellite icon toggles between the satellite and normal map
        // types. The back arrow finishes the activity without setting a result.
        if(view.getId() == ResourceIds.id.bt_save){
            editLocation();
        } else if(view.getId() == ResourceIds.id.iv_show_satellite){
            if (map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else {
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        } else if (view.getId() == ResourceIds.id.iv_navigate){
            EditStudentAddressActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_edit_student_address);
        init();
        // Must run before setUpMap so that onMapReady can see the stored coordinates.
        getIntentData();
        buildGoogleApiClient();
        createLocationRequest();
        setUpMyCustomActionBar();
        setUpMap();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The coordinates returned by the server are parsed into lat and lng the same way as in
     * getIntentData. The caller receives the determined point as Double extras "lat" and "lng".
     */
    @Override
    public void onEditStudentAddressSuccess(final AppCompatActivity activity, StudentInfoResponseModel model) {
        hideProgress();
        String msg;
        msg = activity.getResources().getString(ResourceIds.string.confirm_edit_address);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        // update addressCoord
        String addressCoord = model.getAddressCoord();
        String[] temp = addressCoord.trim().split(",");
        if(temp != null && temp.length > 1) {
            lat = Double.parseDouble(temp[0]);
            lng = Double.parseDouble(temp[1]);
        }
        Intent intent = new Intent();
        intent.putExtra("lat", determinedLat);
        intent.putExtra("lng", determinedLng);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    /**
     * The activity stays open, so the user can adjust the map and save again.
     */
    @Override
    public void onEditStudentAddressFailed(AppCompatActivity activity) {
        hideProgress();
        String msg;
        msg = activity.getResources().getString(ResourceIds.string.confirm_edit_address_failed);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.e(TAG, "onConnected");
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(TAG, "Connection suspended");
        // Reconnecting leads to onConnected again, which restarts the updates.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e(TAG, "onLocationChanged: " + location.getLatitude());
        myLocationAddress = location;
        // With the counter at 0, 1 and 2, nothing is stopped. At 3, which is the fourth fix,
        // stopLocationUpdates runs, and it runs again for every later fix because the counter
        // keeps increasing.
        if(counter > 2)
            stopLocationUpdates();
        counter++;

        // A null or zero lat or lng counts as no stored address. Only then does the map follow the
        // device location, once the map exists (onMapReady centres it on this fix otherwise).
        if(map != null && !((lat != null && lng != null)
                && (lat != 0 && lng != 0))){
            gotoMyLocation();
        }
    }

    /**
     * Without fine or coarse location permission, the map is neither centred nor shown with the
     * device's location layer.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e(TAG, "onMapReady");
        this.map = googleMap;
        map.getUiSettings().setZoomControlsEnabled(true);
        // Check permission
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);

            if ((lat != null && lng != null)
                    && (lat != 0 && lng != 0)) {
                map.clear();
                LatLng latLng = new LatLng(lat, lng);
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                map.animateCamera(CameraUpdateFactory.zoomTo(16));

                // moveCamera acts immediately, so this camera target is the stored point, and it
                // is recorded as the determined location before any user panning.
                CameraPosition cameraPosition = map.getCameraPosition();
                determinedLat = cameraPosition.target.latitude;
                determinedLng = cameraPosition.target.longitude;
            } else {
                // If no fix has arrived yet, onLocationChanged centres the map on the device once
                // one does.
                if (myLocationAddress != null) {
                    gotoMyLocation();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
        // This connection is what restarts the updates after onStop, by way of onConnected.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop fired ..............");
        // After this, no further fixes are handled until onStart reconnects the client.
        mGoogleApiClient.disconnect();
        Log.e(TAG, "isConnected ...............: " + mGoogleApiClient.isConnected());
    }
}
