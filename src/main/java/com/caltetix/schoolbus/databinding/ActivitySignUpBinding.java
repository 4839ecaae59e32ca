/*
 * Holds typed references into a sign-up layout with a LinearLayout root: a button, a checkbox,
 * four text fields for email, name, password and password confirmation, two images and a text
 * view. The inflate overloads create the root and hand it to bind. bind requires all nine children
 * and throws NullPointerException naming the first one it cannot find, so every field is non-null
 * on any instance.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivitySignUpBinding {
  private final LinearLayout rootView;

  public final Button btLogin;

  public final CheckBox cbSavePassword;

  public final EditText etEmail;

  public final EditText etName;

  public final EditText etPassword;

  /**
   * This class reads the text of neither password field; it only exposes both widgets.
   */
  public final EditText etPasswordConfirm;

  public final ImageView imageView7;

  public final ImageView imageView8;

  public final TextView textView4;

  private ActivitySignUpBinding(LinearLayout rootView, Button btLogin, CheckBox cbSavePassword,
      EditText etEmail, EditText etName, EditText etPassword, EditText etPasswordConfirm,
      ImageView imageView7, ImageView imageView8, TextView textView4) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cbSavePassword = cbSavePassword;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.textView4 = textView4;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivitySignUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it by hand.
   */
  public static ActivitySignUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySignUpBinding bind(View rootView) {
    int id;
    // Lookups follow the field order and the first null breaks out; with et_name absent, for
    // example, only the button, checkbox and email field are found, and id equals et_name.
    missingId: {
      id = ResourceIds.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = ResourceIds.id.cb_save_password;
      CheckBox cbSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (cbSavePassword == null) {
        break missingId;
      }

      id = ResourceIds.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = ResourceIds.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ResourceIds.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ResourceIds.id.et_password_confirm;
      EditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = ResourceIds.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // instead of returning a binding.
      return new ActivitySignUpBinding((LinearLayout) rootView, btLogin, cbSavePassword, etEmail,
          etName, etPassword, etPasswordConfirm, imageView7, imageView8, textView4);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
