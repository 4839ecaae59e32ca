/*
 * Shows the signed-in user's name, phone and profile picture and lets the user save a new name and
 * phone. onCreate inflates the layout, binds the views, builds the custom action bar and then asks
 * GetProfileInfoControl for the profile, handing it the layout root. showProfileInfo fills the
 * fields from whatever view it is given and loads the picture as a circle. The save button or the
 * phone field's editor action runs save, which checks the name and passes both values to
 * UpdateProfileInfoControl. init must run before setMyProfileInfo, because myView is read there.
 */
package com.caltetix.schoolbus.activities.profile;

import com.squareup.picasso.Picasso;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.controls.GetProfileInfoControl;
import com.caltetix.schoolbus.controls.UpdateProfileInfoControl;
import com.caltetix.schoolbus.util.Utilities;
import com.caltetix.schoolbus.util.ui.CircularImageTransformationControl;

public class ProfileActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private String TAG = "ProfileActivity";

    /**
     * First child of the content frame, which is the root of the layout set in onCreate; it is
     * passed on so the profile result can be written into this screen's views.
     */
    private ViewGroup myView;

    private ProgressBar pbLoading;
    private EditText etName;
    private EditText etPhone;
    private Button btSave;
    private ImageView ivProfile;

    /**
     * findViewById searches the current layout, so this needs setContentView to have run first; it
     * also makes the phone field's keyboard action trigger a save.
     */
    private void init() {
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        myView = (ViewGroup) root.getChildAt(0);

        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);

        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        btSave = (Button) findViewById(R.id.bt_save);
        ivProfile = (ImageView) findViewById(R.id.iv_profile);


        btSave.setOnClickListener(this);
        etPhone.setOnEditorActionListener(this);
    }

    private void save() {
        // A name made only of spaces, such as "   ", trims to empty and is rejected with a toast
        // before anything is sent; the phone is not checked, so an empty phone goes out as "".
        if (etName.getText().toString().equals("") || etName.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.type_your_name), Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress bar stays visible after this; within this class only showProfileInfo sets
        // it back to GONE.
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        pbLoading.setVisibility(View.VISIBLE);
        UpdateProfileInfoControl control = new UpdateProfileInfoControl();
        // Both values are sent untrimmed, so spaces around the name are kept.
        control.updateProfileInfo(ProfileActivity.this, etName.getText().toString(),
                etPhone.getText().toString());
    }

    private void setMyProfileInfo() {
        new GetProfileInfoControl().getProfileInfo(ProfileActivity.this, myView, true);
    }

    /**
     * Hides the notification icon and turns the navigate arrow to point forward for the "ar"
     * language and back otherwise; tapping it closes the screen through onClick.
     */
    private void setUpMyCustomActionBar() {
        TextView tvTitleActionBar = (TextView) findViewById(R.id.tv_title_action_bar);
        ImageView ivNavigate = (ImageView) findViewById(R.id.iv_navigate);

        ivNavigate.setOnClickListener(this);

        ImageView ivNotif = (ImageView) findViewById(R.id.iv_notif);
        ivNotif.setVisibility(View.GONE);

        if (Utilities.getLang().equals("ar")) {
            ivNavigate.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
        } else {
            ivNavigate.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        }

        tvTitleActionBar.setText(getResources().getString(R.string.title_activity_profile));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_save)
            save();
        else if (v.getId() == R.id.iv_navigate)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before init binds views and before setMyProfileInfo
        // reads myView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        init();
        setUpMyCustomActionBar();
        setMyProfileInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every editor action saves, whatever its actionId; of a key's down and up events only the
     * down saves. Returning true consumes the event.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
            save();
        return true;
    }

    /**
     * Binds the widgets from the given view rather than from this activity, overwriting this
     * instance's fields, then hides the spinner and fills the texts. An empty profileImage loads
     * the ic_profile drawable instead of a URL. Both paths crop to a circle and size the image to
     * a square of half the screen width, so a SCREEN_WIDTH of 1080 gives 540 by 540.
     */
    public void showProfileInfo(AppCompatActivity act, View view,
                                String name, String phone, String profileImage) {

        pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        etName = (EditText) view.findViewById(R.id.et_name);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        ivProfile = (ImageView) view.findViewById(R.id.iv_profile);


        pbLoading.setVisibility(View.GONE);

        etName.setText(name);
        etPhone.setText(phone);

        Log.e(TAG, "profile_image: " + profileImage);
        if (!profileImage.equals("")) {
            Picasso.with(act).
                    load(profileImage)
                    .transform(new CircularImageTransformationControl())
                    .resize(Utilities.SCREEN_WIDTH / 2, Utilities.SCREEN_WIDTH / 2)
                    .into(ivProfile);
        } else {
            Picasso.with(act).
                    load(R.drawable.ic_profile)
                    .transform(new CircularImageTransformationControl())
                    .resize(Utilities.SCREEN_WIDTH / 2, Utilities.SCREEN_WIDTH / 2)
                    .into(ivProfile);
        }
    }

}
