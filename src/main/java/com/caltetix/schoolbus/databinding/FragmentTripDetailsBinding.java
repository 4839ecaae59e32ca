/*
 * Holds typed references to the two required views of the fragment_trip_details layout, a ListView
 * and a ProgressBar under a FrameLayout root. inflate builds the tree and hands the root to bind,
 * which checks lv_schedule and then pb_loading and throws naming whichever is missing first.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class FragmentTripDetailsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lvSchedule;

  @NonNull
  public final ProgressBar pbLoading;

  private FragmentTripDetailsBinding(@NonNull FrameLayout rootView, @NonNull ListView lvSchedule,
      @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.lvSchedule = lvSchedule;
    this.pbLoading = pbLoading;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout's root rather than the parent; addView
    // attaches the root on request and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = ResourceIds.id.lv_schedule;
      ListView lvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (lvSchedule == null) {
        break missingId;
      }

      id = ResourceIds.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentTripDetailsBinding((FrameLayout) rootView, lvSchedule, pbLoading);
    }
    // If both views are missing, only lv_schedule is reported, since the first failed lookup ends
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
