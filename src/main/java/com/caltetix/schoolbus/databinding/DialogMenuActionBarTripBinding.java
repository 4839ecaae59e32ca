/*
 * Gives callers typed access to the dialog_menu_action_bar_trip layout: its root LinearLayout and
 * the tv_leave_trip and tv_mute_bus_notif TextViews. inflate builds the tree and always ends in
 * bind, which checks both children in order and either returns a full binding or throws naming the
 * first one it could not find.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;

public final class DialogMenuActionBarTripBinding {
  private final LinearLayout rootView;

  public final TextView tvLeaveTrip;

  public final TextView tvMuteBusNotif;

  private DialogMenuActionBarTripBinding(LinearLayout rootView, TextView tvLeaveTrip,
      TextView tvMuteBusNotif) {
    this.rootView = rootView;
    this.tvLeaveTrip = tvLeaveTrip;
    this.tvMuteBusNotif = tvMuteBusNotif;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogMenuActionBarTripBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMenuActionBarTripBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while still taking layout params from parent;
    // addView below does the attaching.
    View root = inflater.inflate(ResourceIds.layout.dialog_menu_action_bar_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMenuActionBarTripBinding bind(View rootView) {
      int id;
      // Each id is stored before its search, so a break leaves id on the absent view; e.g.
      // tv_leave_trip found but tv_mute_bus_notif missing gives a message naming
      // tv_mute_bus_notif.
      missingId: {
        id = ResourceIds.id.tv_leave_trip;
        TextView tvLeaveTrip = ViewBindings.findChildViewById(rootView, id);
        if (tvLeaveTrip == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_mute_bus_notif;
        TextView tvMuteBusNotif = ViewBindings.findChildViewById(rootView, id);
        if (tvMuteBusNotif == null) {
          break missingId;
        }

        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new DialogMenuActionBarTripBinding((LinearLayout) rootView, tvLeaveTrip,
            tvMuteBusNotif);
      }
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
