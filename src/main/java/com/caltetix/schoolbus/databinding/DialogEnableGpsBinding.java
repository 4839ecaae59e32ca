/*
 * Binds the dialog_enable_gps layout: a LinearLayout root with four TextViews, TextView01,
 * textView1, tv_cancel_gps and tv_enable_gps. Either inflate overload inflates the layout and
 * calls bind. bind checks the four children in that order and returns a holder only when all are
 * present, otherwise it throws with the first missing id. A caller attaches handlers to the public
 * fields and shows getRoot.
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

public final class DialogEnableGpsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvCancelGps;

  @NonNull
  public final TextView tvEnableGps;

  private DialogEnableGpsBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull TextView textView1, @NonNull TextView tvCancelGps, @NonNull TextView tvEnableGps) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.textView1 = textView1;
    this.tvCancelGps = tvCancelGps;
    this.tvEnableGps = tvEnableGps;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnableGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnableGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root use the parent's layout params; the
    // addView below is the only attach, so attachToParent true with a null parent fails.
    View root = inflater.inflate(ResourceIds.layout.dialog_enable_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnableGpsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup sets id and breaks out of this block, skipping the constructor. With
    // tv_cancel_gps and tv_enable_gps both absent, tv_cancel_gps is reported because it is checked
    // first.
    missingId: {
      TextView TextView01 = ViewBindings.findChildViewById(rootView, ResourceIds.id.TextView01);
      if (TextView01 == null) {
        id = ResourceIds.id.TextView01;
        break missingId;
      }

      TextView textView1 = ViewBindings.findChildViewById(rootView, ResourceIds.id.textView1);
      if (textView1 == null) {
        id = ResourceIds.id.textView1;
        break missingId;
      }

      TextView tvCancelGps = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_cancel_gps);
      if (tvCancelGps == null) {
        id = ResourceIds.id.tv_cancel_gps;
        break missingId;
      }

      TextView tvEnableGps = ViewBindings.findChildViewById(rootView, ResourceIds.id.tv_enable_gps);
      if (tvEnableGps == null) {
        id = ResourceIds.id.tv_enable_gps;
        break missingId;
      }

      // Every argument here has passed its null check; the cast adds the rule that the root is a
      // LinearLayout.
      return new DialogEnableGpsBinding((LinearLayout) rootView, TextView01, textView1, tvCancelGps,
          tvEnableGps);
    }
    // getResourceName maps the id to its package:id/entry form, for example ending in
    // id/tv_enable_gps, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
