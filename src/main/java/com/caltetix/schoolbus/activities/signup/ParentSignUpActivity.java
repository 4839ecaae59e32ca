/*
 * Checks the form, writes the e-mail, the save-password choice and the password or an empty one to
 * preferences, and only then sends the sign-up through ParentSignUpControl, which answers this
 * activity as its ParentSignUpListener. Because the writes come first, they hold the new e-mail
 * whether or not the request succeeds. On success it opens NormalLoginActivity and closes itself.
 */
package com.caltetix.schoolbus.activities.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.activities.login.NormalLoginActivity;
import com.caltetix.schoolbus.controls.parentsignup.ParentSignUpControl;
import com.caltetix.schoolbus.databinding.ActivitySignUpBinding;
import com.caltetix.schoolbus.models.signup.SignUpModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

/**
 * Creates a parent account from name, e-mail and password, then hands on to the password login
 * with the new credentials remembered the way that screen remembers them.
 */
public class ParentSignUpActivity extends BaseActivity implements View.OnClickListener, ParentSignUpListener {

    private ActivitySignUpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only the sign-up button gets the listener, so onClick never checks which view was
        // tapped.
        binding.btLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Name and e-mail are trimmed; the password is not, so its spaces count.
        String name = binding.etName.getText().toString().trim();
        String email = binding.etEmail.getText().toString().trim();
        String password = binding.etPassword.getText().toString();

        // Any empty field stops here with one toast and nothing saved or sent.
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, getString(ResourceIds.string.fill_all_required_field), Toast.LENGTH_SHORT).show();
            return;
        }
        // Exact comparison against the untrimmed confirm field, so even a trailing space makes
        // them differ.
        if (!password.equals(binding.etPasswordConfirm.getText().toString())) {
            Toast.makeText(this, getString(ResourceIds.string.the_two_password_donnt_match), Toast.LENGTH_SHORT).show();
            return;
        }

        Utilities.savePreferences(this, Constants.PREF_LAST_LOGIN_USER_NAME, email);
        Utilities.savePreferences(this, Constants.PREF_IS_SAVE_LAST_PASSWORD, binding.cbSavePassword.isChecked());
        // With the box unticked an empty password is stored, replacing any password saved before.
        Utilities.savePreferences(this, Constants.PREF_LAST_LOGIN_PASSWORD, binding.cbSavePassword.isChecked() ? password : "");

        // Hidden in onSignUpSuccess.
        showProgress();
        new ParentSignUpControl(this).signup(name, email, password);
    }

    @Override
    public void onSignUpSuccess(SignUpModel signUpModel) {
        hideProgress();
        startActivity(new Intent(this, NormalLoginActivity.class));
        finish();
    }
}
