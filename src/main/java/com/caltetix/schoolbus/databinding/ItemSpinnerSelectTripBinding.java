/*
 * Binds the title text view of the trip spinner item layout. The layout can be inflated detached
 * or added to a parent, and bind then checks that tvTitle exists. A missing view makes bind throw
 * a NullPointerException naming the id, and a root that is not a LinearLayout fails the cast.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.R;

public final class ItemSpinnerSelectTripBinding {

  private final LinearLayout rootView;

  public final TextView tvTitle;

  /**
   * Only bind calls this, after the lookup has succeeded.
   */
  private ItemSpinnerSelectTripBinding(LinearLayout rootView, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSpinnerSelectTripBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpinnerSelectTripBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_spinner_select_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpinnerSelectTripBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemSpinnerSelectTripBinding((LinearLayout) rootView, tvTitle);
    }
    // id still holds R.id.tv_title here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
