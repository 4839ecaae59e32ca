/*
 * Holds typed references to the views of the fragment_trip_attendance layout, whose root is a
 * FrameLayout. The inflate overloads turn that layout into a view tree and pass its root to bind.
 * bind looks up each child by id in a fixed order and either builds the holder or throws, naming
 * the first required id it could not find. Holders are only created through bind, so every
 * required field is non-null once a holder exists, while contentFrameSupport may be null.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltetix.schoolbus.ResourceIds;

public final class FragmentTripAttendanceBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final LinearLayout contentFrameSupport;

  @NonNull
  public final AppCompatImageView ivBannerUrl;

  @NonNull
  public final ListView lvStudents;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoResult;

  private FragmentTripAttendanceBinding(@NonNull FrameLayout rootView,
      @Nullable LinearLayout contentFrameSupport, @NonNull AppCompatImageView ivBannerUrl,
      @NonNull ListView lvStudents, @NonNull ProgressBar pbLoading,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.contentFrameSupport = contentFrameSupport;
    this.ivBannerUrl = ivBannerUrl;
    this.lvStudents = lvStudents;
    this.pbLoading = pbLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so inflate returns the layout's own root
    // rather than the parent, and the parent only supplies layout parameters; addView then does
    // the attaching and needs parent to be non-null.
    View root = inflater.inflate(ResourceIds.layout.fragment_trip_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripAttendanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Optional view: may be absent from this layout.
      LinearLayout contentFrameSupport = ViewBindings.findChildViewById(rootView,
          ResourceIds.id.content_frame_support);

      id = ResourceIds.id.iv_banner_url;
      AppCompatImageView ivBannerUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerUrl == null) {
        break missingId;
      }

      id = ResourceIds.id.lv_students;
      ListView lvStudents = ViewBindings.findChildViewById(rootView, id);
      if (lvStudents == null) {
        break missingId;
      }

      id = ResourceIds.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ResourceIds.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentTripAttendanceBinding((FrameLayout) rootView, contentFrameSupport,
          ivBannerUrl, lvStudents, pbLoading, swipeRefreshLayout, tvNoResult);
    }
    // Reached only by a break. Example: if iv_banner_url is found but lv_students is not, id holds
    // the lv_students id here, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
