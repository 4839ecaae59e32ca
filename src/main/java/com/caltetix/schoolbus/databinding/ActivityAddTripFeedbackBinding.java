/*
 * Binds a feedback form layout, with a LinearLayout root, to typed fields for a send button, two
 * text entry fields and a spinner. inflate loads the layout and passes the root to bind; bind
 * alone serves views inflated elsewhere. bind checks all four children before constructing
 * anything, so a returned binding always has every field set. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltetix.schoolbus.R;

public final class ActivityAddTripFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final Spinner spSelectTrip;

  private ActivityAddTripFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull EditText etFullName, @NonNull EditText etMessage, @NonNull Spinner spSelectTrip) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.etFullName = etFullName;
    this.etMessage = etMessage;
    this.spSelectTrip = spSelectTrip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTripFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTripFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the layout root; adding it to the parent is
    // done separately when requested.
    View root = inflater.inflate(R.layout.activity_add_trip_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTripFeedbackBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any of the four lookups returning null breaks out here, skipping the constructor; id then
    // names the view that was not found, checked in the order bt_send, et_full_name, et_message,
    // sp_select_trip.
    missingId: {
      id = R.id.bt_send;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.et_full_name;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.sp_select_trip;
      Spinner spSelectTrip = ViewBindings.findChildViewById(rootView, id);
      if (spSelectTrip == null) {
        break missingId;
      }

      // Reached only with all four views present; the root is cast to LinearLayout.
      return new ActivityAddTripFeedbackBinding((LinearLayout) rootView, btSend, etFullName,
          etMessage, spSelectTrip);
    }
    // Builds the error text from the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
