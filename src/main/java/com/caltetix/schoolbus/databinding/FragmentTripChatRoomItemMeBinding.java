/*
 * Holds typed references to the three text views of the fragment_trip_chat_room_item_me layout,
 * whose root is a LinearLayout. inflate builds the tree and hands the root to bind. bind looks up
 * tv_date, tv_message_body and tv_message_footer in that order and either returns a holder with
 * all three set or throws naming the first one missing. The sender item binding uses the same
 * three ids on its own layout.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class FragmentTripChatRoomItemMeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvMessageFooter;

  private FragmentTripChatRoomItemMeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDate, @NonNull TextView tvMessageBody,
      @NonNull TextView tvMessageFooter) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvMessageBody = tvMessageBody;
    this.tvMessageFooter = tvMessageFooter;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripChatRoomItemMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripChatRoomItemMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root; addView does the attaching
    // when requested and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_trip_chat_room_item_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripChatRoomItemMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = ResourceIds.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_message_body;
      TextView tvMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBody == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_message_footer;
      TextView tvMessageFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageFooter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentTripChatRoomItemMeBinding((LinearLayout) rootView, tvDate, tvMessageBody,
          tvMessageFooter);
    }
    // Example: if tv_date and tv_message_body are found but tv_message_footer is not, id holds the
    // tv_message_footer id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
