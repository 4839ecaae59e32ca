/*
 * Holds typed references to a LinearLayout root, a ListView and a TextView found in the inflated
 * notifications layout. Both inflate overloads end in bind, which looks the two children up by id
 * and throws if either is absent, so both fields are non-null on any instance.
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

public final class ActivityNotificationsBinding {
  private final LinearLayout rootView;

  public final ListView lvNotifications;

  public final TextView tvNoNotifications;

  private ActivityNotificationsBinding(LinearLayout rootView, ListView lvNotifications,
      TextView tvNoNotifications) {
    this.rootView = rootView;
    this.lvNotifications = lvNotifications;
    this.tvNoNotifications = tvNoNotifications;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivityNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is inflated without
   * attaching and then added by hand.
   */
  public static ActivityNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNotificationsBinding bind(View rootView) {
    int id;
    // If the list is missing, id still holds lv_notifications and the text view is never looked
    // up.
    missingId: {
      id = ResourceIds.id.lv_notifications;
      ListView lvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (lvNotifications == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_no_notifications;
      TextView tvNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotifications == null) {
        break missingId;
      }

      return new ActivityNotificationsBinding((LinearLayout) rootView, lvNotifications,
          tvNoNotifications);
    }
    // Reached only through a break, so id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
