/*
 * Gives callers typed access to the dialog_switch_route layout: its root LinearLayout, one
 * ImageView and the morning and afternoon route TextViews. inflate builds the tree and passes it
 * to bind, which checks imageView1, then tv_afternoon_route, then tv_morning_route, returning a
 * binding only when all three are found.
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

public final class DialogSwitchRouteBinding {
  private final LinearLayout rootView;

  /**
   * Holds the view with resource id imageView1; like every field here it is final and set once by
   * bind.
   */
  public final ImageView imageView1;

  public final TextView tvAfternoonRoute;

  public final TextView tvMorningRoute;

  private DialogSwitchRouteBinding(LinearLayout rootView, ImageView imageView1,
      TextView tvAfternoonRoute, TextView tvMorningRoute) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.tvAfternoonRoute = tvAfternoonRoute;
    this.tvMorningRoute = tvMorningRoute;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogSwitchRouteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSwitchRouteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while still using parent for layout params;
    // attaching is done below only when asked.
    View root = inflater.inflate(ResourceIds.layout.dialog_switch_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSwitchRouteBinding bind(View rootView) {
      int id;
      // Each step sets id before searching, so when a break leaves the block id names the first
      // absent view and later ones are not searched.
      missingId: {
        id = ResourceIds.id.imageView1;
        ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
        if (imageView1 == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_afternoon_route;
        TextView tvAfternoonRoute = ViewBindings.findChildViewById(rootView, id);
        if (tvAfternoonRoute == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_morning_route;
        TextView tvMorningRoute = ViewBindings.findChildViewById(rootView, id);
        if (tvMorningRoute == null) {
          break missingId;
        }

        // The unchecked cast means a layout whose root is not a LinearLayout throws
        // ClassCastException instead of the missing-view exception.
        return new DialogSwitchRouteBinding((LinearLayout) rootView, imageView1, tvAfternoonRoute,
            tvMorningRoute);
      }
      // getResourceName turns the stored id into a readable resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
