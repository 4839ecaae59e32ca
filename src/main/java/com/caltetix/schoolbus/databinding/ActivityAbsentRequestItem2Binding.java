/*
 * Binds the activity_absent_request_item2 layout to typed references for its LinearLayout root,
 * two ImageViews, an inner LinearLayout and four TextViews. Both inflate overloads end in bind,
 * which looks up every child by id. It either returns a fully populated instance or throws, so a
 * caller never holds a binding with a null view field.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.R;

public final class ActivityAbsentRequestItem2Binding {
  private final LinearLayout rootView;

  public final ImageView ivChatSoundStatus;

  public final ImageView ivDefaultPin;

  public final LinearLayout llColorStatus;

  public final TextView tvAbsentReason;

  public final TextView tvAbsentRequester;

  public final TextView tvAbsentType;

  public final TextView tvDate;

  private ActivityAbsentRequestItem2Binding(LinearLayout rootView, ImageView ivChatSoundStatus,
      ImageView ivDefaultPin, LinearLayout llColorStatus, TextView tvAbsentReason,
      TextView tvAbsentRequester, TextView tvAbsentType, TextView tvDate) {
    this.rootView = rootView;
    this.ivChatSoundStatus = ivChatSoundStatus;
    this.ivDefaultPin = ivDefaultPin;
    this.llColorStatus = llColorStatus;
    this.tvAbsentReason = tvAbsentReason;
    this.tvAbsentRequester = tvAbsentRequester;
    this.tvAbsentType = tvAbsentType;
    this.tvDate = tvDate;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAbsentRequestItem2Binding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  public static ActivityAbsentRequestItem2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the item's own root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(R.layout.activity_absent_request_item2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAbsentRequestItem2Binding bind(View rootView) {
    int id;
    // Each lookup writes its id before searching, so when the first null view breaks out of this
    // block, id names that view. Lookups run in a fixed order, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.iv_chat_sound_status;
      ImageView ivChatSoundStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivChatSoundStatus == null) {
        break missingId;
      }

      id = R.id.ivDefaultPin;
      ImageView ivDefaultPin = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultPin == null) {
        break missingId;
      }

      id = R.id.ll_color_status;
      LinearLayout llColorStatus = ViewBindings.findChildViewById(rootView, id);
      if (llColorStatus == null) {
        break missingId;
      }

      id = R.id.tv_absent_reason;
      TextView tvAbsentReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentReason == null) {
        break missingId;
      }

      id = R.id.tv_absent_requester;
      TextView tvAbsentRequester = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentRequester == null) {
        break missingId;
      }

      id = R.id.tv_absent_type;
      TextView tvAbsentType = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentType == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here.
      return new ActivityAbsentRequestItem2Binding((LinearLayout) rootView, ivChatSoundStatus,
          ivDefaultPin, llColorStatus, tvAbsentReason, tvAbsentRequester, tvAbsentType, tvDate);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
