/*
 * Holds typed references into a staff ratings layout with a LinearLayout root: a floating add
 * button, a list view, a swipe-to-refresh container and a text view. bind finds each one by id in
 * the fixed order fb_add, lv_rates, swipe_refresh_layout, tv_no_rates and throws
 * NullPointerException naming the first one that is absent. The inflate overloads only produce the
 * root and hand it to bind.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltetix.schoolbus.ResourceIds;

public final class ActivityRatesStaffBinding {
  private final LinearLayout rootView;

  public final FloatingActionButton fbAdd;

  public final ListView lvRates;

  /**
   * Found by id like any other child; bind does not check how it nests with lvRates or the other
   * views.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView tvNoRates;

  private ActivityRatesStaffBinding(LinearLayout rootView, FloatingActionButton fbAdd,
      ListView lvRates, SwipeRefreshLayout swipeRefreshLayout, TextView tvNoRates) {
    this.rootView = rootView;
    this.fbAdd = fbAdd;
    this.lvRates = lvRates;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoRates = tvNoRates;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivityRatesStaffBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added by hand after
   * inflating.
   */
  public static ActivityRatesStaffBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_rates_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRatesStaffBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.fb_add;
      FloatingActionButton fbAdd = ViewBindings.findChildViewById(rootView, id);
      if (fbAdd == null) {
        break missingId;
      }

      id = ResourceIds.id.lv_rates;
      ListView lvRates = ViewBindings.findChildViewById(rootView, id);
      if (lvRates == null) {
        break missingId;
      }

      id = ResourceIds.id.swipe_refresh_layout;
      // The local type fixes the cast that the generic lookup performs, so a view with this id but
      // of another class fails with ClassCastException instead of the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_no_rates;
      TextView tvNoRates = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRates == null) {
        break missingId;
      }

      return new ActivityRatesStaffBinding((LinearLayout) rootView, fbAdd, lvRates,
          swipeRefreshLayout, tvNoRates);
    }
    // Reached only after a break, with id naming the first required view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
