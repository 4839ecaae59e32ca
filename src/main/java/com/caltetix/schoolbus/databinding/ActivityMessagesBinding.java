/*
 * Binds the messages layout, rooted in a CoordinatorLayout, to typed fields for a floating action
 * button, a TabLayout and a ViewPager. Both inflate overloads build the tree and hand it to bind.
 * bind finds the three views by id in order and either returns a populated instance or throws,
 * naming the first id not found.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.caltetix.schoolbus.ResourceIds;

public final class ActivityMessagesBinding {
  private final CoordinatorLayout rootView;

  public final FloatingActionButton fbAdd;

  public final TabLayout tabs;

  public final ViewPager viewPager;

  private ActivityMessagesBinding(CoordinatorLayout rootView,
      FloatingActionButton fbAdd, TabLayout tabs, ViewPager viewPager) {
    this.rootView = rootView;
    this.fbAdd = fbAdd;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityMessagesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMessagesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; the root is added to it separately below
    // when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(ResourceIds.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMessagesBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = ResourceIds.id.fb_add;
      FloatingActionButton fbAdd = ViewBindings.findChildViewById(rootView, id);
      if (fbAdd == null) {
        break missingId;
      }

      id = ResourceIds.id.tabs;
      // As with every lookup here, the result is cast to the declared type at assignment, so a
      // view with this id but another class throws ClassCastException instead of being reported as
      // missing.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ResourceIds.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a CoordinatorLayout.
      return new ActivityMessagesBinding((CoordinatorLayout) rootView, fbAdd, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
