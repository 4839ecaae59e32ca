/*
 * Shows one student's trip details, lets the user change the student's photo, and lets a
 * responsible user edit the home address. onCreate binds the views, reads the intent extras into
 * them, then asks the controls for student info and followers, passing the trip id from
 * TripActivity.currentOpenedTripId. Changing the photo runs pickImage, which may ask for a
 * permission, then the gallery, onActivityResult, compression on a one-thread executor,
 * onPhotoCompressed and an upload that ends in onUploadStudentPhotoSuccess. A long press on the
 * address opens the editor, and the returned coordinates are written into TripStudentsFragment's
 * static student list.
 */
package com.caltetix.schoolbus.activities.studentinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.absentrequests.HistoryStudentAbsentRequestsActivity;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.activities.studentaddresses.StudentAddressesActivity;
import com.caltetix.schoolbus.activities.studenthomeaddress.EditStudentAddressActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.activities.tripstudents.TripStudentsFragment;
import com.caltetix.schoolbus.controls.GetStudentInfoControl;
import com.caltetix.schoolbus.controls.tripstudents.StudentFollowersControl;
import com.caltetix.schoolbus.models.student.StudentFollowerModel;
import com.caltetix.schoolbus.models.student.StudentInfoResponseModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.caltetix.schoolbus.util.imagecompress.IImageCompressTaskListener;
import com.caltetix.schoolbus.util.imagecompress.ImageCompressTask;
import com.caltetix.schoolbus.util.ui.CircularImageTransformationControl;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import imagepicker.ImagePicker;
import imagepicker.PickerCallbacks;
import permissions.PermissionCallback;
import permissions.PermissionManager;

public class StudentInfoActivity extends BaseActivity implements StudentInfoInterface, View.OnClickListener,View.OnLongClickListener {

    /**
     * Request code for phone permission; a granted result is posted on the EventBus, a
     * refusal shows a toast.
     */
    public static final int REQUEST_CODE_PHONE = 110;
    /**
     * Request code for the gallery permission asked for in pickImage; onRequestPermissionsResult
     * opens the gallery when this code comes back.
     */
    public static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Used by onLongClick's startActivityForResult; onActivityResult handles this code on its own
     * and returns before the image picker sees it.
     */
    private static final int REQUEST_CODE_UPDATE_ADDRESS = 100;
    private static final String TAG = "StudentInfoActivity";

    /**
     * Bound in init, initLinks and setUpMyCustomActionBar, which must run before getIntentData
     * writes text into them.
     */
    private TextView tvStudentName, tvStudentGrade, tvAddress, tvPickUptime, tvDropOffTime, tvCampus, tvViewAbsentRequests, tvStudentAddresses, tvChangePhoto;

    /**
     * studentSubId is read from the extras and identifies the student in every control call and in
     * the shared trip list.
     */
    private int studentSubId, studentId;
    /**
     * Photo URL from the extras; Picasso's cached copy of it is invalidated before a new photo is
     * shown.
     */
    private String studentImage;

    private ImageView ivLogo;
    private ListView lvStudentFollowers;
    private ProgressBar pbLoading;
    private TextView tvTitleActionBar;
    private Toolbar toolbar;
    private ImagePicker easyImage;
    public String CONST_DATE_FORMAT_TITLE_ACTION_BAR = "yyyy/MM/dd";
    /**
     * Static, so it is overwritten each time getIntentData runs and can be read without an
     * instance.
     */
    public static String responsibleId;
    /**
     * Gates address editing in onLongClick and is forwarded to the absent-requests and addresses
     * screens.
     */
    private boolean isUserResponsible = false;
    /**
     * Coordinates as "lat,lng": set from the info response, cleared on failure, replaced by the
     * editor's result, and handed to the editor as its start value.
     */
    private String addressCoord;
    /**
     * Opens the gallery on grant; a refusal is only logged.
     */
    PermissionCallback callback = new PermissionCallback() {
        @Override
        public void permissionGranted() {
            openGallery();
        }

        @Override
        public void permissionRefused() {
            Log.d(TAG, "permissionRefused");
        }
    };
    /**
     * A single thread runs compress tasks one at a time, in submission order and off the UI
     * thread; it is shut down in onDestroy.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    private IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<? extends File> compressed) {

            // Only the first file is used, matching onPhotosReturned, which submits only the first
            // picked photo.
            File compressedImage = compressed.get(0);
            Log.d(TAG, "New photo size ==> " + compressedImage.length());
            onPhotoCompressed(compressedImage);


        }

        @Override
        public void onError(Throwable error) {
            // Only logged; no progress is shown yet because showProgress runs after compression,
            // so there is nothing to hide.
            Log.wtf(TAG, "Error occurred", error);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // This branch returns early so the picker's handler never gets an address result.
        if (requestCode == REQUEST_CODE_UPDATE_ADDRESS) {
            // A null intent leaves addressCoord and the trip list unchanged.
            if (imageReturnedIntent != null) {
                final Bundle bundle = imageReturnedIntent.getExtras();
                // getDouble gives 0.0 for a missing key; for example lat 24.7 and lng 46.6 become
                // "24.7,46.6".
                Double latitude = bundle.getDouble("lat");
                Double longitude = bundle.getDouble("lng");
                addressCoord = latitude + "," + longitude;
                // Writes the new coordinates into the shared trip list so that the map's list
                // shows them; the loop stops at the first entry whose sub id matches.
                if (TripStudentsFragment.listStudents != null) {
                    for (int i = 0; i < TripStudentsFragment.listStudents.size(); i++) {
                        if (TripStudentsFragment.listStudents.get(i).getSubid().equals(studentSubId)) {
                            TripStudentsFragment.listStudents.get(i).setAddressCoord(addressCoord);
                            // refresh the list inside the map
                            if (TripStudentsFragment.studentsAdapter != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TripStudentsFragment.studentsAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                            break;
                        }
                    }
                }
            }
            return;
        }

        // Every other request code goes to ImagePicker, which calls back with the picked files.
        ImagePicker.handleActivityResult(requestCode, resultCode, imageReturnedIntent, this, new PickerCallbacks() {
            @Override
            public void onImagesPicked(List<File> list, ImagePicker.ImageSource source, int i) {
                onPhotosReturned(list);
            }
        });
    }

    private void onPhotoCompressed(File photo) {
        // Invalidating the old URL keeps later loads of it from showing the cached old photo.
        if (studentImage != null)
            Picasso.with(this).invalidate(studentImage);
        RequestCreator requestBuilder = Picasso
                .with(this)
                .load(new File(photo.getPath()))
                .transform(new CircularImageTransformationControl());

        // The thumbnail is a square one sixth of the screen width, e.g. 1080 px gives 180 x 180,
        // the same as getIntentData uses.
        requestBuilder.resize(Utilities.SCREEN_WIDTH / 6, Utilities.SCREEN_WIDTH / 6)
                .into(ivLogo);


        // The progress is hidden again in onUploadStudentPhotoSuccess.
        showProgress();

        // The trip id is stored as a String, so parseInt throws NumberFormatException if it is not
        // numeric.
        new GetStudentInfoControl(this).uploadStudentPhoto(Integer.parseInt(TripActivity.currentOpenedTripId),
                studentSubId,
                photo);
    }

    /**
     * Only the first returned photo is compressed; the listener receives the result.
     */
    private void onPhotosReturned(List<File> returnedPhotos) {

        // Image compress listener
        ImageCompressTask imageCompressTask = new ImageCompressTask(this, returnedPhotos.get(0).getPath(), iImageCompressTaskListener);

        mExecutorService.execute(imageCompressTask);

    }

    private void openGallery() {
        // The picked result comes back through onActivityResult to
        // ImagePicker.handleActivityResult.
        ImagePicker.openGallery(this, "Pick", 0);

    }

    /**
     * Needs non-null extras and views already bound; it fills the header and detail texts straight
     * from the extras.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        studentSubId = bundle.getInt(Constants.INTENT_STUDENT_SUB_ID);
        studentId = bundle.getInt(Constants.INTENT_STUDENT_ID);
        studentImage = bundle.getString("image");

        tvTitleActionBar.setText(bundle.getString("name"));
        tvStudentGrade.setText(bundle.getString("grade"));
        tvCampus.setText(bundle.getString("campus"));
        tvAddress.setText(bundle.getString("address"));
        // A missing time shows "--"; otherwise it is converted from CONST_CHECK_TIME_FORMAT1 to
        // checkTimeFormat.
        if (bundle.getString("pick_up") != null)
            tvPickUptime.setText(Utilities.convertFormat(bundle.getString("pick_up")
                    , Constants.CONST_CHECK_TIME_FORMAT1
                    , Constants.checkTimeFormat));
        else
            tvPickUptime.setText("--");

        if (bundle.getString("drop_off") != null) {
            tvDropOffTime.setText(Utilities.convertFormat(bundle.getString("drop_off")
                    , Constants.CONST_CHECK_TIME_FORMAT1
                    , Constants.checkTimeFormat));
        } else
            tvDropOffTime.setText("--");
        responsibleId = bundle.getString("responsible_id");
        isUserResponsible = bundle.getBoolean("is_user_responsible");


        // Load Student Image
        if (studentImage != null && !studentImage.isEmpty()) {
            Picasso
                    .with(this)
                    .load(studentImage)
                    .transform(new CircularImageTransformationControl())
                    .resize(Utilities.SCREEN_WIDTH / 6, Utilities.SCREEN_WIDTH / 6).into(ivLogo);
        } else {
            Picasso
                    .with(this)
                    .load(ResourceIds.drawable.ic_profile)
                    .transform(new CircularImageTransformationControl())
                    .resize(Utilities.SCREEN_WIDTH / 6, Utilities.SCREEN_WIDTH / 6).into(ivLogo);
        }
    }

    private void getStudentFollowers() {
        // Trip id and sub id select whose followers are fetched.
        new StudentFollowersControl().getStudentFollowers(this, Integer.parseInt(TripActivity.currentOpenedTripId), studentSubId);
    }

    private void getStudentInfo() {
        new GetStudentInfoControl(this).getStudentInfo(this, TripActivity.currentOpenedTripId, studentSubId);
    }

    /**
     * Rebinds the views from the given activity's content root before touching them, so the fields
     * point at that activity's views. The spinner is hidden in every case; a null or empty list
     * leaves the list without an adapter.
     */
    public void getStudentFollowersCallBack(AppCompatActivity activity, List<StudentFollowerModel> list) {
        init((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        pbLoading.setVisibility(View.GONE);

        if (list == null || list.size() == 0) {
            return;
        }

        StudentFollowersAdapter adapter = new StudentFollowersAdapter(activity, list);
        lvStudentFollowers.setAdapter(adapter);
    }

    /**
     * Looks views up under the given root rather than the window, so a callback can pass another
     * activity's content.
     */
    private void init(View v) {
        tvStudentName = (TextView) v.findViewById(ResourceIds.id.tv_std_name);
        tvStudentGrade = (TextView) v.findViewById(ResourceIds.id.tv_std_class);
        tvAddress = (TextView) v.findViewById(ResourceIds.id.tv_address);
        tvPickUptime = (TextView) v.findViewById(ResourceIds.id.tv_pick_up_time);
        tvDropOffTime = (TextView) v.findViewById(ResourceIds.id.tv_drop_off_time);
        tvCampus = (TextView) v.findViewById(ResourceIds.id.tv_campus);

        ivLogo = (ImageView) v.findViewById(ResourceIds.id.iv_logo);

        ivLogo = (ImageView) v.findViewById(ResourceIds.id.iv_logo);

        pbLoading = (ProgressBar) v.findViewById(ResourceIds.id.pb_loading);

        lvStudentFollowers = (ListView) v.findViewById(ResourceIds.id.lv_followers);
    }

    /**
     * Both links are looked up on this activity's window and routed to onClick.
     */
    private void initLinks() {
        tvViewAbsentRequests = (TextView) findViewById(ResourceIds.id.tv_absent_requests);
        tvStudentAddresses = (TextView) findViewById(ResourceIds.id.tv_student_addresses);

        tvViewAbsentRequests.setOnClickListener(this);
        tvStudentAddresses.setOnClickListener(this);
    }

    /**
     * Dispatches on view id; the back arrow finishes with RESULT_OK.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.id.iv_navigate) {
            setResult(RESULT_OK);
            finish();

        } else if (v.getId() == ResourceIds.id.tv_absent_requests) {
            Intent intent = new Intent(getApplicationContext(), HistoryStudentAbsentRequestsActivity.class);
            intent.putExtra(Constants.INTENT_TRIP_ID, TripActivity.currentOpenedTripId);
            intent.putExtra(Constants.INTENT_STUDENT_SUB_ID, studentSubId);
            intent.putExtra(Constants.INTENT_STUDENT_ID, studentId);
            intent.putExtra(Constants.INTENT_IS_USER_RESPONSIBLE, isUserResponsible);
            startActivity(intent);
        } else if (v.getId() == ResourceIds.id.tv_student_addresses) {
            Intent intent = new Intent(StudentInfoActivity.this, StudentAddressesActivity.class);
            intent.putExtra(Constants.INTENT_TRIP_ID, TripActivity.currentOpenedTripId);
            intent.putExtra(Constants.INTENT_STUDENT_SUB_ID, studentSubId);
            intent.putExtra(Constants.INTENT_IS_USER_RESPONSIBLE, isUserResponsible);
            startActivity(intent);
        }else if (v.getId() == ResourceIds.id.tv_change_photo) {
            pickImage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.layout.activity_student_info);


        init((ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        initLinks();

        PermissionManager.init(this);

        setUpMyCustomActionBar();


        getIntentData();

        getStudentInfo();
        getStudentFollowers();

        // A long press on the address opens the editor, subject to isUserResponsible.
        tvAddress.setOnLongClickListener(this);
    }

    private void setUpMyCustomActionBar() {
        tvTitleActionBar = findViewById(ResourceIds.id.tv_title_action_bar);
        tvChangePhoto = findViewById(ResourceIds.id.tv_change_photo);
        ImageView ivNavigate = findViewById(ResourceIds.id.iv_navigate);

        ivNavigate.setOnClickListener(this);
        tvChangePhoto.setOnClickListener(this);
        // Arabic ("ar") gets the forward-arrow icon; other languages get the back arrow.
        if (Utilities.getLang().equals("ar")) {
            ivNavigate.setImageResource(ResourceIds.drawable.ic_arrow_forward_white_24dp);
        } else {
            ivNavigate.setImageResource(ResourceIds.drawable.ic_arrow_back_white_24dp);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(ResourceIds.menu.menu_trip_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Starts the pick flow; the item still goes on to super's handling.
        if (id == ResourceIds.id.action_change_photo) {
            pickImage();
        }

        return super.onOptionsItemSelected(item);
    }

    private void pickImage() {
        // The picker is configured before any permission check so that it is ready whichever path
        // opens the gallery.
        ImagePicker.configuration(this)
                .setFolderName("Ridewell Image sample")
                .setShowChooser(false)
                .setUseOriginalCamera(false)
                .setKeepCopy(true);

        // Below M there is no runtime permission, so the gallery opens directly. On TIRAMISU and
        // up READ_MEDIA_IMAGES is requested, otherwise WRITE_EXTERNAL_STORAGE; after a request
        // this returns and the gallery is opened from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    // Request permission.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PERMISSION_REQUEST_CODE);
                    return;
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request permission.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                    return;
                }
            }
            openGallery();
        } else {
            openGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission has been granted, continue as usual
                EventBus.getDefault().post(requestCode);
            } else {
                // permission was not granted
                Toast.makeText(this, getResources().getString(ResourceIds.string.permission_denied), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE) {
            // Opens the gallery once the storage or media permission request started in pickImage
            // returns.
            openGallery();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        addressCoord = null;
        mExecutorService.shutdown();
        // The followers adapter listens for permission results on the bus; this screen's goes.
        if (lvStudentFollowers.getAdapter() != null) {
            EventBus.getDefault().unregister(lvStudentFollowers.getAdapter());
        }
    }


    @Override
    public void onUploadStudentPhotoSuccess() {
        hideProgress();
        Toast.makeText(this, StudentInfoActivity.this.getString(ResourceIds.string.photo_uploaded_successfully), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetStudentInfoSuccess(StudentInfoResponseModel studentInfoResponseModel) {
        addressCoord = studentInfoResponseModel.getAddressCoord();
    }

    @Override
    public void onGetStudentInfoFailed() {
        addressCoord = null;
    }

    @Override
    public boolean onLongClick(View v) {
        if (isUserResponsible){
            Intent intent = new Intent(getApplicationContext(), EditStudentAddressActivity.class);
            intent.putExtra(Constants.INTENT_TRIP_ID, TripActivity.currentOpenedTripId);
            intent.putExtra(Constants.INTENT_STUDENT_SUB_ID, studentSubId);
            intent.putExtra(Constants.INTENT_STUDENT_ADDRESS_COORD, addressCoord);
            startActivityForResult(intent, REQUEST_CODE_UPDATE_ADDRESS);
        }else {
            Toast.makeText(this, getResources().getString(ResourceIds.string.can_not_edit_student_address), Toast.LENGTH_SHORT).show();
        }
        return false;
    }


}
