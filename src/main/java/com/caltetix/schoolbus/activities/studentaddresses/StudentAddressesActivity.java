/*
 * Shows a student's pickup and drop-off addresses for a trip on a Google map, and lets a
 * responsible user save a new point for either one by panning the map. onCreate reads the trip and
 * student ids from the intent and asks StudentAddressesControl for the addresses. Results then
 * arrive through onMapReady and the listener callbacks, while device location updates run between
 * onResume and onPause. The fields determinedLat and determinedLng are shared state: device fixes
 * and saving write them, zoomToLocation falls back on them when a stored coordinate is zero, and
 * Save needs both to be set. Coordinates travel as "lat,lng" strings inside StudentAddressesModel.
 */
package com.caltetix.schoolbus.activities.studentaddresses;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.controls.studentaddresses.StudentAddressesControl;
import com.caltetix.schoolbus.databinding.ActivityStudentAddressesBinding;
import com.caltetix.schoolbus.models.studentaddresses.StudentAddressesModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own click listener, as the control's result listener and as the map-ready callback,
 * so every asynchronous result comes back to this one object.
 */
public final class StudentAddressesActivity extends BaseActivity implements View.OnClickListener, StudentAddressesListener, OnMapReadyCallback {
    private ActivityStudentAddressesBinding binding;
    /**
     * Last chosen position. It is set from device fixes in gotoMyLocation and from the camera
     * centre in editLocation, and stays null until one of those runs, which makes Save show a
     * prompt instead of saving.
     */
    private Double determinedLat, determinedLng;
    private String tripId;
    /**
     * Overwritten in getIntentData; getBoolean yields false when the extra is absent, and then
     * Save only shows a toast.
     */
    private boolean isUserResponsible = true;
    private int studentSubId;
    private GoogleMap map;
    private StudentAddressesModel studentAddressesModel;
    private final String TAG = StudentAddressesActivity.class.getSimpleName();
    private FusedLocationProviderClient fusedClient;
    private LocationRequest locationRequest;
    private Location myLocationAddress;
    private LocationCallback locationCallback;
    /**
     * Counts every fix delivered to onLocationChanged and is never reset.
     */
    private int counter;
    /**
     * Highest counter value at which a fix still recentres the camera; zoomToLocation lowers it to
     * 0 once a stored address is shown.
     */
    private int LIMIT = 2;
    /**
     * Keeps the permission dialog to one request per activity instance, since onResume calls
     * startLocationUpdates again after the dialog closes.
     */
    private boolean permissionRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudentAddressesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fusedClient = LocationServices.getFusedLocationProviderClient(this);
        // High-accuracy updates about every 10 s, never delivered faster than every 5 s.
        locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 10000)
                        .setMinUpdateIntervalMillis(5000)
                        .setWaitForAccurateLocation(true) // هذا يضمن الانتظار حتى يكون الفiخ دقيقًا
                        .build();

        setUpMyCustomActionBar();
        init();
        // Must run before getStudentAddresses, which sends tripId and studentSubId.
        getIntentData();
        setUpMap();
        getStudentAddresses();

    }

    private void getIntentData() {
        Bundle mBundle = getIntent().getExtras();
        tripId = mBundle.getString(Constants.INTENT_TRIP_ID);
        studentSubId = mBundle.getInt(Constants.INTENT_STUDENT_SUB_ID);
        isUserResponsible = mBundle.getBoolean(Constants.INTENT_IS_USER_RESPONSIBLE);
    }

    private void getStudentAddresses() {
        showProgress();
        StudentAddressesControl studentAddressesControl = new StudentAddressesControl(this);
        studentAddressesControl.getStudentAddresses(tripId, studentSubId);
    }

    private void gotoMyLocation() {
        if (map != null) {
            // Clears anything drawn on the map before recentring on the device.
            map.clear();
        }

        LatLng reportedLocation = new LatLng(myLocationAddress.getLatitude(), myLocationAddress.getLongitude());
        if (map != null) map.moveCamera(CameraUpdateFactory.newLatLng(reportedLocation));
        if (map != null) map.animateCamera(CameraUpdateFactory.zoomTo(16));
        // Records the device fix as the fallback point for zoomToLocation and as a position Save
        // accepts.
        determinedLat = myLocationAddress != null ? myLocationAddress.getLatitude() : null;
        determinedLng = myLocationAddress != null ? myLocationAddress.getLongitude() : null;
    }

    private boolean hasLocationPermission() {
        boolean fineLocationGranted =
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;

        boolean coarseLocationGranted =
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;

        // Either permission is enough for updates (coarse gives approximate fixes), as it is for
        // the my-location layer in onMapReady.
        return fineLocationGranted || coarseLocationGranted;
    }

    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        if (!hasLocationPermission()) {
            if (!permissionRequested) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        },
                        1001
                );
            }
            // The permission dialog pauses the activity. Coming back runs onResume, which calls
            // this method again; a refusal is not asked about again on this screen.
            return;
        }

        // A cached fix, when one exists, is used at once so the camera can move before the first
        // live update.
        fusedClient.getLastLocation().addOnSuccessListener(lastKnownLocation -> {
            // تعامل مع موقع جاهز (غالباً قديم نسبياً)
            if (lastKnownLocation != null) {
                Log.e("TAG", "lastKnownLocation: "+lastKnownLocation.getLatitude() );
                onLocationChanged(lastKnownLocation);
            }
        });

        // Created once and reused, so removeLocationUpdates in stopLocationUpdates cancels this
        // same registration.
        if (locationCallback == null) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    Location loc = result.getLastLocation();
                    if (loc == null) return;

                    Log.d("TAG", "update: " + loc.getLatitude() + ", " + loc.getLongitude());
                    onLocationChanged(loc);
                }
            };
        }

        // Results arrive on the main looper, so onLocationChanged can touch the map and views
        // directly.
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        // تم طلب التحديث (لا تعتمد عليه مباشرة، استخدم الـ callback للموقع الحقيقي)
    }

    public void stopLocationUpdates() {
        // Does nothing before the first start, when no callback exists yet.
        if (locationCallback != null) fusedClient.removeLocationUpdates(locationCallback);
    }


    private void init() {
        // studentAddressesModel stays null until the first load succeeds; until then a choice
        // moves nothing.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (studentAddressesModel == null) return;
            if (checkedId == R.id.rbPickUpAddress) {
                zoomToLocation(true, studentAddressesModel.getPickupAddressCoord());
            } else if (checkedId == R.id.rbDropoffAddress) {
                zoomToLocation(false, studentAddressesModel.getDropoffAddressCoord());
            }
        });
        binding.ivShowSatellite.setOnClickListener(this);
        binding.btSave.setOnClickListener(this);
    }

    private void setUpMap() {
        // onMapReady fires later, and until then map is null, which is why each map call here
        // checks it.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        assert mapFragment != null;
        mapFragment.getMapAsync(this);
    }

    private void setUpMyCustomActionBar() {
        ImageView ivNavigate = findViewById(R.id.iv_navigate);
        ImageView iv_notif = findViewById(R.id.iv_notif);
        TextView tvActionTitle = findViewById(R.id.tv_title_action_bar);
        ivNavigate.setOnClickListener(this);
        iv_notif.setVisibility(View.GONE);
        tvActionTitle.setText(getString(R.string.student_addresses));
        // Arabic is written right to left, so the back control uses a forward-pointing arrow.
        if (Objects.equals(Utilities.getLang(), "ar")) {
            ivNavigate.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
        } else {
            ivNavigate.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        }
        // Replaces the listener set above, so tapping the arrow only closes the screen.
        ivNavigate.setOnClickListener(v -> finish());
    }

    /**
     * Expects "lat,lng". Splitting with limit -1 keeps trailing empty parts, so "24.7,46.6" gives
     * two parts and moves the camera, while "24.7,46.6," gives three and is ignored. A non-numeric
     * part makes parseDouble throw NumberFormatException.
     */
    private void zoomToLocation(boolean fromPickUpAddress, String fromAddressCoord) {
        List<String> myList = null;
        if (fromAddressCoord != null){
            myList = new ArrayList<>(Arrays.asList(fromAddressCoord.trim().split(",", -1)));
        }
        if (myList != null && myList.size() == 2) {
            // Once an address is shown, only the fix at counter 0 may still recentre the camera.
            LIMIT = 0;
            // A zero latitude or longitude marks an undetermined address; the camera then goes to
            // the device position if one is known, and otherwise stays where it is.
            if (Double.parseDouble(myList.get(0)) == 0.0 || Double.parseDouble(myList.get(1)) == 0.0) {
                if (determinedLat != null && determinedLng != null) {
                    LatLng reportedLocation = new LatLng(determinedLat, determinedLng);
                    if (map != null)
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(reportedLocation, 17f));
                }
            } else {
                if (fromPickUpAddress) {
                    binding.rbPickUpAddress.setText(binding.rbPickUpAddress.getText().toString());
                } else {
                    binding.rbDropoffAddress.setText(binding.rbDropoffAddress.getText().toString());
                }
                double destinationLat = Double.parseDouble(myList.get(0));
                double destinationLng = Double.parseDouble(myList.get(1));
                // Zoom 17 is closer than the zoom 16 used for the device fix.
                LatLng reportedLocation = new LatLng(destinationLat, destinationLng);
                if (map != null)
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(reportedLocation, 17f));
            }
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e(TAG, "onMapReady");
        this.map = googleMap;
        map.getUiSettings().setZoomControlsEnabled(true);

        // The my-location layer needs either location permission; without one it stays off.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            if (map != null)
                map.setMyLocationEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopLocationUpdates in onPause, so updates run only while the screen is in
        // front.
        startLocationUpdates();
    }

    public void onLocationChanged(Location location) {
        Log.e(TAG, "onLocationChanged: " + location.getLatitude());
        myLocationAddress = location;
        // With LIMIT 2, fixes at counter 0, 1 and 2 recentre the camera and the fourth stops
        // updates. Because counter is never reset, after a resume the next fix stops updates again
        // without moving the camera.
        if (counter > LIMIT) {
            stopLocationUpdates();
        } else {
            gotoMyLocation();

        }

        counter++;
    }

    /**
     * Saves the map centre, not the device fix, as the point for whichever address is checked. It
     * edits pickup when that button is checked and drop-off otherwise.
     */
    public void editLocation() {
        showProgress();
        CameraPosition cameraPosition = null;
        if (map != null) {
            cameraPosition = map.getCameraPosition();
        }
        determinedLat = cameraPosition != null && cameraPosition.target != null ? cameraPosition.target.latitude : null;
        determinedLng = cameraPosition != null && cameraPosition.target != null ? cameraPosition.target.longitude : null;
        if (binding.rbPickUpAddress.isChecked()) {
            // Stored by concatenating the Double values, so 24.7136 and 46.6753 become
            // "24.7136,46.6753". Resetting the label drops any undetermined suffix.
            studentAddressesModel.setPickupAddressCoord(determinedLat + "," + determinedLng);
            binding.rbPickUpAddress.setText(getString(R.string.pick_up_address));
        } else {
            studentAddressesModel.setDropoffAddressCoord(determinedLat + "," + determinedLng);
            binding.rbDropoffAddress.setText(getString(R.string.drop_off_address));
        }
        // Sends the whole model, so the other address's coordinate goes out unchanged;
        // onUpdateStudentAddressesSuccess handles the reply.
        StudentAddressesControl studentAddressesControl = new StudentAddressesControl(this);
        studentAddressesControl.updateStudentAddresses(tripId, studentSubId, studentAddressesModel);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btSave) {
            if (!isUserResponsible) {
                Toast.makeText(this, getResources().getString(R.string.can_not_edit_student_address), Toast.LENGTH_SHORT).show();
            } else {
                // A known point and a loaded model are both required, because editLocation writes
                // into studentAddressesModel.
                if (determinedLat != null && determinedLng != null && studentAddressesModel != null)
                    editLocation();
                else
                    Toast.makeText(this, getResources().getString(R.string.please_determine_address), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.ivShowSatellite) {
            // Toggles between satellite and normal; any other map type switches to satellite.
            if (map != null && map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
                if (map != null)
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else {
                if (map != null)
                    map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    @Override
    public void onGetStudentAddressesSuccess(StudentAddressesModel response) {
        hideProgress();
        studentAddressesModel = response;
        if (studentAddressesModel.getPickupAddress() != null) {
            binding.tvPickupAddress.setText(studentAddressesModel.getPickupAddress());
        }
        if (studentAddressesModel.getDropoffAddress() != null) {
            binding.tvDropoffAddress.setText(studentAddressesModel.getDropoffAddress());
        }

        List<String> pickUpCoordLatList = null;
        if (studentAddressesModel.getPickupAddressCoord() != null){
           pickUpCoordLatList = new ArrayList<>(Arrays.asList(studentAddressesModel.getPickupAddressCoord().trim().split(",", -1)));
        }
        if (pickUpCoordLatList != null && pickUpCoordLatList.size() == 2) {
            // Uses the same zero test as zoomToLocation; the suffix is appended to the label's
            // current text.
            if (Double.parseDouble(pickUpCoordLatList.get(0)) == 0.0 || Double.parseDouble(pickUpCoordLatList.get(1)) == 0.0) {
                binding.rbPickUpAddress.setText(binding.rbPickUpAddress.getText() + getString(R.string.still_undetermined));
            }
        }
        List<String> dropOffCoordLatList = null;
        if (studentAddressesModel.getDropoffAddressCoord() != null){
           dropOffCoordLatList = new ArrayList<>(Arrays.asList(studentAddressesModel.getDropoffAddressCoord().trim().split(",", -1)));
        }
        if (dropOffCoordLatList != null && dropOffCoordLatList.size() == 2) {
            if (Double.parseDouble(dropOffCoordLatList.get(0)) == 0.0 || Double.parseDouble(dropOffCoordLatList.get(1)) == 0.0) {
                binding.rbDropoffAddress.setText(binding.rbDropoffAddress.getText() + getString(R.string.still_undetermined));
            }
        }
        // On load only the pickup point is shown; the drop-off point is reached through the radio
        // group.
        zoomToLocation(true, studentAddressesModel.getPickupAddressCoord());

    }

    @Override
    public void onUpdateStudentAddressesSuccess(StudentAddressesModel body) {
        // Only clears progress and confirms, because the local model already holds the saved
        // coordinate.
        hideProgress();
        Toast.makeText(this, getString(R.string.location_updated_successfully), Toast.LENGTH_SHORT).show();
    }
}
