/*
 * Shows the user's notifications as a paged list inside a fragment. onViewCreated resets paging
 * and asks NotificationsControl for page 1, and onStart adds a loading footer to the list once.
 * Each success callback advances pageId and records whether a next page exists. The first page
 * builds the list and a NotificationsAdapter over it, and later pages are appended to that same
 * list. Scrolling to the bottom while a next page exists requests the next page. A tap on a row
 * expands its body through the adapter's shared clicked id, and an unread row is marked seen
 * locally and on the server.
 */
package com.caltetix.schoolbus.activities.getfeedbacks.inbox;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseFragment;
import com.caltetix.schoolbus.activities.notificationslist.NotificationsListener;
import com.caltetix.schoolbus.controls.SetNotificationToSeenControl;
import com.caltetix.schoolbus.controls.notificationslist.MarkAllAsReadControl;
import com.caltetix.schoolbus.controls.notificationslist.NotificationsControl;
import com.caltetix.schoolbus.models.notifications.NotificationsModel;
import com.caltetix.schoolbus.models.notifications.NotificationsResultsModel;
import com.caltetix.schoolbus.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class InboxActivity extends BaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnClickListener, NotificationsListener{

    private String TAG = "NotificationsActivity";
    private ListView lvNotifications;
    private TextView tvNoNotifications;
    private NotificationsAdapter notificationsAdapter;
    /**
     * Only compared with null, to tell whether more pages exist; requests go by pageId, not by
     * this URL.
     */
    private String nextPageUrl = null;
    /**
     * Bottom position (first visible plus visible count) at which a page was last requested, or -1
     * when none was.
     */
    private int preLast = -1;

    /**
     * Stays null until the first page arrives; the null is how getNotifications and
     * onGetNotificationSuccess tell the first page from later ones.
     */
    private List<NotificationsResultsModel> listNotifications = null;
    /**
     * Next page number to request; starts at 1 and grows by one on each success callback.
     */
    private Integer pageId = 1;

    private View footer;

    private static String clickedNotificationId = "";

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Log.e(TAG, "onItemClick: " + pos);
        clickNotif(pos);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(nextPageUrl!=null){
            // The total includes the footer row. With 10 items plus the footer, first visible 3
            // and 8 visible give 11 == 11, so page pageId is requested. A first visible index of 0
            // means the list has not scrolled, so a list that fits on screen never pages.
            if ( totalItemCount>0 && (firstVisibleItem + visibleItemCount) == totalItemCount  && firstVisibleItem != 0) {
                Log.e("firstVisible", "firstVisible: " + firstVisibleItem);
                Log.e("visibleCount", "visibleCount: " + visibleItemCount);
                Log.e("allItemsCount", "allItemsCount: " + totalItemCount);
                // Scroll events repeat while the list sits at the bottom, so the same position
                // must not request the page twice; once new rows arrive, the total grows and the
                // bottom position changes.
                if(preLast!=firstVisibleItem+visibleItemCount){
                    //to avoid multiple calls for last item
                    Log.e("Last", "Last");
                    preLast = firstVisibleItem+visibleItemCount;
                    footer.setVisibility(View.VISIBLE);

                    getNotifications(pageId);
                }
            }
        }else if(footer!=null && footer.getVisibility()==View.VISIBLE){
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Unread flags are cleared only on the rows already loaded, and the list is redrawn rather
     * than reloaded. The shared unread count is set to zero.
     */
    @Override
    public void onMarkAllAsReadSuccess() {
        hideProgress();
        Utilities.showToast(getActivity(), getResources().getString(R.string.your_all_messages_marked));

        for(int i=0; i<listNotifications.size(); i++){
            listNotifications.get(i).setUnread(false);
        }

        notificationsAdapter.notifyDataSetChanged();

        Utilities.notificationsCount = 0;
    }

    /*****************************************
     *************** INITIALIZE **************
     *****************************************/
    private void init(){
        // getView is set here because init runs from onViewCreated.
        lvNotifications = getView().findViewById(R.id.lv_notifications);
        tvNoNotifications = getView().findViewById(R.id.tv_no_notifications);

        lvNotifications.setOnItemClickListener(this);
        lvNotifications.setOnScrollListener(this);
        // Paging restarts at page 1 whenever the view is set up, and the first page builds a new
        // list and adapter for this view.
        pageId = 1;
        preLast = -1;
        listNotifications = null;
    }

    /************************************************
     **************** NOTIFICATIONS *****************
     ************************************************/
    private void addFooter(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the list with attach set to false, so ListView adds it itself as a
        // footer with list layout params. It is not selectable, so a tap on it is no item click.
        footer = inflater.inflate(R.layout.custom_footer_list_view, lvNotifications, false);
        lvNotifications.addFooterView(footer, null, false);
    }

    /**
     * Only the very first load shows the progress dialog; later pages show the footer instead.
     */
    private void getNotifications(Integer pageId){
        if(listNotifications==null) {
            showProgress();
        }
        new NotificationsControl(this).getNotifications(pageId+"", true);
    }

    /**
     * pos indexes listNotifications directly; the footer is not selectable, so it never reaches
     * here.
     */
    void clickNotif(int pos){
        NotificationsAdapter.clickedNotifId = listNotifications.get(pos).getMessageId();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notificationsAdapter.notifyDataSetChanged();
            }
        });

        // Only an unread row triggers the server call, and it is flipped locally first, so a
        // second tap sends nothing.
        if(listNotifications.get(pos).getUnread()){
            listNotifications.get(pos).setUnread(false);

            new SetNotificationToSeenControl().setNotificationToSeen(listNotifications.get(pos).getId());
        }
    }

    /**
     * pageId advances on every call, even when the model is null; after page 1 it is 2, which the
     * next bottom scroll requests.
     */
    @Override
    public void onGetNotificationSuccess(NotificationsModel notificationsModel) {
        hideProgress();

        pageId++;

        if(notificationsModel!=null){
            nextPageUrl = notificationsModel.getNext();
        }else{
            nextPageUrl = null;
        }

        Log.e(TAG, "nextPageUrl: " + nextPageUrl);

        // No model or a count of 0 shows the empty label and leaves the list untouched.
        if(notificationsModel==null || notificationsModel.getCount()==0){
            tvNoNotifications.setVisibility(View.VISIBLE);
        }else{
            //first page
            if(listNotifications==null){
                Log.e(TAG, "First page");
                tvNoNotifications.setVisibility(View.GONE);
                // The adapter keeps this same list, so rows appended for later pages show after
                // notifyDataSetChanged.
                listNotifications = new ArrayList<>();
                listNotifications.addAll(notificationsModel.getNotificationsResultsModels());
                notificationsAdapter = new NotificationsAdapter(InboxActivity.this, listNotifications);
                lvNotifications.setAdapter(notificationsAdapter);
            }else{
                Log.e(TAG, "Next page");
                listNotifications.addAll(notificationsModel.getNotificationsResultsModels());

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notificationsAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**********************************************
     ************** FILL ACTION BAR ***************
     **********************************************/
    private void setUpMyCustomActionBar(){
        TextView tvPageTitle = getView().findViewById(R.id.tv_title_action_bar);
        ImageView ivNavigate = getView().findViewById(R.id.iv_navigate);
        ImageView ivMenu = getView().findViewById(R.id.iv_menu);

        //  navigate
        ivNavigate.setOnClickListener(this);

        //  set title menu item
        tvPageTitle.setText(getResources().getString(R.string.title_activity_notifications));

        //  menu
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionBarMenu(v);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    private void showActionBarMenu(View view) {
        LinearLayout dialogLayout = new LinearLayout(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_menu_action_bar_notifications, dialogLayout);

        final TextView tvMarkAllAsRead = dialogLayout.findViewById(R.id.tv_mark_all_as_read);

        final AlertDialog dialogMenu = new AlertDialog.Builder(getContext())
                .setView(dialogLayout)
                .create();

        dialogMenu.show();

        WindowManager.LayoutParams wmlp = dialogMenu.getWindow().getAttributes();

        wmlp.gravity = Gravity.TOP | Gravity.LEFT;
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        wmlp.x = location[0];
        wmlp.y = location[1];

        tvMarkAllAsRead.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The menu is three fifths of the display width, so a 1080 px wide display gives 648 px,
        // with its top-left corner at the anchor view's screen position.
        wmlp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3 / 5;
        wmlp.dimAmount = 0.2f;
        dialogMenu.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A nearly transparent background with a light 0.2 dim behind the menu.
        dialogMenu.getWindow().setBackgroundDrawable(new ColorDrawable(0x07000000));

        tvMarkAllAsRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogMenu.dismiss();

                // The request is sent only when rows are loaded, which also keeps
                // listNotifications non-null for onMarkAllAsReadSuccess.
                if(listNotifications != null && listNotifications.size() > 0) {
                    showProgress();
                    new MarkAllAsReadControl(InboxActivity.this).markAllAsRead();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
        Utilities.getWindowDimentions(getActivity());
        getNotifications(pageId);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart can run again on the same view, so the footer is added only while the list has
        // none; a new view gets a new ListView with no footer, so it gets one.
        if(lvNotifications.getFooterViewsCount()==0){
            addFooter();
        }else{
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Plain factory with no arguments.
     */
    public static InboxActivity newInstance() {
        return new InboxActivity();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_inbox_messages, container, false);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e(TAG, "onDestroy");

        resetStaticParameters();
    }

    private void resetStaticParameters(){
    }
}
