/*
 * Screen where the user types a trip code, ticks a terms-of-service box and submits it from the
 * send icon or the keyboard action. Submitting checks both inputs, showing a toast and stopping on
 * the first failure, then passes this activity and the typed text to
 * AddNewTripByPersonalCodeControl.assignTrip. The title bar gets a language-dependent back arrow
 * and a fixed title. Tapping the terms text opens a language-specific terms page in an external
 * viewer.
 */
package com.caltetix.schoolbus.activities.addtrippersonal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.apis.APIs;
import com.caltetix.schoolbus.controls.AddNewTripByPersonalCodeControl;
import com.caltetix.schoolbus.util.Utilities;

public class AddNewTripByPersonalCodeActivity extends BaseActivity implements View.OnClickListener,TextView.OnEditorActionListener{

    private Toolbar toolbar;
    private EditText etEnterTripCode;
    private ImageView ivSubmit;
    /**
     * Holds this activity once init runs; submit uses it as the toast context and as the caller
     * handed to the control.
     */
    private androidx.appcompat.app.AppCompatActivity activity;
    private CheckBox chTermsOfService;
    private TextView tvTermsOfService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_trip_by_personal_code);
        // Must follow setContentView, because the view lookups in init need the inflated layout.
        init();

        setUpMyCustomActionBar();




    }



    /**
     * Every editor action, whatever its actionId or key event, triggers submit; returning true
     * marks the action as handled.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        submit();
        return true;
    }
    private void init() {
        activity=this;
        etEnterTripCode = findViewById(R.id.et_enter_trip_code);
        ivSubmit = findViewById(R.id.iv_send);
        chTermsOfService = findViewById(R.id.ch_terms_of_service);
        tvTermsOfService = findViewById(R.id.tv_terms_of_service);
        ivSubmit.setOnClickListener(this);
        etEnterTripCode.setOnEditorActionListener(this);
        tvTermsOfService.setOnClickListener(this);
    }

    private void setUpMyCustomActionBar() {


        TextView tv_title_action_bar = findViewById(R.id.tv_title_action_bar);
        ImageView iv_navigate = findViewById(R.id.iv_navigate);
        ImageView iv_notif = findViewById(R.id.iv_notif);

        iv_navigate.setOnClickListener(this);

        iv_notif.setVisibility(View.GONE);
        // Arabic gets the forward arrow and every other language the back arrow, so the icon
        // matches the layout direction.
        if(Utilities.getLang().equals("ar")){
            iv_navigate.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
        }else{
            iv_navigate.setImageResource(R.drawable.ic_arrow_back_white_24dp);

        }
        tv_title_action_bar.setText(getResources().getString(R.string.title_activity_add_new_trip_by_personal_code));


    }

    private void submit() {
        // The trim check also rejects whitespace-only input such as "   ". The code sent at the
        // end is the untrimmed text, so " AB1 " is passed with its spaces.
        if(etEnterTripCode.getText().toString().equals("")||etEnterTripCode.getText().toString().trim().isEmpty())
        {
            Toast.makeText(activity,getResources().getString(R.string.enter_the_trip_code),Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs only after the code check passes, so an empty code with an unticked box shows just
        // the code message.
        if(!chTermsOfService.isChecked()){
            Toast.makeText(activity,getResources().getString(R.string.please_check_terms_of_service),Toast.LENGTH_SHORT).show();
            return;
        }
        new AddNewTripByPersonalCodeControl().assignTrip(activity,etEnterTripCode.getText().toString());
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId()==R.id.iv_send)
        {
            submit();
        } else if (v.getId() == R.id.iv_navigate) {
            finish();
        }else if(v.getId() == R.id.tv_terms_of_service){
            // Only "en" and "ar" have a terms link; for any other language the tap does nothing.
            if(Utilities.getLang().equals("en")){

                startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse(APIs.CONST_TERMS_OF_SERVICE_EN)
                        )
                );
            }else if(Utilities.getLang().equals("ar")){
                startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse(APIs.CONST_TERMS_OF_SERVICE_AR)
                        )
                );
            }

        }

    }

}
