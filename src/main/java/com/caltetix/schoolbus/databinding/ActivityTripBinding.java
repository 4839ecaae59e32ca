/*
 * Gives typed references to the trip screen's views: a share-location bar, a tab strip and a pager
 * under a LinearLayout root. Both inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind can also be called on a tree that already exists. It finds each
 * required child by id and builds the holder only when all three are found; otherwise it throws,
 * naming the first missing id.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.caltetix.schoolbus.ResourceIds;

/**
 * Holder for the views of the profile update form.
 */
public final class ActivityTripBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentFrameShareLocationBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  private ActivityTripBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentFrameShareLocationBar, @NonNull TabLayout tabs,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.contentFrameShareLocationBar = contentFrameShareLocationBar;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can take layout params from it
    // while still returning the layout's own root, which bind needs; attaching is then done by
    // hand below.
    View root = inflater.inflate(ResourceIds.layout.activity_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; if
    // tabs is absent, the message is built from ResourceIds.id.tabs, and viewpager is never
    // searched.
    missingId: {
      id = ResourceIds.id.content_frame_share_location_bar;
      LinearLayout contentFrameShareLocationBar = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameShareLocationBar == null) {
        break missingId;
      }

      id = ResourceIds.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ResourceIds.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityTripBinding((LinearLayout) rootView, contentFrameShareLocationBar, tabs,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
