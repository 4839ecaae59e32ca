/*
 * Lists staff ratings in a pull-to-refresh list and opens the add or edit rating screen. On create
 * it registers with EventBus and asks RatesStaffControl for a page of ratings. onGetRatesSuccess
 * and onGetRatesFailed are public entry points that take the activity whose views they update.
 * They build or extend a static list behind a static adapter. RateResultModel events arrive on
 * updateList on the main thread and replace or extend that same list. The static page counter,
 * next-page value, list and adapter are shared by every instance and live until onDestroy clears
 * them.
 */
package com.caltetix.schoolbus.activities.ratestaff;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.controls.ratestaff.RatesStaffControl;
import com.caltetix.schoolbus.models.ratestaff.RateResultModel;
import com.caltetix.schoolbus.models.ratestaff.RateStaffModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class StaffRatingsActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static RatesStaffAdapter ratesAdapter;
    /**
     * Page number sent with a request. It starts at 1 and rises by one after each successful load.
     * It is null after onDestroy until initView sets it back to 1.
     */
    private static Integer pageId = 1;
    /**
     * Holds the model's next value from the last successful load, or null when there is none; here
     * it is only logged.
     */
    private static String nextPageUrl = null;
    /**
     * Backs ratesAdapter. Null means no page has loaded yet, and getRates, onGetRatesSuccess,
     * onRefresh and updateList each test or reset it to choose between building and appending.
     */
    private static List<RateResultModel> listRates;
    private static String TAG = StaffRatingsActivity.class.getSimpleName();
    private ListView lvRates;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvNoRates;
    private View footer;
    private FloatingActionButton fbAdd;
    private RateStaffModel ratesModel;
    private int preLast = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rates_staff);
        // onStart registers again only when isRegistered(this) is false, so the call here is not repeated
        // for this instance.
        EventBus.getDefault().register(this);
        // initView must run before getRates, which uses swipeRefreshLayout.
        initView();
        setUpMyCustomActionBar();
        getRates(pageId);
    }

    private void addFooter() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.custom_footer_list_view, lvRates, false);
        lvRates.addFooterView(footer);
    }

    /**
     * With no list yet, the spinner shows and page 1 is requested whatever value was passed,
     * because the reassignment changes only the parameter. Otherwise the given page goes out as a
     * string, e.g. 3 becomes "3".
     */
    private void getRates(Integer pageId) {
        if (listRates == null) {
            swipeRefreshLayout.setRefreshing(true);
            pageId = 1;
        }
        new RatesStaffControl().getRatesStaff(this, pageId + "");
    }

    private void initView() {
        lvRates = (ListView) findViewById(R.id.lv_rates);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        tvNoRates = (TextView) findViewById(R.id.tv_no_rates);
        fbAdd = (FloatingActionButton) findViewById(R.id.fb_add);
        lvRates.setOnItemClickListener(this);
        lvRates.setOnScrollListener(this);
        fbAdd.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Resets the shared counter, so a new instance starts at page 1 even when an earlier one
        // left it at another value or at null.
        pageId = 1;
    }

    private void setUpMyCustomActionBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_action_bar);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_navigate);
        ImageView ivNotif = (ImageView) findViewById(R.id.iv_notif);
        ivBack.setOnClickListener(this);
        ivNotif.setVisibility(View.GONE);
        // For Arabic, a right-to-left language, the back icon points forward.
        if (Utilities.getLang().equals("ar"))
            ivBack.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
        else
            ivBack.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        tvTitle.setText(getResources().getString(R.string.title_activity_staff_ratings));


    }


    @Override
    public void onClick(View v) {
        // The floating button opens the rating screen in add mode, and the action bar arrow closes
        // this screen.
        if (v.getId() == R.id.fb_add) {
            Intent intent = new Intent(getApplicationContext(), AddStaffRatingActivity.class);
            intent.putExtra(Constants.INTENT_IS_UPDATE_RATING, false);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_navigate) {
            this.finish();
        }
    }

    /**
     * Finds the refresh layout again from the passed activity's first content child, then stops
     * the spinner and turns pull-to-refresh back on so the user can pull again.
     */
    public void onGetRatesFailed(AppCompatActivity activity) {
        View rootView = ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
    }

    public void onGetRatesSuccess(final AppCompatActivity activity, RateStaffModel ratesModel) {
        View rootView = ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0);
        lvRates = (ListView) rootView.findViewById(R.id.lv_rates);
        tvNoRates = (TextView) rootView.findViewById(R.id.tv_no_rates);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setRefreshing(false);
        // Pull-to-refresh stays off after a successful load; only onGetRatesFailed turns it back
        // on.
        swipeRefreshLayout.setEnabled(false);
        // The null test keeps the increment from unboxing null after onDestroy has cleared the
        // counter.
        if (pageId != null) {
            pageId = pageId + 1;
        }
        this.ratesModel = ratesModel;
        if (ratesModel != null) {
            nextPageUrl = ratesModel.getNext();

        } else
            nextPageUrl = null;
        Log.e(TAG, "nextPageUrl: " + nextPageUrl);
        // An empty or missing result shows the "no rates" text and returns before any list or
        // adapter exists, so listRates stays null.
        if (ratesModel == null || ratesModel.getCount() == 0) {
            tvNoRates.setVisibility(View.VISIBLE);
            return;
        }

        // On the first page a new list and adapter are built and attached. Later pages are
        // appended to the same list, and the adapter is told to redraw.
        if (listRates == null) {

            Log.e(TAG, "First page");
            tvNoRates.setVisibility(View.GONE);
            listRates = new ArrayList<>();
            listRates.addAll(ratesModel.getResults());

            ratesAdapter = new RatesStaffAdapter(activity,
                    listRates);
            lvRates.setAdapter(ratesAdapter);

        } else if (listRates != null) {
            Log.e(TAG, "Next page");

            listRates.addAll(ratesModel.getResults());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ratesAdapter.notifyDataSetChanged();
                }
            });


        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e(TAG, "onItemClick: " + position);

        RateResultModel rateResultModel = (RateResultModel) parent.getItemAtPosition(position);

        // Opens the same screen as the add button, but in update mode. The rating's fields go
        // along as extras, including rating_id for the row being edited.
        Intent intent = new Intent(getApplicationContext(), AddStaffRatingActivity.class);
        intent.putExtra(Constants.INTENT_IS_UPDATE_RATING, true);
        intent.putExtra("trip_id", rateResultModel.getTrip());
        intent.putExtra("trip_name", rateResultModel.getTripTitle());
        intent.putExtra("staff_id", rateResultModel.getStaff());
        intent.putExtra("staff_name", rateResultModel.getStaffName());
        intent.putExtra("rating", rateResultModel.getRate());
        intent.putExtra("rating_id", rateResultModel.getId());
        intent.putExtra("comment", rateResultModel.getComment());
        startActivity(intent);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        // Clearing the static state makes the next instance start again from page 1 with a fresh
        // adapter, and lets this activity go.
        pageId = null;
        listRates = null;
        ratesAdapter = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRefresh() {
        // Dropping the list makes getRates show the spinner and request page 1. It also makes the
        // next success build a fresh list and adapter in place of the old rows.
        listRates = null;
        getRates(pageId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(RateResultModel rateResultModel) {
        Log.e(TAG, "rateResultModel: " + rateResultModel.toString());

        boolean isAdded = false;
        // A parent with no ratings has no list or adapter yet: the first rating builds them.
        if (listRates == null) {
            listRates = new ArrayList<>();
            ratesAdapter = new RatesStaffAdapter(this, listRates);
            lvRates.setAdapter(ratesAdapter);
            tvNoRates.setVisibility(View.GONE);
        }
        // Matching is by id. With rows of ids 4 and 7, an event for 7 replaces index 1 in place,
        // while one for 9 is appended as a third row.
        for (int i = 0; i < listRates.size(); i++) {

            if (rateResultModel.getId().equals(listRates.get(i).getId())) {
                listRates.set(i, rateResultModel);
                isAdded = true;
                break;
            }
        }
        if (!isAdded) {
            listRates.add(rateResultModel);

        }

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ratesAdapter.notifyDataSetChanged();
            }
        });


    }
}
