/*
 * Wraps the custom_spinner_item_trip_name layout in a holder that keeps its LinearLayout root and
 * its one TextView, tv_trip_name. Both inflate overloads end in bind, which finds tv_trip_name
 * once so callers read tvTripName instead of searching the tree on every use.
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

public final class CustomSpinnerItemTripNameBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTripName;

  private CustomSpinnerItemTripNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTripName) {
    this.rootView = rootView;
    this.tvTripName = tvTripName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemTripNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemTripNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without attaching the view; attaching happens just below only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.custom_spinner_item_trip_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemTripNameBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView tvTripName = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_trip_name);
      if (tvTripName == null) {
        id = ResourceIds.id.tv_trip_name;
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new CustomSpinnerItemTripNameBinding((LinearLayout) rootView, tvTripName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
