/*
 * Binds a list of trip records to list rows, inflating the row layout once and reusing recycled
 * rows. For each row it picks a notification icon and a bus icon from the trip's map flag,
 * notification settings and status text. It then classifies the trip as old, active, upcoming or
 * pending by comparing its parsed start and end dates with a current date captured in the
 * constructor. That classification drives the status label, the colour circle, the text colours
 * and whether a Glide-loaded company logo replaces the default pin. The current date is fixed when
 * the adapter is built, so every row is compared against that same day.
 */
package com.caltetix.schoolbus.activities.tripslist;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.models.tripslist.TripsResultModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TripsAdapter extends BaseAdapter {

    AppCompatActivity activity;
    List<TripsResultModel> tripsModel;
    private LayoutInflater inflater;
    private final SimpleDateFormat simpleDateFormat;
    private Date currentDate = null;
    private String TAG = "TripsAdapter";

    public TripsAdapter(AppCompatActivity c, List<TripsResultModel> list) {
        activity = c;
        tripsModel = list;
        Log.e(TAG, "tripsModel.size: " + tripsModel.size());

        // The parser uses the same pattern as the current date, so parsed trip dates and
        // currentDate compare on the same footing.
        simpleDateFormat = new SimpleDateFormat(Constants.CONST_TRIP_DATE_FORMAT);
        currentDate = Utilities.getCurrentDateOnly(Constants.CONST_TRIP_DATE_FORMAT);
        // Runs before any row is bound, since fillView formats dates through Utilities.
        Utilities.updateStaticParametersForDateFormat(c);
    }

    @Override
    public int getCount() {
        return tripsModel.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The inflater is looked up from the activity on first use and cached for every later row.
        if (inflater == null)
            inflater =
                    (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is refilled as it is, so fillView must set every property it changes in
        // both branches or old values would leak into other trips.
        if (view == null)
            view = inflater.inflate(ResourceIds.layout.fragment_trips_list_item, viewGroup, false);

        return fillView(position, view);
    }

    private View fillView(int position, View view) {

        TextView tvTitle = view.findViewById(ResourceIds.id.tv_title);
        TextView tvDetails = view.findViewById(ResourceIds.id.tv_details);
        TextView tvDate = view.findViewById(ResourceIds.id.tv_date);
        TextView tvStatus = view.findViewById(ResourceIds.id.tv_status);
        ConstraintLayout llColorStatus = view.findViewById(ResourceIds.id.ll_color_status);
        ImageView ivChatSoundStatus = view.findViewById(ResourceIds.id.iv_chat_sound_status);
        ImageView ivBusNotifStatus = view.findViewById(ResourceIds.id.iv_bus_notif_status);
        ImageView ivCompanyLogo = view.findViewById(ResourceIds.id.ivCompanyLogo);
        ImageView ivDefaultPin = view.findViewById(ResourceIds.id.ivDefaultPin);

        TripsResultModel tripModel = tripsModel.get(position);

        // The sound icon appears only for trips whose map flag is true; a null flag counts as
        // false. Both morning and afternoon notifications on gives the black volume icon, both off
        // gives the muted icon, and exactly one on gives the gray icon.
        if (tripModel.getIsEnableMap() != null && tripModel.getIsEnableMap()) {
            ivChatSoundStatus.setVisibility(View.VISIBLE);

            if(Utilities.isStartTripMorningNotificationON(tripModel.getId()) && Utilities.isStartTripAfternoonNotificationON(tripModel.getId())){
                ivChatSoundStatus.setImageResource(ResourceIds.drawable.ic_volume_up_black_18px);

            } else if(!Utilities.isStartTripMorningNotificationON(tripModel.getId()) && !Utilities.isStartTripAfternoonNotificationON(tripModel.getId())){
                ivChatSoundStatus.setImageResource(ResourceIds.drawable.ic_volume_off_24px);
            }
            else{
                ivChatSoundStatus.setImageResource(ResourceIds.drawable.ic_volume_up_gray_18px);
            }

        } else {
            ivChatSoundStatus.setVisibility(View.GONE);
        }


        if (tripModel.getIsEnableMap() != null && tripModel.getIsEnableMap()) {
            ivBusNotifStatus.setVisibility(View.VISIBLE);
            // The status text is matched case-insensitively as a substring, so "Trip Started"
            // gives the black bus icon and anything else, including null, gives the gray one.
            if (tripModel.getStatus() != null && tripModel.getStatus().toLowerCase().contains("started")) {
                ivBusNotifStatus.setImageResource(ResourceIds.drawable.ic_directions_bus_black_18px);
            } else {
                ivBusNotifStatus.setImageResource(ResourceIds.drawable.ic_directions_bus_gray_18px);
            }

        } else {
            ivBusNotifStatus.setVisibility(View.GONE);
        }

        // -1 old
        // 0 current
        // 1 future
        // 2 pending
        int status;

        // An empty start date marks a pending trip and skips date parsing altogether.
        if (tripModel.getStartDate().equals("")) {
            status = 2;
        } else {
            status = isActiveTrip(tripModel);
        }

        // Only an active trip (the final branch) gets black date text; the old and pending rows
        // differ from each other only in their label and circle.
        if (status == -1) {
            tvStatus.setText(activity.getResources().getString(ResourceIds.string.trip_status_old));
            llColorStatus.setBackgroundResource(ResourceIds.drawable.shape_circle_trip_status_old);
            tvTitle.setTextColor(activity.getResources().getColor(ResourceIds.color.black));
            tvDate.setTextColor(activity.getResources().getColor(ResourceIds.color.gray));


        } else if (status == 1) {
            tvStatus.setText(activity.getResources().getString(ResourceIds.string.trip_status_upcoming));
            llColorStatus.setBackgroundResource(ResourceIds.drawable.shape_circle_trip_status_upcoming);
            tvTitle.setTextColor(activity.getResources().getColor(ResourceIds.color.colorPrimary));
            tvDate.setTextColor(activity.getResources().getColor(ResourceIds.color.gray));

        } else if (status == 2) {
            tvStatus.setText(activity.getResources().getString(ResourceIds.string.trip_status_pending));
            llColorStatus.setBackgroundResource(ResourceIds.drawable.shape_circle_trip_status_pending);
            tvTitle.setTextColor(activity.getResources().getColor(ResourceIds.color.black));
            tvDate.setTextColor(activity.getResources().getColor(ResourceIds.color.gray));

        } else {
            tvStatus.setText(activity.getResources().getString(ResourceIds.string.trip_status_active));
            llColorStatus.setBackgroundResource(ResourceIds.drawable.shape_circle_trip_status_active);
            tvTitle.setTextColor(activity.getResources().getColor(ResourceIds.color.colorPrimary));
            tvDate.setTextColor(activity.getResources().getColor(ResourceIds.color.black));
        }


        tvTitle.setText(tripModel.getTitle());
        tvDetails.setText(tripModel.getDescription());

        // A pending row shows its end date string unchanged. The other rows pass it to Utilities
        // with the pattern yyyy-MM-dd.
        if (tripModel.getStartDate().equals("")) {
            tvDate.setText(tripModel.getEndDate());
        } else {
            tvDate.setText(Utilities.showFormatedDateForTrip(tripModel.getEndDate(), "yyyy-MM-dd"));
        }

        // The logo replaces both the pin and the status label only for an active trip with a
        // non-empty logo URL. Every other row restores all three visibilities, which a recycled
        // row needs.
        if (status == 0 && tripModel.getCompanyLogo() != null && !tripModel.getCompanyLogo().isEmpty()) {
            ivCompanyLogo.setVisibility(View.VISIBLE);
            ivDefaultPin.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);

            Glide.with(activity).load(tripModel.getCompanyLogo()).centerCrop().into(ivCompanyLogo);

        } else {
            ivCompanyLogo.setVisibility(View.GONE);
            ivDefaultPin.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Returns -1 if today is after the end date, 1 if the start date is after today, and 0
     * otherwise. Both bounds are inclusive: with start = end = today the result is 0. A date that
     * cannot be parsed decides nothing.
     */
    private int isActiveTrip(TripsResultModel tripModel) {

        Date startDate = null;
        Date endDate = null;
        // Both dates are parsed in one try. If the start date fails, the end date is never parsed
        // and both stay null, so the trip falls through to 0.
        try {
            startDate = simpleDateFormat.parse(tripModel.getStartDate());
            endDate = simpleDateFormat.parse(tripModel.getEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.e(TAG, "tripTitle: " + tripModel.getTitle());
        Log.e(TAG, "startDate: " + startDate);
        Log.e(TAG, "endDate: " + endDate);
        Log.e(TAG, "currentDate: " + currentDate);

        // If only the end date parsed, the trip can still be old but never upcoming; if only the
        // start date parsed, the reverse holds.
        if (endDate != null && currentDate.compareTo(endDate) > 0) {
            return -1;
        } else if (startDate != null && startDate.compareTo(currentDate) > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    private boolean isChatNotifSoundON(int tripId) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean isSoundON = (sharedPreferences.getBoolean("IS_CHAT_ROOM_SOUND_ON_" + tripId, true));
        if (isSoundON)
            return true;
        else
            return false;
    }
}
