/*
 * Holds typed references to the six required views of the fragment_trip_chat_room layout, whose
 * root is a FrameLayout: an EditText, an ImageView, a ListView, a ProgressBar and two TextViews.
 * inflate turns the layout into a view tree and passes the root to bind. bind checks each id in
 * order and throws naming the first one it cannot find, so a returned holder never has a null
 * field.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class FragmentTripChatRoomBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivSendMessage;

  @NonNull
  public final ListView lvChat;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvCharactersCounter;

  @NonNull
  public final TextView tvHint;

  private FragmentTripChatRoomBinding(@NonNull FrameLayout rootView, @NonNull EditText etMessage,
      @NonNull ImageView ivSendMessage, @NonNull ListView lvChat, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvCharactersCounter, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivSendMessage = ivSendMessage;
    this.lvChat = lvChat;
    this.pbLoading = pbLoading;
    this.tvCharactersCounter = tvCharactersCounter;
    this.tvHint = tvHint;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the layout's own FrameLayout root; the optional parent
    // only lends layout parameters. addView attaches the root when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_trip_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripChatRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = ResourceIds.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_send_message;
      ImageView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = ResourceIds.id.lv_chat;
      ListView lvChat = ViewBindings.findChildViewById(rootView, id);
      if (lvChat == null) {
        break missingId;
      }

      // pb_loading is the same id the trip attendance binding looks up; each lookup is scoped to
      // the rootView passed in, so the two layouts do not clash.
      id = ResourceIds.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_characters_counter;
      TextView tvCharactersCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharactersCounter == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentTripChatRoomBinding((FrameLayout) rootView, etMessage, ivSendMessage,
          lvChat, pbLoading, tvCharactersCounter, tvHint);
    }
    // id is the first required id whose lookup returned null. For example, a layout lacking
    // lv_chat yields a message with the lv_chat resource name, and pb_loading and the later views
    // are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
