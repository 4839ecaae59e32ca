/*
 * Holds typed references to the four required views of the fragment_trip_attendance_header layout,
 * whose root is a LinearLayout. The inflate overloads build the view tree and hand its root to
 * bind. bind checks iv_image, tv_trip_description, tv_trip_speed_limit_alert and tv_trip_title in
 * that order and throws on the first one missing; otherwise it returns a holder whose fields are
 * all non-null. No view here is optional.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class FragmentTripAttendanceHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTripDescription;

  @NonNull
  public final TextView tvTripSpeedLimitAlert;

  @NonNull
  public final TextView tvTripTitle;

  private FragmentTripAttendanceHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvTripDescription,
      @NonNull TextView tvTripSpeedLimitAlert, @NonNull TextView tvTripTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTripDescription = tvTripDescription;
    this.tvTripSpeedLimitAlert = tvTripSpeedLimitAlert;
    this.tvTripTitle = tvTripTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripAttendanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripAttendanceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters while the
    // returned view stays the layout's root; attaching, when asked for, is done by addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(ResourceIds.layout.fragment_trip_attendance_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripAttendanceHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = ResourceIds.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_trip_description;
      TextView tvTripDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_trip_speed_limit_alert;
      TextView tvTripSpeedLimitAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTripSpeedLimitAlert == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_trip_title;
      TextView tvTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTitle == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root view is not a LinearLayout.
      return new FragmentTripAttendanceHeaderBinding((LinearLayout) rootView, ivImage,
          tvTripDescription, tvTripSpeedLimitAlert, tvTripTitle);
    }
    // id holds the one lookup that failed. For example, if only tv_trip_title is missing, the
    // three earlier checks pass and the message names tv_trip_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
