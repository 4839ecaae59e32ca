/*
 * Binds a list footer layout consisting of a LinearLayout root and one progress bar. inflate
 * builds the tree from the layout resource, and bind must find the progress bar by id before it
 * builds the holder. Without it, bind throws, naming that id.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class CustomFooterListViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  private CustomFooterListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFooterListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFooterListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives correct layout params and still returns the
    // footer root.
    View root = inflater.inflate(ResourceIds.layout.custom_footer_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFooterListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup exists, so a break here always reports the pb_loading id.
      id = ResourceIds.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CustomFooterListViewBinding((LinearLayout) rootView, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
