/*
 * Binds the main content layout, a LinearLayout root with two nested LinearLayout containers, one
 * of them the share-location bar. inflate creates the tree from the layout resource and passes it
 * to bind. bind requires both containers to be present before it builds the holder.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class ContentMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final LinearLayout contentFrameShareLocationBar;

  private ContentMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentFrame,
      @NonNull LinearLayout contentFrameShareLocationBar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.contentFrameShareLocationBar = contentFrameShareLocationBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as this layout's root
    // while giving it the parent's layout params.
    View root = inflater.inflate(ResourceIds.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // ActivityTripBinding.bind requires the same id, so both layouts must keep a child with it
      // for either binding to succeed.
      id = ResourceIds.id.content_frame_share_location_bar;
      LinearLayout contentFrameShareLocationBar = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameShareLocationBar == null) {
        break missingId;
      }

      return new ContentMainBinding((LinearLayout) rootView, contentFrame,
          contentFrameShareLocationBar);
    }
    // A break reaches here with id naming the first container that was not found, and its resource
    // name is put into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
