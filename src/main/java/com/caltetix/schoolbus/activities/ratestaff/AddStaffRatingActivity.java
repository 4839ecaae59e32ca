/*
 * Lets the user add a rating for a staff member of a trip, or edit an existing rating. In new mode
 * the trip spinner is filled from TripsFragment.listTrips behind a placeholder at position 0 with
 * id -1. Picking a trip asks GetStaffOfTripControl for that trip's staff, and
 * getStaffByTripsCallback rebuilds the staff spinner from the reply. Edit mode is taken from
 * intent extras: both spinners are locked to the single trip and staff being edited. send
 * validates the form and calls AddRatingStaffControl or EditRatingStaffControl, depending on
 * whether editedStaffId is -1. The name and id lists and two of the edit ids are static, so every
 * instance shares them.
 */
package com.caltetix.schoolbus.activities.ratestaff;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.controls.ratestaff.AddRatingStaffControl;
import com.caltetix.schoolbus.controls.ratestaff.EditRatingStaffControl;
import com.caltetix.schoolbus.controls.ratestaff.GetStaffOfTripControl;
import com.caltetix.schoolbus.models.ratestaff.GetStaffOfTripModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class AddStaffRatingActivity extends BaseActivity implements GetStaffsOfRateListener, View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemSelectedListener {

    private static String TAG = "AddStaffRatingActivity";

    private Spinner spSelectTrip;
    private Spinner spSelectStaff;
    private RatingBar rbRate;
    private EditText etComment;
    private Button btSend;

    private ProgressBar pbLoading;

    /**
     * Holds whichever spinner adapter was built last; both adapter setters overwrite it.
     */
    private BaseAdapter adapter;

    private List<GetStaffOfTripModel> listStaff;

    /**
     * The static name and id lists run in parallel: the name at index i belongs to the id at index
     * i, and index 0 is the placeholder with id -1 in new mode. Being static, they are shared by
     * all instances and can be written by a callback running on any instance.
     */
    private static ArrayList<String> listTripsNames;
    private static ArrayList<Integer> listTripsIds;

    private static ArrayList<String> listStaffNames;
    private static ArrayList<Integer> listStaffIds;

    /**
     * -1 marks new-rating mode, and any other value is the staff being edited. It is static, so it
     * outlives an edit screen and is reset to -1 when a new-mode screen opens.
     */
    private static int editedStaffId = -1;
    private String editedStaffName;
    private int editedTripId;
    private String editedTripName;
    private static  int editedRatingId;

    /**
     * Needs initViews to have run, since it uses pbLoading, rbRate, the spinners and the button. A
     * true INTENT_IS_UPDATE_RATING extra selects edit mode; otherwise new mode is used.
     */
    private void getIntentData() {
        if (getIntent() != null && getIntent().getExtras().getBoolean(Constants.INTENT_IS_UPDATE_RATING)) {
            pbLoading.setVisibility(View.GONE);
            Bundle bundle = getIntent().getExtras();
            editedStaffId = bundle.getInt("staff_id");
            editedStaffName = bundle.getString("staff_name");
            editedTripId = bundle.getInt("trip_id");
            editedTripName = bundle.getString("trip_name");
            // The rating extra is read as an int, so the bar starts on a whole number of stars.
            rbRate.setRating(bundle.getInt("rating"));
            editedRatingId = bundle.getInt("rating_id");
            etComment.setText(bundle.getString("comment"));

            spSelectTrip.setEnabled(false);
            spSelectStaff.setEnabled(false);
            // Removing the listener means setting the one-entry trip adapter never starts a staff
            // request, so the staff list keeps only the edited staff.
            spSelectTrip.setOnItemSelectedListener(null);

            listTripsNames = new ArrayList<>();
            listTripsIds = new ArrayList<>();
            listTripsNames.add(editedTripName);
            listTripsIds.add(editedTripId);
            setTripsSpinnerAdapter();

            listStaffNames = new ArrayList<>();
            listStaffIds = new ArrayList<>();
            listStaffNames.add(editedStaffName);
            listStaffIds.add(editedStaffId);
            setStaffSpinnerAdapter(AddStaffRatingActivity.this);

            btSend.setText(getResources().getString(R.string.update));
        } else {
            // Clears any edit id left in the static field by an earlier edit screen, so send takes
            // the add path.
            editedStaffId = -1;
            listTripsNames = new ArrayList<>();
            listTripsIds = new ArrayList<>();
            listTripsNames.add(getResources().getString(R.string.select_trip));
            listTripsIds.add(-1);
            // Two trips A and B give the names [select_trip, A, B] and the ids [-1, idA, idB].
            for (int i = 0; i < TripsFragment.listTrips.size(); i++) {
                listTripsNames.add(TripsFragment.listTrips.get(i).getTitle());
                listTripsIds.add(TripsFragment.listTrips.get(i).getId());
            }
            setTripsSpinnerAdapter();

            listStaffNames = new ArrayList<>();
            listStaffIds = new ArrayList<>();
            listStaffNames.add(getResources().getString(R.string.select_staff));
            listStaffIds.add(-1);
            // The staff spinner holds only its placeholder until a trip is picked and the staff
            // reply arrives.
            setStaffSpinnerAdapter(AddStaffRatingActivity.this);
        }
    }

    /**
     * This activity is given to the control both as the listener for failure and as the activity
     * to report back to; the trip id goes out as a string.
     */
    private void getStaffByTripId(String tripId) {
        pbLoading.setVisibility(View.VISIBLE);
        GetStaffOfTripControl tripControl = new GetStaffOfTripControl(AddStaffRatingActivity.this);
        tripControl.getStaffOfTrip(AddStaffRatingActivity.this, tripId);
    }

    private void initViews() {

        spSelectTrip = (Spinner) findViewById(R.id.sp_select_trip);
        spSelectStaff = (Spinner) findViewById(R.id.sp_select_staff);
        rbRate = (RatingBar) findViewById(R.id.rb_rate);
        etComment = (EditText) findViewById(R.id.et_comment);
        btSend = (Button) findViewById(R.id.bt_send);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);

        spSelectTrip.setOnItemSelectedListener(this);
        btSend.setOnClickListener(this);
    }

    private void send() {

        //check if edited staff removed from the trip
        boolean res = false;
        // In edit mode the edited staff must still be in listStaffIds. That holds right after
        // getIntentData; it fails if a staff reply has since replaced the static list with a
        // trip's staff that lack this id, and then nothing is sent.
        if (editedStaffId != -1) {
            for (int i = 0; i < listStaffIds.size(); i++) {
                if (editedStaffId == listStaffIds.get(i)) {
                    res = true;
                    break;
                }
            }
            if (!res) {
                Toast.makeText(AddStaffRatingActivity.this,
                        getResources().getString(R.string.staff_removed_from_trip), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Placeholder checks apply only to enabled spinners, so edit mode, with both spinners
        // disabled, skips them.
        if (spSelectTrip.getSelectedItemPosition() == 0 && spSelectTrip.isEnabled()) {
            Toast.makeText(this, getResources().getString(R.string.please_select_trip), Toast.LENGTH_SHORT).show();
            return;
        }
        if (spSelectStaff.getSelectedItemPosition() == 0 && spSelectStaff.isEnabled()) {
            Toast.makeText(this, getResources().getString(R.string.please_select_staff), Toast.LENGTH_SHORT).show();
            return;
        }
        // A zero rating is rejected; later the float rating is cast to int, which drops any
        // fraction, so 3.5 is sent as 3.
        if (rbRate.getRating() == 0) {
            Toast.makeText(this, getResources().getString(R.string.please_rate_staff), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only an exactly empty comment is rejected; a comment of spaces passes.
        if (etComment.getText().toString().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.please_type_your_comment), Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e(TAG, "rate: " + (int) rbRate.getRating());
        // In new mode the ids come from the parallel lists at the selected positions, so staff
        // position 2 sends listStaffIds.get(2). In edit mode the saved staff, trip and rating ids
        // are sent. Every value goes out as a string, with "" as the second argument.
        if (editedStaffId == -1)
            new AddRatingStaffControl().addRating(AddStaffRatingActivity.this, "",
                    listStaffIds.get(spSelectStaff.getSelectedItemPosition()) + "",
                    listTripsIds.get(spSelectTrip.getSelectedItemPosition()) + "",
                    (int) rbRate.getRating() + "", etComment.getText().toString());
        else
            new EditRatingStaffControl().editRating(AddStaffRatingActivity.this, "",
                    editedStaffId + "", editedTripId + "",
                    (int) rbRate.getRating() + "", etComment.getText().toString(), editedRatingId);

    }

    /**
     * The anonymous adapter reads the static trip lists on every call, and the item id is the trip
     * id. The closed spinner and its dropdown use two different layouts that both contain
     * tv_trip_name, and the inflater is fetched on first use.
     */
    private void setTripsSpinnerAdapter() {
        adapter = new BaseAdapter() {

            private LayoutInflater inflater;
            public TextView tvTripName;

            @Override
            public int getCount() {
                return listTripsNames.size();
            }

            @Override
            public Object getItem(int i) {
                return listTripsNames.get(i);
            }

            @Override
            public long getItemId(int i) {
                return listTripsIds.get(i);
            }

            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {
                if (inflater == null) {
                    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
                // A recycled row is reused as is, and only its text is replaced.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.custom_spinner_main_item_trip_name, viewGroup, false);
                }
                tvTripName = (TextView) convertView.findViewById(R.id.tv_trip_name);
                tvTripName.setText(listTripsNames.get(i));

                return convertView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (inflater == null) {
                    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.custom_spinner_item_trip_name, parent, false);
                }
                tvTripName = (TextView) convertView.findViewById(R.id.tv_trip_name);
                tvTripName.setText(listTripsNames.get(position));

                return convertView;
            }
        };
        spSelectTrip.setAdapter(adapter);
    }

    /**
     * Hides the notification icon and points the navigate arrow forward for "ar" and back
     * otherwise; tapping it finishes through onClick.
     */
    private void setUpMyCustomActionBar() {
        TextView tvTitleActionBar = (TextView) findViewById(R.id.tv_title_action_bar);
        ImageView ivNavigate = (ImageView) findViewById(R.id.iv_navigate);
        ivNavigate.setOnClickListener(this);

        ImageView ivNotif = (ImageView) findViewById(R.id.iv_notif);
        ivNotif.setVisibility(View.GONE);

        if (Utilities.getLang().equals("ar")) {
            ivNavigate.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
        } else {
            ivNavigate.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        }

        tvTitleActionBar.setText(getResources().getString(R.string.title_activity_rate_staff));
    }

    /**
     * Finds the progress bar and staff spinner through the given activity's content root rather
     * than this instance's fields, so it reaches the screen that is showing. It rebuilds the
     * static lists behind the placeholder, so two staff give three entries. It rebinds the staff
     * spinner only in new mode; in edit mode the lists change but the spinner does not.
     */
    public void getStaffByTripsCallback(AppCompatActivity act, List<GetStaffOfTripModel> list) {
        ViewGroup root = (ViewGroup) act.findViewById(android.R.id.content);
        View view = root.getChildAt(0);
        pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        pbLoading.setVisibility(View.GONE);

        listStaff = list;
        listStaffNames = new ArrayList<>();
        listStaffIds = new ArrayList<>();
        listStaffNames.add(act.getResources().getString(R.string.select_staff));
        listStaffIds.add(-1);
        for (int i = 0; i < list.size(); i++) {
            listStaffNames.add(list.get(i).getName());
            listStaffIds.add(list.get(i).getId());
        }

        if (editedStaffId == -1) {
            // The spinner field is re-bound from the shown view so the new adapter is attached to
            // that screen.
            spSelectStaff = (Spinner) view.findViewById(R.id.sp_select_staff);
            setStaffSpinnerAdapter(act);
        }
    }

    /**
     * A failed staff request hides the spinner, closes the screen and shows a server error toast.
     */
    @Override
    public void getStaffOfTripFailed() {
        pbLoading.setVisibility(View.GONE);
        finish();
        Toast.makeText(AddStaffRatingActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getStaffOfTripSuccess() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_send)
            send();
        else if (v.getId() == R.id.iv_navigate)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_rate_staff);
        initViews();
        setUpMyCustomActionBar();
        getIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends on every editor action, whatever the actionId or key event, and returns true to
     * consume it.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        send();
        return true;
    }

    /**
     * Reads the trip spinner's own position rather than the parameters. Position 0, the
     * placeholder a new adapter starts on, starts no request, and each other selection starts a
     * new staff fetch.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

        if (spSelectTrip.getSelectedItemPosition() != 0)
            getStaffByTripId(listTripsIds.get(spSelectTrip.getSelectedItemPosition()) + "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Takes the activity as a parameter so a callback can rebuild the spinner for the shown
     * screen; the inflater comes from that activity's application context. The layouts are the
     * same as the trip adapter's.
     */
    public void setStaffSpinnerAdapter(final AppCompatActivity act) {
        adapter = new BaseAdapter() {

            private LayoutInflater inflater;
            public TextView tvTripName;

            @Override
            public int getCount() {
                return listStaffNames.size();
            }

            @Override
            public Object getItem(int i) {
                return listStaffNames.get(i);
            }

            @Override
            public long getItemId(int i) {
                return listStaffIds.get(i);
            }

            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {
                if (inflater == null) {
                    inflater = (LayoutInflater) act.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.custom_spinner_main_item_trip_name, viewGroup, false);
                }
                tvTripName = (TextView) convertView.findViewById(R.id.tv_trip_name);
                tvTripName.setText(listStaffNames.get(i));

                return convertView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (inflater == null) {
                    inflater = (LayoutInflater) act.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.custom_spinner_item_trip_name, parent, false);
                }
                tvTripName = (TextView) convertView.findViewById(R.id.tv_trip_name);
                tvTripName.setText(listStaffNames.get(position));

                return convertView;
            }
        };
        spSelectStaff.setAdapter(adapter);
    }
}
