/*
 * Binds a navigation header layout: two images and three text views inside a LinearLayout root.
 * inflate builds the tree from the layout resource and passes it to bind. bind looks up the five
 * children by id and reuses the root itself as the cover-photo field, so getRoot and llCoverPhoto
 * return the same object. A missing child makes bind throw with the first missing id.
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

public final class CustomNavHeaderMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout llCoverPhoto;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUsername;

  private CustomNavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCircle,
      @NonNull ImageView ivProfile, @NonNull LinearLayout llCoverPhoto, @NonNull TextView tvEmail,
      @NonNull TextView tvPhone, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivProfile = ivProfile;
    this.llCoverPhoto = llCoverPhoto;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the inflater returns this header's root.
    View root = inflater.inflate(ResourceIds.layout.custom_nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the first missing child leaves it set for the error
    // report and stops all later lookups.
    missingId: {
      id = ResourceIds.id.iv_circle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // The cover photo layout is the root view itself.
      LinearLayout llCoverPhoto = (LinearLayout) rootView;

      // llCoverPhoto was taken from the root without a lookup, so it can never cause a break; only
      // the image and text lookups can fail.
      id = ResourceIds.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and in the cover-photo assignment above, so a
      // non-LinearLayout root throws ClassCastException before this line is reached.
      return new CustomNavHeaderMainBinding((LinearLayout) rootView, ivCircle, ivProfile,
          llCoverPhoto, tvEmail, tvPhone, tvUsername);
    }
    // Reached only by a break; the remembered id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
