/*
 * Gives callers typed access to the fragment_ads_banner layout: its root LinearLayout, the
 * iv_banner_url AppCompatImageView and the tv_ad_banner_label TextView. inflate builds the tree
 * and ends in bind, which looks up both children in order and throws naming the first one missing.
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

public final class FragmentAdsBannerBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView ivBannerUrl;

  public final TextView tvAdBannerLabel;

  private FragmentAdsBannerBinding(LinearLayout rootView, AppCompatImageView ivBannerUrl,
      TextView tvAdBannerLabel) {
    this.rootView = rootView;
    this.ivBannerUrl = ivBannerUrl;
    this.tvAdBannerLabel = tvAdBannerLabel;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentAdsBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAdsBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Built detached so addView below can attach it only on request; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_ads_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAdsBannerBinding bind(View rootView) {
      int id;
      missingId: {
        id = ResourceIds.id.iv_banner_url;
        // The lookup's generic result is cast to AppCompatImageView at this assignment, so a view
        // of another class under this id throws ClassCastException rather than reaching the null
        // check.
        AppCompatImageView ivBannerUrl = ViewBindings.findChildViewById(rootView, id);
        if (ivBannerUrl == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_ad_banner_label;
        TextView tvAdBannerLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvAdBannerLabel == null) {
          break missingId;
        }

        // The root is cast unchecked; a layout whose root is not a LinearLayout throws
        // ClassCastException here.
        return new FragmentAdsBannerBinding((LinearLayout) rootView, ivBannerUrl, tvAdBannerLabel);
      }
      // Reached only by a break, with id on the view that was not found.
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
