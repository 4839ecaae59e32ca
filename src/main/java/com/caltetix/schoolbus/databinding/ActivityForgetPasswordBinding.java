/*
 * Gives typed access to a layout with a LinearLayout root holding a button, a text entry field, an
 * image and a text view. inflate loads the layout and forwards the root to bind; bind can also
 * take a view inflated elsewhere. bind finds all four children before constructing the binding, so
 * each public field is guaranteed set. Otherwise it throws a NullPointerException naming the first
 * id not found.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltetix.schoolbus.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView4;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etEmail, @NonNull ImageView imageView8, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etEmail = etEmail;
    this.imageView8 = imageView8;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the binding's root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so the returned view is the layout root; attaching to
    // the parent, if requested, follows explicitly.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block to the error path, with id holding the
    // failed id; the order is bt_login, et_email, imageView8, textView4, so with textView4 absent
    // the first three succeed.
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // All four views were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, btLogin, etEmail, imageView8,
          textView4);
    }
    // The missing view is reported by its full resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
