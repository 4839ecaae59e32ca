/*
 * Binds a settings layout whose LinearLayout root holds a content area, several row containers and
 * three switches for chat and for morning and afternoon trip-start options. bind looks up each
 * child by id and throws naming the first missing one, except for the two divider rows, which are
 * fetched without a check and may be null. The inflate overloads only create the root and pass it
 * to bind, so bind is the single place that decides which views are required.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivitySettingBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentFrame;

  public final LinearLayout llBusArrival;

  /**
   * May be null when the layout lacks this view, so check before use.
   */
  public final LinearLayout llDividerBusArrival;

  /**
   * May be null in the same way as llDividerBusArrival.
   */
  public final LinearLayout llDividerChatNotif;

  public final LinearLayout llEnableChatNotif;

  public final LinearLayout llEnableStartTripNotifAfternoon;

  public final LinearLayout llEnableStartTripNotifMorning;

  public final LinearLayout llLeaveTrip;

  /**
   * This is android.widget.Switch; the widget in the layout must be of a compatible class, or the
   * typed lookup in bind fails with ClassCastException.
   */
  public final Switch swEnableChatNotif;

  public final Switch swEnableStartTripNotifAfternoon;

  public final Switch swEnableStartTripNotifMorning;

  private ActivitySettingBinding(LinearLayout rootView, LinearLayout contentFrame,
      LinearLayout llBusArrival, LinearLayout llDividerBusArrival,
      LinearLayout llDividerChatNotif, LinearLayout llEnableChatNotif,
      LinearLayout llEnableStartTripNotifAfternoon, LinearLayout llEnableStartTripNotifMorning,
      LinearLayout llLeaveTrip, Switch swEnableChatNotif,
      Switch swEnableStartTripNotifAfternoon, Switch swEnableStartTripNotifMorning) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.llBusArrival = llBusArrival;
    this.llDividerBusArrival = llDividerBusArrival;
    this.llDividerChatNotif = llDividerChatNotif;
    this.llEnableChatNotif = llEnableChatNotif;
    this.llEnableStartTripNotifAfternoon = llEnableStartTripNotifAfternoon;
    this.llEnableStartTripNotifMorning = llEnableStartTripNotifMorning;
    this.llLeaveTrip = llLeaveTrip;
    this.swEnableChatNotif = swEnableChatNotif;
    this.swEnableStartTripNotifAfternoon = swEnableStartTripNotifAfternoon;
    this.swEnableStartTripNotifMorning = swEnableStartTripNotifMorning;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because attaching is done by hand after
   * a non-attaching inflate.
   */
  public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingBinding bind(View rootView) {
    int id;
    // Lookups run in field order, but both dividers are fetched between ll_bus_arrival and
    // ll_enable_chat_notif without a null check.
    missingId: {
      id = ResourceIds.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_bus_arrival;
      LinearLayout llBusArrival = ViewBindings.findChildViewById(rootView, id);
      if (llBusArrival == null) {
        break missingId;
      }

      // The divider views are optional
      LinearLayout llDividerBusArrival =
          ViewBindings.findChildViewById(rootView, ResourceIds.id.ll_divider_bus_arrival);

      // Like the lookup above, this one leaves id untouched, so if ll_enable_chat_notif then turns
      // out missing, the message names it and not a divider.
      LinearLayout llDividerChatNotif =
          ViewBindings.findChildViewById(rootView, ResourceIds.id.ll_divider_chat_notif);

      id = ResourceIds.id.ll_enable_chat_notif;
      LinearLayout llEnableChatNotif = ViewBindings.findChildViewById(rootView, id);
      if (llEnableChatNotif == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_enable_start_trip_notif_afternoon;
      LinearLayout llEnableStartTripNotifAfternoon =
          ViewBindings.findChildViewById(rootView, id);
      if (llEnableStartTripNotifAfternoon == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_enable_start_trip_notif_morning;
      LinearLayout llEnableStartTripNotifMorning =
          ViewBindings.findChildViewById(rootView, id);
      if (llEnableStartTripNotifMorning == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_leave_trip;
      LinearLayout llLeaveTrip = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveTrip == null) {
        break missingId;
      }

      id = ResourceIds.id.sw_enable_chat_notif;
      Switch swEnableChatNotif = ViewBindings.findChildViewById(rootView, id);
      if (swEnableChatNotif == null) {
        break missingId;
      }

      id = ResourceIds.id.sw_enable_start_trip_notif_afternoon;
      Switch swEnableStartTripNotifAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (swEnableStartTripNotifAfternoon == null) {
        break missingId;
      }

      id = ResourceIds.id.sw_enable_start_trip_notif_morning;
      Switch swEnableStartTripNotifMorning = ViewBindings.findChildViewById(rootView, id);
      if (swEnableStartTripNotifMorning == null) {
        break missingId;
      }

      // Both dividers are passed on as found, null included; the other nine children are
      // guaranteed non-null at this point.
      return new ActivitySettingBinding((LinearLayout) rootView, contentFrame, llBusArrival,
          llDividerBusArrival, llDividerChatNotif, llEnableChatNotif,
          llEnableStartTripNotifAfternoon, llEnableStartTripNotifMorning, llLeaveTrip,
          swEnableChatNotif, swEnableStartTripNotifAfternoon, swEnableStartTripNotifMorning);
    }
    // id holds the first required id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
