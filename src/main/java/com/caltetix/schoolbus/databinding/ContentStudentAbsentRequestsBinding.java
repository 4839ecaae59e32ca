/*
 * Binds a layout whose root is a ConstraintLayout and exposes no child views. bind only checks the
 * root for null and casts it, so the returned binding holds nothing but the root.
 */
package com.caltetix.schoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltetix.schoolbus.ResourceIds;

public final class ContentStudentAbsentRequestsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentStudentAbsentRequestsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStudentAbsentRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStudentAbsentRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below, so bind gets the
    // ConstraintLayout root.
    View root = inflater.inflate(ResourceIds.layout.content_student_absent_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStudentAbsentRequestsBinding bind(@NonNull View rootView) {
    // This null check is the only failure bind reports by message, since no child lookup can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ContentStudentAbsentRequestsBinding((ConstraintLayout) rootView);
  }
}
