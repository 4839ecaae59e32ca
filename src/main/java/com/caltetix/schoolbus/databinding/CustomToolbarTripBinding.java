/*
 * Wraps the custom_toolbar_trip layout, whose LinearLayout root holds the same three ids as the
 * setting toolbar: iv_menu, iv_navigate and tv_title_action_bar. inflate builds the tree and
 * defers to bind, which resolves each child in order and fails on the first one missing. getRoot
 * exposes the root so it can be placed in a screen.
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

public final class CustomToolbarTripBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNavigate;

  @NonNull
  public final TextView tvTitleActionBar;

  private CustomToolbarTripBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenu,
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
  public static CustomToolbarTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left unattached; the caller
    // adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.custom_toolbar_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarTripBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives one exit for every failed lookup: the id is recorded, the break
    // skips the constructor call, and the code after the block turns that id into an error.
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

      return new CustomToolbarTripBinding((LinearLayout) rootView, ivMenu, ivNavigate,
          tvTitleActionBar);
    }
    // The resource name, such as package:id/iv_menu, makes the failure name the layout id instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
