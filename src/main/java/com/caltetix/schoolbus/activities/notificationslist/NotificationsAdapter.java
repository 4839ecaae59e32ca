/*
 * Binds each notification to a list row: the trip name as title, the body, the formatted time, a
 * company logo loaded with Picasso, and a background and date colour that mark unread rows. The
 * static clickedNotifId is shared with NotificationsActivity and decides which one row shows its
 * body at up to 50 lines, while every other row shows one line. Tapping a body toggles that
 * expansion, and when it expands the position goes to the activity's clickNotif.
 */
package com.caltetix.schoolbus.activities.notificationslist;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.models.notifications.NotificationsResultsModel;
import com.caltetix.schoolbus.util.Utilities;

import java.util.List;

public class NotificationsAdapter extends BaseAdapter {

    /**
     * Attributes
     */
    public static int clickedNotifId = -1;
    private String TAG = "NotificationsAdapter";
    /**
     * This is the same list the activity appends to, so new pages appear after
     * notifyDataSetChanged without a new adapter.
     */
    private final List<NotificationsResultsModel> listNotifications;
    private LayoutInflater inflater;
    AppCompatActivity activity;
    private ImageView ivIcon;

    public NotificationsAdapter(AppCompatActivity activity, List<NotificationsResultsModel> listNotifications) {
        this.activity = activity;
        this.listNotifications = listNotifications;

        // Called once per adapter, before any row formats its time with Utilities.getDate.
        Utilities.updateStaticParametersForDateFormat(activity);

        Log.e(TAG, "list_notifications_size: " + listNotifications.size());
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Recycled rows are reused and fully rebound by fillView, so every view state set there
        // has to be set on both branches of each condition.
        if (view == null)
            view = inflater.inflate(ResourceIds.layout.activity_notifications_item, parent, false);

        fillView(position, view);
        return view;
    }

    private View fillView(final int position, View view) {
        TextView txtTitle = (TextView) view.findViewById(ResourceIds.id.tv_title);
        TextView txtBody = (TextView) view.findViewById(ResourceIds.id.tv_body);
        TextView txtDate = (TextView) view.findViewById(ResourceIds.id.tv_date);
        ivIcon = view.findViewById(ResourceIds.id.iv_icon);

        LinearLayout llBackground = view.findViewById(ResourceIds.id.ll_background);

        final ProgressBar pbLoading = view.findViewById(ResourceIds.id.pb_loading);

        // The position is kept on the body view so its click listener reads this row's position
        // and not one captured from an earlier binding.
        txtBody.setTag(position);

        txtTitle.setText(listNotifications.get(position).getTripName());
        txtBody.setText(listNotifications.get(position).getBody());
        txtDate.setText(Utilities.getDate(activity, listNotifications.get(position).getTime()));

        if (listNotifications.get(position).getUnread()) {
            llBackground.setBackgroundResource(ResourceIds.color.blue_light3);
            txtDate.setTextColor(activity.getResources().getColor(ResourceIds.color.colorPrimary));
        } else {
            llBackground.setBackgroundResource(ResourceIds.color.white);
            txtDate.setTextColor(activity.getResources().getColor(ResourceIds.color.gray2));
        }

        String logoUrl = listNotifications.get(position).getCompanyLogoUrl();

        if (logoUrl != null && !logoUrl.equals("")) {

            // The logo is resized to a square one sixth of the screen width, e.g. 180 x 180 px
            // when SCREEN_WIDTH is 1080; the spinner hides whether the load succeeds or fails.
            Picasso.with(activity)
                    .load(logoUrl)
                    .resize(Utilities.SCREEN_WIDTH / 6, Utilities.SCREEN_WIDTH / 6)
                    .into(ivIcon, new Callback() {
                        @Override
                        public void onSuccess() {
                            pbLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            pbLoading.setVisibility(View.GONE);
                        }
                    });
        } else {
            // A null or empty URL falls back to the bundled placeholder, loaded the same way so
            // the spinner is handled the same.
            Picasso.with(activity)
                    .load(ResourceIds.drawable.ic_no_logo)
                    .resize(Utilities.SCREEN_WIDTH / 6, Utilities.SCREEN_WIDTH / 6)
                    .into(ivIcon, new Callback() {
                        @Override
                        public void onSuccess() {
                            pbLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            pbLoading.setVisibility(View.GONE);
                        }
                    });
        }

        // Matching by message id rather than position keeps the right row expanded as pages are
        // appended and views are recycled.
        if (clickedNotifId == listNotifications.get(position).getMessageId()) {
            txtBody.setMaxLines(50);
        } else {
            txtBody.setMaxLines(1);
        }

        txtBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The max-lines value doubles as the expanded flag: one line means collapsed.
                if (txtBody.getMaxLines() == 1) {
                    int pos = (int) txtBody.getTag();
                    txtBody.setMaxLines(50);
                    // On expand, the activity's clickNotif is called as well; it sets the same id,
                    // refreshes the list and marks the row seen, and the cast requires this
                    // adapter to belong to a NotificationsActivity.
                    clickedNotifId = listNotifications.get(pos).getMessageId();

                    ((NotificationsActivity) activity).clickNotif(pos);
                } else {
                    // Collapsing resets the shared id to -1, so no row is expanded on the next
                    // rebind.
                    txtBody.setMaxLines(1);
                    clickedNotifId = -1;
                }
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return listNotifications.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
