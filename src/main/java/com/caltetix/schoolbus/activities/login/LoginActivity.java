/*
 * Offers several ways to sign in from one screen: Facebook, Google, a Firebase UI phone flow, and
 * buttons that open the email and password screen or parent sign-up. onClick starts each flow.
 * onActivityResult routes each returned result by request code: phone results go to the Firebase
 * user lookup, Google results to handleSignInResult, and every other code to the Facebook callback
 * manager. The Google path trades its server auth code for an access token over HTTP on a
 * background callback, then passes that token to GetTokenControl. The Facebook path stores its
 * token and user id and also passes the token to GetTokenControl.
 */
package com.caltetix.schoolbus.activities.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.apis.APIs;
import com.caltetix.schoolbus.activities.signup.ParentSignUpActivity;
import com.caltetix.schoolbus.controls.GetTokenControl;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in initGoogleSignIn registers
 * this activity as the listener for Google client connection failures.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "LoginActivity";

    /**
     * Request codes given to startActivityForResult. onActivityResult compares results against
     * them, and any other code falls through to the Facebook handling.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SIGN_IN_PHONE = 9002;

    /**
     * Built in initGoogleSignIn. googleLogin and revokeAccess both dereference it, so
     * initGoogleSignIn has to run in onCreate before either is reached.
     */
    private GoogleApiClient mGoogleApiClient;

    private LoginButton loginButton;
    private LinearLayout llLoginGooglePlus;
    private LinearLayout llLoginFacebook;
    private LinearLayout llLoginPhone;
    private TextView tvParentSignup1;
    private TextView tvParentSignup2;
    private ProgressBar pbLoading;
    /**
     * Created with its message in initGoogleSignIn and dismissed by handleSignInResult once a
     * Google sign-in succeeds.
     */
    private ProgressDialog pDialog;
    /**
     * Created lazily by showProgressDialog and then reused. hideProgressDialog hides it rather
     * than dismissing it, so the same instance can be shown again.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Root view of the inflated layout, taken in init. It is handed to GetTokenControl and
     * serverError, which look up views such as the loading bar through it.
     */
    private ViewGroup myView;
    private Button btLogin;
    private android.content.Intent intent;

    private int mDotsCount;
    static ImageView[] mDotsText;
    private LinearLayout mDotsLayout;

    // Callback Manager of facebook SDK
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");

        // The layout must be set before init, because init finds every view with findViewById and
        // would get null otherwise.
        setContentView(ResourceIds.layout.activity_login);

        init();

        // Runs after init so the Google client and the signing-in dialog exist before any Google
        // click or result can arrive.
        initGoogleSignIn();
    }

    @Override
    public void onStart(){
        super.onStart();
        Log.e(TAG, "onStart");
    }

    /**
     * Initializes Views.
     */
    private void init(){

        // android.R.id.content is the frame that holds the layout set in onCreate, so its child 0
        // is that layout's root view.
        myView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        llLoginGooglePlus = (LinearLayout) findViewById(ResourceIds.id.ll_login_google_plus);
        llLoginFacebook = (LinearLayout) findViewById(ResourceIds.id.ll_login_facebook);
        llLoginPhone = (LinearLayout) findViewById(ResourceIds.id.ll_login_phone);
        tvParentSignup1 = (TextView) findViewById(ResourceIds.id.tv_sign_up1);
        tvParentSignup2 = (TextView) findViewById(ResourceIds.id.tv_sign_up2);
        pbLoading = (ProgressBar) findViewById(ResourceIds.id.pb_loading);
        btLogin = (Button) findViewById(ResourceIds.id.bt_login);

        // The activity is the one click listener for all six views, and onClick tells them apart
        // by view id.
        llLoginFacebook.setOnClickListener(this);
        llLoginGooglePlus.setOnClickListener(this);
        llLoginPhone.setOnClickListener(this);
        tvParentSignup1.setOnClickListener(this);
        tvParentSignup2.setOnClickListener(this);
        btLogin.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
    }

    private void initGoogleSignIn(){

        // Asks for email and profile plus a one-time server auth code for the web client id. The
        // false argument does not force a fresh consent to obtain a refresh token.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(Constants.GOOGLE_WEB_CLIENT_ID, false)
                .requestProfile()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports unresolved failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();

         pDialog = new ProgressDialog(this);
         pDialog.setMessage(getResources().getString(ResourceIds.string.signing_in));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG, "onActivityResult, requestCode: " + requestCode);

        // The IdpResponse parsed from a phone result is not kept. Only RESULT_OK is checked, after
        // which the user is read from FirebaseAuth.
        if (requestCode == RC_SIGN_IN_PHONE) {
            IdpResponse.fromResultIntent(data);

            // Successfully signed in
            if (resultCode == RESULT_OK) {
                handleSignInSuccessResult(getCurrentUser());
            }
        }

        else if (requestCode == RC_SIGN_IN) {
            Log.e(TAG, "if");
            // The result is parsed whatever the resultCode is. A cancelled sign-in yields an
            // unsuccessful result, which handleSignInResult ignores.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }

        else{

            // Any other request code is treated as a Facebook login result. callbackManager is
            // created only in facebookLogin, so if no Facebook login has run, this call throws and
            // the catch only prints the stack trace.
            try {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {

        // Facebook and Google sign-in are gated on Utilities.isOnline and show a toast when
        // offline. Phone sign-in, email login and sign-up open without that check.
        if(v.getId() == ResourceIds.id.ll_login_facebook){

            if(Utilities.isOnline(this))
                facebookLogin();
            else
                Toast.makeText(this, getResources().getString(ResourceIds.string.internet_connection_error),
                        Toast.LENGTH_SHORT).show();
        }
        else if(v.getId() == ResourceIds.id.ll_login_google_plus){

            if(Utilities.isOnline(this))
                googleLogin();
            else
                Toast.makeText(this, getResources().getString(ResourceIds.string.internet_connection_error),
                        Toast.LENGTH_SHORT).show();
        }
        else if(v.getId() == ResourceIds.id.ll_login_phone){

            signInWithFirebaseUI();
        }

        else if(v.getId() == ResourceIds.id.bt_login){

            startActivity(new Intent(this, NormalLoginActivity.class));
        }
        else if(v.getId() == ResourceIds.id.tv_sign_up1 || v.getId() == ResourceIds.id.tv_sign_up2){


            startActivity(new Intent(this, ParentSignUpActivity.class));
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }

    /**
     * Builds a new callback manager on every tap, starts Facebook login asking for public profile
     * and email, and registers success, cancel and error handlers through the layout's
     * LoginButton.
     */
    private void facebookLogin() {
        Log.e(TAG, "facebookLogin");

        // Initializes callback manager
        callbackManager = CallbackManager.Factory.create();

        // Initialize Facebook Login button
        LoginButton loginButton = (LoginButton) findViewById(ResourceIds.id.login_button);

        // The login result comes back later through onActivityResult, so registering the callback
        // just after this call still catches it.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));

        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e(TAG, "onSuccess");

                // Requests the user's name and email from the Graph API asynchronously. Its
                // completion handler does nothing with the reply.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {

                            }
                        });

                Bundle parameters = new Bundle();
                parameters.putString("fields", "name, email");
                request.setParameters(parameters);
                request.executeAsync();

                // The token and user id are kept in static Utilities fields for the running
                // process and also written to preferences.
                Utilities.facebookToken = loginResult.getAccessToken().getToken();
                Utilities.facebookUserId = loginResult.getAccessToken().getUserId();

                Utilities.savePreferences(LoginActivity.this, Constants.PREF_FACEBOOK_TOKEN, Utilities.facebookToken);
                Utilities.savePreferences(LoginActivity.this, Constants.PREF_FACEBOOK_USER_ID, Utilities.facebookUserId);

                Log.e(TAG, "accessToken received");
                Log.e(TAG, "facebookUserId: " + Utilities.facebookUserId);

                // Hands the Facebook access token to GetTokenControl together with the Facebook
                // backend constant and the root view.
                final GetTokenControl getTokenControl = new GetTokenControl();
                getTokenControl.getToken(LoginActivity.this, myView,
                        Utilities.facebookToken, Constants.CONST_BACKEND_FACEBOOK);

            }

            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e(TAG, "onError: " + exception.getMessage());
            }

        });
    }

    private void googleLogin(){
        Log.d(TAG, "googleLogin");

        // The result of this intent arrives in onActivityResult under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Launches Firebase UI with the phone provider as its only option, preset to a fixed default
     * country code. Its result returns under RC_SIGN_IN_PHONE.
     */
    private void signInWithFirebaseUI(){

        final AuthUI.IdpConfig phoneConfigWithDefaultNumber = new AuthUI.IdpConfig.PhoneBuilder()
                .setDefaultCountryIso("eg")
                .build();

        List<AuthUI.IdpConfig> providers = Arrays.asList(phoneConfigWithDefaultNumber);

        // Create and launch sign-in intent
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(providers).build(),
                RC_SIGN_IN_PHONE);
    }

    private FirebaseUser getCurrentUser(){
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /**
     * Called only after a phone sign-in returns RESULT_OK. If FirebaseAuth held no user, user
     * would be null and the first call would throw.
     */
    private void handleSignInSuccessResult(FirebaseUser user){
        String phoneNo = user.getPhoneNumber();
        String uid = user.getUid();
        String name = user.getDisplayName();
    }

    /**
     * Only a successful result goes on: it dismisses the signing-in dialog, shows the loading bar
     * and exchanges the server auth code. A failure is only logged.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            Log.d(TAG, "My Google Profile:" + result.toString());
            pDialog.dismiss();
            String serverAuthCode = result.getSignInAccount().getServerAuthCode();

            Log.i(TAG, "serverAuthCode received");


            pbLoading.setVisibility(View.VISIBLE);

            getGoogleAccessToken(serverAuthCode);
        }
    }

    /**
     * Exchanges the one-time auth code for an access token by POSTing an authorization_code grant
     * with the client credentials from Constants. OkHttp runs both callbacks off the UI thread.
     */
    private void getGoogleAccessToken(String authCode) {
        Log.e(TAG, "getGoogleAccessToken");

        // A one-element array lets the anonymous callback store the token, because locals captured
        // by an inner class must be effectively final.
        final String[] accessToken = {null};

        OkHttpClient mOkHttpClient = new OkHttpClient();

        RequestBody formBody = new FormEncodingBuilder()
                .add("grant_type", "authorization_code")
                .add("client_id", Constants.GOOGLE_WEB_CLIENT_ID)
                .add("client_secret", Constants.GOOGLE_CLIENT_SECRET)
                .add("redirect_uri", "")
                .add("code", authCode)
                .build();

        Request request = new Request.Builder()
                .url(APIs.GOOGLE_TOKEN_URL)
                .post(formBody)
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                Log.e(TAG, e.toString());
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    Log.i(TAG, "response: " + response.body().toString());

                    if(response.body() != null) {
                        // getString throws JSONException when access_token is absent, for example
                        // on an error reply. That case lands in the catch below and shows the
                        // server error.
                        JSONObject tokenResponse = new JSONObject(response.body().string());
                        accessToken[0] = tokenResponse.getString("access_token");

                        Log.i(TAG, "accessToken received");

                        // sendAccessTokenToServer therefore runs on OkHttp's background thread,
                        // not the UI thread.
                        if(accessToken[0] != null)
                            sendAccessTokenToServer(accessToken[0]);
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "JSONException: " + e.getMessage());
                    e.printStackTrace();
                    // serverError changes views, so it is posted to the UI thread.
                    runOnUiThread(() -> serverError(LoginActivity.this, myView));
                }
            }

        });
    }

    /**
     * An empty token is ignored. Any other token is stored in Utilities and preferences and then
     * passed to GetTokenControl with the Google backend constant.
     */
    private void sendAccessTokenToServer(String accessToken) {
        if(!accessToken.equals("")) {

            Utilities.googleToken = accessToken;
            Utilities.savePreferences(this, Constants.PREF_GOOGLE_TOKEN, Utilities.googleToken);

            GetTokenControl getTokenControl = new GetTokenControl();
            getTokenControl.getToken(this, myView, Utilities.googleToken,
                    Constants.CONST_BACKEND_GOOGLE);
        }
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    private void showProgressDialog(){

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(ResourceIds.string.please_wait));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    /**
     * Asks Google to revoke this app's access for the signed-in account and only logs the returned
     * status.
     */
    private void revokeAccess() {
        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Log.e(TAG, "revokeAccess: " + status);
                    }
                });
    }

    /**
     * Looks up the loading bar again under the given view, hides it, and shows a server error
     * toast using parentActivity's resources.
     */
    public void serverError(androidx.appcompat.app.AppCompatActivity parentActivity, View view) {

        pbLoading = (ProgressBar) view.findViewById(ResourceIds.id.pb_loading);
        pbLoading.setVisibility(View.GONE);
        Toast.makeText(parentActivity, parentActivity.getResources().getString(ResourceIds.string.server_error), Toast.LENGTH_SHORT).show();
    }
}
