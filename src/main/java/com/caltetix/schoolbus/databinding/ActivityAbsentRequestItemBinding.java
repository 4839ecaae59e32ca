/*
 * Binds the activity_absent_request_item layout, a LinearLayout holding four TextViews, to typed
 * fields. bind resolves all four children by id and throws NullPointerException naming the first
 * one absent, so every public field of a returned instance is non-null.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.R;

public final class ActivityAbsentRequestItemBinding {
  private final LinearLayout rootView;

  public final TextView tvAbsentReason;

  public final TextView tvAbsentRequester;

  public final TextView tvAbsentType;

  public final TextView tvDate;

  private ActivityAbsentRequestItemBinding(LinearLayout rootView, TextView tvAbsentReason,
      TextView tvAbsentRequester, TextView tvAbsentType, TextView tvDate) {
    this.rootView = rootView;
    this.tvAbsentReason = tvAbsentReason;
    this.tvAbsentRequester = tvAbsentRequester;
    this.tvAbsentType = tvAbsentType;
    this.tvDate = tvDate;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAbsentRequestItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, adds the root to the parent only on request, then binds it; bind therefore
   * always receives this layout's own root.
   */
  public static ActivityAbsentRequestItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_absent_request_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAbsentRequestItemBinding bind(View rootView) {
    int id;
    // If tv_absent_reason is missing, the break happens with id still holding that id. A layout
    // missing several views reports only the earliest in this order.
    missingId: {
      id = R.id.tv_absent_reason;
      TextView tvAbsentReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentReason == null) {
        break missingId;
      }

      id = R.id.tv_absent_requester;
      TextView tvAbsentRequester = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentRequester == null) {
        break missingId;
      }

      id = R.id.tv_absent_type;
      TextView tvAbsentType = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentType == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the inflated root to be one.
      return new ActivityAbsentRequestItemBinding((LinearLayout) rootView, tvAbsentReason,
          tvAbsentRequester, tvAbsentType, tvDate);
    }
    // The message carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
