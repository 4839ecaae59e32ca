/*
 * Binds the dropdown item layout; text1 is the only child view it keeps. The layout is inflated,
 * optionally attached, and then passed to bind, which checks that text1 exists and wraps the
 * RelativeLayout root. A missing text1 makes bind throw, naming the id.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.R;

public final class SimpleDropdownItem2lineBinding {

  private final RelativeLayout rootView;

  public final TextView text1;

  /**
   * Private, so bind's null check always runs before an instance exists.
   */
  private SimpleDropdownItem2lineBinding(RelativeLayout rootView, TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SimpleDropdownItem2lineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleDropdownItem2lineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the root separate from the parent; addView below attaches
    // it only on request, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.simple_dropdown_item_2line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleDropdownItem2lineBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new SimpleDropdownItem2lineBinding((RelativeLayout) rootView, text1);
    }
    // Reached only when the text1 lookup failed, so id is R.id.text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
