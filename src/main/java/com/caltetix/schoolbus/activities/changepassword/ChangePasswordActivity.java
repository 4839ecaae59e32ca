/*
 * Lets the user change their password: onCreate sets the layout, then init wires the save button
 * and the confirm field's keyboard action, and the custom action bar is set up last. Both the
 * button and that keyboard action lead to save, which shows a toast and stops if any field is
 * empty or the two new entries differ. Otherwise it passes all three values to
 * ChangePasswordControl. The navigate icon closes the screen. init must run after setContentView,
 * because it looks its views up in that layout.
 */
package com.caltetix.schoolbus.activities.changepassword;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.controls.ChangePasswordControl;
import com.caltetix.schoolbus.util.Utilities;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private EditText etOldPassword, etNewPassword, etConfirmNewPassword;
    private Button btSave;

    private Toolbar toolbar;

    private void init() {

        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etConfirmNewPassword = findViewById(R.id.et_confirm_new_password);
        btSave = findViewById(R.id.bt_save);

        btSave.setOnClickListener(this);
        etConfirmNewPassword.setOnEditorActionListener(this);
    }

    /**
     * The checks run in order, so an empty field is reported before a mismatch; with "abc" and
     * "abd" as new and confirm, the mismatch toast shows and nothing is sent. Text is not trimmed,
     * so a field holding only a space counts as filled.
     */
    private void save() {
        if (etOldPassword.getText().toString().equals("") ||
                etNewPassword.getText().toString().equals("") ||
                etConfirmNewPassword.getText().toString().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.fill_all_required_field), Toast.LENGTH_SHORT).show();
        } else {
            if (!etNewPassword.getText().toString().equals(etConfirmNewPassword.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.the_two_password_donnt_match), Toast.LENGTH_SHORT).show();
            } else {
                new ChangePasswordControl().changePassword(this, etOldPassword.getText().toString(),
                        etNewPassword.getText().toString(), etConfirmNewPassword.getText().toString());
            }
        }
    }

    private void setUpMyCustomActionBar(){
        TextView tvPageTitle = findViewById(R.id.tv_title_action_bar);
        ImageView ivNavigate = findViewById(R.id.iv_navigate);
        ImageView ivNotif = findViewById(R.id.iv_notif);

        //  navigate
        ivNavigate.setOnClickListener(this);

        //  menu notif
        ivNotif.setVisibility(View.GONE);

        //  back icon
        if(Utilities.getLang().equals("ar")){
            ivNavigate.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
        }else{
            ivNavigate.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        }

        tvPageTitle.setText(getResources().getString(R.string.title_activity_change_password));
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the save button and the navigate icon, told apart by view id.
        if (v.getId() == R.id.bt_save) {
            save();
        }else if (v.getId() == R.id.iv_navigate) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        init();

        setUpMyCustomActionBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs save for any action id or key event from the confirm field, and returns true so the
     * event counts as handled.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        save();
        return true;
    }
}
