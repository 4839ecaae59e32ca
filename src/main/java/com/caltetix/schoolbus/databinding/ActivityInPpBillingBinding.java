/*
 * Binds the billing screen's layout, whose root is a FrameLayout, to typed fields for its six
 * required child views. Both inflate overloads end in bind. bind searches the inflated tree for
 * each id in declaration order and returns an instance only if every view exists; otherwise it
 * throws, naming the first absent id. One child, screenMain, is a LinearLayout and the rest are
 * ImageViews.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivityInPpBillingBinding {
  private final FrameLayout rootView;

  public final ImageView freeOrPremium;

  public final ImageView gasGauge;

  public final ImageView infiniteGasButton;

  public final LinearLayout screenMain;

  public final ImageView screenWait;

  public final ImageView upgradeButton;

  private ActivityInPpBillingBinding(FrameLayout rootView, ImageView freeOrPremium,
      ImageView gasGauge, ImageView infiniteGasButton,
      LinearLayout screenMain, ImageView screenWait,
      ImageView upgradeButton) {
    this.rootView = rootView;
    this.freeOrPremium = freeOrPremium;
    this.gasGauge = gasGauge;
    this.infiniteGasButton = infiniteGasButton;
    this.screenMain = screenMain;
    this.screenWait = screenWait;
    this.upgradeButton = upgradeButton;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityInPpBillingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInPpBillingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching is done separately
    // below, so root is always the layout's own root view.
    View root = inflater.inflate(ResourceIds.layout.activity_in_pp_billing, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInPpBillingBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = ResourceIds.id.free_or_premium;
      ImageView freeOrPremium = ViewBindings.findChildViewById(rootView, id);
      if (freeOrPremium == null) {
        break missingId;
      }

      id = ResourceIds.id.gas_gauge;
      ImageView gasGauge = ViewBindings.findChildViewById(rootView, id);
      if (gasGauge == null) {
        break missingId;
      }

      id = ResourceIds.id.infinite_gas_button;
      ImageView infiniteGasButton = ViewBindings.findChildViewById(rootView, id);
      if (infiniteGasButton == null) {
        break missingId;
      }

      id = ResourceIds.id.screen_main;
      // The generic lookup is cast to LinearLayout at this assignment, so a view with this id but
      // another type throws ClassCastException instead of returning null.
      LinearLayout screenMain = ViewBindings.findChildViewById(rootView, id);
      if (screenMain == null) {
        break missingId;
      }

      id = ResourceIds.id.screen_wait;
      ImageView screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      id = ResourceIds.id.upgrade_button;
      ImageView upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast to FrameLayout throws if the
      // layout's root is another type.
      return new ActivityInPpBillingBinding((FrameLayout) rootView, freeOrPremium, gasGauge,
          infiniteGasButton, screenMain, screenWait, upgradeButton);
    }
    // Reached only through a break, so id holds the first missing view's id, which is resolved to
    // its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
