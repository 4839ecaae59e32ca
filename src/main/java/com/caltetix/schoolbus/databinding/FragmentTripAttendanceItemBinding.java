/*
 * Holds typed references to the nine required views of the fragment_trip_attendance_item layout,
 * whose root is a LinearLayout. inflate builds the tree and passes its root to bind. bind looks up
 * iv_logo, then the two ll_for_parents containers, then the six text views in a fixed order; it
 * stops at the first null lookup and throws with that id's resource name. A holder returned by
 * bind therefore has every field set, and because the fields are final they keep pointing at the
 * same views for the holder's life.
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

public final class FragmentTripAttendanceItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llForParents;

  /**
   * A distinct id from ll_for_parents, looked up and checked on its own.
   */
  @NonNull
  public final LinearLayout llForParents2;

  @NonNull
  public final TextView tvCheckIn;

  @NonNull
  public final TextView tvCheckOut;

  @NonNull
  public final TextView tvPickupDropoffTime;

  @NonNull
  public final TextView tvResponsibleName;

  @NonNull
  public final TextView tvStdClass;

  @NonNull
  public final TextView tvStdName;

  /**
   * Private: only bind calls it, after all nine lookups have returned non-null views.
   */
  private FragmentTripAttendanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llForParents,
      @NonNull LinearLayout llForParents2, @NonNull TextView tvCheckIn,
      @NonNull TextView tvCheckOut, @NonNull TextView tvPickupDropoffTime,
      @NonNull TextView tvResponsibleName, @NonNull TextView tvStdClass,
      @NonNull TextView tvStdName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llForParents = llForParents;
    this.llForParents2 = llForParents2;
    this.tvCheckIn = tvCheckIn;
    this.tvCheckOut = tvCheckOut;
    this.tvPickupDropoffTime = tvPickupDropoffTime;
    this.tvResponsibleName = tvResponsibleName;
    this.tvStdClass = tvStdClass;
    this.tvStdName = tvStdName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripAttendanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripAttendanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout's own root, not the parent; the
    // parent, if any, only supplies layout parameters. When attachToParent is true, a null parent
    // makes addView throw.
    View root = inflater.inflate(ResourceIds.layout.fragment_trip_attendance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripAttendanceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = ResourceIds.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_for_parents;
      LinearLayout llForParents = ViewBindings.findChildViewById(rootView, id);
      if (llForParents == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_for_parents2;
      LinearLayout llForParents2 = ViewBindings.findChildViewById(rootView, id);
      if (llForParents2 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_check_in;
      TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_check_out;
      TextView tvCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOut == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_pickup_dropoff_time;
      TextView tvPickupDropoffTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupDropoffTime == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_responsible_name;
      TextView tvResponsibleName = ViewBindings.findChildViewById(rootView, id);
      if (tvResponsibleName == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_std_class;
      TextView tvStdClass = ViewBindings.findChildViewById(rootView, id);
      if (tvStdClass == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_std_name;
      TextView tvStdName = ViewBindings.findChildViewById(rootView, id);
      if (tvStdName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentTripAttendanceItemBinding((LinearLayout) rootView, ivLogo, llForParents,
          llForParents2, tvCheckIn, tvCheckOut, tvPickupDropoffTime, tvResponsibleName, tvStdClass,
          tvStdName);
    }
    // Only reached by a break. Example: with iv_logo and both containers present but tv_check_in
    // absent, id is the tv_check_in id here, and tv_check_out and the later views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
