/*
 * Binds the single title text view of the feedback-type spinner item layout. inflate creates the
 * layout and optionally attaches it, then bind finds tvTitle by id and returns the binding. If
 * that view is absent, bind throws with the resource name of its id.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.R;

public final class ItemSpinnerSelectFeedbackTypeBinding {

  private final LinearLayout rootView;

  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with a non-null tvTitle.
   */
  private ItemSpinnerSelectFeedbackTypeBinding(LinearLayout rootView, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSpinnerSelectFeedbackTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpinnerSelectFeedbackTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so the object passed to bind is the item's root, not the
    // parent.
    View root = inflater.inflate(R.layout.item_spinner_select_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpinnerSelectFeedbackTypeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ItemSpinnerSelectFeedbackTypeBinding((LinearLayout) rootView, tvTitle);
    }
    // Only reached when the tv_title lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
