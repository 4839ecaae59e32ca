/*
 * Binds the activity_add_absent_request form layout, whose root is a ScrollView, to typed fields
 * for a send button, two text inputs, four spinners and three labels. inflate builds the view tree
 * detached, optionally adds it to a parent, and then bind resolves the ten children by id in
 * declaration order. The first one not found aborts with a NullPointerException naming it, so a
 * returned binding always has all ten fields set.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;

import com.caltetix.schoolbus.R;

public final class ActivityAddAbsentRequestBinding {
  /**
   * The root is a ScrollView here, unlike the LinearLayout roots of the item bindings, and getRoot
   * returns that type.
   */
  private final ScrollView rootView;

  public final Button btSend;

  public final EditText etDate;

  public final EditText etOtherReason;

  public final Spinner spAbsentType;

  public final Spinner spReasons;

  public final Spinner spStudents;

  public final Spinner spTrips;

  /**
   * The three labels are typed AppCompatTextView, so the views at these ids must be of that type;
   * a plain TextView would throw ClassCastException when bind assigns it.
   */
  public final AppCompatTextView tvOtherReasonLabel;

  public final AppCompatTextView tvStudentsLabel;

  public final AppCompatTextView tvTripsLabel;

  private ActivityAddAbsentRequestBinding(ScrollView rootView, Button btSend, EditText etDate,
      EditText etOtherReason, Spinner spAbsentType, Spinner spReasons, Spinner spStudents,
      Spinner spTrips, AppCompatTextView tvOtherReasonLabel, AppCompatTextView tvStudentsLabel,
      AppCompatTextView tvTripsLabel) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.etDate = etDate;
    this.etOtherReason = etOtherReason;
    this.spAbsentType = spAbsentType;
    this.spReasons = spReasons;
    this.spStudents = spStudents;
    this.spTrips = spTrips;
    this.tvOtherReasonLabel = tvOtherReasonLabel;
    this.tvStudentsLabel = tvStudentsLabel;
    this.tvTripsLabel = tvTripsLabel;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityAddAbsentRequestBinding inflate(LayoutInflater inflater) {
    // The one-argument form passes a null parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static ActivityAddAbsentRequestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's ScrollView, which bind
    // must cast.
    View root = inflater.inflate(R.layout.activity_add_absent_request, parent, false);
    // parent must not be null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddAbsentRequestBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the missing view. For
    // example, a layout lacking spTrips but holding every earlier view breaks with id equal to
    // R.id.spTrips.
    missingId: {
      id = R.id.bt_send;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.et_date;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_other_reason;
      EditText etOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.sp_absent_type;
      Spinner spAbsentType = ViewBindings.findChildViewById(rootView, id);
      if (spAbsentType == null) {
        break missingId;
      }

      id = R.id.spReasons;
      Spinner spReasons = ViewBindings.findChildViewById(rootView, id);
      if (spReasons == null) {
        break missingId;
      }

      id = R.id.spStudents;
      Spinner spStudents = ViewBindings.findChildViewById(rootView, id);
      if (spStudents == null) {
        break missingId;
      }

      id = R.id.spTrips;
      Spinner spTrips = ViewBindings.findChildViewById(rootView, id);
      if (spTrips == null) {
        break missingId;
      }

      id = R.id.tv_other_reason_label;
      AppCompatTextView tvOtherReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherReasonLabel == null) {
        break missingId;
      }

      id = R.id.tvStudentsLabel;
      AppCompatTextView tvStudentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentsLabel == null) {
        break missingId;
      }

      id = R.id.tvTripsLabel;
      AppCompatTextView tvTripsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripsLabel == null) {
        break missingId;
      }

      return new ActivityAddAbsentRequestBinding((ScrollView) rootView, btSend, etDate,
          etOtherReason, spAbsentType, spReasons, spStudents, spTrips, tvOtherReasonLabel,
          tvStudentsLabel, tvTripsLabel);
    }
    // The message is built from the resource name of the missing id, so the exception names the
    // view, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
