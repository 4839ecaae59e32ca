/*
 * Shows a form for sending feedback about a trip, or a read-only view of feedback already sent.
 * onCreate binds the views, sets up the custom action bar, reads the intent extras into
 * isViewFeedback and then fills the trip spinner, so the extras must be read before the spinner is
 * built. Outside view mode the spinner lists trips from TripsFragment.listTrips whose type is old
 * or active, kept in parallel name and id lists that share indexes. Sending checks the fields and
 * passes the chosen trip id, name and message to AddTripFeedbackControl with this activity as
 * listener, and onAddTripFeedbackSuccess then closes the screen with RESULT_OK.
 */
package com.caltetix.schoolbus.activities.addfeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.controls.addfeedback.AddTripFeedbackControl;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.ArrayList;

public class AddTripFeedbackActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, AddTripFeedbackListener {
    private BaseAdapter adapter;
    private Button btSend;
    private EditText etFullName;
    private EditText etMessage;
    /**
     * Set from the intent extras; when true the form is read-only and the spinner holds only the
     * passed trip title.
     */
    private boolean isViewFeedback;
    /**
     * Parallel to listTripsIds: index i of each describes the same spinner row, and index 0 is
     * always a placeholder row, either the prompt or the viewed trip.
     */
    private ArrayList<String> listTripsNames = null;
    private ArrayList<Integer> listTripsIds = null;
    private Spinner spSelectTrip;
    private Toolbar toolbar;

    /**
     * Must run after init because it writes to the bound views. In view mode it hides the send
     * button and fills and disables both text fields from the extras.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        this.isViewFeedback = bundle.getBoolean(Constants.INTENT_IS_VIEW_FEEDBACK);
        if (this.isViewFeedback) {
            this.btSend.setVisibility(View.GONE);
            this.etFullName.setText(bundle.getString(Constants.INTENT_FULL_NAME));
            this.etMessage.setText(bundle.getString(Constants.INTENT_MESSAGE_BODY));
            this.etFullName.setEnabled(false);
            this.etMessage.setEnabled(false);
        }
    }

    private void init() {
        this.etFullName = (EditText) findViewById(ResourceIds.id.et_full_name);
        this.etMessage = (EditText) findViewById(ResourceIds.id.et_message);
        this.btSend = (Button) findViewById(ResourceIds.id.bt_send);
        this.spSelectTrip = (Spinner) findViewById(ResourceIds.id.sp_select_trip);
        this.btSend.setOnClickListener(this);
    }

    private void send() {
        // Both fields must be non-empty; text made only of spaces still passes this check.
        if (!this.etFullName.getText().toString().equals("") && !this.etMessage.getText().toString().equals("")) {
            // Position 0 is the prompt row with id -1, so it counts as no trip chosen.
            if (this.spSelectTrip.getSelectedItemPosition() == 0) {
                Toast.makeText(this, getResources().getString(ResourceIds.string.please_select_trip), Toast.LENGTH_SHORT).show();
                return;
            }
            showProgress();
            // The id is looked up at the same position as the selected row, so selecting position
            // 2 sends listTripsIds.get(2) as a decimal string. The progress shown here is hidden
            // in onAddTripFeedbackSuccess.
            new AddTripFeedbackControl(this).sendFeedback(this.listTripsIds.get(this.spSelectTrip.getSelectedItemPosition()) + "", this.etFullName.getText().toString(), this.etMessage.getText().toString());
            return;
        }
        Toast.makeText(this, getResources().getString(ResourceIds.string.fill_all_required_field), Toast.LENGTH_SHORT).show();
    }

    private void setSpinnerAdapter() {
        this.listTripsNames = new ArrayList<>();
        this.listTripsIds = new ArrayList<>();
        if (this.isViewFeedback) {
            this.listTripsNames.add(getIntent().getExtras().getString(Constants.INTENT_TRIP_TITLE));
            // This id is never sent, because view mode hides the send button.
            this.listTripsIds.add(1);
        } else {
            this.listTripsNames.add(getResources().getString(ResourceIds.string.select_trip));
            this.listTripsIds.add(-1);
            for (int i = 0; i < TripsFragment.listTrips.size(); i++) {
                int type = -1;
                // Trips with an empty start date keep type -1 and are left out of the list.
                if (!TripsFragment.listTrips.get(i).getStartDate().equals("")) {
                    type = TripsFragment.getTripType(TripsFragment.listTrips.get(i));
                }
                if (type == Constants.CONST_TRIP_OLD || type == Constants.CONST_TRIP_ACTIVE) {
                    this.listTripsNames.add(TripsFragment.listTrips.get(i).getTitle());
                    this.listTripsIds.add(Integer.valueOf(TripsFragment.listTrips.get(i).getId()));
                }
            }
        }
        // The adapter reads the outer lists on every call, so its count, items and ids follow
        // them; getItemId returns the trip id, or -1 for the prompt row. The inflater is fetched
        // on first use and shared by both view methods, and recycled views keep their layout and
        // only have their text reset.
        this.adapter = new BaseAdapter() {
            private LayoutInflater inflater;

            public int getCount() {
                return AddTripFeedbackActivity.this.listTripsNames.size();
            }

            // The open dropdown rows use a different layout from the closed spinner drawn by
            // getView.
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (this.inflater == null) {
                    this.inflater = (LayoutInflater) AddTripFeedbackActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
                if (convertView == null) {
                    convertView = this.inflater.inflate(ResourceIds.layout.custom_spinner_item_trip_name, parent, false);
                }
                ((TextView) convertView.findViewById(ResourceIds.id.tv_trip_name)).setText(AddTripFeedbackActivity.this.listTripsNames.get(position));
                return convertView;
            }

            public Object getItem(int position) {
                return AddTripFeedbackActivity.this.listTripsNames.get(position);
            }

            public long getItemId(int position) {
                return AddTripFeedbackActivity.this.listTripsIds.get(position);
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                if (this.inflater == null) {
                    this.inflater = (LayoutInflater) AddTripFeedbackActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
                if (convertView == null) {
                    convertView = this.inflater.inflate(ResourceIds.layout.custom_spinner_main_item_trip_name, parent, false);
                }
                ((TextView) convertView.findViewById(ResourceIds.id.tv_trip_name)).setText(AddTripFeedbackActivity.this.listTripsNames.get(position));
                return convertView;
            }
        };
        this.spSelectTrip.setAdapter(this.adapter);
        // Selection is fixed to the single row and the spinner is disabled, so the shown trip
        // cannot be changed.
        if (this.isViewFeedback) {
            this.spSelectTrip.setSelection(0);
            this.spSelectTrip.setEnabled(false);
        }
    }

    private void setUpMyCustomActionBar() {
        TextView textView = (TextView) findViewById(ResourceIds.id.tv_title_action_bar);
        ImageView ivNavigate = (ImageView) findViewById(ResourceIds.id.iv_navigate);
        ImageView ivNotif = (ImageView) findViewById(ResourceIds.id.iv_notif);
        ivNavigate.setOnClickListener(this);
        ivNotif.setVisibility(View.GONE);
        // Arabic is right-to-left, so the back action uses a forward-pointing arrow.
        if (Utilities.getLang().equals("ar")) {
            ivNavigate.setImageResource(ResourceIds.drawable.ic_arrow_forward_white_24dp);
        } else {
            ivNavigate.setImageResource(ResourceIds.drawable.ic_arrow_back_white_24dp);
        }
        textView.setText(getResources().getString(ResourceIds.string.title_activity_feedback));
    }

    public void onAddTripFeedbackSuccess() {
        hideProgress();
        // RESULT_OK tells the calling screen the feedback was sent; the toast is shown after
        // finish is requested.
        setResult(RESULT_OK, new Intent());
        finish();
        Toast.makeText(this, getResources().getString(ResourceIds.string.your_feedback_sent_successfully), Toast.LENGTH_SHORT).show();
    }

    /**
     * Both the send button and the action bar navigate icon are routed here.
     */
    public void onClick(View view) {
        if (view.getId() == ResourceIds.id.bt_send) {
            send();
        } else if (view.getId() == ResourceIds.id.iv_navigate) {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_add_trip_feedback);
        init();
        setUpMyCustomActionBar();
        getIntentData();
        setSpinnerAdapter();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any editor action, whatever its actionId, tries to send, and the event is always reported as
     * handled.
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        send();
        return true;
    }
}
