/*
 * Shows the user's trip list and opens the trip screen for a tapped trip, a notified trip or the
 * only active trip. The list is built from pending join requests, a local SQLite cache and paged
 * server results. getTrips starts the chain: pending requests are fetched first when
 * Utilities.userHasPendingRequests is set, then checkTripsOnLocalDB either reads the cache or,
 * when the cache is empty or its sync time is before now, asks TripsControl for page 1. Server
 * pages arrive in onGetTripsSuccess, which appends them, puts pending rows in front, stores new
 * trips in the cache and starts the subscription services. The static listTrips is the list the
 * adapter draws, and static Utilities and MainActivity fields carry the trip to open and the
 * active trip count between these steps.
 */
package com.caltetix.schoolbus.activities.tripslist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.SubscribeForChatIntentService;
import com.caltetix.schoolbus.activities.SubsribeIntentService;
import com.caltetix.schoolbus.activities.addtrip.AddNewTripBySohbaCodeActivity;
import com.caltetix.schoolbus.activities.addtrippersonal.AddNewTripByPersonalCodeActivity;
import com.caltetix.schoolbus.activities.base.BaseFragment;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.controls.DB;
import com.caltetix.schoolbus.controls.PendingTripsControl;
import com.caltetix.schoolbus.controls.tripslist.TripsControl;
import com.caltetix.schoolbus.models.tripslist.PendingTripsModel;
import com.caltetix.schoolbus.models.tripslist.TripsResultModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, TripsListener {

    /**
     * Created on the first setAdapter call and reused afterwards. It is null until then, which
     * onStart, onRefresh and onTripRequestAccepted check before notifying it.
     */
    private TripsAdapter tripsAdapter = null;
    /**
     * Rows the list shows, in order: pending requests first, then cached or server trips. It is
     * static and never reassigned, so every step changes it in place. onDestroy, onRefresh and
     * onTripRequestAccepted clear it.
     */
    public static List<TripsResultModel> listTrips = new ArrayList<>();
    private View view;
    private ListView lvTrips;
    /**
     * Loading row below the trips. onStart adds it once, and it is shown only while a next page is
     * being fetched.
     */
    private View footer;
    private FloatingActionButton faAdd;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Every local-database helper assigns a new DB here, checkIsRecordAlreadyInDBorNot included,
     * so it refers to the most recently created instance.
     */
    private DB db;
    private TextView tvNoTrips;
    /**
     * List length at which the last page load was triggered, so one scroll to the bottom asks only
     * once. -1 means no scroll-triggered load since creation or the last refresh, and
     * onGetTripsSuccess reads that as the first response.
     */
    private int preLast = -1;
    /**
     * Pending requests converted to rows by onPendingTripsSuccess. addPendingTripsToTripsList
     * moves them to the front of listTrips and then empties this list.
     */
    private static List<TripsResultModel> listTripsTemp = new ArrayList<>();
    /**
     * Only whether it is null matters: onScroll pages only while it is non-null. init sets it to
     * an empty string, so paging is possible from the start. onRefresh sets it to null until a
     * server page stores the server's value.
     */
    private String nextPageUrl;
    /**
     * The page to ask for next. getNextTripsPage passes it unchanged to TripsControl.
     */
    private Integer nextPage = 1;

    public static String TAG = "TripsFragment";
    private FloatingActionMenu menu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the view field because init looks up the child views from it later.
        view = inflater.inflate(R.layout.fragment_trips_list, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated()");
        Log.e(TAG, "userHasPendingRequests: " + Utilities.userHasPendingRequests);

        // init must run first, because getTrips and its callbacks use the views and listeners it
        // wires.
        init();
        getTrips();
    }

    private void init() {
        tvNoTrips = view.findViewById(R.id.tv_no_trips);
        lvTrips = view.findViewById(R.id.lv_trips);
        faAdd = view.findViewById(R.id.fp_add);
        menu = view.findViewById(R.id.menu);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);

        // The three speed-dial items and the main button all go to onClick, which tells them apart
        // by id.
        view.findViewById(R.id.menuItemSchool).setOnClickListener(this);
        view.findViewById(R.id.menuItemCorporate).setOnClickListener(this);
        view.findViewById(R.id.menuItemStudyGroup).setOnClickListener(this);

        faAdd.setOnClickListener(this);
        lvTrips.setOnItemClickListener(this);
        lvTrips.setOnScrollListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        nextPageUrl = "";
    }

    private void getTrips() {
        // The spinner stays on until setAdapter or onGetTripsFailed turns it off.
        swipeRefreshLayout.setRefreshing(true);

        /* if the user has pending requests, load them first */
        if (Utilities.userHasPendingRequests) {
            // With pending requests the scroll listener stays on, so reaching the bottom can ask
            // for the next page.
            lvTrips.setOnScrollListener(this); // enable scrollable

            getPendingTripsViaAPI();
        } else {
            // Without pending requests paging is off until getTripsByAPI turns it back on for a
            // server load. A list read only from the cache on this path therefore never pages.
            lvTrips.setOnScrollListener(null); // disable scrollable

            checkTripsOnLocalDB();
        }
    }

    @Override
    public void onGetTripsSuccess(List<TripsResultModel> listTrips, String nextPageUrl, int pageToLoadNext) {
        // The response can arrive after the fragment is detached, and every step below needs the
        // activity.
        if (getActivity() == null)
            return;

        ((MainActivity) getActivity()).initAndroidAppRateDialog();

        hideProgress();
        // The control's pageToLoadNext replaces the counter, and getNextTripsPage sends it with
        // the next request.
        nextPage = pageToLoadNext;

        if (listTrips != null) {

           // A null page changes neither listTrips nor nextPageUrl. Further down, such a response
           // only hides the footer.
           Log.e(TAG, "trips_size_using_api: " + listTrips.size());

            /* Add Trips Received from server */
            TripsFragment.listTrips.addAll(listTrips);

            this.nextPageUrl = nextPageUrl;
        }

        /* check if there is a trip id to open from Notification intent if the user not open application */
        if ((nextPage == 1) && (getActivity().getIntent() != null)) {
            // Runs when the page to load next is 1, so a trip named in the launch intent's extras
            // is opened from this response.
            checkNotificationIntent((AppCompatActivity) getActivity(), getActivity().getIntent());
        }

        /* add Pending trips to trips list */
        if (listTripsTemp.size() > 0) {
            // Pending rows go in front of the trips just appended. See addPendingTripsToTripsList.
            addPendingTripsToTripsList();
        }

        /* if trips list is empty, go to add trip page */
        if (TripsFragment.listTrips.size() == 0) {
            // With no trips and no pending requests, the spinner and footer are hidden and the
            // add-trip screen opens without a trip type extra.
            swipeRefreshLayout.setRefreshing(false);
            footer.setVisibility(View.GONE);

            Intent intent = new Intent(getActivity(), AddNewTripBySohbaCodeActivity.class);
            startActivity(intent);
        } else {

            if (listTrips != null) {
                tvNoTrips.setVisibility(View.GONE);

                setAdapter();

                /* save all trips received from server to local database */
                syncTripsToLocalDB(getActivity(), listTrips);

                /* Subscribe to trips, which received from server */
                SubsribeIntentService.listPageTrips = listTrips;
                // Each service reads the page from its static listPageTrips field, so the field is
                // set before the service starts. Only the newly received page is passed, not the
                // whole list.
                Intent intent = new Intent(getActivity(), SubsribeIntentService.class);
                getActivity().startService(intent);
                SubscribeForChatIntentService.listPageTrips = listTrips;
                Intent chat_intent = new Intent(getActivity(), SubscribeForChatIntentService.class);
                getActivity().startService(chat_intent);

                /* go to the Active Trip activity if there is only one active trip, on the first page only */
                if (preLast == -1) {
                    // preLast still being -1 means no scroll-triggered page has loaded yet. The
                    // active count is then rebuilt over the whole list, and the trip screen opens
                    // if one trip is active or tripIdToOpen is already set.
                    getActiveTripsCount((AppCompatActivity) getActivity(), TripsFragment.listTrips);
                    goToTheActiveTripActivity((AppCompatActivity) getActivity(), TripsFragment.listTrips);
                }
            } else {
                /* Hide next page loading indicator */
                footer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetTripsFailed() {
        // Stops the spinner only. listTrips and the paging state are left as they were.
        hideProgress();
        Utilities.showToastInternetError((AppCompatActivity) getActivity());
        swipeRefreshLayout.setRefreshing(false);
    }

    /*
     * save the trips received from server to the local database
     *
     * ******************************************************************************/
    private void syncTripsToLocalDB(Activity activity, List<TripsResultModel> listTrips) {
        // Rows are added only for trips whose id is not yet in the table, so reloading a page
        // writes nothing twice. Existing rows are never updated.
        db = new DB(activity);
        String selectQuery = "select * from " + db.getTRIPS_TABLE();
        Cursor cursor = db.getDb().rawQuery(selectQuery, null);
        Log.e(TAG, "size_of_local_db_before_insert_this_page_of_trips: " + cursor.getCount());
        Log.e(TAG, "size_of_this_page_that_want_to_inserted: " + listTrips.size());

        // Each check assigns a new DB to the db field, so the insert below goes through the
        // instance created by that check.
        for (int i = 0; i < listTrips.size(); i++) {
            if ( /* record not already in DB */
                    !checkIsRecordAlreadyInDBorNot(activity, db.getTRIPS_TABLE(), db.getTr_id(), "" + listTrips.get(i).getId())
            ) {
                /* Write the new data to local DB */
                ContentValues values = new ContentValues();
                TripsResultModel trip = listTrips.get(i);

                // The key is the row count before this page plus the trip's position in the page,
                // and skipped trips still count toward that position. Example: with 5 cached rows
                // and a 3-trip page whose first trip is already stored, the other two get keys 6
                // and 7.
                values.put(db.getTr_key(), (cursor.getCount()) + i);
                values.put(db.getTr_id(), trip.getId());
                values.put(db.getTr_company_name(), trip.getCompanyName());
                values.put(db.getTr_title(), trip.getTitle());
                values.put(db.getTr_start_date(), trip.getStartDate());
                values.put(db.getTr_end_date(), trip.getEndDate());
                values.put(db.getTr_details(), trip.getDescription());
                values.put(db.getTr_is_chat_enabled(), trip.getIsChatEnabled());
                values.put(db.getTr_company_type(), trip.getCompanyType());
                values.put(db.getTr_has_itinerary(), trip.getHasItinerary());
                values.put(db.getTr_has_attendance(), trip.getHasAttendance());
                values.put(db.getTr_speed_limit_alert(), trip.getSpeedLimitAlert());

                /* insert a new record */
                db.getDb().insert(db.getTRIPS_TABLE(), null, values);
            }
        }

        /* close the local db */
        db.close();

        /* Check the new size after insert */
        selectQuery = "select * from " + db.getTRIPS_TABLE();
        cursor = db.getDb().rawQuery(selectQuery, null);
        Log.e(TAG, "size_of_local_db_after_insert: " + cursor.getCount());

        // The sync time is saved even when every trip was already cached, which makes the cache
        // fresh again for isOldLocalDB.
        Date date = new Date();
        // Locale.US and GMT keep the saved timestamp parseable by isOldLocalDB, which uses the
        // same format, locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.CONST_TRIP_DATE_FORMAT, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        String stringDate = dateFormat.format(date);

        /* save the last sync timestamp */
        Utilities.savePreferences(activity, Constants.PREF_LAST_SYNC_DATE_OF_LOCAL_DB, stringDate);
        Log.e(TAG, "the_date_of_last_sync: " + stringDate);
    }

    private void getTripsByAPI() {
        // Turns paging back on, since getTrips turns it off on the path without pending requests.
        lvTrips.setOnScrollListener(this);
        TripsControl control = new TripsControl(this);
        // Always requests page 1. Later pages go through getNextTripsPage.
        control.getTrips(1);
    }

    private void getNextTripsPage() {
        TripsControl control = new TripsControl(this);
        control.getTrips(nextPage);
    }

    private void getPendingTripsViaAPI() {
        // The result comes back through onPendingTripsSuccess.
        PendingTripsControl pendingTripsControl = new PendingTripsControl(this);
        pendingTripsControl.getPendingTrips();
    }

    @Override
    public void onPendingTripsSuccess(List<PendingTripsModel> listPendingTrips) {
        Log.e(TAG, "listPendingTrips, size: " + listPendingTrips.size());
        // Earlier pending rows are dropped, so a repeated response does not duplicate them.
        listTripsTemp.clear();

        for (int x = 0; x < listPendingTrips.size(); x++) {
            TripsResultModel tripsResultModel = new TripsResultModel();
            // The requested trip id arrives as a string. A non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            tripsResultModel.setId(Integer.parseInt(listPendingTrips.get(x).getRequestedTrip()));
            tripsResultModel.setIsChatEnabled("false");
            tripsResultModel.setTitle(listPendingTrips.get(x).getRequestedTripTitle());

            String d = listPendingTrips.get(x).getRequestedAt();
            // Keeps the first 19 characters, the part up to the seconds, and appends Z to match
            // the pattern passed below. Any fraction or offset after the seconds is dropped. A
            // value shorter than 19 characters throws StringIndexOutOfBoundsException.
            d = d.substring(0, 19);
            d += "Z";

            // The end date holds a label and the formatted request time for display, not a
            // parseable date. The empty start date set below is what marks the row as pending for
            // onItemClick and getActiveTripsCount.
            tripsResultModel.setEndDate(getResources().getString(R.string.trip_request_date)
                    + Utilities.showFormatedDateForTrip(d, "yyyy-MM-dd'T'HH:mm:ss'Z'"));

            tripsResultModel.setDescription(getResources().getString(R.string.sohba_code2)
                    + listPendingTrips.get(x).getSohbaCode());
            tripsResultModel.setCompanyName("");
            tripsResultModel.setStartDate("");
            listTripsTemp.add(tripsResultModel);
        }

        // Loads the other trips next. The pending rows are merged in front once those trips are in
        // listTrips.
        checkTripsOnLocalDB();
    }

    /**
     * count the active trips and return them
     */
    public List<TripsResultModel> getActiveTripsCount(AppCompatActivity activity, List<TripsResultModel> listTripsResultModel) {
        Log.e(TAG, "getActiveTripsCount");

        // Trip dates are parsed in GMT with Locale.US. The current time comes from
        // Utilities.getCurrentDate using the same pattern.
        DateFormat dateFormat = new SimpleDateFormat(Constants.CONST_TRIP_DATE_FORMAT, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date currentDate = Utilities.getCurrentDate(Constants.CONST_TRIP_DATE_FORMAT);
        int activeTripsIndex = -1; // this value to check the index of active trip, this index may equal 0

        // The count is static so goToTheActiveTripActivity can read it. It is reset here so that
        // repeated calls do not add up.
        MainActivity.countActiveTrips = 0; // Reset active trips count

        List<TripsResultModel> listActiveTrips = new ArrayList<>();

        Date startDate = null;
        Date endDate = null;

        /* check active trips and add it to active trips list */
        for (int i = 0; i < listTripsResultModel.size(); i++) {

            // PENDING TRIP
            if (listTripsResultModel.get(i).getStartDate().isEmpty() || listTripsResultModel.get(i).getEndDate().isEmpty())
                continue;

            // A date that fails to parse skips the row, so that row never counts as active.
            try {
                startDate = dateFormat.parse(listTripsResultModel.get(i).getStartDate());
                endDate = dateFormat.parse(listTripsResultModel.get(i).getEndDate());
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }

            // A trip is active when start <= now <= end, with both boundaries included, so a trip
            // whose end equals the current time still counts.
            if (currentDate.compareTo(startDate) >= 0
                    && endDate.compareTo(currentDate) >= 0
            ) {
                MainActivity.countActiveTrips++;
                listActiveTrips.add(listTripsResultModel.get(i));

                // Only the index of the first active trip is kept. It is the one used when that
                // trip turns out to be the only active one.
                if (MainActivity.countActiveTrips == 1)
                    activeTripsIndex = i;
            }
        }

        /* save the id of the only active trip to open it */
        if (MainActivity.countActiveTrips == 1 && Utilities.tripIdToOpen == -1) {
            // Sets the trip to open only when exactly one trip is active and nothing else, such as
            // a notification, has already chosen one.
            Utilities.tripIdToOpen = listTripsResultModel.get(activeTripsIndex).getId();
        }

        Log.e(TAG, "active_trips: " + MainActivity.countActiveTrips);

        return listActiveTrips;
    }

    /**
     * check if the last sync date of the local database is older than the current date
     */
    private boolean isOldLocalDB(AppCompatActivity activity) {
        try {
            // An empty string means no sync time has been saved. That returns false and leaves the
            // decision to the empty-table check in checkTripsOnLocalDB.
            String syncDate = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString(Constants.PREF_LAST_SYNC_DATE_OF_LOCAL_DB, "");

            Log.e(TAG, "lastSyncDate: " + syncDate);

            if (!syncDate.equals("")) {
                DateFormat dateFormat = new SimpleDateFormat(Constants.CONST_TRIP_DATE_FORMAT, Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                Date syncTimestamp = dateFormat.parse(syncDate);
                Date llocalTimestamp = Utilities.getCurrentDate(Constants.CONST_TRIP_DATE_FORMAT);

                Log.e(TAG, "syncDate: " + syncTimestamp);
                Log.e(TAG, "currentDate: " + llocalTimestamp);
                Log.e(TAG, "compare: " + llocalTimestamp.compareTo(syncTimestamp));

                // Date.compareTo returns 1 when now is later than the saved sync time and 0 when
                // they are equal, so equal times count as fresh.
                if (llocalTimestamp.compareTo(syncTimestamp) >= 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading or parsing throws. The cache is then treated as old, so the
        // trips come from the server.
        return true;
    }

    private void checkTripsOnLocalDB() {
        Log.e(TAG, "checkTripsOnLocalDB");

        db = new DB(getActivity());
        String selectQuery = "select * from " + db.getTRIPS_TABLE();
        Cursor cursor = db.getDb().rawQuery(selectQuery, null);
        Log.e(TAG, "trips_local_db_size: " + cursor.getCount());

        // if the local database is old or empty
        // then get trips by API
        if (isOldLocalDB((AppCompatActivity) getActivity()) || cursor.getCount() == 0) {

            /* get trips by API */
            getTripsByAPI();
        } else { // if there local database, get tips from it

            /* get trips from the local database */
            getTripsFromLocalDB((AppCompatActivity) getActivity());

            /* add Pending trips to trips list */
            addPendingTripsToTripsList();

            // The order matters here. Pending rows are merged before counting, and the count can
            // set tripIdToOpen, which the calls below read.
            getActiveTripsCount((AppCompatActivity) getActivity(), TripsFragment.listTrips); // get the active trips

            setAdapter();

            // check if coming from notification
            if (getActivity().getIntent() != null) {
                // When the activity has an intent, only checkNotificationIntent runs. On this
                // path, the only-active-trip jump then happens only through a click action in the
                // intent's extras.
                checkNotificationIntent((AppCompatActivity) getActivity(), getActivity().getIntent());
            } else {
                /* go to the Active Trip activity if there is only one active trip */
                goToTheActiveTripActivity((AppCompatActivity) getActivity(), TripsFragment.listTrips);
            }
        }
    }

    private void getTripsFromLocalDB(AppCompatActivity activity) {
        db = new DB(activity);
        String selectQuery = "select * from " + db.getTRIPS_TABLE();
        Cursor cursor = db.getDb().rawQuery(selectQuery, null);
        Log.e(TAG, "trips_local_db_size: " + cursor.getCount());
        // The do-while reads the first row before checking, so the table must hold at least one
        // row. checkTripsOnLocalDB calls this only when the count is non-zero.
        cursor.moveToFirst();

        // Clears the shared list so cached rows replace whatever was shown. The caller adds
        // pending rows afterwards.
        TripsFragment.listTrips.clear();

        do {

            TripsResultModel trip = new TripsResultModel();
            trip.setId(cursor.getInt(cursor.getColumnIndex(db.getTr_id())));
            trip.setCompanyName(cursor.getString(cursor.getColumnIndex(db.getTr_company_name())));
            trip.setTitle(cursor.getString(cursor.getColumnIndex(db.getTr_title())));
            trip.setStartDate(cursor.getString(cursor.getColumnIndex(db.getTr_start_date())));
            trip.setEndDate(cursor.getString(cursor.getColumnIndex(db.getTr_end_date())));
            trip.setDescription(cursor.getString(cursor.getColumnIndex(db.getTr_details())));
            trip.setIsChatEnabled(cursor.getString(cursor.getColumnIndex(db.getTr_is_chat_enabled())));
            trip.setCompanyType(cursor.getString(cursor.getColumnIndex(db.getTr_company_type())));
            trip.setHasItinerary(cursor.getString(cursor.getColumnIndex(db.getTr_has_itinerary())));
            trip.setHasAttendance(cursor.getString(cursor.getColumnIndex(db.getTr_has_attendance())));
            trip.setSpeedLimitAlert(cursor.getString(cursor.getColumnIndex(db.getTr_speed_limit_alert())));

            // Rows whose id was already read are skipped, so the list holds each trip id once even
            // if the table has duplicates.
            boolean isAvailableInList = false;// check if the record not already in list
            for (int i = 0; i < TripsFragment.listTrips.size(); i++) {
                if (trip.getId().equals(TripsFragment.listTrips.get(i).getId())) {
                    isAvailableInList = true;
                    break;
                }
            }

            if (!isAvailableInList) {
                TripsFragment.listTrips.add(trip);
            }
        } while (cursor.moveToNext());
    }

    private void removeCashedData() {
        db = new DB(getActivity());
        // Deletes every cached trip, so the next checkTripsOnLocalDB finds an empty table and
        // loads from the server. The saved sync time is left as it is.
        db.getDb().delete(db.getTRIPS_TABLE(), null, null);
    }

    private void addPendingTripsToTripsList() {
        // Example: pending [P1, P2] and listTrips [A, B] become listTrips [P1, P2, A, B]. Emptying
        // listTripsTemp makes a second call do nothing.
        if (listTripsTemp.size() != 0) {
            listTripsTemp.addAll(TripsFragment.listTrips);
            TripsFragment.listTrips.clear();
            TripsFragment.listTrips.addAll(listTripsTemp);
            listTripsTemp.clear();

            setAdapter();
        }
    }

    private void addFooter() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated against lvTrips for its layout parameters but not attached; addFooterView
        // attaches it. It adds one extra row, which is counted in onScroll's totalItemCount and in
        // onItemClick's positions.
        footer = inflater.inflate(R.layout.custom_footer_list_view, lvTrips, false);
        footer.setVisibility(View.GONE);
        lvTrips.addFooterView(footer);

    }

    private void setAdapter() {
        // Every path that fills the list ends here, so this is where the refresh spinner stops.
        swipeRefreshLayout.setRefreshing(false);

        // After the first call only a refresh is needed, because listTrips is changed in place and
        // never replaced.
        if (tripsAdapter != null) {
            lvTrips.requestLayout();
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    tripsAdapter.notifyDataSetChanged();
                }
            });
        } else {
            tripsAdapter = new TripsAdapter((AppCompatActivity) getActivity(), listTrips);
            lvTrips.setAdapter(tripsAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Each speed-dial item opens the code-entry screen with its own trip type extra, and the
        // main button opens the personal-code screen. The menu is closed before each screen
        // starts.
        if (v.getId() == R.id.menuItemSchool) {
            menu.close(false);
            Intent intent = new Intent(getActivity(), AddNewTripBySohbaCodeActivity.class);
            intent.putExtra(Constants.INTENT_ADD_TRIP_TYPE, Constants.INTENT_ADD_TRIP_FOR_SCHOOL);
            startActivity(intent);

        } else if (v.getId() == R.id.menuItemCorporate) {
            menu.close(false);
            Intent intent = new Intent(getActivity(), AddNewTripBySohbaCodeActivity.class);
            intent.putExtra(Constants.INTENT_ADD_TRIP_TYPE, Constants.INTENT_ADD_TRIP_FOR_CORPORATE);
            startActivity(intent);

        } else if (v.getId() == R.id.menuItemStudyGroup) {
            menu.close(false);
            Intent intent = new Intent(getActivity(), AddNewTripBySohbaCodeActivity.class);
            intent.putExtra(Constants.INTENT_ADD_TRIP_TYPE, Constants.INTENT_ADD_TRIP_FOR_STUDY_GROUP);
            startActivity(intent);

        } else if (v.getId() == R.id.fp_add) {
            menu.close(false);
            Intent intent = new Intent(getActivity(), AddNewTripByPersonalCodeActivity.class);
            startActivity(intent);

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loading footer row comes after the last trip and opens nothing.
        if (position >= listTrips.size()) {
            return;
        }
        // Pending rows have an empty start date and only show a hint.
        if (listTrips.get(position).getStartDate().equals("")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.description_pending_trip), Toast.LENGTH_SHORT).show();
        } else {

            // Opening a trip needs a connection. Offline taps only show an error.
            if (Utilities.isOnline(getActivity())) {
                // Stored statically as a string, the same form in which goToActive compares ids.
                TripActivity.currentOpenedTripId = "" + listTrips.get(position).getId();

                Log.e(TAG, "currentOpenedTripId, :" + TripActivity.currentOpenedTripId);

                Intent intent = new Intent(getActivity(), TripActivity.class);

                TripsResultModel trip = listTrips.get(position);

                intent.putExtra(Constants.INTENT_TRIP_TITLE, trip.getTitle());
                intent.putExtra(Constants.INTENT_TRIP_COMPANY_NAME, trip.getCompanyName());
                intent.putExtra(Constants.INTENT_TRIP_DESCRIPTION, trip.getDescription());
                intent.putExtra(Constants.INTENT_TRIP_IS_CHAT_ENABLED, trip.getIsChatEnabled());
                intent.putExtra(Constants.INTENT_TRIP_HAS_ITINERARY, trip.getHasItinerary());
                intent.putExtra(Constants.INTENT_TRIP_HAS_ATTENDANCE, trip.getHasAttendance());
                intent.putExtra(Constants.INTENT_TRIP_IS_ENABLE_MAP, trip.getIsEnableMap());
                intent.putExtra(Constants.INTENT_TRIP_SPEED_LIMIT_ALERT, trip.getSpeedLimitAlert());
                intent.putExtra(Constants.INTENT_TRIP_COMPANY_TYPE, trip.getCompanyType());

                // Refreshes the static date-format parameters in Utilities before the period text
                // is built.
                Utilities.updateStaticParametersForDateFormat(getActivity());
                intent.putExtra(Constants.INTENT_TRIP_DATE, Utilities.showDateAsAperiod(trip.getStartDate(), trip.getEndDate()));
                intent.putExtra(Constants.INTENT_CURRENT_TRIP_TYPE, getTripType(listTrips.get(position)));

                intent.putExtra(Constants.INTENT_GEO_JSON_LAYER_OBJECT_ROUTE1, trip.getRoute());
                intent.putExtra(Constants.INTENT_GEO_JSON_LAYER_OBJECT_ROUTE2, trip.getRoute_2());

                // A tapped trip opens on its default view. goToActive instead passes the chat and
                // attendance flags set by checkNotificationIntent.
                intent.putExtra(Constants.INTENT_IS_OPEN_CHAT_ROOM, false);
                intent.putExtra(Constants.INTENT_IS_OPEN_ATTENDANCE, false);
                intent.putExtra(Constants.INTENT_TRIP_ID_TO_OPEN, listTrips.get(position).getId());

                getActivity().startActivity(intent);

            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The end date is checked first: after the end means old, before the start means upcoming, and
     * anything else, including the boundary days, means active. A date that cannot be parsed
     * leaves its value null and decides nothing.
     */
    public static int getTripType(TripsResultModel trip) {
        // Unlike the other parsers here, this one uses the default locale and time zone. It
        // compares against getCurrentDateOnly rather than getCurrentDate.
        DateFormat dateFormat = new SimpleDateFormat(Constants.CONST_TRIP_DATE_FORMAT);

        Date currentDate = Utilities.getCurrentDateOnly(Constants.CONST_TRIP_DATE_FORMAT);
        Date startDate = null;
        Date endDate = null;

        try {
            startDate = dateFormat.parse(trip.getStartDate());
            endDate = dateFormat.parse(trip.getEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Example: a trip that ended yesterday is old, and one starting tomorrow is upcoming. One
        // whose dates both fail to parse falls through to active.
        if (
                endDate != null && currentDate.compareTo(endDate) > 0
        ) { // ** OLLD **
            return Constants.CONST_TRIP_OLD;
        } else if (
                startDate != null && startDate.compareTo(currentDate) > 0
        ) { // ** UPCOMING **
            return Constants.CONST_TRIP_UPCOMING;
        } else { // ** ACTIVE **
            return Constants.CONST_TRIP_ACTIVE;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (nextPageUrl != null) {
            // Example: firstVisibleItem 5 and visibleItemCount 6 give lastItem 11. With 10 trips
            // plus the footer, totalItemCount is 11, so the bottom is visible and page nextPage is
            // requested once, unless preLast is already 11.
            final int lastItem = firstVisibleItem + visibleItemCount;
            if (lastItem == totalItemCount) {
                // The firstVisibleItem != 0 test keeps a list that fits on one screen from paging
                // by itself.
                if (totalItemCount > 0 && firstVisibleItem != 0) {
                    if (preLast != lastItem) { //to avoid multiple calls for last item
                        Log.e("Last", "Last");
                        preLast = lastItem;

                        // The footer is hidden again by onGetTripsSuccess when a response brings a
                        // null list or no trips at all, by onStart, or here once nextPageUrl is
                        // null.
                        footer.setVisibility(View.VISIBLE);

                        // ** GET TRIPS (PAGINATION) **
                        getNextTripsPage();
                    }
                }
            }
        } else if (footer != null && footer.getVisibility() == View.VISIBLE) {
            footer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Opens the trip named by Utilities.tripIdToOpen. Otherwise, when exactly one trip is active,
     * it opens the trip in TripActivity.currentOpenedTripId.
     */
    public static void goToTheActiveTripActivity(AppCompatActivity activity, List<TripsResultModel> listTripsResultModel) {
        Log.e(TAG, "goToTheActiveTripActivity");
        Log.e(TAG, "Utilities.tripIdToOpen: " + Utilities.tripIdToOpen);

        Intent intent = new Intent(activity, TripActivity.class);

        // check trip id to open
        if (Utilities.tripIdToOpen != -1) {
            TripActivity.currentOpenedTripId = "" + Utilities.tripIdToOpen;
            // Reset before goToActive, so a later call does not reopen the same trip. It also
            // means the INTENT_TRIP_ID_TO_OPEN extra that goToActive adds carries -1 on this path.
            Utilities.tripIdToOpen = -1; // reset
            goToActive(activity, listTripsResultModel, intent);
            return;
        }
        // Here currentOpenedTripId keeps whatever a previous open stored. For a single active
        // trip, getActiveTripsCount normally fills tripIdToOpen, so the branch above runs instead.
        if (MainActivity.countActiveTrips == 1) {
            goToActive(activity, listTripsResultModel, intent);
        }
    }

    private static void goToActive(AppCompatActivity activity, List<TripsResultModel> listTripsResultModel, Intent intent) {
        for (int i = 0; i < listTripsResultModel.size(); i++) {
            // Ids are compared as strings because currentOpenedTripId is a string. No match opens
            // nothing, and every matching row starts its own activity.
            if (listTripsResultModel.get(i).getId().toString().equals(TripActivity.currentOpenedTripId)) {
                TripsResultModel trip = listTripsResultModel.get(i);

                intent.putExtra(Constants.INTENT_TRIP_TITLE, trip.getTitle());
                intent.putExtra(Constants.INTENT_TRIP_COMPANY_NAME, trip.getCompanyName());
                intent.putExtra(Constants.INTENT_TRIP_DESCRIPTION, trip.getDescription());
                intent.putExtra(
                        Constants.INTENT_TRIP_IS_CHAT_ENABLED, trip.getIsChatEnabled());
                intent.putExtra(Constants.INTENT_TRIP_HAS_ITINERARY, trip.getHasItinerary());
                intent.putExtra(Constants.INTENT_TRIP_HAS_ATTENDANCE, trip.getHasAttendance());
                intent.putExtra(Constants.INTENT_TRIP_IS_ENABLE_MAP, trip.getIsEnableMap());
                intent.putExtra(Constants.INTENT_TRIP_SPEED_LIMIT_ALERT, trip.getSpeedLimitAlert());
                intent.putExtra(Constants.INTENT_TRIP_COMPANY_TYPE, trip.getCompanyType());

                Utilities.updateStaticParametersForDateFormat(activity);

                intent.putExtra(Constants.INTENT_TRIP_DATE, Utilities.showDateAsAperiod(
                        trip.getStartDate(), trip.getEndDate()));

                intent.putExtra(Constants.INTENT_CURRENT_TRIP_TYPE, getTripType(trip));
                intent.putExtra(Constants.INTENT_GEO_JSON_LAYER_OBJECT_ROUTE1, trip.getRoute());
                intent.putExtra(Constants.INTENT_GEO_JSON_LAYER_OBJECT_ROUTE2, trip.getRoute_2());
                // The flags set by checkNotificationIntent decide whether the chat room or the
                // attendance view opens.
                intent.putExtra(Constants.INTENT_IS_OPEN_CHAT_ROOM, Utilities.isChatRoomOpen);
                intent.putExtra(Constants.INTENT_IS_OPEN_ATTENDANCE, Utilities.isAttendanceOpen);
                intent.putExtra(Constants.INTENT_TRIP_ID_TO_OPEN, Utilities.tripIdToOpen);

                activity.startActivity(intent);
            }
        }
    }

    private void checkNotificationIntent(AppCompatActivity activity, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {

            // Only three click actions are handled. Any other or missing action leaves the extras
            // unused.
            String clickActionType = bundle.getString(Constants.INTENT_CLICKED_ACTION);

            Log.e(TAG, "click_action: " + clickActionType);

            if (clickActionType != null &&
                    clickActionType.equalsIgnoreCase(Constants.CLICKED_ACTION_OPEN_CHAT)
            ) {

                Log.e(TAG, Constants.CLICKED_ACTION_OPEN_CHAT);

                if (listTrips != null) {
                    // The notification tag must be a numeric trip id; a missing or non-numeric tag
                    // makes Integer.parseInt throw NumberFormatException. A tag of -1 returns
                    // without opening anything.
                    Utilities.tripIdToOpen = Integer.parseInt(bundle.getString(Constants.INTENT_FCM_NOTIFICATION_TAG));

                    // check if there is a trip update to open by it's id
                    if (Utilities.tripIdToOpen != -1) {
                        Utilities.isChatRoomOpen = true;
                    } else { // there is no trip to open
                        return;
                    }

                    goToTheActiveTripActivity(activity, listTrips);
                }
            } else if (clickActionType != null &&
                    clickActionType.equalsIgnoreCase(Constants.CLICKED_ACTION_OPEN_ATTENDANCE)
            ) {

                Log.e(TAG, Constants.CLICKED_ACTION_OPEN_ATTENDANCE);

                Utilities.tripIdToOpen = Integer.parseInt(bundle.getString(Constants.INTENT_FCM_NOTIFICATION_TAG));

                // check if there is a trip update to open by it's id
                if (Utilities.tripIdToOpen != -1) {
                    Utilities.isAttendanceOpen = true;
                } else { // there is no trip to open
                    return;
                }

                goToTheActiveTripActivity(activity, listTrips);
            } else if (clickActionType != null &&
                    clickActionType.equalsIgnoreCase(Constants.CLICKED_ACTION_BUS_BEEP)
            ) {

                Log.e(TAG, Constants.CLICKED_ACTION_BUS_BEEP);

                // The bus beep action sets no view flag and has no -1 check. With -1, the trip
                // screen opens only when exactly one trip is active.
                Utilities.tripIdToOpen = Integer.parseInt(bundle.getString(Constants.INTENT_FCM_NOTIFICATION_TAG));

                goToTheActiveTripActivity(activity, listTrips);
            }
        }
    }

    @Override
    public void onRefresh() {
        /* refresh trips list API */
        listTripsTemp.clear();
        // Everything shown and cached is dropped, and the paging state goes back to its start
        // values. onScroll cannot request a page until a response sets nextPageUrl again.
        listTrips.clear();
        nextPage = 1;
        nextPageUrl = null;
        preLast = -1;
        if (tripsAdapter != null) {
            tripsAdapter.notifyDataSetChanged();
        }
        removeCashedData(); // delete old data from local database

        // Pending requests are fetched even when userHasPendingRequests is false.
        // onPendingTripsSuccess then finds the table empty and loads page 1 from the server.
        getPendingTripsViaAPI();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // listTrips is static and outlives this instance, so it is cleared to keep a new fragment
        // from starting with old rows.
        listTrips.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
        // Registered here and unregistered in onStop, so onTripRequestAccepted runs only between
        // onStart and onStop.
        EventBus.getDefault().register(this);

        // onStart can run many times, and the footer count check adds the footer only once.
        if (lvTrips.getFooterViewsCount() == 0) {
            addFooter();
        } else if (footer != null) { // if the footer has been initiated
            footer.setVisibility(View.GONE);
        }

        // Redraws the rows in case listTrips changed while the fragment was stopped.
        if (tripsAdapter != null) {
            tripsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripRequestAccepted(String messageResponse) {
        // Other String events (the trip screen's tab tags) reach this subscriber too; only the
        // accepted-request event reloads.
        if (messageResponse.equals(Constants.CONST_UPDATE_PENDING_TRIP_STATUS)) {
            // Reloads like onRefresh but keeps nextPage, nextPageUrl and preLast as they are.
            listTripsTemp.clear();
            listTrips.clear();
            if (tripsAdapter != null) {
                tripsAdapter.notifyDataSetChanged();
            }
            removeCashedData(); // delete old data from local database

            getPendingTripsViaAPI();
        }
    }

    /**
     * Check if a record is already in the local database
     */
    public boolean checkIsRecordAlreadyInDBorNot(Activity activity, String TABLE_NAME,
                                                 String dbfield, String fieldValue) {
        db = new DB(activity);
        // The value goes into the SQL unquoted, so it is compared as a number, which the trip ids
        // passed by syncTripsToLocalDB are.
        String Query = "Select * from " + TABLE_NAME + " where " + dbfield + " = " + fieldValue;
        Cursor cursor = db.getDb().rawQuery(Query, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }
}
