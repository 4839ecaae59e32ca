/*
 * Binds a rating row layout: a LinearLayout root with a logo, a rating bar, staff and trip name
 * text views and one extra image. inflate defers to bind, which requires four children and throws
 * naming the first missing one. imageView11 is looked up without a check and may be null on an
 * instance.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivityRateItemBinding {
  private final LinearLayout rootView;

  /**
   * Can be null, unlike the other fields, so code using it must check before use.
   */
  public final ImageView imageView11;

  public final ImageView ivLogo;

  public final RatingBar rbRate;

  public final TextView tvStaffName;

  public final TextView tvTripName;

  private ActivityRateItemBinding(LinearLayout rootView, ImageView imageView11, ImageView ivLogo,
      RatingBar rbRate, TextView tvStaffName, TextView tvTripName) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.ivLogo = ivLogo;
    this.rbRate = rbRate;
    this.tvStaffName = tvStaffName;
    this.tvTripName = tvTripName;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivityRateItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRateItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_rate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRateItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Optional view: may be absent in some layout variants
      ImageView imageView11 =
          ViewBindings.findChildViewById(rootView, ResourceIds.id.imageView11);

      // The optional lookup above never assigns id, so if ivLogo is missing the message names
      // iv_logo and not imageView11.
      id = ResourceIds.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ResourceIds.id.rb_rate;
      RatingBar rbRate = ViewBindings.findChildViewById(rootView, id);
      if (rbRate == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_staff_name;
      TextView tvStaffName = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffName == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_trip_name;
      TextView tvTripName = ViewBindings.findChildViewById(rootView, id);
      if (tvTripName == null) {
        break missingId;
      }

      // imageView11 is passed through even when null; only the four checked views are guaranteed
      // non-null here.
      return new ActivityRateItemBinding((LinearLayout) rootView, imageView11, ivLogo, rbRate,
          tvStaffName, tvTripName);
    }
    // Builds the message from the last checked id, which is the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
