/*
 * Sends a password-reset request for a typed email address. A click on the button checks that the
 * email field is not empty, shows progress and hands the address to ForgetPasswordControl, which
 * reports back through this activity as ForgetPasswordListener. On success the screen closes and
 * the returned message is shown as a long toast.
 */
package com.caltetix.schoolbus.activities.forgetpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.controls.forgetpassword.ForgetPasswordControl;
import com.caltetix.schoolbus.util.Utilities;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, ForgetPasswordListener {

    private EditText etEmail;
    private Button btLogin;

    @Override
    public void onForgetPasswordSuccess(String message) {
        finish();
        Utilities.showToastLong(this, message);
    }

    private void initViews() {
        etEmail = findViewById(R.id.et_email);
        btLogin = findViewById(R.id.bt_login);

        btLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only an empty field is refused here; the text is not trimmed or checked for form before
        // it is sent.
        if(etEmail.getText().toString().isEmpty()) {
            Utilities.showToast(this, getResources().getString(R.string.please_type_your_mail));
            return;
        }

        showProgress();

        new ForgetPasswordControl(this).forgetPassword(etEmail.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_password);

        initViews();
    }
}
