/*
 * Holds typed references to the views of the help-and-support layout, so callers need not look
 * them up repeatedly. A caller either inflates the layout through one of the inflate overloads,
 * both of which end in bind, or passes an already inflated tree straight to bind. bind looks up
 * nine required child views by resource id in a fixed order. Only when all nine are found does it
 * build the instance through the private constructor; otherwise it throws, naming the first id it
 * could not find.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivityHelpAndSupportBinding {
  /**
   * The view passed to bind, cast to LinearLayout; bind fails with a ClassCastException if the
   * layout's root is any other type.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView imageView92;

  public final AppCompatImageView ivFacebook;

  public final AppCompatImageView ivInstagram;

  public final AppCompatImageView ivTwitter;

  public final AppCompatImageView ivYoutube;

  public final TextView tvPhone1;

  public final TextView tvRateApp;

  public final TextView tvTermsOfService2;

  public final TextView tvWebsite;

  /**
   * Private, so every instance comes from bind, which passes non-null views only.
   */
  private ActivityHelpAndSupportBinding(LinearLayout rootView,
      AppCompatImageView imageView92, AppCompatImageView ivFacebook,
      AppCompatImageView ivInstagram, AppCompatImageView ivTwitter,
      AppCompatImageView ivYoutube, TextView tvPhone1,
      TextView tvRateApp, TextView tvTermsOfService2, TextView tvWebsite) {
    this.rootView = rootView;
    this.imageView92 = imageView92;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivTwitter = ivTwitter;
    this.ivYoutube = ivYoutube;
    this.tvPhone1 = tvPhone1;
    this.tvRateApp = tvRateApp;
    this.tvTermsOfService2 = tvTermsOfService2;
    this.tvWebsite = tvWebsite;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHelpAndSupportBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityHelpAndSupportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the inflater returns the layout's own root
    // rather than the parent; a given parent is used only to build the root's layout parameters.
    View root = inflater.inflate(ResourceIds.layout.activity_help_and_support, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added before bind
      // runs, so if bind then throws, the view stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHelpAndSupportBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id names exactly the view that was
      // missing; this also gives id a definite value for the code after the block.
      id = ResourceIds.id.imageView92;
      AppCompatImageView imageView92 = ViewBindings.findChildViewById(rootView, id);
      if (imageView92 == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_facebook;
      AppCompatImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_instagram;
      AppCompatImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_twitter;
      AppCompatImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_youtube;
      AppCompatImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_phone1;
      TextView tvPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone1 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_rate_app;
      TextView tvRateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateApp == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_terms_of_service2;
      TextView tvTermsOfService2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService2 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_website;
      TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      return new ActivityHelpAndSupportBinding((LinearLayout) rootView, imageView92, ivFacebook,
          ivInstagram, ivTwitter, ivYoutube, tvPhone1, tvRateApp, tvTermsOfService2, tvWebsite);
    }
    // getResourceName turns the integer id into its qualified resource name; for example, if only
    // the last lookup failed, the name ends in id/tv_website.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
