/*
 * Gives typed access to a rating screen layout whose root is a FrameLayout, holding a send button,
 * a comment field, a progress bar, a rating bar and two spinners. The inflate methods load the
 * layout and hand its root to bind. bind can also be called on its own for a view inflated
 * elsewhere. bind resolves the six children in a fixed order and only then builds the object, so
 * each public field is set exactly once and is never null afterwards. A missing child aborts with
 * a NullPointerException naming the first absent id.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltetix.schoolbus.R;

public final class ActivityAddRateStaffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText etComment;

  /**
   * Exposed as a plain ProgressBar; nothing here changes its visibility, so showing or hiding it
   * during loading is left to the caller.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RatingBar rbRate;

  @NonNull
  public final Spinner spSelectStaff;

  @NonNull
  public final Spinner spSelectTrip;

  private ActivityAddRateStaffBinding(@NonNull FrameLayout rootView, @NonNull Button btSend,
      @NonNull EditText etComment, @NonNull ProgressBar pbLoading, @NonNull RatingBar rbRate,
      @NonNull Spinner spSelectStaff, @NonNull Spinner spSelectTrip) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.etComment = etComment;
    this.pbLoading = pbLoading;
    this.rbRate = rbRate;
    this.spSelectStaff = spSelectStaff;
    this.spSelectTrip = spSelectTrip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRateStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the returned binding's root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRateStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false here so the inflater returns the FrameLayout root itself;
    // the optional attach happens afterwards via addView.
    View root = inflater.inflate(R.layout.activity_add_rate_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRateStaffBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labelled block replaces nested ifs: every null lookup jumps straight to the error code
    // after the block. For example, with rb_rate absent, the first three lookups succeed and the
    // fourth breaks out with id set to rb_rate.
    missingId: {
      id = R.id.bt_send;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rb_rate;
      RatingBar rbRate = ViewBindings.findChildViewById(rootView, id);
      if (rbRate == null) {
        break missingId;
      }

      id = R.id.sp_select_staff;
      Spinner spSelectStaff = ViewBindings.findChildViewById(rootView, id);
      if (spSelectStaff == null) {
        break missingId;
      }

      id = R.id.sp_select_trip;
      Spinner spSelectTrip = ViewBindings.findChildViewById(rootView, id);
      if (spSelectTrip == null) {
        break missingId;
      }

      // The cast to FrameLayout matches the declared root type; a layout with another root class
      // would throw ClassCastException.
      return new ActivityAddRateStaffBinding((FrameLayout) rootView, btSend, etComment, pbLoading,
          rbRate, spSelectStaff, spSelectTrip);
    }
    // Converts the failing integer id into its package:type/name form so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
