/*
 * Binds the dialog_location_updates layout: a LinearLayout root with three TextViews, textView5,
 * tv_keep_sharing and tv_stop_sharing. inflate inflates the layout, optionally attaches it, and
 * hands it to bind. bind resolves the three ids in order before building the holder, so a caller
 * gets all three references or an exception naming the first missing one.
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

public final class DialogLocationUpdatesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvKeepSharing;

  @NonNull
  public final TextView tvStopSharing;

  private DialogLocationUpdatesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView5, @NonNull TextView tvKeepSharing,
      @NonNull TextView tvStopSharing) {
    this.rootView = rootView;
    this.textView5 = textView5;
    this.tvKeepSharing = tvKeepSharing;
    this.tvStopSharing = tvStopSharing;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached; the caller must
    // add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.dialog_location_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationUpdatesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Checks run in the order textView5, tv_keep_sharing, tv_stop_sharing. For example, if only
    // tv_stop_sharing is absent, the first two lookups pass and the break reports tv_stop_sharing.
    missingId: {
      TextView textView5 = ViewBindings.findChildViewById(rootView, ResourceIds.id.textView5);
      if (textView5 == null) {
        id = ResourceIds.id.textView5;
        break missingId;
      }

      TextView tvKeepSharing = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_keep_sharing);
      if (tvKeepSharing == null) {
        id = ResourceIds.id.tv_keep_sharing;
        break missingId;
      }

      TextView tvStopSharing = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_stop_sharing);
      if (tvStopSharing == null) {
        id = ResourceIds.id.tv_stop_sharing;
        break missingId;
      }

      return new DialogLocationUpdatesBinding((LinearLayout) rootView, textView5, tvKeepSharing,
          tvStopSharing);
    }
    // The stored id becomes a full resource name such as package:id/tv_keep_sharing, so the
    // exception names the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
