/*
 * Wraps an inflated login layout whose root is a LinearLayout and holds typed references to its
 * button, checkbox, two text fields, two images, a show-password image and two text views. Callers
 * either use an inflate overload, which creates the root and hands it to bind, or pass an already
 * inflated view straight to bind. bind resolves every child by id and stops at the first one it
 * cannot find, so each public field is non-null on any instance that exists.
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

import androidx.appcompat.widget.AppCompatImageView;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivityNormalLoginBinding {
  /**
   * Kept private; callers reach it through getRoot or getRootLayout, which return the same object.
   */
  private final LinearLayout rootView;

  public final Button btLogin;

  public final CheckBox cbSavePassword;

  public final EditText etEmail;

  public final EditText etPassword;

  public final ImageView imageView7;

  public final ImageView imageView8;

  public final AppCompatImageView ivShowPassword;

  public final TextView textView4;

  public final TextView tvForgetPassword;

  private ActivityNormalLoginBinding(LinearLayout rootView, Button btLogin,
      CheckBox cbSavePassword, EditText etEmail, EditText etPassword, ImageView imageView7,
      ImageView imageView8, AppCompatImageView ivShowPassword, TextView textView4,
      TextView tvForgetPassword) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cbSavePassword = cbSavePassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.ivShowPassword = ivShowPassword;
    this.textView4 = textView4;
    this.tvForgetPassword = tvForgetPassword;
  }

  /**
   * Returns the root widened to View by delegating to getRootLayout, so both accessors always
   * agree.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root has no parent view and the caller
   * must place it, for example as an activity's content.
   */
  public static ActivityNormalLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNormalLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attach is
    // always false here and the view is added by hand below, so when attachToParent is true parent
    // must be non-null.
    View root = inflater.inflate(ResourceIds.layout.activity_normal_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNormalLoginBinding bind(View rootView) {
    // Holds the resource id of the view being looked up, so after a break it still names the one
    // that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null, and only reaching its end builds the
    // binding, so the first missing view in this order is the one reported even if later ones are
    // missing too.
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

      id = ResourceIds.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = ResourceIds.id.ivShowPassword;
      AppCompatImageView ivShowPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = ResourceIds.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type fails
      // here with ClassCastException.
      return new ActivityNormalLoginBinding((LinearLayout) rootView, btLogin, cbSavePassword,
          etEmail, etPassword, imageView7, imageView8, ivShowPassword, textView4,
          tvForgetPassword);
    }
    // Turns the numeric id into its full resource name for the message; a missing email field, for
    // example, reports the name registered for et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
