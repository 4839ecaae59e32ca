/*
 * Holds typed references to the custom_toolbar layout's LinearLayout root, two ImageViews and a
 * title TextView. inflate creates the tree, attaches it only on request, and passes it to bind.
 * bind resolves iv_navigate, iv_notif and tv_title_action_bar in that order and builds the holder
 * only when all three exist. Callers then work on the public fields and use getRoot to place the
 * toolbar in a screen.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class CustomToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavigate;

  @NonNull
  public final ImageView ivNotif;

  @NonNull
  public final TextView tvTitleActionBar;

  private CustomToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNavigate,
      @NonNull ImageView ivNotif, @NonNull TextView tvTitleActionBar) {
    this.rootView = rootView;
    this.ivNavigate = ivNavigate;
    this.ivNotif = ivNotif;
    this.tvTitleActionBar = tvTitleActionBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below is the only attach; passing parent still
    // gives the root its layout params.
    View root = inflater.inflate(ResourceIds.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup stores its id and breaks out of this labeled block, skipping the return
    // and reaching the throw. With iv_notif and tv_title_action_bar both absent, the message names
    // iv_notif because it is checked first.
    missingId: {
      ImageView ivNavigate = ViewBindings.findChildViewById(rootView, ResourceIds.id.iv_navigate);
      if (ivNavigate == null) {
        id = ResourceIds.id.iv_navigate;
        break missingId;
      }

      ImageView ivNotif = ViewBindings.findChildViewById(rootView, ResourceIds.id.iv_notif);
      if (ivNotif == null) {
        id = ResourceIds.id.iv_notif;
        break missingId;
      }

      TextView tvTitleActionBar = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_title_action_bar);
      if (tvTitleActionBar == null) {
        id = ResourceIds.id.tv_title_action_bar;
        break missingId;
      }

      return new CustomToolbarBinding((LinearLayout) rootView, ivNavigate, ivNotif,
          tvTitleActionBar);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry, so the
    // message shows the layout's id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
