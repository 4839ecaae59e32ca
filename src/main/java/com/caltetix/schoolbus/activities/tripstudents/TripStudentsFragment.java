/*
 * Shows the students of the trip open in TripActivity as a paged ListView with a trip header row
 * and a loading footer row. The first load runs once, when the view has been inflated and the
 * attendance tab has been selected, either through an EventBus string or through
 * setUserVisibleHint. getStudents passes the page number and ordering to StudentsControl, and
 * getStudentsCallBack either starts a new adapter or appends the page to the static listStudents.
 * Reaching the bottom asks for the next page while nextPageUrl is non-null. onConnectionFailed
 * offers a retry or closes the activity. The static list, adapter, load flag and view references
 * are shared by every instance until onDestroy clears them.
 */
package com.caltetix.schoolbus.activities.tripstudents;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseFragment;
import com.caltetix.schoolbus.activities.studentinfo.StudentInfoActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.controls.tripstudents.StudentsControl;
import com.caltetix.schoolbus.controls.tripstudents.TripStudentsListener;
import com.caltetix.schoolbus.models.allstudents.StudentAbsentRequestsModel;
import com.caltetix.schoolbus.models.student.StudentsModel;
import com.caltetix.schoolbus.models.student.StudentsModelResult;
import com.caltetix.schoolbus.util.AppUtils;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripStudentsFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,
        TripStudentsListener, DialogInterface.OnDismissListener {
    /**
     * Page number sent with each request. init resets it to 1, and each getStudentsCallBack that
     * finds the list view adds one, so the request after the first page asks for page 2.
     */
    private static Integer pageId = 1;
    private ListView lvStudents;
    public View view;
    private View footer;
    public AppCompatActivity activity;
    /**
     * The lastItem value that last triggered a next-page request; -1 means none. It stops
     * onScroll, which fires many times at the same list end, from requesting the same page again.
     * onRefresh resets it.
     */
    private int preLast = -1;
    /**
     * Copied from result.getNext(); the code only tests it for null, as the sign that more pages
     * exist.
     */
    private static String nextPageUrl;
    private static SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvNoStudents;
    private static View header;
    private ImageView ivImage;
    private ImageView ivBannerUrl;
    private View adsBannerHeader;
    private static String TAG = TripStudentsFragment.class.getSimpleName();
    /**
     * Backing list of the adapter. When it is null or empty, the next callback treats its result
     * as a first page.
     */
    public static List<StudentsModelResult> listStudents;
    public static StudentsAdapter studentsAdapter;
    private Integer counter;
    private StudentsAdapter adapter;
    private boolean isVisibleToUser = false;
    /**
     * Static, so it is shared across instances; together with the per-instance isVisibleToUser it
     * makes loadData run once per fragment lifetime, and onDestroy resets it.
     */
    public static boolean isLoadedData = false;
    private static AlertDialog dialogMoreOptions;
    private static ProgressDialog dialogCheckedStudents;
    private AlertDialog dialogRefreshApp;

    /**
     * Runs in onDestroy so a later instance finds no list, no adapter and isLoadedData false, and
     * loads again from scratch.
     */
    private void clearStaticParameters() {
        TAG = null;
        listStudents = null;
        studentsAdapter = null;
        isLoadedData = false;
        swipeRefreshLayout = null;
        header = null;
    }

    /**
     * Covers the case where the tab was selected before the view existed; onTabSelected and
     * setUserVisibleHint cover the opposite order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        view = inflater.inflate(R.layout.fragment_trip_attendance, container, false);
        if (isVisibleToUser && view != null && !isLoadedData) {
            isLoadedData = true;
            loadData();
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        Log.e(TAG, "onClick");
    }

    /**
     * Must run before getStudents, which reads swipeRefreshLayout and activity. The footer is
     * added only when the list has none, so a refresh hides the existing footer instead of adding
     * a second one. The banner is scaled to the full screen width and a ninth of the height, for
     * example 1920 / 9 = 213 pixels with integer division.
     */
    private void init() {
        activity = (AppCompatActivity) getActivity();
        lvStudents = view.findViewById(R.id.lv_students);
        tvNoStudents = view.findViewById(R.id.tv_no_result);
        ivBannerUrl = view.findViewById(R.id.iv_banner_url);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        lvStudents.setOnItemClickListener(this);
        lvStudents.setOnScrollListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        Utilities.getWindowDimentions(activity);
        pageId = 1;
        if (lvStudents != null && lvStudents.getFooterViewsCount() == 0) {
            addFooter();
        } else {
            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        }
        Picasso.with(getActivity()).load(R.drawable.ads_banner).resize(Utilities.SCREEN_WIDTH,
                Utilities.SCREEN_HEIGHT / 9).into(ivBannerUrl);
    }

    /**
     * The AppUtils ordering flag picks the pick-up or drop-off order for the request. The header
     * is rebuilt after the request has started.
     */
    private void loadData() {
        Log.e(TAG, "loadData");
        init();
//        start get students
        if (AppUtils.INSTANCE.isPickUpOrdering()) {
            getStudents(Constants.orderByPickUp);
        } else {
            getStudents(Constants.orderByDropOff);
        }
        addHeaderToListView();
    }

    /**
     * The footer stays hidden until onScroll shows it while a next page is loading.
     */
    private void addFooter() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.custom_footer_list_view, lvStudents, false);
        footer.setVisibility(View.GONE);
        lvStudents.addFooterView(footer);
    }

    /**
     * Removes the previous header first, so repeated loads through onRefresh do not stack headers.
     * The cast needs the fragment to be hosted by TripActivity. The speed line joins the label
     * string, the trip limit and the unit string, and is hidden when the map is off.
     */
    private void addHeaderToListView() {
        if (lvStudents.getHeaderViewsCount() != 0 && header != null) {
            lvStudents.removeHeaderView(header);
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        header = inflater.inflate(R.layout.fragment_trip_attendance_header, lvStudents, false);
        ivImage = header.findViewById(R.id.iv_image);
        TextView tvTripTitle = header.findViewById(R.id.tv_trip_title);
        TextView tvTripDescription = header.findViewById(R.id.tv_trip_description);
        TextView tvSpeedLimit = header.findViewById(R.id.tv_trip_speed_limit_alert);
        tvTripTitle.setText(TripActivity.tripCompanyName);
        tvTripDescription.setVisibility(View.GONE);
        if (((TripActivity) activity).isShowMap) {
            tvSpeedLimit.setText(activity.getResources().getString(R.string.speed_limit_alert) + TripActivity.tripSpeedLimitAlert + activity.getResources().getString(R.string.km));
        } else {
            tvSpeedLimit.setVisibility(View.GONE);
        }
        lvStudents.addHeaderView(header);
    }

    /**
     * Sends the same request as loadData but skips init and the header, so pageId keeps its
     * incremented value and the callback appends the result.
     */
    private void getNextStudentPage() {
        Log.e(TAG, "getNextStudentPage: " + pageId);
        if (AppUtils.INSTANCE.isPickUpOrdering()) {
            getStudents(Constants.orderByPickUp);
        } else {
            getStudents(Constants.orderByDropOff);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        Log.e(TAG, "index: " + position);
        // Position 0 is the header added in addHeaderView, so it opens nothing and every row
        // position is one past its index in listStudents. The loading footer after the last row
        // opens nothing either.
        if (position > 0 && position <= listStudents.size()) {
            position = position - 1;
            // Position 3, for example, opens listStudents index 2. The result comes back through
            // onActivityResult under REQUEST_CODE_CHANGE_STUDENT_PHOTO.
            Intent i = new Intent(activity, StudentInfoActivity.class);
            i.putExtra(Constants.INTENT_STUDENT_ID, listStudents.get(position).getId());
            i.putExtra(Constants.INTENT_STUDENT_SUB_ID, listStudents.get(position).getSubid());
            i.putExtra("name", listStudents.get(position).getName());
            i.putExtra("grade", listStudents.get(position).getGrade());
            i.putExtra("campus", listStudents.get(position).getCampus());
            i.putExtra("address", listStudents.get(position).getAddress());
            i.putExtra("image", listStudents.get(position).getPhoto());
            i.putExtra("resp_phone", listStudents.get(position).getResponsibleMobilePhone());
            i.putExtra("responsible_name", listStudents.get(position).getResponsibleName());
            i.putExtra("responsible_id", listStudents.get(position).getResponsibleId());
            i.putExtra("is_user_responsible", listStudents.get(position).getIs_user_responsible());
            i.putExtra("pick_up", listStudents.get(position).getPickupTime());
            i.putExtra("drop_off", listStudents.get(position).getDropoffTime());
            startActivityForResult(i, Constants.REQUEST_CODE_CHANGE_STUDENT_PHOTO);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    /**
     * totalItemCount counts the header and the footer. With firstVisibleItem 5, visibleItemCount 8
     * and total 13, lastItem is 13, so the footer is shown and one request is sent. Later calls
     * with the same values do nothing until the appended page raises the total. The
     * firstVisibleItem check blocks a request while the list still shows its top row.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (nextPageUrl != null) {
            int lastItem = firstVisibleItem + visibleItemCount;
            if (lastItem == totalItemCount && totalItemCount > 0 && firstVisibleItem != 0) {
                if (preLast != lastItem) {
                    Log.e("Last", "Last");
                    preLast = lastItem;
                    footer.setVisibility(View.VISIBLE);
                    getNextStudentPage();
                }
            }
        } else if (footer != null && footer.getVisibility() == View.VISIBLE) {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the list through the activity's first content child, not the fragment's view. If no
     * list is found, nothing changes, and pageId is not advanced. pageId rises even when the
     * result is null.
     */
    public void getStudentsCallBack(AppCompatActivity activity, final StudentsModel result, boolean isPickUpOrdering) {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        viewGroup = (ViewGroup) viewGroup.getChildAt(0);
        lvStudents = viewGroup.findViewById(R.id.lv_students);
        tvNoStudents = viewGroup.findViewById(R.id.tv_no_result);
        if (lvStudents != null) {
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            pageId += 1;
            if (result != null) {
                nextPageUrl = result.getNext();
            } else {
                nextPageUrl = null;
            }
            Log.e(TAG, "nextPageUrl: " + nextPageUrl);
            // A null result or a zero count gives an empty adapter and shows the no-results text.
            if (result != null && result.getCount() != 0) {
                // Because onRefresh empties the list, a refreshed first page takes the else branch
                // and gets a fresh adapter instead of being appended.
                if (listStudents != null && listStudents.size() != 0) {
                    Log.e(TAG, "Next page");
                    listStudents.addAll(result.getResults());
                    // The append branch posts notifyDataSetChanged to the UI thread before the
                    // ListView redraws with the new rows.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            studentsAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    Log.e(TAG, "First page");
                    if (tvNoStudents != null) {
                        tvNoStudents.setVisibility(View.GONE);
                    }
                    listStudents = new ArrayList<>();
                    listStudents.addAll(result.getResults());
                    studentsAdapter = new StudentsAdapter(activity, listStudents, isPickUpOrdering);
                    lvStudents.setAdapter(studentsAdapter);
                }
            } else {
                studentsAdapter = new StudentsAdapter(activity, new ArrayList<>(), isPickUpOrdering);
                lvStudents.setAdapter(studentsAdapter);
                if (tvNoStudents != null) {
                    tvNoStudents.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The spinner is forced on only when no list exists yet. Next pages show the footer instead,
     * and a swipe refresh already shows its own spinner.
     */
    private void getStudents(String orderBy) {
        if (listStudents == null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        StudentsControl control = new StudentsControl(TripStudentsFragment.this);
        // Sends the page number, ordering, trip id from TripActivity and pick-up flag; the outcome
        // comes back through this fragment as the listener.
        control.getStudents(activity, orderBy, pageId, TripActivity.currentOpenedTripId, AppUtils.INSTANCE.isPickUpOrdering());
    }

    /**
     * Registration is paired with onStop, so onTabSelected gets tab events only while the fragment
     * is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated");
        activity = (AppCompatActivity) getActivity();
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
        clearStaticParameters();
    }

    /**
     * Only the attendance tag marks the fragment visible, and nothing sets the flag back to false.
     * The load runs here only if the view already exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelected(String tag) {
        Log.e(TAG, "onTabChanged: " + tag);
        if (tag.equals(Constants.TAG_TAB_ATTENDANCE)) {
            isVisibleToUser = true;
            if (view != null && !isLoadedData) {
                isLoadedData = true;
                loadData();
            }
        }
    }

    /**
     * Reads the hint back through getUserVisibleHint and loads on the first visible call once the
     * view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint::" + isVisibleToUser);
        if (this.getUserVisibleHint()) {
            Log.e(TAG, "getUserVisibleHint::");
            this.isVisibleToUser = true;
            if (view != null && !isLoadedData) {
                isLoadedData = true;
                loadData();
            }
        }
    }

    /**
     * Only redraws the rows; the returned intent is not read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_CHANGE_STUDENT_PHOTO) {
            if (studentsAdapter != null) {
                studentsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clearing the list makes the callback rebuild the adapter, and resetting preLast lets paging
     * fire again. loadData then re-runs init, which resets pageId to 1, and rebuilds the header.
     * The retry button also calls this.
     */
    @Override
    public void onRefresh() {
        if (listStudents != null) {
            listStudents.clear();
        }
        preLast = -1;
        loadData();
    }

    /**
     * The spinner is stopped first. The dialog is built only while the fragment is attached.
     * Closing it by the Close button, back key or outside touch ends in onDismiss, which finishes
     * the activity.
     */
    @Override
    public void onConnectionFailed(String msg) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (isAdded() && getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            builder.setTitle(getResources().getString(R.string.connection_lost));
            builder.setMessage(getResources().getString(R.string.connection_lost_body));
            builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    activity.finish();
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.try_again), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // dismiss without finishing the activity, then retry
                    dialogRefreshApp.setOnDismissListener(null);
                    dialogRefreshApp.dismiss();
                    dialogRefreshApp.setOnDismissListener(TripStudentsFragment.this);
                    onRefresh();
                }
            });
            dialogRefreshApp = builder.create();
            if (!activity.isFinishing()) {
                dialogRefreshApp.show();
            }
            // Set after show, but dismissal can only happen later, so any dismissal still reaches
            // onDismiss.
            dialogRefreshApp.setOnDismissListener(this);
        }
    }

    /**
     * Any dismissal of the connection dialog, other than through the retry path, finishes the host
     * activity.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }

    /**
     * Absent requests are not used by this list; the method only satisfies TripStudentsListener.
     */
    @Override
    public void onGetAbsentRequestSuccess(List<StudentAbsentRequestsModel> listAbsentRequests) {
    }
}
