/*
 * Shows a trip's schedule as a list with an ad banner header and a trip summary header above it,
 * and loads it once the fragment has a view and is visible. Three paths can start the load:
 * onCreateView, setUserVisibleHint and a tab event from EventBus. The static isLoadedData flag
 * lets only the first of them run loadData, which finds the views, adds the headers and sends the
 * schedule and banner requests with this fragment as listener. A schedule reply builds a
 * TripScheduleAdapter and scrolls to the nearest activity dated today or later, whose position the
 * adapter reads from a static field to highlight it. A failed request shows a dialog that retries
 * or closes the activity, and onDestroy resets the static state.
 */
package com.caltetix.schoolbus.activities.tripdetails;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseFragment;
import com.caltetix.schoolbus.activities.trip.AdsBannerListener;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.controls.adsbanner.GetAdsBannerControl;
import com.caltetix.schoolbus.controls.adsbanner.IncreaseCountClickAdsControl;
import com.caltetix.schoolbus.controls.tripdetails.TripScheduleControl;
import com.caltetix.schoolbus.models.adsbanner.AdsBannerModel;
import com.caltetix.schoolbus.models.trip.TripScheduleModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance takes the schedule, ad banner and dialog-dismiss callbacks, so all replies come
 * back to the same fragment.
 */
public class TripDetailsFragment extends BaseFragment implements TripDetailsListener, DialogInterface.OnDismissListener, AdsBannerListener {

    private static String TAG = "TripDetailsFragment";
    /**
     * pbLoading, lvTripSchedule and TAG are static, so every instance shares them, and onDestroy
     * sets them to null; a callback that arrives later must check getActivity before touching
     * them.
     */
    private static ProgressBar pbLoading;
    private TextView tvTripTitle, tvTripDescription, tvTripDate;
    private static ListView lvTripSchedule;
    /**
     * Both the parser and the reference date are rebuilt in init on each load, from the same
     * pattern, so the day difference compares values built from one format.
     */
    private static SimpleDateFormat simpleDateFormat;
    private static Date currentDate;
    // -1 means no current or upcoming activity has been found yet
    private static long compareNum = -1;
    /**
     * Index in the sorted schedule, not counting header views, of the row to highlight and scroll
     * to; TripScheduleAdapter.fillView reads it, and -1 means none.
     */
    public static Integer currentOrNextActivityPosition = -1;
    private AppCompatActivity activity;
    private View view, header, adsBannerHeader;
    private AlertDialog dialogRefreshApp;
    /**
     * Static, so it is shared across fragment instances until onDestroy resets it; each trigger
     * sets it before calling loadData, so any later trigger skips the load.
     */
    public static boolean isLoadedData = false;
    /**
     * Set by either visibility path, so onCreateView can still load when visibility was reported
     * before the view existed.
     */
    private boolean isVisibleToUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_trip_details, container, false);
        // Covers the case where the hint or the tab event arrived before the view existed and
        // could not load then.
        if (isVisibleToUser && view != null && !isLoadedData) {
            isLoadedData = true;
            loadData();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
        // Registered only between onStart and onStop, so tab events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // Resets the shared static state, so a later instance loads again and searches for the
        // current activity from scratch.
        clearStaticParameters();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a true hint acts; once isVisibleToUser is set it stays true. This can run before
        // onCreateView, when view is still null, and then onCreateView does the load.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            if (view != null && !isLoadedData) {
                isLoadedData = true;
                loadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelected(String currentTab) {
        Log.e(TAG, "onTabChanged: " + currentTab);
        // The event carries the selected tab's tag, and only the program tab starts a load.
        if (currentTab.equals(Constants.TAG_TAB_PROGRAM)) {
            this.isVisibleToUser = true;
            if (view != null && !isLoadedData) {
                isLoadedData = true;
                loadData();
            }
        }
    }

    /**
     * Runs at the start of every load; getActivity must be non-null here, because the header step
     * that follows inflates through activity.
     */
    private void init() {
        activity = (AppCompatActivity) getActivity();
        pbLoading = view.findViewById(R.id.pb_loading);
        lvTripSchedule = view.findViewById(R.id.lv_schedule);
        simpleDateFormat = new SimpleDateFormat(Constants.CONST_TRIP_ACTIVITIES_TIME_TABLE, Locale.US);
        currentDate = Utilities.getCurrentDateOnly(Constants.CONST_TRIP_ACTIVITIES_TIME_TABLE);
    }

    private void clearStaticParameters() {
        TAG = null;
        pbLoading = null;
        lvTripSchedule = null;
        isLoadedData = false;
        compareNum = -1;
        currentOrNextActivityPosition = -1;
    }

    /**
     * init must come before the header step, which uses activity and lvTripSchedule. The headers
     * are added before the schedule request is sent, and so before its reply sets the adapter.
     */
    private void loadData() {
        init();
        addHeaderToListView();
        getTripSchedule();
        getAdsBanner();
    }

    private void addHeaderToListView() {
        // Removes the headers left by an earlier load, because addHeaderView appends and would
        // otherwise stack a second pair.
        if (lvTripSchedule.getHeaderViewsCount() != 0) {
            if (header != null)
                lvTripSchedule.removeHeaderView(header);
            if (adsBannerHeader != null)
                lvTripSchedule.removeHeaderView(adsBannerHeader);
        }
        //add ads banner
        LayoutInflater layoutInflaterAdsBanner = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adsBannerHeader = layoutInflaterAdsBanner.inflate(R.layout.fragment_ads_banner, lvTripSchedule, false);
        // Added first, so the banner sits above the trip summary.
        lvTripSchedule.addHeaderView(adsBannerHeader);
        //add trip details header
        LayoutInflater layoutInflaterTripDetailsHeader = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        header = layoutInflaterTripDetailsHeader.inflate(R.layout.fragment_trip_details_header, lvTripSchedule, false);
        tvTripTitle = header.findViewById(R.id.tv_trip_title);
        tvTripDescription = header.findViewById(R.id.tv_trip_description);
        tvTripDate = header.findViewById(R.id.tv_trip_date);
        Log.e(TAG, "bundle2: " + TripActivity.tripCompanyName);
        // The summary text comes from static fields on TripActivity, which must already hold the
        // opened trip's values.
        tvTripTitle.setText(TripActivity.tripCompanyName);
        tvTripDescription.setText(TripActivity.tripDescription);
        tvTripDate.setText(TripActivity.tripDate);
        lvTripSchedule.addHeaderView(header);
    }

    private void getTripSchedule() {
        // The success callback and both failure callbacks hide the spinner again; the retry
        // buttons also come through here.
        pbLoading.setVisibility(View.VISIBLE);
        new TripScheduleControl(this).getTripSchedule(TripActivity.currentOpenedTripId);
    }

    private void getAdsBanner() {
        // "info" names the banner slot, and onGetAdsBannerSuccess looks for the same location
        // value.
        new GetAdsBannerControl(this).getAdsBanner(TripActivity.currentOpenedTripId, "info");
    }

    @Override
    public void onGetTripDetailsSuccess(List<TripScheduleModel> tripSchedule) {
        if (getActivity() != null) {
            pbLoading.setVisibility(View.GONE);
            if (lvTripSchedule != null) {
                // The adapter sorts tripSchedule in place by date. Building it before the loop
                // makes the loop indices match the row positions the adapter shows.
                TripScheduleAdapter adapter = new TripScheduleAdapter((AppCompatActivity) getActivity()
                        , tripSchedule);
                lvTripSchedule.setAdapter(adapter);
                for (int i = 0; i < tripSchedule.size(); i++) {
                    getCurrentOrNextActivity(tripSchedule.get(i).getDate(), i);
                }
                // List positions count the two header views before the schedule rows.
                if (currentOrNextActivityPosition != -1)
                    lvTripSchedule.setSelection(currentOrNextActivityPosition + lvTripSchedule.getHeaderViewsCount());
            }
        }
    }

    /**
     * Turns the row's date into whole days from the current date, or -1 if the date is earlier,
     * and keeps the best row in compareNum and currentOrNextActivityPosition. The first
     * non-negative row is always taken; a later row replaces it only if it is more than zero days
     * away and strictly closer. With the ascending sort, the result is the first row dated today
     * or later: day counts -1, 0, 0, 2 give position 1. A date that cannot be parsed is logged and
     * the row is skipped.
     */
    private void getCurrentOrNextActivity(String activityDate, int i) {
        try {
            Log.i(TAG, "activityDate: " + activityDate);
            Date activitiesDate = simpleDateFormat.parse(activityDate);
            long diff = activitiesDate.getTime() - currentDate.getTime();
            long seconds = 1000;
            long minutes = seconds * 60;
            long hours = minutes * 60;
            long days = hours * 24;
            // Integer division truncates, so 36 hours ahead (129600000 ms) counts as 1 day; any
            // negative difference becomes -1, so past rows never qualify.
            if (diff >= 0) {
                days = diff / days;
            } else {
                days = -1;
            }

            // These static values carry over from earlier replies until onDestroy, so a reply
            // after a retry compares against the earlier result.
            if (compareNum == -1 && days >= 0) {
                compareNum = days;
                currentOrNextActivityPosition = i;
            } else if (days > 0 && days < compareNum) {
                compareNum = days;
                currentOrNextActivityPosition = i;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(String message) {
        // The reply may come after the user left the screen and onDestroy cleared pbLoading.
        if (getActivity() == null)
            return;
        pbLoading.setVisibility(View.GONE);
        // Close finishes the host activity; Try again repeats only the schedule request, not the
        // banner request.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.connection_lost));
        builder.setMessage(getResources().getString(R.string.connection_lost_body));
        builder.setNegativeButton(getResources().getString(R.string.close),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                });
        builder.setPositiveButton(getResources().getString(R.string.try_again),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the dismiss listener before dismissing keeps this dismissal
                        // from finishing the activity, so the screen stays open for the new
                        // request.
                        dialogRefreshApp.setOnDismissListener(null);
                        dialogRefreshApp.dismiss();
                        dialogRefreshApp.setOnDismissListener(TripDetailsFragment.this);
                        // If the retry fails again, a new dialog is built and reassigned to
                        // dialogRefreshApp.
                        getTripSchedule();
                    }
                });
        dialogRefreshApp = builder.create();
        // The dialog is not shown if the activity is already finishing; the listener below is set
        // either way.
        if (!activity.isFinishing())
            dialogRefreshApp.show();
        // Set after show; because the dialog is cancelable, back, a touch outside it or any other
        // dismissal finishes the activity.
        dialogRefreshApp.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    @Override
    public void onServerError() {
        if (getActivity() == null)
            return;
        pbLoading.setVisibility(View.GONE);
        // Same dialog as onConnectionFailed but with the server error message. No dismiss listener
        // is set at first, so cancelling it closes only the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.connection_lost));
        builder.setMessage(getResources().getString(R.string.server_error));
        builder.setNegativeButton(getResources().getString(R.string.close),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                });
        builder.setPositiveButton(getResources().getString(R.string.try_again),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogRefreshApp.setOnDismissListener(null);
                        dialogRefreshApp.dismiss();
                        dialogRefreshApp.setOnDismissListener(TripDetailsFragment.this);
                        getTripSchedule();
                    }
                });
        dialogRefreshApp = builder.create();
        if (!activity.isFinishing())
            dialogRefreshApp.show();
    }

    @Override
    public void onGetAdsBannerSuccess(ArrayList<AdsBannerModel> adsBanner) {
        // adsBannerHeader stays null until a load has added the headers.
        if (getActivity() != null && adsBannerHeader != null) {
            for (int i = 0; i < adsBanner.size(); i++) {
                // Only the first banner whose location is "info" is used, and the method returns
                // once it is set up.
                if (adsBanner.get(i).getLocation().equals("info")) {
                    Glide.with(getActivity()).load(adsBanner.get(i).getImage()).into((ImageView) adsBannerHeader.findViewById(R.id.iv_banner_url));
                    final String url = adsBanner.get(i).getUrl();
                    final Integer imageId = adsBanner.get(i).getId();
                    adsBannerHeader.findViewById(R.id.iv_banner_url).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            // Opens the banner's URL through ACTION_VIEW, then reports the click
                            // for this trip and image id through IncreaseCountClickAdsControl.
                            startActivity(intent);
                            new IncreaseCountClickAdsControl(TripDetailsFragment.this).increaseCountClickAds(TripActivity.currentOpenedTripId, imageId);
                        }
                    });
                    adsBannerHeader.findViewById(R.id.iv_banner_url).setVisibility(View.VISIBLE);
                    return;
                }
            }
            // Reached with an empty list or with no "info" banner, and hides the image.
            adsBannerHeader.findViewById(R.id.iv_banner_url).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Becomes the dialog's dismiss listener in the retry handlers, so any later dismissal of
        // that dialog finishes the host activity.
        activity.finish();
    }
}
