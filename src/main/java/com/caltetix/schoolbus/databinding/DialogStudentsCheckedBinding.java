/*
 * Gives callers typed access to the dialog_students_checked layout: its root LinearLayout and the
 * tv_text TextView. inflate builds the tree and always finishes in bind, which returns a binding
 * only when tv_text is present and otherwise throws.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;

public final class DialogStudentsCheckedBinding {
  private final LinearLayout rootView;

  public final TextView tvText;

  private DialogStudentsCheckedBinding(LinearLayout rootView, TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogStudentsCheckedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogStudentsCheckedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the parent's layout params apply while
    // keeping attachment optional; a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(ResourceIds.layout.dialog_students_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogStudentsCheckedBinding bind(View rootView) {
      int id;
      missingId: {
        id = ResourceIds.id.tv_text;
        TextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
          break missingId;
        }

        return new DialogStudentsCheckedBinding((LinearLayout) rootView, tvText);
      }
      // Reached only through the break, with id left on tv_text.
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
