/*
 * Handles email and password sign-in. login remembers the entered email, and the password too when
 * the checkbox is ticked, then calls ParentLoginControl; results come back through the
 * LoginListener methods. A failed login triggers ParentCheckLoginControl, and that check's success
 * retries the login with the same credentials. A successful login stores the tokens and fetches
 * the profile. onGetUserProfile then either opens MainActivity or blanks the tokens when the
 * user's role is not the tourist role.
 */
package com.caltetix.schoolbus.activities.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.activities.forgetpassword.ForgetPasswordActivity;
import com.caltetix.schoolbus.controls.login.ParentCheckLoginControl;
import com.caltetix.schoolbus.controls.login.ParentLoginControl;
import com.caltetix.schoolbus.controls.login.UserProfileControl;
import com.caltetix.schoolbus.models.login.LoginModel;
import com.caltetix.schoolbus.models.login.UserProfileModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

public class NormalLoginActivity extends BaseActivity implements View.OnClickListener,
        LoginListener {
    private EditText etEmail;
    private EditText etPassword;
    private CheckBox cbSavePassword;
    private Button btLogin;
    private TextView tvForgetPassword;
    private ImageView ivShowPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.layout.activity_normal_login);

        initViews();

        // Must follow initViews, because it fills in the fields that initViews looks up.
        getSavedCredentials();
    }

    private void initViews() {

        etEmail = (EditText) findViewById(ResourceIds.id.et_email);
        etPassword = (EditText) findViewById(ResourceIds.id.et_password);
        btLogin = (Button) findViewById(ResourceIds.id.bt_login);
        cbSavePassword = (CheckBox) findViewById(ResourceIds.id.cb_save_password);
        tvForgetPassword = (TextView) findViewById(ResourceIds.id.tv_forget_password);
        ivShowPassword = (ImageView) findViewById(ResourceIds.id.ivShowPassword);

        btLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        ivShowPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == ResourceIds.id.bt_login){

            login();
        }
        else if(v.getId() == ResourceIds.id.tv_forget_password){

            startActivity(new Intent(this, ForgetPasswordActivity.class));
        }
        else if(v.getId() == ResourceIds.id.ivShowPassword){

            // Compares the whole input type against the visible-password variation alone, which is
            // exactly what the else branch sets. Any other type, including whatever the layout
            // starts with, counts as hidden, so taps alternate between the two states.
            if(etPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){

                // TYPE_CLASS_TEXT is combined with the password variation because a variation flag
                // alone carries no input class.
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);


                ivShowPassword.setImageResource(ResourceIds.drawable.ic_password_un_visible);
            }
            else{

                etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                ivShowPassword.setImageResource(ResourceIds.drawable.ic_password_visible);
            }
        }

    }

    private void login() {

        // An empty email or password shows a toast and sends nothing. Whitespace-only input passes
        // this check because the text is not trimmed.
        if(!etEmail.getText().toString().equals("")
                && !etPassword.getText().toString().equals("")){

            String email = etEmail.getText().toString();
            String password = etPassword.getText().toString();

            // The email is always remembered. The password and its save flag are saved together or
            // cleared together, so getSavedCredentials reads a matching pair.
            Utilities.savePreferences(this, Constants.PREF_LAST_LOGIN_USER_NAME,
                    email);

            if(cbSavePassword.isChecked()){

                Utilities.savePreferences(this, Constants.PREF_IS_SAVE_LAST_PASSWORD,
                        true);
                Utilities.savePreferences(this, Constants.PREF_LAST_LOGIN_PASSWORD,
                        password);
            }

            else{

                Utilities.savePreferences(this, Constants.PREF_IS_SAVE_LAST_PASSWORD,
                        false);
                Utilities.savePreferences(this, Constants.PREF_LAST_LOGIN_PASSWORD,
                        "");
            }

            // This progress is hidden later by onCheckLoginSuccess or onGetUserProfile.
            showProgress();

            final ParentLoginControl parentLoginControl = new ParentLoginControl(this);
            parentLoginControl.login(email, password);
        }

        else{
            Toast.makeText(this, getResources().getString(ResourceIds.string.fill_all_required_field),
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onLoginSuccess(LoginModel loginModel) {

        // Tokens are written to static Utilities fields and to preferences before the profile
        // request, and UserProfileControl receives the whole LoginModel.
        Utilities.accessToken = loginModel.getAccessToken();
        Utilities.refreshToken = loginModel.getRefreshToken();
        Utilities.tokenType = loginModel.getTokenType();

        Utilities.savePreferences(Constants.PREF_ACCESS_TOKEN, Utilities.accessToken);
        Utilities.savePreferences(Constants.PREF_REFRESH_TOKEN, Utilities.refreshToken);
        Utilities.savePreferences(Constants.PREF_TOKEN_TYPE, Utilities.tokenType);

        final UserProfileControl userProfileControl = new UserProfileControl(this);
        userProfileControl.getUserProfile(loginModel);
    }

    @Override
    public void onCheckLoginSuccess(String etEmail, String etPassword) {

        // Hides the progress shown by onLoginFailed, then retries login with the credentials the
        // check passed back.
        hideProgress();

        final ParentLoginControl parentLoginControl = new ParentLoginControl(this);
        parentLoginControl.login(etEmail, etPassword);
    }

    @Override
    public void onLoginFailed(String etEmail, String etPassword) {

        // A failed login shows progress and asks ParentCheckLoginControl to check the same
        // credentials; a successful check comes back through onCheckLoginSuccess.
        showProgress();

        final ParentCheckLoginControl parentCheckLoginControl = new ParentCheckLoginControl(this);
        parentCheckLoginControl.checkLogin(etEmail, etPassword);
    }

    private void getSavedCredentials(){

        final SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        // A missing email key leaves the field empty. The password is restored only when the save
        // flag is true, and the checkbox is ticked to match so the next login keeps saving it.
        etEmail.setText(sharedPreferences.getString(Constants.PREF_LAST_LOGIN_USER_NAME, ""));

        if(sharedPreferences.getBoolean(Constants.PREF_IS_SAVE_LAST_PASSWORD, false)){

            etPassword.setText(sharedPreferences.getString(Constants.PREF_LAST_LOGIN_PASSWORD, ""));
            cbSavePassword.setChecked(true);
        }
    }

    @Override
    public void onGetUserProfile(UserProfileModel userProfileModel, LoginModel loginModel) {

        hideProgress();

        // Only the tourist role may continue. Its email and pending-request flag are cached and
        // saved, MainActivity opens with the home-screen extra set to false, and finish removes
        // this screen from the back stack.
        if(userProfileModel.getUserType().equals(Constants.USER_ROLE_TOURIST)) {

            Utilities.socialUserName = userProfileModel.getEmail();
            Utilities.userHasPendingRequests = userProfileModel.getHasPendingRequests();

            Utilities.savePreferences(Constants.PREF_SOCIAL_USER_NAME,
                    Utilities.socialUserName);
            Utilities.savePreferences(Constants.PREF_USER_HAS_PENDING_REQUESTS, Utilities.userHasPendingRequests);

            startActivity(new Intent(this, MainActivity.class)
                    .putExtra(Constants.INTENT_SHOW_HOME_SCREEN, false));
            finish();
        }
        else{

            // Any other role has the tokens just saved by onLoginSuccess blanked in memory and in
            // preferences, so the session is not kept, and a not-permitted toast is shown.
            Utilities.accessToken = "";
            Utilities.refreshToken = "";
            Utilities.tokenType = "";

            Utilities.savePreferences(Constants.PREF_ACCESS_TOKEN, Utilities.accessToken);
            Utilities.savePreferences(Constants.PREF_REFRESH_TOKEN, Utilities.refreshToken);
            Utilities.savePreferences(Constants.PREF_TOKEN_TYPE, Utilities.tokenType);

            Utilities.showToast(this, getResources().getString(ResourceIds.string.not_permit_to_login_as_tourist));
        }
    }
}
