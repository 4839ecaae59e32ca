/*
 * Collects a name, phone, trip code and relation, checks them in a fixed order, then sends one
 * join request through AddNewTripBySohbaCodeControl, which answers this activity as its
 * AddNewTripListener. onCreate must run before any click, since it sets tripKind and relationKeys,
 * which submit reads when it builds the request. One non-cancelable message dialog serves both the
 * no-code hint and the server's reply, and its button runs a callback. After a success that
 * callback empties the stored trips and returns to MainActivity, and the progress shown at submit
 * is hidden in the success callback.
 */
package com.caltetix.schoolbus.activities.addtrip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.apis.APIs;
import com.caltetix.schoolbus.controls.AddNewTripBySohbaCodeControl;
import com.caltetix.schoolbus.controls.DB;
import com.caltetix.schoolbus.databinding.ActivityAddNewTripBySohbaCodeBinding;
import com.caltetix.schoolbus.databinding.DialogEnterSohbaCodeReasonseBinding;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.google.gson.JsonElement;

/**
 * Asks to join a school trip, a corporate trip or a study group by the trip's code. The kind comes
 * from INTENT_ADD_TRIP_TYPE (a school trip when none is given); it picks the texts and the list of
 * relations to the rider.
 */
public class AddNewTripBySohbaCodeActivity extends BaseActivity implements View.OnClickListener, AddNewTripListener {

    private ActivityAddNewTripBySohbaCodeBinding binding;
    /**
     * Server keys for the relation spinner, read from the keys array that pairs with the shown
     * labels; submit sends the entry at the spinner's selected position, so both arrays must hold
     * the same number of entries in the same order.
     */
    private String[] relationKeys;
    /**
     * Sent with the request as "school", "corporate" or "study_group"; set once in onCreate and
     * never changed.
     */
    private String tripKind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddNewTripBySohbaCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra gives the school constant, and any value other than the corporate and
        // study-group constants also falls to the school branch.
        int type = getIntent().getIntExtra(Constants.INTENT_ADD_TRIP_TYPE, Constants.INTENT_ADD_TRIP_FOR_SCHOOL);
        // Resource ids, not texts; each branch below assigns all five, so none is read unset.
        int title, description, button, labels, keys;
        if (type == Constants.INTENT_ADD_TRIP_FOR_CORPORATE) {
            tripKind = "corporate";
            title = R.string.add_trip_for_corporate_screen_title;
            description = R.string.add_trip_for_corporate_description;
            button = R.string.add_trip_for_corporate_button_label;
            labels = R.array.add_trip_request_types_corporate;
            keys = R.array.add_trip_request_types_keys_corporate;
        } else if (type == Constants.INTENT_ADD_TRIP_FOR_STUDY_GROUP) {
            tripKind = "study_group";
            title = R.string.add_trip_for_study_group_screen_title;
            description = R.string.add_trip_for_study_group_description;
            button = R.string.add_trip_for_study_group_button_label;
            labels = R.array.add_trip_request_types_study_group;
            keys = R.array.add_trip_request_types_keys_study_group;
        } else {
            tripKind = "school";
            title = R.string.add_trip_for_school_screen_title;
            description = R.string.add_trip_for_school_description;
            button = R.string.add_trip_for_school_button_label;
            labels = R.array.add_trip_request_types_school;
            keys = R.array.add_trip_request_types_keys_school;
        }
        setUpMyCustomActionBar(title);
        binding.tvDescription.setText(description);
        binding.btSubmit.setText(button);
        // Only the keys are kept; the labels go straight to the adapter, so spinner position i
        // stands for relationKeys[i].
        relationKeys = getResources().getStringArray(keys);
        binding.spRequestType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(labels)));

        // One listener serves all three views; onClick tells them apart by comparing the view
        // itself.
        binding.btSubmit.setOnClickListener(this);
        binding.tvDoNotHaveCode.setOnClickListener(this);
        binding.tvTermsOfService.setOnClickListener(this);
    }

    private void setUpMyCustomActionBar(int title) {
        ImageView ivNavigate = findViewById(R.id.iv_navigate);
        // The notification icon in the action bar layout has no role on this screen.
        findViewById(R.id.iv_notif).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title_action_bar)).setText(title);
        ivNavigate.setOnClickListener(view -> finish());
        // in Arabic the layout runs right to left, so the forward arrow is the one that points back
        ivNavigate.setImageResource(Utilities.getLang().equals("ar")
                ? R.drawable.ic_arrow_forward_white_24dp : R.drawable.ic_arrow_back_white_24dp);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btSubmit) {
            submit();
        } else if (v == binding.tvDoNotHaveCode) {
            // The hint's button gets an empty callback, so pressing it only closes the dialog.
            showMessageDialog(getString(R.string.add_new_trip_hint1) + "\n" + getString(R.string.add_new_trip_hint2), () -> { });
        } else if (v == binding.tvTermsOfService) {
            // Any language other than "ar" gets the English terms page, opened by whatever app
            // handles ACTION_VIEW for the URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utilities.getLang().equals("ar")
                    ? APIs.CONST_TERMS_OF_SERVICE_AR : APIs.CONST_TERMS_OF_SERVICE_EN)));
        }
    }

    /**
     * Checks stop at the first failure and show one toast for it: name, then phone, then code,
     * then the terms box; the request goes out only when all four pass.
     */
    private void submit() {
        // Trimmed first, so a field of spaces alone counts as empty.
        String name = binding.etName.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        String code = binding.etSohbaCode.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, getString(R.string.name_required), Toast.LENGTH_SHORT).show();
        } else if (phone.isEmpty()) {
            Toast.makeText(this, getString(R.string.phone_required), Toast.LENGTH_SHORT).show();
        } else if (code.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_code), Toast.LENGTH_SHORT).show();
        } else if (!binding.chTermsOfService.isChecked()) {
            Toast.makeText(this, getString(R.string.please_check_terms_of_service), Toast.LENGTH_SHORT).show();
        } else {
            // Hidden again in onAddTripCodeSuccess.
            showProgress();
            // The relation sent is the key at the selected position, e.g. the third item picked
            // sends relationKeys[2].
            new AddNewTripBySohbaCodeControl().assignTrip(this, name, phone, code,
                    relationKeys[binding.spRequestType.getSelectedItemPosition()], tripKind);
        }
    }

    /**
     * The message dialog: where a trip code comes from, for a parent who has none, and the
     * server's answer to a request.
     */
    private void showMessageDialog(String message, Runnable onSubmit) {
        // Inflated against a throwaway LinearLayout with attachToRoot false, so the root's layout
        // params are read without attaching it; the dialog takes the view below.
        DialogEnterSohbaCodeReasonseBinding dialogBinding = DialogEnterSohbaCodeReasonseBinding.inflate(getLayoutInflater(), new LinearLayout(this), false);
        dialogBinding.tvMessage.setText(message);
        // Not cancelable: back and outside taps do nothing, so the button, and its callback, is
        // the only way out.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).setCancelable(false).create();
        dialogBinding.tvSubmit.setOnClickListener(view -> {
            // Dismissed before the callback runs, so the dialog is gone before the callback can
            // finish the activity.
            dialog.dismiss();
            onSubmit.run();
        });
        dialog.show();
    }

    @Override
    public void onAddTripCodeSuccess(String name, String phone, JsonElement body) {
        hideProgress();
        String message = getString(R.string.your_request_add_successfully);
        // The server's text replaces the default only when the body is a JSON object with a
        // KEY_MESSAGE member; a null body, an array or a primitive keeps the default.
        if (body != null && body.isJsonObject() && body.getAsJsonObject().has(Constants.KEY_MESSAGE)) {
            message = body.getAsJsonObject().get(Constants.KEY_MESSAGE).getAsString();
        }
        showMessageDialog(message, () -> {
            // the request shows as pending in a freshly loaded trips list
            DB db = new DB(this);
            // A null where clause deletes every row of the trips table.
            db.getDb().delete(db.getTRIPS_TABLE(), null, null);
            // CLEAR_TOP closes the activities above an existing MainActivity in the task;
            // INTENT_SHOW_HOME_SCREEN goes as false.
            startActivity(new Intent(this, MainActivity.class).putExtra(Constants.INTENT_SHOW_HOME_SCREEN, false).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }
}
