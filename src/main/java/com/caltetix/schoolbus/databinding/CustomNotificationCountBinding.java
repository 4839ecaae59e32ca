/*
 * Binds a notification-count badge: two images and a count text under a FrameLayout root. inflate
 * builds the tree from the layout resource and delegates to bind. bind finds the three children in
 * order and returns the holder only when all are present. If one is missing, bind throws, naming
 * the first id it could not find.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class CustomNotificationCountBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivBackCircle;

  @NonNull
  public final TextView tvCount;

  private CustomNotificationCountBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView6, @NonNull ImageView ivBackCircle, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.ivBackCircle = ivBackCircle;
    this.tvCount = tvCount;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the badge layout params while keeping the
    // returned view as the FrameLayout root.
    View root = inflater.inflate(ResourceIds.layout.custom_notification_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationCountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first; a null result breaks out with that id, so a missing
    // ivBackCircle stops before tv_count is searched and is the one reported.
    missingId: {
      id = ResourceIds.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_back_circle;
      ImageView ivBackCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivBackCircle == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new CustomNotificationCountBinding((FrameLayout) rootView, imageView6, ivBackCircle,
          tvCount);
    }
    // Runs only after a break, reporting the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
