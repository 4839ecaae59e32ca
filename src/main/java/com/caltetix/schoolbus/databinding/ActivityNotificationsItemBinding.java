/*
 * Binds a single item layout with a LinearLayout root that contains an icon, a progress bar and
 * title, body and date text views. As in the other bindings, inflate funnels into bind, which
 * resolves each child by id and throws NullPointerException naming the first one missing. Unlike
 * those bindings, llBackground is not looked up: it is the root itself.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivityNotificationsItemBinding {
  private final LinearLayout rootView;

  public final ImageView ivIcon;

  /**
   * Same object as rootView, so anything set through llBackground, such as its background, applies
   * to the whole item root.
   */
  public final LinearLayout llBackground;

  public final ProgressBar pbLoading;

  public final TextView tvBody;

  public final TextView tvDate;

  public final TextView tvTitle;

  private ActivityNotificationsItemBinding(LinearLayout rootView, ImageView ivIcon,
      LinearLayout llBackground, ProgressBar pbLoading, TextView tvBody, TextView tvDate,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llBackground = llBackground;
    this.pbLoading = pbLoading;
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivityNotificationsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, and in that case it must be
   * non-null.
   */
  public static ActivityNotificationsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_notifications_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNotificationsItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Needs no null check because it is the view passed in; the cast throws ClassCastException
      // here, before any later lookup runs, if the root is not a LinearLayout.
      LinearLayout llBackground = (LinearLayout) rootView;

      // The first null from here on stops the block; a missing tv_body, for example, leaves id
      // equal to tv_body, and tv_date and tv_title are never searched.
      id = ResourceIds.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityNotificationsItemBinding((LinearLayout) rootView, ivIcon, llBackground,
          pbLoading, tvBody, tvDate, tvTitle);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
