/*
 * Shows the user's notifications as a paged list. onCreate asks NotificationsControl for page 1,
 * and the control answers through onGetNotificationSuccess, which builds the list and adapter on
 * the first page and appends to them on later pages. While the server returns a next link,
 * scrolling to the bottom shows a footer and requests the following page. A row tap stores the
 * row's message id in NotificationsAdapter's static clickedNotifId and marks the row seen on the
 * server. A popup menu marks all notifications as read, and a new intent resets paging and reloads
 * from page 1.
 */
package com.caltetix.schoolbus.activities.notificationslist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.controls.SetNotificationToSeenControl;
import com.caltetix.schoolbus.controls.notificationslist.MarkAllAsReadControl;
import com.caltetix.schoolbus.controls.notificationslist.NotificationsControl;
import com.caltetix.schoolbus.models.notifications.NotificationsModel;
import com.caltetix.schoolbus.models.notifications.NotificationsResultsModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnClickListener, NotificationsListener {

    private String TAG = "NotificationsActivity";
    private static String clickedNotificationId = "";
    private ListView lvNotifications;
    private NotificationsAdapter notificationsAdapter;
    /**
     * Next-page link from the latest response; while it is null onScroll loads nothing more and
     * hides the footer.
     */
    private String nextPageUrl = null;
    private View footer;
    /**
     * Value of last at the most recent page request from onScroll, so one bottom position triggers
     * one request; -1 means no request yet.
     */
    private int preLast = -1;
    private TextView tvNoNotifications;
    /**
     * Null until the first non-empty page arrives, and null again after onNewIntent;
     * getNotifications and onGetNotificationSuccess both read null as "first page".
     */
    private List<NotificationsResultsModel> listNotifications = null;
    /**
     * Page number for the next request; it starts at 1 and rises after every successful response,
     * empty ones included.
     */
    private Integer pageId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_notifications);
        // init runs before the request so the list view and its listeners exist when results are
        // bound.
        init();
        setUpMyCustomActionBar();
        Utilities.getWindowDimentions(this);
        getNotifications(pageId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        resetStaticParameters();
    }

    private void init() {
        lvNotifications = findViewById(ResourceIds.id.lv_notifications);
        tvNoNotifications = findViewById(ResourceIds.id.tv_no_notifications);

        lvNotifications.setOnItemClickListener(this);
        lvNotifications.setOnScrollListener(this);
        pageId = 1;
    }

    private void resetStaticParameters() {
    }

    private void setUpMyCustomActionBar() {
        TextView tvTitleActionBar = findViewById(ResourceIds.id.tv_title_action_bar);
        ImageView ivNavigate = findViewById(ResourceIds.id.iv_navigate);
        ImageView ivMenu = findViewById(ResourceIds.id.iv_menu);

        ivNavigate.setOnClickListener(this);

        tvTitleActionBar.setText(getResources().getString(ResourceIds.string.title_activity_notifications));

        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActionBarMenu(view);
            }
        });
    }

    void clickNotif(int position) {
        // A new intent empties the list until its first page arrives; rows shown meanwhile do nothing.
        if (listNotifications == null) return;

        // Storing the message id makes the adapter show this row's body expanded on the refresh
        // below.
        NotificationsAdapter.clickedNotifId = listNotifications.get(position).getMessageId();
        // The refresh goes through runOnUiThread, so the rebind runs on the UI thread whichever
        // thread calls clickNotif.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notificationsAdapter.notifyDataSetChanged();
            }
        });

        // Only unread rows reach the server; the flag is cleared locally first, so a second tap on
        // the same row sends nothing.
        if (listNotifications.get(position).getUnread()) {
            listNotifications.get(position).setUnread(false);

            SetNotificationToSeenControl setNotificationToSeenControl = new SetNotificationToSeenControl();
            setNotificationToSeenControl.setNotificationToSeen(listNotifications.get(position).getId());
        }
    }

    private void getNotifications(Integer page) {

        // Only the first page gets the full-screen progress; later pages show the list footer
        // instead, and the control is told not to show its own.
        if (listNotifications == null) {
            showProgress();
        }

        Boolean showProgress = false;
        NotificationsControl notificationsControl = new NotificationsControl(this);
        notificationsControl.getNotifications(page + "", showProgress);
    }

    private void addFooter() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is passed as parent only for layout params; addFooterView does the attaching.
        // The footer is not selectable, so a tap on it is no item click.
        footer = li.inflate(ResourceIds.layout.custom_footer_list_view, lvNotifications, false);
        lvNotifications.addFooterView(footer, null, false);
    }

    private void showActionBarMenu(View view) {

        LinearLayout linearLayout = new LinearLayout(this);
        LayoutInflater.from(this).inflate(ResourceIds.layout.dialog_menu_action_bar_notifications, linearLayout);

        TextView tvMarkAllAsRead = linearLayout.findViewById(ResourceIds.id.tv_mark_all_as_read);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this).setView(linearLayout);
        final AlertDialog dialogMenu = dialogBuilder.create();
        dialogMenu.show();

        WindowManager.LayoutParams layoutParams = dialogMenu.getWindow().getAttributes();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // The dialog's top-left corner is anchored at the menu icon's position on screen; gravity
        // TOP|LEFT makes x and y offsets from the screen's top-left.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        layoutParams.x = location[0];
        layoutParams.y = location[1];

        tvMarkAllAsRead.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The menu is three fifths of the display width, e.g. 3 * 1080 / 5 = 648 px on a screen
        // 1080 px wide.
        layoutParams.width = 3 * getWindowManager().getDefaultDisplay().getWidth() / 5;
        layoutParams.dimAmount = 0.2f;
        dialogMenu.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogMenu.getWindow().setBackgroundDrawable(new ColorDrawable(0x07000000));

        tvMarkAllAsRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMenu.dismiss();

                // With no list loaded, or an empty one, nothing is sent; the dialog closes either
                // way.
                if (listNotifications != null && listNotifications.size() > 0) {
                    showProgress();
                    MarkAllAsReadControl markAllAsReadControl = new MarkAllAsReadControl(NotificationsActivity.this);
                    markAllAsReadControl.markAllAsRead();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Utilities.finishThisActivity(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.id.iv_navigate) {
            // Both the navigate icon and back close the screen through the same Utilities helper.
            Utilities.finishThisActivity(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, final long l) {
        Log.e(TAG, "onItemClick: " + position);

        // Positions map straight onto listNotifications because the list has no header views, and
        // the footer sits after every row.
        clickNotif(position);
    }

    // region Control functions

    @Override
    public void onGetNotificationSuccess(NotificationsModel notificationsModel) {
        hideProgress();

        // The counter rises even when the response is null or empty, so the next request asks for
        // the page after this one.
        pageId++;

        if (notificationsModel != null) {
            nextPageUrl = notificationsModel.getNext();
        } else {
            nextPageUrl = null;
        }
        Log.e(TAG, "nextPageUrl: " + nextPageUrl);

        // No model or a count of zero leaves the list untouched and shows the empty-state text.
        if (notificationsModel == null || notificationsModel.getCount() == 0) {
            tvNoNotifications.setVisibility(View.VISIBLE);
        } else {
            // A null list means this is the first page, either at startup or after onNewIntent
            // cleared it.
            if (listNotifications == null) {
                Log.e(TAG, "First page");
                tvNoNotifications.setVisibility(View.GONE);

                listNotifications = new ArrayList<>();
                listNotifications.addAll(notificationsModel.getNotificationsResultsModels());
                notificationsAdapter = new NotificationsAdapter(this, listNotifications);
                lvNotifications.setAdapter(notificationsAdapter);
                // open the notification the activity was launched for, if it is on this page
                String messageIdToOpen = getIntent().getExtras().getString(Constants.INTENT_FCM_NOTIFICATION_TAG);
                // The extra is parsed as an int and compared with each row's message id; the first
                // match is opened as if the user had tapped it.
                if (!messageIdToOpen.isEmpty()) {
                    for (int i = 0; i < listNotifications.size(); i++) {
                        if (Integer.parseInt(messageIdToOpen) == listNotifications.get(i).getMessageId()) {
                            clickNotif(i);
                            break;
                        }
                    }
                }
            } else {
                Log.e(TAG, "Next page");
                // Rows are appended to the list the adapter already holds, so a data-set change
                // notification is enough to show them.
                listNotifications.addAll(notificationsModel.getNotificationsResultsModels());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notificationsAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onMarkAllAsReadSuccess() {
        hideProgress();

        Utilities.showToast(this, getResources().getString(ResourceIds.string.your_all_messages_marked));

        // Local rows are cleared without a refetch, and the shared unread counter in Utilities is
        // zeroed to match.
        for (int i = 0; i < listNotifications.size(); i++) {
            listNotifications.get(i).setUnread(false);
        }
        notificationsAdapter.notifyDataSetChanged();

        Utilities.notificationsCount = 0;
    }

    // endregion

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent");
        setIntent(intent);
        // Paging state returns to its launch values and the list is nulled, so the next response
        // builds a new adapter and looks for the notification named in the new intent.
        pageId = 1;
        preLast = -1;
        nextPageUrl = null;
        listNotifications = null;
        getNotifications(pageId);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The footer is added once per activity; on later starts it is hidden, so a footer left
        // visible by an earlier page request does not stay on screen.
        if (lvNotifications.getFooterViewsCount() == 0) {
            addFooter();
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (nextPageUrl != null) {

            // last is one past the last visible position, and totalItemCount includes the footer.
            // Example: 10 rows plus the footer give a total of 11; with row 6 first and 5 visible,
            // last is 11, so pageId is requested and preLast becomes 11.
            final int last = firstVisibleItem + visibleItemCount;
            // A first visible item of 0 skips the case where the list sits at its top, such as
            // when every row fits on screen.
            if ((last == totalItemCount) && (totalItemCount > 0) && (firstVisibleItem != 0)) {
                Log.e("firstVisible", "firstVisible: " + firstVisibleItem);
                Log.e("visibleCount", "visibleCount: " + visibleItemCount);
                Log.e("allItemsCount", "allItemsCount: " + totalItemCount);

                // Later scroll events at the same bottom repeat last and are ignored until the new
                // page raises the total.
                if (preLast != last) //to avoid multiple calls for last item
                {
                    Log.e("Last", "Last");
                    preLast = last;

                    footer.setVisibility(View.VISIBLE);
                    getNotifications(pageId);
                }
            }
        } else {
            // Without a next link, any scroll hides a footer that is still visible.
            if (footer != null && footer.getVisibility() == View.VISIBLE) {
                footer.setVisibility(View.GONE);
            }
        }
    }

}
