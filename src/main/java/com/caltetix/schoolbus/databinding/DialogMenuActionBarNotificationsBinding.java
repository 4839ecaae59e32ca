/*
 * Gives callers typed access to the dialog_menu_action_bar_notifications layout: its root
 * LinearLayout and the tv_mark_all_as_read TextView. Both inflate overloads build the view tree
 * and then hand it to bind, so a fresh tree and an existing one pass the same check. A layout
 * without that TextView ends in an exception, never in a binding with a null field.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;

public final class DialogMenuActionBarNotificationsBinding {
  private final LinearLayout rootView;

  public final TextView tvMarkAllAsRead;

  private DialogMenuActionBarNotificationsBinding(LinearLayout rootView, TextView tvMarkAllAsRead) {
    this.rootView = rootView;
    this.tvMarkAllAsRead = tvMarkAllAsRead;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogMenuActionBarNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMenuActionBarNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for its layout params; attaching is done by hand below,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.dialog_menu_action_bar_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMenuActionBarNotificationsBinding bind(View rootView) {
      int id;
      missingId: {
        id = ResourceIds.id.tv_mark_all_as_read;
        TextView tvMarkAllAsRead = ViewBindings.findChildViewById(rootView, id);
        if (tvMarkAllAsRead == null) {
          break missingId;
        }

        return new DialogMenuActionBarNotificationsBinding((LinearLayout) rootView, tvMarkAllAsRead);
      }
      // id still holds the lookup that failed, so the message names that view's resource.
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
