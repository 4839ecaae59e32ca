/*
 * Robolectric tests that walk the sign-in flows from launch. They cover the intro slider in
 * English and Arabic, password login with its local validation, backend refusal and staff refusal,
 * forgotten password, parent sign-up, and Facebook, Google and phone sign-in. loginScreen reaches
 * LoginActivity by closing the slider, and passwordLogin goes one step further to
 * NormalLoginActivity. Tests then type and click, and poll up to 15 seconds for the toast, dialog,
 * started intent or backend request body that shows the outcome. Results are checked both in the
 * app (prefs, started screens) and in the fake backend (user records, last request bodies).
 */
package com.caltetix.schoolbus.activities.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.forgetpassword.ForgetPasswordActivity;
import com.caltetix.schoolbus.activities.login.LoginActivity;
import com.caltetix.schoolbus.activities.login.NormalLoginActivity;
import com.caltetix.schoolbus.activities.signup.ParentSignUpActivity;
import com.caltetix.schoolbus.activities.slider.SliderActivity;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.utils.Conts;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import backend.BackendServer;

/** J2 intro slides, J3 password login, J4 forgotten password, J5 sign-up, J6 social sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AccountDriver {

    @Test
    public void slidesRunToTheLoginAndAdviceOpensTheSchoolPage() {
        launch();
        SliderActivity slider = nextUntil(SliderActivity.class, 15000);
        ViewPager pager = slider.findViewById(R.id.container);
        // Four slides means three taps on tv_next move the pager from index 0 to index 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(texts(pager).contains(slider.getString(R.string.login_slider_desc1)));
        for (int i = 0; i < 3; i++) click(slider.findViewById(R.id.tv_next));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(texts(pager).contains(slider.getString(R.string.login_slider_desc4)));

        // The advice button sends an ACTION_VIEW intent for the school URL constant, and the
        // slider stays in front, so bt_login can still be clicked afterwards.
        click(slider.findViewById(R.id.bt_advice_school));
        Intent browser = nextIntent(2000);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Conts.PICK_TRANSPOOLER_TO_SCHOOL_URL, browser.getDataString());
        click(slider.findViewById(R.id.bt_login));
        assertTrue(next(2000) instanceof LoginActivity);
    }

    /** In Arabic the slides are stored reversed: the pager opens on the last index and ends on index 0. */
    @Test
    public void arabicSlidesStartFromTheLastPageAndEndOnTheFirst() {
        // commit writes the language before launch, so the slider starts in Arabic.
        prefs().edit().putString(Constants.PREF_LANG, "ar").commit();
        launch();
        SliderActivity slider = nextUntil(SliderActivity.class, 15000);
        ViewPager pager = slider.findViewById(R.id.container);
        assertEquals(3, pager.getCurrentItem());
        // The pager is at index 3 yet shows desc1, which is how the reversed order is proven.
        assertTrue(texts(pager).contains(arabic(R.string.login_slider_desc1)));
        for (int i = 0; i < 3; i++) click(slider.findViewById(R.id.tv_next));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(texts(pager).contains(arabic(R.string.login_slider_desc4)));
        click(slider.findViewById(R.id.bt_login));
        assertTrue(next(2000) instanceof LoginActivity);
    }

    @Test
    public void passwordLoginOpensTheMainScreenAndRemembersTheCredentials() {
        NormalLoginActivity login = passwordLogin();
        type(login, R.id.et_email, BackendServer.PARENT2_EMAIL);
        type(login, R.id.et_password, BackendServer.PARENT2_PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_save_password)).setChecked(true);
        click(login.findViewById(R.id.bt_login));
        android.widget.ListView trips = nextUntil(MainActivity.class, 15000).findViewById(R.id.lv_trips);
        // At least one trip row means the main screen has finished loading for this account.
        waitUntil(15000, () -> trips.getAdapter() != null && trips.getAdapter().getCount() > 0);
        assertEquals(BackendServer.PARENT2_EMAIL, signedInEmail());
        // These prefs are read by literal key names rather than through Constants.
        assertEquals(BackendServer.PARENT2_EMAIL, prefs().getString("pref_last_login_user_name", ""));
        assertEquals(BackendServer.PARENT2_PASSWORD, prefs().getString("pref_last_login_password", ""));
    }

    @Test
    public void passwordLoginWithAnEmptyFieldAsksToFillIt() {
        NormalLoginActivity login = passwordLogin();
        type(login, R.id.et_email, BackendServer.PARENT2_EMAIL);
        // The password is left empty. Validation is local: a toast appears and no activity is
        // started.
        click(login.findViewById(R.id.bt_login));
        assertEquals(login.getString(R.string.fill_all_required_field), latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A refused password is checked at check_login, whose message the app shows. */
    @Test
    public void wrongPasswordShowsTheCheckLoginMessage() {
        NormalLoginActivity login = passwordLogin();
        type(login, R.id.et_email, BackendServer.PARENT2_EMAIL);
        type(login, R.id.et_password, "not-the-password");
        click(login.findViewById(R.id.bt_login));
        // errorDialog returns only a showing AppCompat AlertDialog, so this waits for the
        // backend's refusal. The text checked is the backend's own message.
        waitUntil(15000, () -> errorDialog() != null);
        assertTrue(texts(errorDialog().getWindow().getDecorView()).contains("The email or the password is not correct."));
        assertEquals("", prefs().getString(Constants.PREF_ACCESS_TOKEN, ""));
    }

    /** A staff account signs in at the backend but is refused by the app, its tokens dropped. */
    @Test
    public void staffAccountIsRefusedAndItsTokensCleared() {
        NormalLoginActivity login = passwordLogin();
        type(login, R.id.et_email, BackendServer.STAFF_EMAIL);
        type(login, R.id.et_password, BackendServer.STAFF_PASSWORD);
        click(login.findViewById(R.id.bt_login));
        // The staff account passes the backend login, so the test waits for the app's own refusal
        // toast, then checks that no access token is kept and the screen stays open.
        waitUntil(15000, () -> login.getString(R.string.not_permit_to_login_as_tourist).equals(latestToast()));
        assertEquals("", prefs().getString(Constants.PREF_ACCESS_TOKEN, ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordSendsTheResetLinkAndCloses() {
        NormalLoginActivity login = passwordLogin();
        click(login.findViewById(R.id.tv_forget_password));
        ForgetPasswordActivity forget = (ForgetPasswordActivity) next(2000);
        type(forget, R.id.et_email, BackendServer.PARENT_EMAIL);
        click(forget.findViewById(R.id.bt_login));
        // Success is seen as ForgetPasswordActivity finishing, with a toast naming the email the
        // link was sent to.
        waitUntil(15000, forget::isFinishing);
        assertEquals("A link to reset your password was sent to " + BackendServer.PARENT_EMAIL + ".", latestToast());
    }

    @Test
    public void forgottenPasswordWithoutAnEmailAsksForIt() {
        NormalLoginActivity login = passwordLogin();
        click(login.findViewById(R.id.tv_forget_password));
        ForgetPasswordActivity forget = (ForgetPasswordActivity) next(2000);
        click(forget.findViewById(R.id.bt_login));
        assertEquals(forget.getString(R.string.please_type_your_mail), latestToast());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void signUpCreatesTheAccountAndOpensTheLoginWithItsEmail() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.tv_sign_up1));
        ParentSignUpActivity signUp = (ParentSignUpActivity) next(2000);
        // Eight characters of a random UUID give a fresh email on each run, so sign-up never
        // collides with an existing user.
        String email = "new-" + UUID.randomUUID().toString().substring(0, 8) + "@signup.example";
        type(signUp, R.id.et_name, "New Parent");
        type(signUp, R.id.et_email, email);
        type(signUp, R.id.et_password, "New#2024");
        type(signUp, R.id.et_password_confirm, "New#2024");
        click(signUp.findViewById(R.id.bt_login));
        // Sign-up success opens NormalLoginActivity with the new email prefilled. The backend
        // record is then checked for the name and password exactly as typed.
        NormalLoginActivity normal = (NormalLoginActivity) next(15000);
        assertEquals(email, text(normal, R.id.et_email));
        JsonObject user = backendUser(email);
        assertEquals("New Parent", user.get("name").getAsString());
        assertEquals("New#2024", user.get("password").getAsString());
    }

    @Test
    public void signUpWithAnEmptyFieldAsksToFillIt() {
        LoginActivity login = loginScreen();
        // The second sign-up link is used here. Email is the field left empty, so validation must
        // stop before any request.
        click(login.findViewById(R.id.tv_sign_up2));
        ParentSignUpActivity signUp = (ParentSignUpActivity) next(2000);
        type(signUp, R.id.et_name, "New Parent");
        type(signUp, R.id.et_password, "New#2024");
        type(signUp, R.id.et_password_confirm, "New#2024");
        click(signUp.findViewById(R.id.bt_login));
        assertEquals(signUp.getString(R.string.fill_all_required_field), latestToast());
        assertFalse(signUp.isFinishing());
    }

    /** Facebook's token is converted at the backend; the main screen is opened with the tokens kept. */
    @Test
    public void facebookSignInConvertsTheTokenAndOpensTheMainScreen() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.ll_login_facebook));
        // No screen comes between the click and MainActivity, and LoginActivity finishes.
        assertEquals(MainActivity.class.getName(), nextIntent(15000).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(BackendServer.PARENT2_EMAIL, signedInEmail());
        // The convert-token request body must name facebook as the backend.
        assertTrue(backend.lastBody("POST", "auth/convert-token").contains("backend=facebook"));
    }

    /** Google's server code is exchanged at the token URL, then converted at the backend. */
    @Test
    public void googleSignInExchangesTheCodeAndOpensTheMainScreen() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.ll_login_google_plus));
        ShadowActivity.IntentForResult signIn = signInScreen(login);
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, signIn.intent.getAction());
        // No data intent is passed back, yet the token request is expected to carry
        // GOOGLE_AUTH_CODE.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), nextIntent(15000).getComponent().getClassName());
        assertTrue(backend.lastBody("POST", "google/oauth2/v4/token").contains("code=" + BackendServer.GOOGLE_AUTH_CODE));
        assertTrue(backend.lastBody("POST", "auth/convert-token").contains("backend=google-oauth2"));
        assertEquals(BackendServer.PARENT2_EMAIL, signedInEmail());
    }

    /** A code Google refuses hides the spinner and tells the user, who stays on the login. */
    @Test
    public void googleCodeRefusedShowsTheServerError() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.ll_login_google_plus));
        ShadowActivity.IntentForResult signIn = signInScreen(login);
        // Here the result carries "expired-code" as the server auth code, which the token URL
        // refuses.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInApi.EXTRA_SERVER_AUTH_CODE, "expired-code"));
        waitUntil(15000, () -> login.getString(R.string.server_error).equals(latestToast()));
        // The spinner must be hidden after the failure, not left running.
        assertEquals(android.view.View.GONE, login.findViewById(R.id.pb_loading).getVisibility());
        assertFalse(login.isFinishing());
    }

    /** Phone sign-in opens FirebaseUI; its result is read and dropped, so the user stays here. */
    @Test
    public void phoneSignInOpensFirebaseUiAndDropsItsResult() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.ll_login_phone));
        ShadowActivity.IntentForResult signIn = signInScreen(login);
        assertEquals("com.firebase.ui.auth.SIGN_IN", signIn.intent.getAction());
        // Only the phone provider is requested.
        assertEquals("[phone]", String.valueOf(signIn.intent.getStringArrayListExtra("providers")));
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        // idle lets the result handling run before the checks.
        idle();
        // FirebaseAuth holds the phone user, but nothing follows from it: no screen is started and
        // no access token is stored.
        assertEquals("+201000000001", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getString(Constants.PREF_ACCESS_TOKEN, ""));
    }

    /**
     * Launches the app, waits for the slider and closes it; the login choice screen is the next
     * activity.
     */
    private LoginActivity loginScreen() {
        launch();
        SliderActivity slider = nextUntil(SliderActivity.class, 15000);
        click(slider.findViewById(R.id.iv_close));
        return (LoginActivity) next(2000);
    }

    /**
     * From the login choice screen, bt_login opens the email and password screen.
     */
    private NormalLoginActivity passwordLogin() {
        click(loginScreen().findViewById(R.id.bt_login));
        return (NormalLoginActivity) next(2000);
    }

    /** The sign-in screen started for a result (taken off both lists of started screens). */
    private static ShadowActivity.IntentForResult signInScreen(LoginActivity login) {
        // The click records the intent in the plain started list too. It is popped first so that a
        // later getNextStartedActivity, such as the phone test's assertNull, sees only what came
        // afterwards.
        shadowOf(login).getNextStartedActivity();
        return shadowOf(login).getNextStartedActivityForResult();
    }

    /**
     * Any other dialog type, or one not showing, gives null, so waitUntil keeps polling.
     */
    private static Dialog errorDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof androidx.appcompat.app.AlertDialog && d.isShowing() ? d : null;
    }
}
