/*
 * Binds a layout whose root is a LinearLayout to typed references for a checkbox, a text entry
 * field, an image and three text views, so callers reach those views through final fields instead
 * of looking each one up by id. An instance comes either from one of the two inflate methods or
 * from passing an already inflated view to bind. Both paths end in bind, which resolves every view
 * before the private constructor runs. If any of the six ids is absent from the tree, no instance
 * is built and a NullPointerException naming that id is thrown instead.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltetix.schoolbus.R;

public final class ActivityAddNewTripByPersonalCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chTermsOfService;

  @NonNull
  public final EditText etEnterTripCode;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView tvTermsOfService;

  private ActivityAddNewTripByPersonalCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chTermsOfService, @NonNull EditText etEnterTripCode,
      @NonNull ImageView ivSend, @NonNull TextView textView, @NonNull TextView textView27,
      @NonNull TextView tvTermsOfService) {
    this.rootView = rootView;
    this.chTermsOfService = chTermsOfService;
    this.etEnterTripCode = etEnterTripCode;
    this.ivSend = ivSend;
    this.textView = textView;
    this.textView27 = textView27;
    this.tvTermsOfService = tvTermsOfService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewTripByPersonalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewTripByPersonalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned root is the layout's own top view
    // and not the parent; attaching, when requested, is done explicitly just below.
    View root = inflater.inflate(R.layout.activity_add_new_trip_by_personal_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewTripByPersonalCodeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor, landing on
    // the shared error path below. Reaching the return therefore means all six views were found.
    // The lookups run in a fixed order, so when two ids are missing only the first one checked is
    // reported.
    missingId: {
      id = R.id.ch_terms_of_service;
      CheckBox chTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (chTermsOfService == null) {
        break missingId;
      }

      id = R.id.et_enter_trip_code;
      EditText etEnterTripCode = ViewBindings.findChildViewById(rootView, id);
      if (etEnterTripCode == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_service;
      TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      // The cast relies on the layout's top element being a LinearLayout; any other root type
      // would raise ClassCastException here.
      return new ActivityAddNewTripByPersonalCodeBinding((LinearLayout) rootView, chTermsOfService,
          etEnterTripCode, ivSend, textView, textView27, tvTermsOfService);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, an absent send image gives com.caltetix.schoolbus:id/iv_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
