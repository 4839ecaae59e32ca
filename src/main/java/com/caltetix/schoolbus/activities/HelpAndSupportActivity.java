/*
 * Shows the help and support screen: it fills in a phone number and a website from APIs constants,
 * and turns taps on those views and on four social icons into ACTION_VIEW intents or a phone call.
 * onCreate must inflate the layout before init and setUpMyCustomActionBar run, because both look
 * up views by id. Tapping the phone number goes through callPhone, which either places the call or
 * asks for CALL_PHONE. The answer comes back in onRequestPermissionsResult, which retries
 * callPhone on a grant or shows a toast on a refusal. The navigate arrow in the custom action bar
 * closes the screen.
 */
package com.caltetix.schoolbus.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.apis.APIs;
import com.caltetix.schoolbus.util.Utilities;


/**
 * Registers itself as the click listener for every clickable view, so a single onClick dispatches
 * on the view id.
 */
public class HelpAndSupportActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private TextView tvFacebook, tvTwitter, tvWebsite, tvRateApp, tvPhone1, tvPhone2, tvPhone3, tvEmail, tvWebSite;
    private ImageView ivFacebook, ivInstagram, ivTwitter, ivYoutube;

    //request code for the phone permission
    private int REQUEST_CODE_PHONE_PERMISSION = 100;
    private String phoneNum = "";


    //calls only when the phone permission is granted, otherwise asks for it
    private void callPhone() {
        // ACTION_CALL dials straight away and needs the CALL_PHONE runtime permission, so the
        // check must come before the intent; starting the call without it makes startActivity
        // throw a SecurityException.
        if (ContextCompat.checkSelfPermission(HelpAndSupportActivity.this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            //Permission granted
            Intent phoneCallIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel: " + APIs.CONST_PHONE1));
            startActivity(phoneCallIntent);
        } else {
            // No permission has been granted to the app. We need to ask for it.
            ActivityCompat.requestPermissions(HelpAndSupportActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_PHONE_PERMISSION);
        }
    }

    /**
     * Binds the phone, website, rate-app and social views, shows the phone number and website from
     * APIs, and routes their clicks to onClick; it must run after setContentView or findViewById
     * returns null.
     */
    private void init() {

        tvPhone1 = (TextView) findViewById(R.id.tv_phone1);

        ivFacebook = (ImageView) findViewById(R.id.iv_facebook);
        ivInstagram = (ImageView) findViewById(R.id.iv_instagram);
        ivTwitter = (ImageView) findViewById(R.id.iv_twitter);
        ivYoutube = (ImageView) findViewById(R.id.iv_youtube);
        tvWebsite = (TextView) findViewById(R.id.tv_website);
        tvRateApp = (TextView) findViewById(R.id.tv_rate_app);


        tvPhone1.setText(APIs.CONST_PHONE1);
        tvWebsite.setText(APIs.CONST_WEB_SITE);

        tvPhone1.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivInstagram.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);
        ivYoutube.setOnClickListener(this);
        tvWebsite.setOnClickListener(this);
        tvRateApp.setOnClickListener(this);

    }


    /*
     * Deal with custom ActionBar
     */
    private void setUpMyCustomActionBar() {

        TextView tvTitleActionBar = (TextView) findViewById(R.id.tv_title_action_bar);
        ImageView ivNavigate = (ImageView) findViewById(R.id.iv_navigate);
        ImageView ivNotif = (ImageView) findViewById(R.id.iv_notif);

        ivNavigate.setOnClickListener(this);
        ivNotif.setVisibility(View.GONE);

        // Picks the arrow by language: "ar" gets the forward-pointing arrow and any other code
        // gets the back arrow; getLang() must not return null, since equals is called on its
        // result.
        if (Utilities.getLang().equals("ar"))
            ivNavigate.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
        else
            ivNavigate.setImageResource(R.drawable.ic_arrow_back_white_24dp);

        tvTitleActionBar.setText(getResources().getString(R.string.title_activity_help_and_support));
    }


    @Override
    public void onClick(View v) {

        // Each link branch builds an ACTION_VIEW intent from an APIs constant and lets the system
        // pick the handling app; a view id not listed here does nothing.
        if (v.getId() == R.id.iv_facebook) {
            Intent intent;
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + APIs.CONST_FACEBOOK));
            } catch (Exception e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(APIs.CONST_FACEBOOK));
            }
            startActivity(intent);

        } else if (v.getId() == R.id.iv_instagram) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(APIs.CONST_INSTAGRAM));
            startActivity(intent);

        } else if (v.getId() == R.id.iv_twitter) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(APIs.CONST_TWITTER));
            startActivity(intent);

        } else if (v.getId() == R.id.iv_youtube) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(APIs.CONST_YOUTUBE));
            startActivity(intent);

        } else if (v.getId() == R.id.tv_website) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(APIs.CONST_WEB_SITE));
            startActivity(intent);

        } else if (v.getId() == R.id.tv_rate_app) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(APIs.CONST_RATE_APP_PLAY_STORE));
            startActivity(intent);

        } else if (v.getId() == R.id.tv_phone1) {
            // Stores the number being called, then leaves the permission check and the call itself
            // to callPhone.
            phoneNum = APIs.CONST_PHONE1;
            callPhone();

        } else if (v.getId() == R.id.iv_navigate)
            finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init and setUpMyCustomActionBar, which both find views by
        // id.
        setContentView(R.layout.activity_help_and_support);

        init();
        setUpMyCustomActionBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //retries the phone call once the user answered the permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only answers to the request made in callPhone are handled; an empty grantResults, which
        // the system returns when the request is interrupted, counts as a refusal and shows the
        // toast.
        if (requestCode == REQUEST_CODE_PHONE_PERMISSION) {
            // Received permission result for phone call permission.
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Phone call permission has been granted
                callPhone();
            } else {
                Toast.makeText(HelpAndSupportActivity.this, getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
            }

        }
    }


}
