/*
 * Turns a trip schedule into timeline rows for a ListView, and sorts the entries by their date
 * strings when it is built. The constructor also marks which rows are the first of their date.
 * Only those rows show a day-and-month bubble and a distinct background; repeat rows keep the
 * bubble's space but hide it. A row's bubble is highlighted when its position equals
 * TripDetailsFragment.currentOrNextActivityPosition.
 */
package com.caltetix.schoolbus.activities.tripdetails;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.models.trip.TripScheduleModel;
import com.caltetix.schoolbus.util.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TripScheduleAdapter extends BaseAdapter {

    private String TAG = "TripScheduleAdapter";
    /**
     * showDate indexes this with the month number minus one, and the names stay in English
     * whatever the language.
     */
    private String[] monthes = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private LayoutInflater inflater;
    /**
     * The same list object the caller passed, now sorted in place.
     */
    List<TripScheduleModel> tripSchedule;
    AppCompatActivity activity;
    /**
     * Parallel to tripSchedule: true at the first row of each distinct date and false for repeats;
     * listTemp holds the dates seen so far.
     */
    private ArrayList<Boolean> listIsDateShown = new ArrayList<>();
    private ArrayList<String> listTemp = new ArrayList<>();

    public TripScheduleAdapter(AppCompatActivity activity, List<TripScheduleModel> tripSchedule) {
        this.activity = activity;
        this.tripSchedule = sortScheduleAssending(tripSchedule);
        // Runs on the sorted list, so equal dates sit next to each other; dates A, A, B give true,
        // false, true.
        for (int i = 0; i < tripSchedule.size(); i++) {
            if (listTemp.contains(tripSchedule.get(i).getDate())) {
                listIsDateShown.add(false);
            } else {
                listTemp.add(tripSchedule.get(i).getDate());
                listIsDateShown.add(true);
            }
        }
        Log.e(TAG, "listTempSize: " + listTemp.size());
    }

    private List<TripScheduleModel> sortScheduleAssending(List<TripScheduleModel> tripSchedule) {
        Collections.sort(tripSchedule, new SortByDate());
        return tripSchedule;
    }

    /**
     * Compares date strings, so the earliest date comes first. This order is chronological only
     * for zero-padded year-month-day strings, the form showDate splits.
     */
    static class SortByDate implements Comparator<TripScheduleModel> {
        @Override
        public int compare(TripScheduleModel tripScheduleModel1, TripScheduleModel tripScheduleModel2) {
            return tripScheduleModel1.getDate().compareTo(tripScheduleModel2.getDate());
        }
    }

    @Override
    public int getCount() {
        return tripSchedule.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed; rows are built straight from tripSchedule by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once and reused, and convertView is reused when the ListView
        // recycles a row.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_trip_details_item, parent, false);
        }

        return fillView(position, convertView);
    }

    private View fillView(int position, View convertView) {
        // Every branch below sets visibility and backgrounds explicitly, because a recycled row
        // still carries the previous row's state.
        LinearLayout llDate = convertView.findViewById(R.id.ll_date),
                llItemBackground = convertView.findViewById(R.id.ll_item_background);
        TextView tvTitle = convertView.findViewById(R.id.tv_title),
                tvDescription = convertView.findViewById(R.id.tv_description),
                tvDay = convertView.findViewById(R.id.tv_day),
                tvMonth = convertView.findViewById(R.id.tv_month);
        tvTitle.setText(tripSchedule.get(position).getTitle());
        // Descriptions are HTML; from API level N the mode flag is passed, and older versions use
        // the one-argument form.
        tvDescription.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(tripSchedule.get(position).getDescription(), Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(tripSchedule.get(position).getDescription()));

        if (listIsDateShown.get(position)) { // this condition is to prevent displaying duplicated date
            showDate(tripSchedule.get(position).getDate(), tvDay, tvMonth);
            llDate.setVisibility(View.VISIBLE);
            // Arabic uses its own background drawables; any other language uses the English ones.
            if (Utilities.getLang().equals("ar")) {
                llItemBackground.setBackgroundResource(R.drawable.ic_trip_schedule_banner1_ar);
            } else {
                llItemBackground.setBackgroundResource(R.drawable.ic_trip_schedule_banner1_en);
            }
        } else {
            // INVISIBLE rather than GONE keeps the bubble's space in the layout.
            llDate.setVisibility(View.INVISIBLE);
            if (Utilities.getLang().equals("ar")) {
                llItemBackground.setBackgroundResource(R.drawable.ic_trip_schedule_banner2_ar);
            } else {
                llItemBackground.setBackgroundResource(R.drawable.ic_trip_schedule_banner2_en);
            }
        }

        // Compared with the sorted position the fragment computed, which leaves out header views.
        if (position == TripDetailsFragment.currentOrNextActivityPosition) {
            llDate.setBackgroundResource(R.drawable.shape_circle_activity_next_in_trip_time_line);
        } else {
            llDate.setBackgroundResource(R.drawable.shape_circle_activity_in_trip_time_line);
        }

        return convertView;
    }

    /**
     * Expects at least three "-" separated parts with a 1-based month in the middle: a middle part
     * "03" gives index 2, "Mar", and a third part "07" is shown as "07". A month outside 1 to 12,
     * or fewer than three parts, throws.
     */
    private void showDate(String date, TextView tvDay, TextView tvMonth) {
        Log.e(TAG, "date: " + date);
        String[] temp = date.split("-");
        int currentMonth = Integer.parseInt(temp[1]);
        currentMonth = currentMonth - 1;
        tvMonth.setText(monthes[currentMonth]);
        tvDay.setText(temp[2]);
    }

}
