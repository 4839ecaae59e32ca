/*
 * Collects one absence request, made of a trip, a student, an absence type, a date and a reason,
 * and sends it through AddStudentAbsentRequestControl. onCreate builds the views, reads the
 * intent, fills the fixed absence-type and reason spinners, then asks the control for trips. The
 * activity passes itself to the control as its AddAbsentRequestListener, and onGetTripsSuccess and
 * onGetStudentsSuccess build the trips and students spinners from the lists they receive. When the
 * intent carries a trip id, the trip and student pickers are hidden and tripId and studentId come
 * from the intent instead of the spinners. Selection listeners keep tripId and studentId in step
 * with the spinners, sendRequest checks them with the other inputs before calling addRequest, and
 * onAddAbsentRequestSuccess returns RESULT_OK and closes the activity.
 */
package com.caltetix.schoolbus.activities.addabsentrequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.controls.addabsentrequest.AddStudentAbsentRequestControl;
import com.caltetix.schoolbus.models.absentrequests.AbsenceTypesModel;
import com.caltetix.schoolbus.models.student.StudentsModelResult;
import com.caltetix.schoolbus.models.tripslist.TripsResultModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * AddAbsentRequestActivity is public class implements view and actions of add absent request activity
 *
 **/

public class AddAbsentRequestActivity extends BaseActivity implements View.OnClickListener, AddAbsentRequestListener {

    private EditText etDate, etOtherReason;
    private Button btSend;
    private Spinner spAbsentType, spTrips, spStudents, spReasons;
    private TextView tvOtherReasonLabel;
    private TextView tvTripsLabel, tvStudentsLabel;
    /**
     * Both stay 0 until set from the intent or the spinners; sendRequest sends nothing while
     * either is 0.
     */
    private int tripId, studentId;
    /**
     * Students of the currently chosen trip. onGetStudentsSuccess replaces it with the received
     * list, which is the same list object the students adapter reads, so clearing this field in
     * the trips listener also empties the adapter.
     */
    private List<StudentsModelResult> listPageStudents;

    //adapters
    private BaseAdapter studentsAdapter;


    /**
     * Starts with an empty list so the field is never null before the first students arrive.
     */
    public AddAbsentRequestActivity() {
        listPageStudents = new ArrayList<>();
    }

    /**
     * get the parameter that sent from previous activity
     */
    private void getIntentData() {

        // Must run after initViews, because it changes the visibility of the trip and student
        // labels and spinners.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only the trip id key is tested. The student id is read without checking its key, and
            // Bundle.getInt yields 0 when that key is missing, so sendRequest would then refuse to
            // send.
            if (extras.containsKey(Constants.INTENT_TRIP_ID)) {
                tripId = extras.getInt(Constants.INTENT_TRIP_ID);
                studentId = extras.getInt(Constants.INTENT_STUDENT_ID);
                tvTripsLabel.setVisibility(View.GONE);
                spTrips.setVisibility(View.GONE);
                tvStudentsLabel.setVisibility(View.GONE);
                spStudents.setVisibility(View.GONE);
                // Returning here skips the branch below, which shows the pickers for the case
                // where no trip was passed in.
                return;
            }

        }

        tvTripsLabel.setVisibility(View.VISIBLE);
        spTrips.setVisibility(View.VISIBLE);
        tvStudentsLabel.setVisibility(View.VISIBLE);
        spStudents.setVisibility(View.VISIBLE);

    }

    /**
     * init views of activity
     */

    private void initViews() {


        // These lookups must happen before getIntentData and the spinner setup methods, which all
        // use these fields.
        etDate = (EditText) findViewById(R.id.et_date);
        etOtherReason = (EditText) findViewById(R.id.et_other_reason);
        tvOtherReasonLabel = (TextView) findViewById(R.id.tv_other_reason_label);
        spAbsentType = (Spinner) findViewById(R.id.sp_absent_type);
        tvTripsLabel = (TextView) findViewById(R.id.tvTripsLabel);
        spTrips = (Spinner) findViewById(R.id.spTrips);
        tvStudentsLabel = (TextView) findViewById(R.id.tvStudentsLabel);
        spStudents = (Spinner) findViewById(R.id.spStudents);
        spReasons = (Spinner) findViewById(R.id.spReasons);
        btSend = (Button) findViewById(R.id.bt_send);

        //set listeners
        etDate.setOnClickListener(this);
        btSend.setOnClickListener(this);
    }


    /**
     * load students of the given trip
     *
     * @parms tripId id of the trip
     */

    private void loadStudents(Integer tripId) {

        // The trip id is passed as text by appending an empty string. The resulting list is
        // handled by onGetStudentsSuccess.
        new AddStudentAbsentRequestControl(this).getStudents(Constants.orderByDropOff, 1, tripId + "");

    }


    /**
     * load the list of trips
     */

    private void loadTrips() {
        // The trip list is handled by onGetTripsSuccess, which also starts loading the students of
        // the first trip.
        new AddStudentAbsentRequestControl(this).getTrips(1);

    }


    /**
     * send request function
     */
    private void sendRequest() {

        // A request needs a trip, a student, a date and a reason. The last entry of the reasons
        // array is the free-text choice, so it counts only when etOtherReason is not empty. Any
        // other reason passes on the date alone.
        if (tripId != 0 && studentId != 0 && !etDate.getText().toString().isEmpty() && ((spReasons.getSelectedItemPosition() != spReasons.getCount() - 1) || !etOtherReason.getText().toString().isEmpty())) {

            Utilities.hideSoftKeyboard(this, etDate);
            // The spinner's selected item is the reason text itself, because the reasons adapter
            // returns the array entry from getItem.
            String reason = spReasons.getSelectedItem().toString();
            // For the last, free-text entry, the typed text is appended. For example, if that
            // entry reads "Other" and the user typed "dentist", the reason sent is "Other,
            // dentist".
            if (spReasons.getSelectedItemPosition() == spReasons.getCount() - 1)
                reason += ", " + etOtherReason.getText().toString();
            // The progress indicator is shown just before the request goes out.
            showProgress();
            // The absence type sent is the toString of the adapter's getItem value, which is the
            // id from the Constants.ABSENT_TYPE_* values and not the visible title. The date is
            // the yyyy-MM-dd text written by the date picker.
            new AddStudentAbsentRequestControl(this).addRequest(tripId, spAbsentType.getSelectedItem().toString(), etDate.getText().toString(), studentId, reason);
        } else {
            // Any missing trip, student, date or free-text reason ends up here, and nothing is
            // sent.
            Toast.makeText(this, getResources().getString(R.string.fill_all_required_field), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * set up absent type adapter for absent type spinner
     *
     */
    private void setUpAbsentTypeSpinnerAdapter() {


        // The three types are added in a fixed order: full, morning, afternoon. Position 0, the
        // full-day absence, is what the spinner shows first.
        final List<AbsenceTypesModel> absenceTypesModelList = new ArrayList<>();
        AbsenceTypesModel absenceTypesModel = new AbsenceTypesModel();
        absenceTypesModel.setId(Constants.ABSENT_TYPE_FULL);
        absenceTypesModel.setTitle(getString(R.string.absent_full));
        absenceTypesModelList.add(absenceTypesModel);
        absenceTypesModel = new AbsenceTypesModel();
        absenceTypesModel.setId(Constants.ABSENT_TYPE_MORNING);
        absenceTypesModel.setTitle(getString(R.string.absent_morning));
        absenceTypesModelList.add(absenceTypesModel);
        absenceTypesModel = new AbsenceTypesModel();
        absenceTypesModel.setId(Constants.ABSENT_TYPE_AFTER_NOON);
        absenceTypesModel.setTitle(getString(R.string.absent_afternoon));
        absenceTypesModelList.add(absenceTypesModel);
        // getItem returns the type id, which sendRequest turns into the value it sends, while both
        // view methods display the title.
        BaseAdapter absenceTypesAdapter = new BaseAdapter() {
            private LayoutInflater inflater = null;
            public TextView tvTripName;

            @Override
            public int getCount() {

                return absenceTypesModelList.size();
            }

            @Override
            public Object getItem(int i) {
                return absenceTypesModelList.get(i).getId();
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getDropDownView(int i, View convertView, ViewGroup parent) {

                // The inflater is fetched once, on first use, and then shared by getDropDownView
                // and getView.
                if (inflater == null)
                    inflater = (LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A recycled row is reused as is. Only a null convertView causes a new row to be
                // inflated.
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.custom_spinner_item_trip_name, parent, false);
                tvTripName = (TextView) convertView.findViewById(R.id.tv_trip_name);
                tvTripName.setText(absenceTypesModelList.get(i).getTitle());
                return convertView;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {

                if (inflater == null)
                    inflater = (LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (view == null)
                    view = inflater.inflate(R.layout.custom_spinner_main_item_trip_name, viewGroup, false);
                tvTripName = (TextView) view.findViewById(R.id.tv_trip_name);
                tvTripName.setText(absenceTypesModelList.get(i).getTitle());
                return view;
            }


        };
        spAbsentType.setAdapter(absenceTypesAdapter);
    }


    /**
     * set up custom action bar
     */
    private void setUpMyCustomActionBar() {

        TextView tvTitle = (TextView) findViewById(R.id.tv_title_action_bar);
        ImageView ivNavigate = (ImageView) findViewById(R.id.iv_navigate);
        ImageView ivNotif = (ImageView) findViewById(R.id.iv_notif);


        ivNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivNotif.setVisibility(View.GONE);
        // Arabic is read right to left, so the back control uses a forward-pointing arrow there
        // and a backward-pointing arrow for other languages.
        if (Utilities.getLang().equals("ar"))
            ivNavigate.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
        else
            ivNavigate.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        tvTitle.setText(getResources().getString(R.string.title_activity_request_absent));

    }

    /**
     * set up reasons adapter for reasons spinner
     *
     */
    private void setUpReasonSpinnerType() {

        // The last entry of this array is the free-text choice. Both the selection listener below
        // and sendRequest rely on that position.
        final String[] reasons = getResources().getStringArray(R.array.absent_request_reasons);
        final BaseAdapter adapter = new BaseAdapter() {
            private LayoutInflater inflater = null;
            public TextView tvTripName;

            @Override
            public int getCount() {

                return reasons.length;
            }

            @Override
            public Object getItem(int i) {
                return reasons[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getDropDownView(int i, View convertView, ViewGroup parent) {

                if (inflater == null)
                    inflater = (LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.custom_spinner_item_trip_name, parent, false);
                tvTripName = (TextView) convertView.findViewById(R.id.tv_trip_name);
                tvTripName.setText(reasons[i]);
                return convertView;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {

                if (inflater == null)
                    inflater = (LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (view == null)
                    view = inflater.inflate(R.layout.custom_spinner_main_item_trip_name, viewGroup, false);
                tvTripName = (TextView) view.findViewById(R.id.tv_trip_name);
                tvTripName.setText(reasons[i]);
                return view;
            }


        };

        // The listener is attached before the adapter, so it already applies to the first
        // selection the spinner reports and hides the free-text field unless the last entry is
        // chosen.
        spReasons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // the last reason lets the user type another reason
                if (position == adapter.getCount() - 1) {
                    etOtherReason.setVisibility(View.VISIBLE);
                    tvOtherReasonLabel.setVisibility(View.VISIBLE);
                } else {
                    etOtherReason.setVisibility(View.GONE);
                    tvOtherReasonLabel.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spReasons.setAdapter(adapter);
    }

    /**
     * set up students adapter for students spinner
     *
     * @parms listPageStudents students object that contains list of student to set them in spinner
     */
    private void setUpStudentsAdapter(final List<StudentsModelResult> listPageStudents) {

        // A new adapter is built on each call and kept in studentsAdapter, so the trips listener
        // can clear and refresh it when the trip changes.
        studentsAdapter = new BaseAdapter() {
            private LayoutInflater inflater = null;
            public TextView tvTripName;

            @Override
            public int getCount() {

                return listPageStudents.size();
            }

            @Override
            public Object getItem(int i) {
                // getItem returns the student id. The selection listener below reads the id
                // straight from the list instead.
                return listPageStudents.get(i).getId();
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getDropDownView(int i, View convertView, ViewGroup parent) {

                if (inflater == null)
                    inflater = (LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.custom_spinner_item_trip_name, parent, false);
                tvTripName = (TextView) convertView.findViewById(R.id.tv_trip_name);
                tvTripName.setText(listPageStudents.get(i).getName());
                return convertView;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {

                if (inflater == null)
                    inflater = (LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (view == null)
                    view = inflater.inflate(R.layout.custom_spinner_main_item_trip_name, viewGroup, false);
                tvTripName = (TextView) view.findViewById(R.id.tv_trip_name);
                tvTripName.setText(listPageStudents.get(i).getName());
                return view;
            }


        };
        // If the list is empty, no selection is reported, so studentId stays 0 after a trip change
        // and sendRequest refuses to send.
        spStudents.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the list captured by this adapter, which is the same list
                // that holds the displayed names.
                studentId = listPageStudents.get(position).getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spStudents.setAdapter(studentsAdapter);


    }

    /**
     * set up trips adapter for trips spinner
     *
     * @parms listPageTrips trips object that contains list of trips to set them in spinner
     */
    private void setUpTripsAdapter(final List<TripsResultModel> listPageTrips) {
        // Same row handling as the other adapters, but showing trip titles and returning trip ids
        // from getItem.
        BaseAdapter tripsAdapter = new BaseAdapter() {
            private LayoutInflater inflater = null;
            public TextView tvTripName;

            @Override
            public int getCount() {

                return listPageTrips.size();
            }

            @Override
            public Object getItem(int i) {
                return listPageTrips.get(i).getId();
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getDropDownView(int i, View convertView, ViewGroup parent) {

                if (inflater == null)
                    inflater = (LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.custom_spinner_item_trip_name, parent, false);
                tvTripName = (TextView) convertView.findViewById(R.id.tv_trip_name);
                tvTripName.setText(listPageTrips.get(i).getTitle());
                return convertView;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {

                if (inflater == null)
                    inflater = (LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (view == null)
                    view = inflater.inflate(R.layout.custom_spinner_main_item_trip_name, viewGroup, false);
                tvTripName = (TextView) view.findViewById(R.id.tv_trip_name);
                tvTripName.setText(listPageTrips.get(i).getTitle());
                return view;
            }


        };
        spTrips.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // studentsAdapter is null until the first students list arrives, so the clearing
                // step is skipped before then.
                if (studentsAdapter != null) {
                    listPageStudents.clear();
                    studentsAdapter.notifyDataSetChanged();
                }
                // Changing the trip resets tripId and reloads students. studentId is cleared until
                // the students spinner reports a selection from the new trip.
                tripId = listPageTrips.get(position).getId();
                studentId = 0;
                loadStudents(tripId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spTrips.setAdapter(tripsAdapter);


    }


    /**
     * setResult is called before finish so the calling activity receives RESULT_OK along with an
     * empty intent.
     */
    @Override
    public void onAddAbsentRequestSuccess() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
        Toast.makeText(this, getResources().getString(R.string.your_request_add_successfully), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetTripsSuccess(List<TripsResultModel> tripsResultModels) {
        // Students for the first trip are requested right away. For example, with trips [A, B],
        // the students of A are loaded. With an empty list nothing is loaded, and tripId keeps its
        // earlier value.
        setUpTripsAdapter(tripsResultModels);
        if (!tripsResultModels.isEmpty())
            loadStudents(tripsResultModels.get(0).getId());
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the date field and the send button, so the view id decides
        // which action runs.
        if (v.getId() == R.id.et_date) {
            // Locale.US keeps the digits and format of the yyyy-MM-dd text fixed, whatever the
            // app's language is.
            final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar newCalendar = Calendar.getInstance();
            // The dialog opens on today's date. monthOfYear is zero-based, as Calendar.set
            // expects, so month index 2 is printed as 03.
            DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    etDate.setText(dateFormatter.format(newDate.getTime()));
                }

            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

            fromDatePickerDialog.show();
        } else if (v.getId() == R.id.bt_send) {
            sendRequest();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initViews finds views, and the views
        // must exist before getIntentData and the spinner setup use them. loadTrips runs last, and
        // it runs even when the intent supplied the trip.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_absent_request);
        initViews();
        setUpMyCustomActionBar();
        getIntentData();

        setUpAbsentTypeSpinnerAdapter();
        setUpReasonSpinnerType();
        loadTrips();

    }

    @Override
    public void onGetStudentsSuccess(List<StudentsModelResult> listOfStudents) {
        // The field and the new adapter share this same list object, which lets the trips listener
        // clear both with a single clear call.
        listPageStudents = listOfStudents;
        setUpStudentsAdapter(listOfStudents);
    }
}
