/*
 * Holds typed references to the five text views of the fragment_trip_details_header layout, whose
 * root is a LinearLayout. inflate builds the tree and passes the root to bind. bind checks
 * textView3, textView6, tv_trip_date, tv_trip_description and tv_trip_title in that order and
 * either returns a holder with all five set or throws naming the first id it could not find. It
 * shares the tv_trip_title and tv_trip_description ids with the attendance header binding, and
 * each lookup is resolved only within the root it is given.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class FragmentTripDetailsHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvTripDate;

  @NonNull
  public final TextView tvTripDescription;

  @NonNull
  public final TextView tvTripTitle;

  private FragmentTripDetailsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView3, @NonNull TextView textView6, @NonNull TextView tvTripDate,
      @NonNull TextView tvTripDescription, @NonNull TextView tvTripTitle) {
    this.rootView = rootView;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.tvTripDate = tvTripDate;
    this.tvTripDescription = tvTripDescription;
    this.tvTripTitle = tvTripTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's own root; the parent, when given, supplies
    // layout parameters. addView attaches only if attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_trip_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripDetailsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = ResourceIds.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ResourceIds.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_trip_date;
      TextView tvTripDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDate == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_trip_description;
      TextView tvTripDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_trip_title;
      TextView tvTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentTripDetailsHeaderBinding((LinearLayout) rootView, textView3, textView6,
          tvTripDate, tvTripDescription, tvTripTitle);
    }
    // Example: with textView3 and textView6 present but tv_trip_date absent, id is the
    // tv_trip_date id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
