/*
 * Holds typed references to the dialog_enter_sohba_code_reasonse layout: its LinearLayout root and
 * the TextViews tv_message and tv_submit. inflate builds the tree and passes it to bind, which
 * looks up tv_message then tv_submit and throws if either is absent. A caller sets the message
 * text and the submit handler on the public fields.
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

public final class DialogEnterSohbaCodeReasonseBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubmit;

  private DialogEnterSohbaCodeReasonseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMessage, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterSohbaCodeReasonseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterSohbaCodeReasonseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView below, which runs
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.dialog_enter_sohba_code_reasonse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterSohbaCodeReasonseBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // tv_message is checked before tv_submit, so when both are missing the error names tv_message.
    missingId: {
      TextView tvMessage = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_message);
      if (tvMessage == null) {
        id = ResourceIds.id.tv_message;
        break missingId;
      }

      TextView tvSubmit = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_submit);
      if (tvSubmit == null) {
        id = ResourceIds.id.tv_submit;
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the inflated root to be a
      // LinearLayout.
      return new DialogEnterSohbaCodeReasonseBinding((LinearLayout) rootView, tvMessage, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
