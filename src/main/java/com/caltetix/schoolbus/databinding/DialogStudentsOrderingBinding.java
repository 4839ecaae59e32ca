/*
 * Gives callers typed access to the dialog_students_ordering layout: its root LinearLayout, one
 * ImageView and the drop-off and pick-up time TextViews. Both inflate overloads end in bind, which
 * searches the three children in order and either returns a complete binding or throws naming the
 * first missing one.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;

public final class DialogStudentsOrderingBinding {
  private final LinearLayout rootView;

  /**
   * Named after its resource id imageView1, which bind looks up like the other fields.
   */
  public final ImageView imageView1;

  public final TextView tvDropOffTime;

  public final TextView tvPickUpTime;

  private DialogStudentsOrderingBinding(LinearLayout rootView, ImageView imageView1,
      TextView tvDropOffTime, TextView tvPickUpTime) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.tvDropOffTime = tvDropOffTime;
    this.tvPickUpTime = tvPickUpTime;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogStudentsOrderingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogStudentsOrderingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is built unattached; attachToParent true adds it to parent below and needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.dialog_students_ordering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogStudentsOrderingBinding bind(View rootView) {
      int id;
      // A break from this block means id names the view that was not found; e.g. if only
      // tv_pick_up_time is absent, the first two lookups succeed and the message names
      // tv_pick_up_time.
      missingId: {
        id = ResourceIds.id.imageView1;
        ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
        if (imageView1 == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_drop_off_time;
        TextView tvDropOffTime = ViewBindings.findChildViewById(rootView, id);
        if (tvDropOffTime == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_pick_up_time;
        TextView tvPickUpTime = ViewBindings.findChildViewById(rootView, id);
        if (tvPickUpTime == null) {
          break missingId;
        }

        // The root is cast without a check, so a layout whose root is not a LinearLayout throws
        // ClassCastException here.
        return new DialogStudentsOrderingBinding((LinearLayout) rootView, imageView1,
            tvDropOffTime, tvPickUpTime);
      }
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
