/*
 * Holds typed references to the custom_spinner_main_item_trip_name layout: its LinearLayout root
 * and the TextView tv_trip_name. inflate builds the view tree and hands it to bind, which resolves
 * the text view and throws if it is absent; getRoot returns the view to place in a container.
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

public final class CustomSpinnerMainItemTripNameBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTripName;

  private CustomSpinnerMainItemTripNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTripName) {
    this.rootView = rootView;
    this.tvTripName = tvTripName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerMainItemTripNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is never attached; the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerMainItemTripNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false; the addView
    // below is the sole attach step, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.custom_spinner_main_item_trip_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerMainItemTripNameBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView tvTripName = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_trip_name);
      if (tvTripName == null) {
        id = ResourceIds.id.tv_trip_name;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // text view was found.
      return new CustomSpinnerMainItemTripNameBinding((LinearLayout) rootView, tvTripName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
