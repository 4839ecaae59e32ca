/*
 * Wraps a layout whose root is a LinearLayoutCompat and exposes no child views, only that root.
 * inflate loads the layout and hands it to bind, which checks for null and casts, so getRoot is
 * the only way to reach the layout.
 */
package com.caltetix.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.caltetix.schoolbus.R;

public final class ActivityBusArrivalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ActivityBusArrivalsBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusArrivalsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusArrivalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bus_arrivals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusArrivalsBinding bind(@NonNull View rootView) {
    // With no children to look up, the null check is the only validation, and it raises a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the view to be a LinearLayoutCompat; any other view type throws
    // ClassCastException.
    return new ActivityBusArrivalsBinding((LinearLayoutCompat) rootView);
  }
}
