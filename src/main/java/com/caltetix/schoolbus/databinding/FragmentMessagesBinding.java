/*
 * Gives callers typed access to the fragment_messages layout: its root ConstraintLayout and the
 * section_label TextView. inflate builds the tree and ends in bind, where the root is cast once
 * for the constraintLayout field and section_label is the only child that is looked up and can be
 * missing.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltetix.schoolbus.ResourceIds;

public final class FragmentMessagesBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, set from the root cast in bind, not found by an id search.
   */
  public final ConstraintLayout constraintLayout;

  public final TextView sectionLabel;

  private FragmentMessagesBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout,
      TextView sectionLabel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.sectionLabel = sectionLabel;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentMessagesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMessagesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the addView below controls attachment; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMessagesBinding bind(View rootView) {
      int id;
      missingId: {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException ahead of any missing-view check.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        id = ResourceIds.id.section_label;
        TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
        if (sectionLabel == null) {
          break missingId;
        }

        return new FragmentMessagesBinding((ConstraintLayout) rootView, constraintLayout,
            sectionLabel);
      }
      // Only section_label can trigger this path, so the message always names that resource.
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
