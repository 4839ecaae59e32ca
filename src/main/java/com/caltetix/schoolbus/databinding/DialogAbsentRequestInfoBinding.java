/*
 * Binds the dialog_absent_request_info layout: a LinearLayout root with two parallel groups. Each
 * group is a LinearLayout (ll_request1 or ll_request2) with reason, requester and type TextViews
 * carrying the same 1 or 2 suffix. inflate builds the tree and passes it to bind, which resolves
 * all eight ids before building the holder. A caller gets either every reference or an exception,
 * and works on each group through the public fields.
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

/**
 * Field names mirror the layout ids, so a field ending in 1 belongs with ll_request1 and one
 * ending in 2 with ll_request2.
 */
public final class DialogAbsentRequestInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRequest1;

  @NonNull
  public final LinearLayout llRequest2;

  @NonNull
  public final TextView tvAbsentReason1;

  @NonNull
  public final TextView tvAbsentReason2;

  @NonNull
  public final TextView tvAbsentRequester1;

  @NonNull
  public final TextView tvAbsentRequester2;

  @NonNull
  public final TextView tvAbsentType1;

  @NonNull
  public final TextView tvAbsentType2;

  /**
   * Only bind calls this private constructor, so every instance holds views that were each found
   * under the root.
   */
  private DialogAbsentRequestInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRequest1, @NonNull LinearLayout llRequest2,
      @NonNull TextView tvAbsentReason1, @NonNull TextView tvAbsentReason2,
      @NonNull TextView tvAbsentRequester1, @NonNull TextView tvAbsentRequester2,
      @NonNull TextView tvAbsentType1, @NonNull TextView tvAbsentType2) {
    this.rootView = rootView;
    this.llRequest1 = llRequest1;
    this.llRequest2 = llRequest2;
    this.tvAbsentReason1 = tvAbsentReason1;
    this.tvAbsentReason2 = tvAbsentReason2;
    this.tvAbsentRequester1 = tvAbsentRequester1;
    this.tvAbsentRequester2 = tvAbsentRequester2;
    this.tvAbsentType1 = tvAbsentType1;
    this.tvAbsentType2 = tvAbsentType2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAbsentRequestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAbsentRequestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through the addView below;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.dialog_absent_request_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAbsentRequestInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups go in a fixed order: both group layouts, then the reasons, requesters and types. For
    // example, with tv_absent_reason2 and tv_absent_type1 both absent, the reported id is
    // tv_absent_reason2 because it is checked earlier.
    missingId: {
      LinearLayout llRequest1 = ViewBindings.findChildViewById(rootView, ResourceIds.id.ll_request1);
      if (llRequest1 == null) {
        id = ResourceIds.id.ll_request1;
        break missingId;
      }

      LinearLayout llRequest2 = ViewBindings.findChildViewById(rootView, ResourceIds.id.ll_request2);
      if (llRequest2 == null) {
        id = ResourceIds.id.ll_request2;
        break missingId;
      }

      TextView tvAbsentReason1 = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_absent_reason1);
      if (tvAbsentReason1 == null) {
        id = ResourceIds.id.tv_absent_reason1;
        break missingId;
      }

      TextView tvAbsentReason2 = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_absent_reason2);
      if (tvAbsentReason2 == null) {
        id = ResourceIds.id.tv_absent_reason2;
        break missingId;
      }

      TextView tvAbsentRequester1 = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_absent_requester1);
      if (tvAbsentRequester1 == null) {
        id = ResourceIds.id.tv_absent_requester1;
        break missingId;
      }

      TextView tvAbsentRequester2 = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_absent_requester2);
      if (tvAbsentRequester2 == null) {
        id = ResourceIds.id.tv_absent_requester2;
        break missingId;
      }

      TextView tvAbsentType1 = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_absent_type1);
      if (tvAbsentType1 == null) {
        id = ResourceIds.id.tv_absent_type1;
        break missingId;
      }

      TextView tvAbsentType2 = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_absent_type2);
      if (tvAbsentType2 == null) {
        id = ResourceIds.id.tv_absent_type2;
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast further requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new DialogAbsentRequestInfoBinding((LinearLayout) rootView, llRequest1, llRequest2,
          tvAbsentReason1, tvAbsentReason2, tvAbsentRequester1, tvAbsentRequester2, tvAbsentType1,
          tvAbsentType2);
    }
    // The numeric id of the first missing view becomes its full resource name, so the message
    // reads like package:id/ll_request2 rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
