/*
 * Shows a student's absence requests for one trip as a list that loads page by page. onCreate sets
 * up the views, reads the trip and student ids from the launching intent and asks for page 1. Each
 * page arrives in onGeHistoryAbsentRequests, which either builds the adapter on a fresh list or
 * appends to the shared list. Scrolling to the end while the last page reported a next link raises
 * pageId and asks for the next page, with a footer shown as a loading row. A successful add, or a
 * retry after a connection failure, sets paging back and reloads from page 1.
 */
package com.caltetix.schoolbus.activities.absentrequests;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.addabsentrequest.AddAbsentRequestActivity;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.controls.absentrequests.HistoryStudentAbsentRequestsControl;
import com.caltetix.schoolbus.models.absentrequests.AbsentRequest;
import com.caltetix.schoolbus.models.absentrequests.HistoryStudentAbsentRequestsModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class HistoryStudentAbsentRequestsActivity extends BaseActivity implements View.OnClickListener,
        HistoryStudentAbsentRequestsListener,
        DialogInterface.OnDismissListener,
        AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    private int tripId;
    private int studentId;
    private int studentSubId;
    /**
     * Page number for the next request, starting at 1; page 1 means the list is rebuilt rather
     * than appended to.
     */
    private int pageId = 1;

    private List<AbsentRequest> listAbsenceRequests;
    private FloatingActionButton fabAdd;
    private ListView lvRequest;
    private TextView tvNoRequests;
    private LinearLayout llAdd;
    private View footer;
    private HistoryStudentAbsentRequstsAdapter adapter;
    /**
     * Value of lastItem that already started a load, or -1 for none, so repeated onScroll calls at
     * the same end position start only one request.
     */
    private int preLast = -1;
    /**
     * Next-page link from the latest response; null stops paging and hides the footer. Being
     * static, it is shared by every instance of this activity.
     */
    private static String nextPageUrl;
    /**
     * Connection-lost dialog. Its dismiss listener is detached during a retry so that dismissing
     * it does not close the screen.
     */
    private Dialog dialogRefreshApp;


    /**
     * The footer is inflated against lvRequest with attachToRoot false, so it gets list layout
     * params and is then attached only through addFooterView. onStart calls this only while the
     * list has no footer yet.
     */
    private void addFooter() {
        LayoutInflater inflater = (LayoutInflater) this.
                getSystemService(LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(ResourceIds.layout.custom_footer_list_view, lvRequest, false);
        lvRequest.addFooterView(footer);
    }

    /**
     * Page 1 shows the progress indicator and empties any loaded rows, so the response finds an
     * empty list and builds a fresh list and adapter. Later pages keep the rows so their results
     * are appended.
     */
    private void getHistoryAbsentRequests() {
        if (pageId == 1) { // first page
            showProgress();

            // The list and the adapter are created together on the first non-empty response, so
            // the adapter is set whenever the list is.
            if (listAbsenceRequests != null) {
                listAbsenceRequests.clear();
                adapter.notifyDataSetChanged();
            }
        }

        HistoryStudentAbsentRequestsControl control
                = new HistoryStudentAbsentRequestsControl(this);
        // This activity is passed as the callback target for the response.
        control.getAbsentRequests(this, tripId, studentSubId, pageId);
    }

    /**
     * There are two launch paths. A notification tag holds the trip and sub ids joined by "_":
     * "12_5" gives tripId 12 and studentSubId 5. On that path studentId stays 0 and the add area
     * is hidden. Otherwise the trip id comes as a string extra and the student ids come as ints.
     * This needs initViews to have run first, because it sets llAdd's visibility.
     */
    private void getIntentData() {
        Bundle data = getIntent().getExtras();
        if (data.containsKey(Constants.INTENT_FCM_NOTIFICATION_TAG)) {
            String strTripId = data.getString(Constants.INTENT_FCM_NOTIFICATION_TAG);
            String split[] = strTripId.split("_");
            tripId = Integer.parseInt(split[0]);
            studentSubId = Integer.parseInt(split[1]);
            llAdd.setVisibility(View.GONE);
        } else {
            tripId = Integer.parseInt(data.getString(Constants.INTENT_TRIP_ID));
            studentId = data.getInt(Constants.INTENT_STUDENT_ID);
            studentSubId = data.getInt(Constants.INTENT_STUDENT_SUB_ID);
            llAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful add, all paging state is reset and the list reloads from page 1.
        if (requestCode == Constants.REQUEST_CODE_ADD_ABSENCE_REQUEST
                && resultCode == RESULT_OK) {
            pageId = 1;
            nextPageUrl = null;
            preLast = -1;
            getHistoryAbsentRequests();
        }
    }

    /**
     * Binds the views that getIntentData, onStart and the scroll callbacks use, so it must run
     * before them.
     */
    private void initViews() {
        fabAdd = (FloatingActionButton) findViewById(ResourceIds.id.fb_add);
        llAdd = (LinearLayout) findViewById(ResourceIds.id.ll_add);
        lvRequest = (ListView) findViewById(ResourceIds.id.lv_requests);
        tvNoRequests = (TextView) findViewById(ResourceIds.id.tv_no_requests);

        fabAdd.setOnClickListener(this);
        lvRequest.setOnScrollListener(this);
        lvRequest.setOnItemClickListener(this);
    }

    private void setUpMyCustomActionBar() {
        TextView tvTitle = (TextView) findViewById(ResourceIds.id.tv_title_action_bar);
        ImageView ivNavigate = (ImageView) findViewById(ResourceIds.id.iv_navigate);
        ImageView ivNotif = (ImageView) findViewById(ResourceIds.id.iv_notif);

        ivNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.finishThisActivity(HistoryStudentAbsentRequestsActivity.this);
            }
        });


        ivNotif.setVisibility(View.GONE);

        // For the language "ar" the forward arrow serves as the back button; every other language
        // uses the back arrow.
        if (Utilities.getLang().equals("ar"))
            ivNavigate.setImageResource(ResourceIds.drawable.ic_arrow_forward_white_24dp);
        else
            ivNavigate.setImageResource(ResourceIds.drawable.ic_arrow_back_white_24dp);


        tvTitle.setText(getResources().getString(ResourceIds.string.title_activity_student_absent_requests));
    }

    @Override
    public void onBackPressed() {
        Utilities.finishThisActivity(this);
    }

    /**
     * Opens the add screen with the trip and student ids. Its result comes back through
     * onActivityResult under the same request code.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.id.fb_add) {
            Intent intent = new Intent(getApplicationContext(), AddAbsentRequestActivity.class);
            intent.putExtra(Constants.INTENT_TRIP_ID, tripId);
            intent.putExtra(Constants.INTENT_STUDENT_ID, studentId);
            startActivityForResult(intent, Constants.REQUEST_CODE_ADD_ABSENCE_REQUEST);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_student_absent_requests);

        // The order matters: views first, then the intent data that toggles llAdd, and only then
        // the first fetch.
        initViews();
        setUpMyCustomActionBar();
        getIntentData();
        getHistoryAbsentRequests();
    }

    /**
     * Close finishes the screen. Try again detaches the dismiss listener before dismissing, so
     * that onDismiss does not finish the screen, reattaches it, and then reloads page 1. The
     * dialog is cancelable, so cancelling it also dismisses it and reaches onDismiss.
     */
    @Override
    public void onConnectionFailed(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(ResourceIds.string.connection_lost));

        builder.setMessage(getResources().getString(ResourceIds.string.connection_lost_body));


        builder.setNegativeButton(
                getResources().getString(ResourceIds.string.close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });

        builder.setPositiveButton(
                getResources().getString(ResourceIds.string.try_again),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialogRefreshApp.setOnDismissListener(null);
                        dialogRefreshApp.dismiss();

                        dialogRefreshApp.setOnDismissListener(HistoryStudentAbsentRequestsActivity.this);

                        pageId = 1;
                        preLast = -1;
                        getHistoryAbsentRequests();
                    }
                });

        dialogRefreshApp = builder.create();
        // The dialog is shown only if the activity is not already finishing.
        if (!this.isFinishing())
            dialogRefreshApp.show();
        dialogRefreshApp.setOnDismissListener(HistoryStudentAbsentRequestsActivity.this);
    }


    /**
     * Reached whenever the dialog is dismissed while this listener is attached, which closes the
     * screen.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        dialogRefreshApp.dismiss();
        finish();
    }

    /**
     * The progress indicator is hidden first. A null model counts as a page with no next link.
     */
    @Override
    public void onGeHistoryAbsentRequests(HistoryStudentAbsentRequestsModel model) {
        hideProgress();
        if (model != null) {
            nextPageUrl = model.getNext();
        } else {
            nextPageUrl = null;
        }

        // An empty or missing page only shows the "no requests" text. Rows already in the list stay.
        if (model == null || model.getResults().size() == 0) { // no requests
            tvNoRequests.setVisibility(View.VISIBLE);
        } else {
            // The list is empty on the first load and again after a page-1 reload cleared it, so
            // both cases create a new list and adapter instead of appending.
            if (listAbsenceRequests == null || listAbsenceRequests.size() == 0) { // no items loaded yet
                tvNoRequests.setVisibility(View.GONE);
                listAbsenceRequests = new ArrayList<>();
                listAbsenceRequests.addAll(model.getResults());

                adapter = new HistoryStudentAbsentRequstsAdapter(HistoryStudentAbsentRequestsActivity.this,
                        listAbsenceRequests);
                lvRequest.setAdapter(adapter);
            } else {                                                          // also there are another items loaded
                listAbsenceRequests.addAll(model.getResults());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    /**
     * allItemsCount includes the footer row. For example, 20 rows plus the footer give 21; with
     * firstVisibleItem 15 and visibleCount 6, lastItem is 21, so page 2 is requested. Once it
     * appends 20 rows the total becomes 41, so the old preLast no longer blocks the next load. The
     * check firstVisibleItem != 0 keeps a list that fits on one screen from paging on its own.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleCount, int allItemsCount) {
        if (nextPageUrl != null) {
            int lastItem = firstVisibleItem + visibleCount;
            if (lastItem == allItemsCount && allItemsCount > 0 && firstVisibleItem != 0) {
                Log.e("firstVisible", "firstVisible: " + firstVisibleItem);
                Log.e("visibleCount", "visibleCount: " + visibleCount);
                Log.e("allItemsCount", "allItemsCount: " + allItemsCount);

                if (preLast != lastItem) { //to avoid multiple calls for last item
                    Log.e("Last", "Last");
                    preLast = lastItem;
                    footer.setVisibility(View.VISIBLE);
                    pageId++;
                    getHistoryAbsentRequests();
                }
            }

        } else {
            // With no next page the loading footer is hidden. The footer is still null before
            // onStart adds it.
            if (footer != null && footer.getVisibility() == View.VISIBLE) {
                footer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The footer is added on the first start only. Later starts hide the existing footer instead
     * of adding another one.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (lvRequest.getFooterViewsCount() == 0) {
            addFooter(); // add loading footer
        } else {
            footer.setVisibility(View.GONE);
        }

    }
}
