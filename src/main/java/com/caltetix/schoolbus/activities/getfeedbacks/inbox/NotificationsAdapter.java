/*
 * Adapter that draws one row per notification for the inbox fragment, over the fragment's own
 * list. getView inflates a row only when no recycled view is given, and fillView sets every field
 * each time, because a recycled row still holds its old state. A row's title, body, date, read
 * colours and company logo come from its model. The static clickedNotifId decides which body shows
 * expanded, and InboxActivity.clickNotif also sets it. A tap on the body toggles it between one
 * and fifty lines and, when it expands, calls back into the fragment.
 */
package com.caltetix.schoolbus.activities.getfeedbacks.inbox;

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

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.models.notifications.NotificationsResultsModel;
import com.caltetix.schoolbus.util.Utilities;

import java.util.List;

public class NotificationsAdapter extends BaseAdapter {

    private String TAG = "NotificationsAdapter";

    /**
     * Message id of the expanded row, or -1 for none. Being static, it is shared with
     * InboxActivity and outlives any single adapter.
     */
    public static int clickedNotifId = -1;
    private LayoutInflater inflater;
    InboxActivity activity;
    /**
     * Held by reference, so pages the fragment appends appear after notifyDataSetChanged.
     */
    private final List<NotificationsResultsModel> listNotifications;
    private ImageView ivIcon;

    public NotificationsAdapter(InboxActivity activity, List<NotificationsResultsModel> listNotifications){
        this.activity = activity;
        this.listNotifications = listNotifications;
        // Date-format settings are refreshed before any row formats its date.
        Utilities.updateStaticParametersForDateFormat(activity.getContext());
        Log.e(TAG, "list_notifications_size: " + listNotifications.size());
    }

    @Override
    public int getCount() {
        return listNotifications.size();
    }

    /**
     * Neither method gives a real item or id, so callers work from the position; the fragment's
     * click handler does this.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        if(inflater == null)
            inflater = (LayoutInflater) activity.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(itemView == null)
            itemView = inflater.inflate(R.layout.activity_notifications_item, parent, false);
        return fillView(position, itemView);
    }

    /***************************************
     ############## FILL VIEW ##############
     ***************************************/
    private View fillView(int pos, View itemView){
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvBody = itemView.findViewById(R.id.tv_body);
        TextView tvDate = itemView.findViewById(R.id.tv_date);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        LinearLayout llBackground = itemView.findViewById(R.id.ll_background);
        final ProgressBar pbLoading = itemView.findViewById(R.id.pb_loading);

        // The tag records which position this recycled body now shows, and the click listener
        // reads it back.
        tvBody.setTag(pos);

        tvTitle.setText(listNotifications.get(pos).getTripName());
        tvBody.setText(listNotifications.get(pos).getBody());
        tvDate.setText(Utilities.getDate(activity.getActivity(), listNotifications.get(pos).getTime()));

        //  not read
        if(listNotifications.get(pos).getUnread()){
            llBackground.setBackgroundResource(R.color.blue_light3);
            tvDate.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }else{
            llBackground.setBackgroundResource(R.color.white);
            tvDate.setTextColor(activity.getResources().getColor(R.color.gray2));
        }

        String logoURL = listNotifications.get(pos).getCompanyLogoUrl();
        // A non-empty URL loads the logo, and anything else loads the placeholder. Both are
        // resized to a square a sixth of the screen width, 180 by 180 on a 1080 px screen. The
        // spinner hides on success or error.
        if(logoURL!=null && !logoURL.equals("")) {
            Picasso.with(activity.getContext()).load(logoURL).resize(Utilities.SCREEN_WIDTH / 6, Utilities.SCREEN_WIDTH / 6).into(ivIcon, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    pbLoading.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    pbLoading.setVisibility(View.GONE);
                }
            });
        }else{
            Picasso.with(activity.getContext()).load(R.drawable.ic_no_logo).resize(Utilities.SCREEN_WIDTH / 6, Utilities.SCREEN_WIDTH / 6).into(ivIcon, new com.squareup.picasso.Callback() {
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

        //  expand the body of the clicked notification
        if(clickedNotifId == listNotifications.get(pos).getMessageId()){
            tvBody.setMaxLines(50);
        }else{
            tvBody.setMaxLines(1);
        }

        tvBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The body has its own click listener, so a tap on it is handled here: a collapsed
                // body expands, records its id and calls clickNotif to mark it seen and redraw. An
                // expanded body collapses and clears the id without any server call.
                if(tvBody.getMaxLines()==1){
                    int clickedPos = (int)tvBody.getTag();
                    tvBody.setMaxLines(50);
                    clickedNotifId = listNotifications.get(clickedPos).getMessageId();

                    activity.clickNotif(clickedPos);
                }else{
                    tvBody.setMaxLines(1);
                    clickedNotifId = -1;
                }
            }
        });

        return itemView;
    }
}
