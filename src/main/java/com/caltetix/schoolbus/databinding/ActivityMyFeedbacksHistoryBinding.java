/*
 * Binds the feedback history layout, rooted in a LinearLayout, to typed fields for a ListView and
 * a TextView. Each inflate overload builds the tree and calls bind. bind requires both views to be
 * present and throws with the resource name of the first one it cannot find.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivityMyFeedbacksHistoryBinding {
  private final LinearLayout rootView;

  public final ListView lvFeedbacks;

  public final TextView tvNoFeedbacks;

  private ActivityMyFeedbacksHistoryBinding(LinearLayout rootView,
      ListView lvFeedbacks, TextView tvNoFeedbacks) {
    this.rootView = rootView;
    this.lvFeedbacks = lvFeedbacks;
    this.tvNoFeedbacks = tvNoFeedbacks;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMyFeedbacksHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyFeedbacksHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root; a non-null parent only
    // supplies layout parameters, and attaching, if requested, happens below.
    View root = inflater.inflate(ResourceIds.layout.activity_my_feedbacks_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyFeedbacksHistoryBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = ResourceIds.id.lv_feedbacks;
      ListView lvFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (lvFeedbacks == null) {
        break missingId;
      }

      // Checked only after lvFeedbacks was found, so when both views are missing the message names
      // lv_feedbacks.
      id = ResourceIds.id.tv_no_feedbacks;
      TextView tvNoFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFeedbacks == null) {
        break missingId;
      }

      return new ActivityMyFeedbacksHistoryBinding((LinearLayout) rootView, lvFeedbacks,
          tvNoFeedbacks);
    }
    // getResourceName resolves the numeric id through the root view's resources into its qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
