/*
 * Adapter that renders absence requests as list rows. Each row shows the reason, a localized
 * absence type, the requester, the date split over three lines and a status dot. The dot's colour
 * comes from comparing the request's year with the year read once when the adapter is built. It
 * keeps the caller's list, so rows the activity appends show up after notifyDataSetChanged.
 */
package com.caltetix.schoolbus.activities.absentrequests;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.models.absentrequests.AbsentRequest;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.List;

public class HistoryStudentAbsentRequstsAdapter extends BaseAdapter {
    private String TAG = HistoryStudentAbsentRequstsAdapter.class.getSimpleName();

    AppCompatActivity activity;
    List<AbsentRequest> absentRequests;
    private LayoutInflater inflater;
    /**
     * Year from the device date in "yyyy" form, parsed once in the constructor and used for every
     * row.
     */
    private final int currentYear ;

    public HistoryStudentAbsentRequstsAdapter(AppCompatActivity activity, List<AbsentRequest> absentRequests) {
        this.activity = activity;
        // Stored as given, so later additions to the caller's list are what getCount and fillView
        // read.
        this.absentRequests = absentRequests;
        this.currentYear = Integer.parseInt(Utilities.getCurrentDateString("yyyy"));
    }

    @Override
    public int getCount() {
        return absentRequests.size();
    }

    @Override
    public Object getItem(int i) {
        return absentRequests.get(i);
    }

    @Override
    public long getItemId(int i) {
        return absentRequests.get(i).getId();
    }

    /**
     * The inflater is created on first use, and a recycled row is reused. fillView resets every
     * field, so no value from the previous row is left behind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.layout.activity_absent_request_item2, parent, false);
        }

        return fillView(position, convertView);
    }

    private View fillView(int position, View v) {
        TextView
                tvAbsentType = (TextView) v.findViewById(ResourceIds.id.tv_absent_type),
                tvAbsentReason = (TextView) v.findViewById(ResourceIds.id.tv_absent_reason),
                tvAbsentRequester = (TextView) v.findViewById(ResourceIds.id.tv_absent_requester),
                tvDate = (TextView) v.findViewById(ResourceIds.id.tv_date);
        LinearLayout llColorStatus = (LinearLayout) v.findViewById(ResourceIds.id.ll_color_status);

        tvAbsentReason.setText(absentRequests.get(position).getReason());
        // Any other absence type clears the text, so a recycled row never keeps the previous
        // row's type.
        if (absentRequests.get(position).getAbsenceType().equalsIgnoreCase(Constants.ABSENT_TYPE_MORNING))
            tvAbsentType.setText(activity.getResources().getString(ResourceIds.string.absent_morning));
        else if (absentRequests.get(position).getAbsenceType().equalsIgnoreCase(Constants.ABSENT_TYPE_AFTER_NOON))
            tvAbsentType.setText(activity.getResources().getString(ResourceIds.string.absent_afternoon));
        else if (absentRequests.get(position).getAbsenceType().equalsIgnoreCase(Constants.ABSENT_TYPE_FULL))
            tvAbsentType.setText(activity.getResources().getString(ResourceIds.string.absent_full));
        else
            tvAbsentType.setText("");
        tvAbsentRequester.setText(absentRequests.get(position).getRequester());

        // The request date is converted to the target format and split on "-". The cell needs at
        // least three parts and shows them in reverse order, one per line: a converted "x-y-z"
        // shows z, y, x.
        String splittedDate[] = Utilities.convertFormat(absentRequests.get(position).getDate(),
                Constants.CONST_ABSENT_REQUEST_DATE_FROM,
                Constants.CONST_ABSENT_REQUEST_DATE_TO).split("-");
        tvDate.setText(splittedDate[2] + "\n" + splittedDate[1] + "\n" + splittedDate[0]);

        // The year is converted again from the raw date for the status colour.
        int requestYear = Integer.parseInt(Utilities.convertFormat(absentRequests.get(position).getDate(),
                Constants.CONST_ABSENT_REQUEST_DATE_FROM,"yyyy"));

        // The three branches cover every int, so each row, recycled or new, gets a background: the
        // same year is active, a later year is upcoming and an earlier year is old.
        if (requestYear==currentYear)
        {
            llColorStatus.setBackgroundResource(ResourceIds.drawable.shape_circle_trip_status_active);
        } else if (requestYear > currentYear)
        {
            llColorStatus.setBackgroundResource(ResourceIds.drawable.shape_circle_trip_status_upcoming);
        } else if (requestYear < currentYear)
        {
            llColorStatus.setBackgroundResource(ResourceIds.drawable.shape_circle_trip_status_old);
        }


        return v;
    }
}
