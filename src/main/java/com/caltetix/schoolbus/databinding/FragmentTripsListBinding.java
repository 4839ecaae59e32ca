/*
 * Binds the views of the trips list layout to typed fields. The inflate methods create the tree
 * and pass it to bind, or bind can be called on an existing tree. bind requires five ids and
 * throws on the first one that is absent.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltetix.schoolbus.R;

public final class FragmentTripsListBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any class and does no cast here, unlike the
   * item binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton fpAdd;

  @NonNull
  public final ListView lvTrips;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvLabelAdd;

  @NonNull
  public final TextView tvNoTrips;

  private FragmentTripsListBinding(@NonNull View rootView, @NonNull FloatingActionButton fpAdd,
      @NonNull ListView lvTrips, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvLabelAdd, @NonNull TextView tvNoTrips) {
    this.rootView = rootView;
    this.fpAdd = fpAdd;
    this.lvTrips = lvTrips;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvLabelAdd = tvLabelAdd;
    this.tvNoTrips = tvNoTrips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root and not the parent.
    // The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_trips_list, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripsListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view. The search
    // order is fp_add, lv_trips, swipe_refresh_layout, tv_label_add, tv_no_trips.
    missingId: {
      id = R.id.fp_add;
      FloatingActionButton fpAdd = ViewBindings.findChildViewById(rootView, id);
      if (fpAdd == null) {
        break missingId;
      }

      id = R.id.lv_trips;
      ListView lvTrips = ViewBindings.findChildViewById(rootView, id);
      if (lvTrips == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_label_add;
      TextView tvLabelAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAdd == null) {
        break missingId;
      }

      id = R.id.tv_no_trips;
      TextView tvNoTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTrips == null) {
        break missingId;
      }

      // Reached only when all five views were found, so every field of the new binding is
      // non-null.
      return new FragmentTripsListBinding(rootView, fpAdd, lvTrips, swipeRefreshLayout, tvLabelAdd,
          tvNoTrips);
    }
    // For example, a tree without tv_no_trips yields "com.caltetix.schoolbus:id/tv_no_trips" in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
