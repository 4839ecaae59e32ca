/*
 * Adapts a list of RateResultModel items into rows that show the staff name, trip title, star
 * rating and a circular staff photo. getView inflates activity_rate_item only when no recycled row
 * is given and then hands the row to fillView to bind. The list is kept by reference, and each
 * item's id is the model's id.
 */
package com.caltetix.schoolbus.activities.ratestaff;

import com.squareup.picasso.Picasso;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.models.ratestaff.RateResultModel;
import com.caltetix.schoolbus.util.Utilities;
import com.caltetix.schoolbus.util.ui.CircularImageTransformationControl;

import java.util.List;

public class RatesStaffAdapter extends BaseAdapter {

    private String TAG = RatesStaffAdapter.class.getSimpleName();
    AppCompatActivity activity;
    List<RateResultModel> rateStaffModelList;
    private LayoutInflater inflater;

    public RatesStaffAdapter(AppCompatActivity activity, List<RateResultModel> rateStaffModelList) {
        this.activity = activity;
        this.rateStaffModelList = rateStaffModelList;
    }

    /**
     * The rating is cut to a whole number, so 4.7 shows as 4 stars. A null photo URL loads
     * ic_profile instead. Photos are resized to a square a sixth of the screen width wide, so a
     * SCREEN_WIDTH of 1080 gives 180 by 180, and then cropped to a circle.
     */
    private View fillView(int position, View view) {

        TextView tvStaffName = (TextView) view.findViewById(R.id.tv_staff_name);
        TextView tvTripName = (TextView) view.findViewById(R.id.tv_trip_name);
        RatingBar rbRate = (RatingBar) view.findViewById(R.id.rb_rate);
        ImageView ivStaffPhoto = (ImageView) view.findViewById(R.id.iv_logo);

        tvStaffName.setText(rateStaffModelList.get(position).getStaffName());
        tvTripName.setText(rateStaffModelList.get(position).getTripTitle());
        rbRate.setRating(rateStaffModelList.get(position).getRate().intValue());

        String imageUrl =  rateStaffModelList.get(position).getStaffPhoto();
        if (imageUrl != null) {
            Picasso.with(activity).
                    load(imageUrl)
                    .resize(Utilities.SCREEN_WIDTH / 6, Utilities.SCREEN_WIDTH / 6)
                    .transform(new CircularImageTransformationControl()).
                    into(ivStaffPhoto);
        } else {
            Picasso.with(activity).
                    load(R.drawable.ic_profile)
                    .resize(Utilities.SCREEN_WIDTH / 6, Utilities.SCREEN_WIDTH / 6)
                    .transform(new CircularImageTransformationControl()).
                    into(ivStaffPhoto);
        }


        return view;
    }

    @Override
    public int getCount() {
        return rateStaffModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return rateStaffModelList.get(position);
    }

    /**
     * The model id is narrowed to int and then widened to long for the adapter.
     */
    @Override
    public long getItemId(int position) {
        return rateStaffModelList.get(position).getId().intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is created once from the activity and kept for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_rate_item, parent, false);
        }
        convertView = fillView(position, convertView);
        return convertView;
    }
}
