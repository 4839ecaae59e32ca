/*
 * Binds a LinearLayout-rooted form layout to typed references for a submit button, a checkbox,
 * three text entry fields, a nested LinearLayout, a spinner and three text views. Callers get an
 * instance from inflate, which loads the layout, or from bind, which works on a view that is
 * already inflated. Both routes funnel into bind, which looks up all ten children by id before
 * anything is constructed. As a result, any instance a caller holds has every field non-null. If
 * any id is missing, bind throws a NullPointerException carrying that id's resource name, and no
 * partial binding ever escapes.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltetix.schoolbus.R;

public final class ActivityAddNewTripBySohbaCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final CheckBox chTermsOfService;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSohbaCode;

  /**
   * A container view inside the layout, exposed so callers can change it or its children directly
   * rather than through the individual child fields.
   */
  @NonNull
  public final LinearLayout llChild;

  /**
   * A spinner only; its entries and adapter are not set here and must be supplied by the caller
   * before it shows anything.
   */
  @NonNull
  public final Spinner spRequestType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDoNotHaveCode;

  @NonNull
  public final TextView tvTermsOfService;

  private ActivityAddNewTripBySohbaCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSubmit, @NonNull CheckBox chTermsOfService, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull EditText etSohbaCode, @NonNull LinearLayout llChild,
      @NonNull Spinner spRequestType, @NonNull TextView tvDescription,
      @NonNull TextView tvDoNotHaveCode, @NonNull TextView tvTermsOfService) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.chTermsOfService = chTermsOfService;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etSohbaCode = etSohbaCode;
    this.llChild = llChild;
    this.spRequestType = spRequestType;
    this.tvDescription = tvDescription;
    this.tvDoNotHaveCode = tvDoNotHaveCode;
    this.tvTermsOfService = tvTermsOfService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewTripBySohbaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is detached, and the caller is expected
    // to place its root, for instance by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewTripBySohbaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; passing false keeps the return value as the
    // layout root so bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_add_new_trip_by_sohba_code, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewTripBySohbaCodeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Ten lookups share one exit: any null result breaks out of this block, and the id variable
    // then still holds the id that failed. For example, if et_phone is absent, bt_submit,
    // ch_terms_of_service and et_name succeed, the fourth lookup returns null, and the message
    // names et_phone.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.ch_terms_of_service;
      CheckBox chTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (chTermsOfService == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sohba_code;
      EditText etSohbaCode = ViewBindings.findChildViewById(rootView, id);
      if (etSohbaCode == null) {
        break missingId;
      }

      id = R.id.ll_child;
      LinearLayout llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      id = R.id.sp_request_type;
      Spinner spRequestType = ViewBindings.findChildViewById(rootView, id);
      if (spRequestType == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_do_not_have_code;
      TextView tvDoNotHaveCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDoNotHaveCode == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_service;
      TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      // Only reached when all ten views resolved; the root is cast to LinearLayout, so a layout
      // with a different top element fails here with ClassCastException.
      return new ActivityAddNewTripBySohbaCodeBinding((LinearLayout) rootView, btSubmit,
          chTermsOfService, etName, etPhone, etSohbaCode, llChild, spRequestType, tvDescription,
          tvDoNotHaveCode, tvTermsOfService);
    }
    // The resource name, rather than the raw integer id, makes the exception message readable, for
    // example com.caltetix.schoolbus:id/sp_request_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
