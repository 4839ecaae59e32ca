/*
 * Holds typed references to the profile update form: a save button, two text inputs, a profile
 * image, a progress bar and two text views under a FrameLayout root. inflate creates the tree from
 * the layout resource and delegates to bind. bind looks up all seven children in a fixed order and
 * builds the holder only if every one is present. The fields are public and final, so after one
 * bind callers read the widgets directly without further lookups.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivityUpdateProfileBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView26;

  private ActivityUpdateProfileBinding(@NonNull FrameLayout rootView, @NonNull Button btSave,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull ImageView ivProfile,
      @NonNull ProgressBar pbLoading, @NonNull TextView textView23, @NonNull TextView textView26) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivProfile = ivProfile;
    this.pbLoading = pbLoading;
    this.textView23 = textView23;
    this.textView26 = textView26;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params; if
    // attachToRoot were true the inflater would return the parent instead of the FrameLayout that
    // bind casts.
    View root = inflater.inflate(ResourceIds.layout.activity_update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, and the first null result breaks out of this block
    // past the return; the id still holds that view's value, and the views after it are never
    // searched.
    missingId: {
      id = ResourceIds.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = ResourceIds.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ResourceIds.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = ResourceIds.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ResourceIds.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = ResourceIds.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here even when all seven children were found.
      return new ActivityUpdateProfileBinding((FrameLayout) rootView, btSave, etName, etPhone,
          ivProfile, pbLoading, textView23, textView26);
    }
    // Reached only through a break; the numeric id is turned into its full resource name through
    // the root's Resources so the exception message identifies which required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
