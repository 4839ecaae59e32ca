/*
 * Gives typed access to the nine views of the trips list item layout, so callers do not have to
 * look each one up themselves. Both inflate overloads inflate the layout, optionally attach it,
 * and pass the layout root to bind. bind looks up every child view by id and builds the binding
 * only when all nine are found. A layout that lacks any of them fails at bind time with that id's
 * resource name, not later when the view is first used.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltetix.schoolbus.R;

public final class FragmentTripsListItemBinding {

  /**
   * Top LinearLayout of the inflated layout; getRoot hands it out so the caller can place or
   * attach the item.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView ivBusNotifStatus;

  public final AppCompatImageView ivChatSoundStatus;

  public final AppCompatImageView ivCompanyLogo;

  public final ImageView ivDefaultPin;

  public final ConstraintLayout llColorStatus;

  public final TextView tvDate;

  public final TextView tvDetails;

  public final TextView tvStatus;

  public final TextView tvTitle;

  private FragmentTripsListItemBinding(LinearLayout rootView,
      AppCompatImageView ivBusNotifStatus, AppCompatImageView ivChatSoundStatus,
      AppCompatImageView ivCompanyLogo, ImageView ivDefaultPin, ConstraintLayout llColorStatus,
      TextView tvDate, TextView tvDetails, TextView tvStatus, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBusNotifStatus = ivBusNotifStatus;
    this.ivChatSoundStatus = ivChatSoundStatus;
    this.ivCompanyLogo = ivCompanyLogo;
    this.ivDefaultPin = ivDefaultPin;
    this.llColorStatus = llColorStatus;
    this.tvDate = tvDate;
    this.tvDetails = tvDetails;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's own layout parameters have nothing to resolve against, and the
   * view stays detached until the caller adds it.
   */
  public static FragmentTripsListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTripsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately so bind always receives the layout root, never the parent. The parent must
    // be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_trips_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTripsListItemBinding bind(View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this block with id still set to the failing id, so the lines
    // after the block run only on failure; a full pass returns from inside it.
    missingId: {
      id = R.id.iv_bus_notif_status;
      // The lookup searches only the child views of rootView, and the view's class must match the
      // declared type.
      AppCompatImageView ivBusNotifStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBusNotifStatus == null) {
        break missingId;
      }

      id = R.id.iv_chat_sound_status;
      AppCompatImageView ivChatSoundStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivChatSoundStatus == null) {
        break missingId;
      }

      id = R.id.ivCompanyLogo;
      AppCompatImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.ivDefaultPin;
      ImageView ivDefaultPin = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultPin == null) {
        break missingId;
      }

      id = R.id.ll_color_status;
      ConstraintLayout llColorStatus = ViewBindings.findChildViewById(rootView, id);
      if (llColorStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException; all lookups run
      // first, so a missing view is reported before a wrong root type.
      return new FragmentTripsListItemBinding((LinearLayout) rootView, ivBusNotifStatus,
          ivChatSoundStatus, ivCompanyLogo, ivDefaultPin, llColorStatus, tvDate, tvDetails,
          tvStatus, tvTitle);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "com.caltetix.schoolbus:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
