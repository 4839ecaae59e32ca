/*
 * Binds the bearing marker layout, whose single tracked child is the arrow image ivArrow. inflate
 * builds the layout and may attach it, and bind finds ivArrow by id before wrapping the root. bind
 * throws with the id's resource name if the arrow is absent. The root must be a
 * LinearLayoutCompat.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.caltetix.schoolbus.R;

public final class LayoutBearingMarkerBinding {

  private final LinearLayoutCompat rootView;

  public final AppCompatImageView ivArrow;

  /**
   * Reached only through bind, so ivArrow is never null in a constructed binding.
   */
  private LayoutBearingMarkerBinding(LinearLayoutCompat rootView, AppCompatImageView ivArrow) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static LayoutBearingMarkerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBearingMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done separately, so bind always receives the marker's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_bearing_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBearingMarkerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a LinearLayoutCompat.
      return new LayoutBearingMarkerBinding((LinearLayoutCompat) rootView, ivArrow);
    }
    // Reached only when the ivArrow lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
