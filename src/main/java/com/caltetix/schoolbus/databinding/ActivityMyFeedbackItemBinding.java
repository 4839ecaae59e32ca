/*
 * Binds the feedback item layout, rooted in a LinearLayout, to typed fields for four text views.
 * Callers inflate it through either inflate overload, or pass an existing view to bind. bind looks
 * up each text view by id and builds an instance only when all four exist; otherwise it throws
 * with the first missing id's name. bind keeps no cache, so each call repeats all four lookups on
 * the given tree.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivityMyFeedbackItemBinding {
  private final LinearLayout rootView;

  public final TextView tvDate;

  public final TextView tvFullName;

  public final TextView tvMessageBody;

  public final TextView tvTripName;

  private ActivityMyFeedbackItemBinding(LinearLayout rootView, TextView tvDate,
      TextView tvFullName, TextView tvMessageBody, TextView tvTripName) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvFullName = tvFullName;
    this.tvMessageBody = tvMessageBody;
    this.tvTripName = tvTripName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMyFeedbackItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes that need a parent are not applied, which
    // matters if the view is later added to a list or other container.
    return inflate(inflater, null, false);
  }

  public static ActivityMyFeedbackItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_my_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, a LinearLayout, and must not be null; the lookups search
   * its descendants.
   */
  public static ActivityMyFeedbackItemBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = ResourceIds.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_message_body;
      TextView tvMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBody == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_trip_name;
      TextView tvTripName = ViewBindings.findChildViewById(rootView, id);
      if (tvTripName == null) {
        break missingId;
      }

      // Reached only if all four lookups succeeded.
      return new ActivityMyFeedbackItemBinding((LinearLayout) rootView, tvDate, tvFullName,
          tvMessageBody, tvTripName);
    }
    // id still holds the lookup that broke out, resolved through the root's resources into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
