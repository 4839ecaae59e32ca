/*
 * Binds the custom_toolbar_setting layout: a LinearLayout root holding the ImageViews iv_menu and
 * iv_navigate and the TextView tv_title_action_bar. Either inflate overload inflates the layout
 * and calls bind, which checks all three children before building the holder. A caller therefore
 * gets either a full set of non-null references or a NullPointerException naming the first absent
 * id.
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

public final class CustomToolbarSettingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNavigate;

  @NonNull
  public final TextView tvTitleActionBar;

  private CustomToolbarSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenu,
      @NonNull ImageView ivNavigate, @NonNull TextView tvTitleActionBar) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivNavigate = ivNavigate;
    this.tvTitleActionBar = tvTitleActionBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes the root's layout params; when attachToParent is true the
    // root is added with addView, so a null parent in that case fails.
    View root = inflater.inflate(ResourceIds.layout.custom_toolbar_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the fixed order iv_menu, iv_navigate, tv_title_action_bar, and the first one
    // missing decides the reported id. For example, with only iv_navigate absent the message names
    // iv_navigate.
    missingId: {
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, ResourceIds.id.iv_menu);
      if (ivMenu == null) {
        id = ResourceIds.id.iv_menu;
        break missingId;
      }

      ImageView ivNavigate = ViewBindings.findChildViewById(rootView, ResourceIds.id.iv_navigate);
      if (ivNavigate == null) {
        id = ResourceIds.id.iv_navigate;
        break missingId;
      }

      TextView tvTitleActionBar = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_title_action_bar);
      if (tvTitleActionBar == null) {
        id = ResourceIds.id.tv_title_action_bar;
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast also requires the inflated root to
      // be a LinearLayout.
      return new CustomToolbarSettingBinding((LinearLayout) rootView, ivMenu, ivNavigate,
          tvTitleActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
