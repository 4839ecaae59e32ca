/*
 * Feeds the feedback rows to the list view. It keeps the list the fragment passes in rather than a
 * copy of its own, so the fragment's addAll plus notifyDataSetChanged is enough to show appended
 * rows. getView inflates or reuses a row and hands it to fillView, which writes the name, message,
 * trip name and formatted date.
 */
package com.caltetix.schoolbus.activities.getfeedbacks.sent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.models.getfeedbacks.FeedbackModel;
import com.caltetix.schoolbus.util.Utilities;

import java.util.List;

public class MyFeedbacksHistoryAdapter extends BaseAdapter {
    private String TAG = MyFeedbacksHistoryAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    List<FeedbackModel> myFeedbacks;
    Context activity;

    public MyFeedbacksHistoryAdapter(Context context, List<FeedbackModel> myFeedbacks) {
        super();
        this.activity = context;
        this.myFeedbacks = myFeedbacks;
    }

    /**
     * Looks up the four text views on every call, because no holder is cached. The date is
     * formatted by Utilities.getDate using the row's context.
     */
    private View fillView(final int position, View row) {
        TextView tvFullName = (TextView) row.findViewById(ResourceIds.id.tv_full_name);
        TextView tvMessageBody = (TextView) row.findViewById(ResourceIds.id.tv_message_body);
        TextView tvTripName = (TextView) row.findViewById(ResourceIds.id.tv_trip_name);
        TextView tvDate = (TextView) row.findViewById(ResourceIds.id.tv_date);

        tvFullName.setText(myFeedbacks.get(position).getName());
        tvMessageBody.setText(myFeedbacks.get(position).getMessage());
        tvTripName.setText(myFeedbacks.get(position).getTripName());
        tvDate.setText(Utilities.getDate(row.getContext(), myFeedbacks.get(position).getCreatedAt()));

        return row;
    }

    @Override
    public int getCount() {
        return myFeedbacks.size();
    }

    @Override
    public Object getItem(int position) {
        return myFeedbacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when rows are inserted or cleared.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on the first getView and reused after that.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps its views, and only their text is replaced.
        if (convertView == null)
            convertView = inflater.inflate(ResourceIds.layout.activity_my_feedback_item, parent, false);
        return fillView(position, convertView);
    }
}
