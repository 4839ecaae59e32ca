/*
 * Gives callers typed access to the fragment_inbox_messages layout: its root LinearLayout, the
 * lv_notifications ListView and the tv_no_notifications TextView. inflate builds the tree and
 * always finishes in bind, which returns a binding only when both children are found and otherwise
 * throws with the missing view's resource name.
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

public final class FragmentInboxMessagesBinding {
  private final LinearLayout rootView;

  public final ListView lvNotifications;

  public final TextView tvNoNotifications;

  private FragmentInboxMessagesBinding(LinearLayout rootView, ListView lvNotifications,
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

  public static FragmentInboxMessagesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInboxMessagesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when attachToParent is true,
    // so that case needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_inbox_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInboxMessagesBinding bind(View rootView) {
      int id;
      // The ListView is checked first, so when both views are missing the message names
      // lv_notifications.
      missingId: {
        id = ResourceIds.id.lv_notifications;
        // The result is cast to ListView at this assignment; a view of another class under this id
        // throws ClassCastException.
        ListView lvNotifications = ViewBindings.findChildViewById(rootView, id);
        if (lvNotifications == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_no_notifications;
        TextView tvNoNotifications = ViewBindings.findChildViewById(rootView, id);
        if (tvNoNotifications == null) {
          break missingId;
        }

        // The unchecked root cast throws ClassCastException for a layout whose root is not a
        // LinearLayout.
        return new FragmentInboxMessagesBinding((LinearLayout) rootView, lvNotifications,
            tvNoNotifications);
      }
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
