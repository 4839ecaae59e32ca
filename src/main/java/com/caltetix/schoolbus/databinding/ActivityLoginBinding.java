/*
 * Binds the login layout to typed fields for twenty-two required child views. These range from
 * image and text views to a Gallery, a ProgressBar, three LinearLayout containers and the Facebook
 * SDK's LoginButton. inflate creates the tree and delegates to bind. bind looks up each id in turn
 * and stops at the first one not found, throwing with that id's resource name; otherwise it passes
 * every view, with the root cast to FrameLayout, to the private constructor. Because the lookups
 * run in a fixed order, when several views are missing only the first in that order is reported.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.caltetix.schoolbus.ResourceIds;

public final class ActivityLoginBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot.
   */
  private final FrameLayout rootView;

  public final ImageView ImageView01;

  public final ImageView ImageView02;

  public final ImageView ImageView03;

  public final ImageView ImageView04;

  public final TextView TextView01;

  public final Button btLogin;

  public final Gallery gallery;

  public final LinearLayout imageCount;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final LinearLayout llLoginFacebook;

  public final LinearLayout llLoginGooglePlus;

  public final LinearLayout llLoginPhone;

  /**
   * A view class from the Facebook login SDK; bind treats it like the others, failing if the
   * layout lacks it or gives its id another view type.
   */
  public final LoginButton loginButton;

  public final ProgressBar pbLoading;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView25;

  public final TextView textView28;

  public final TextView tvSignUp1;

  public final TextView tvSignUp2;

  /**
   * Private; bind is the only caller and passes the views in the order the fields are declared.
   * Adding a view means changing the field list, this signature and the call in bind together.
   */
  private ActivityLoginBinding(FrameLayout rootView, ImageView ImageView01,
      ImageView ImageView02, ImageView ImageView03,
      ImageView ImageView04, TextView TextView01, Button btLogin,
      Gallery gallery, LinearLayout imageCount, ImageView imageView1,
      ImageView imageView2, ImageView imageView3,
      LinearLayout llLoginFacebook, LinearLayout llLoginGooglePlus,
      LinearLayout llLoginPhone, LoginButton loginButton,
      ProgressBar pbLoading, TextView textView1, TextView textView2,
      TextView textView25, TextView textView28, TextView tvSignUp1,
      TextView tvSignUp2) {
    this.rootView = rootView;
    this.ImageView01 = ImageView01;
    this.ImageView02 = ImageView02;
    this.ImageView03 = ImageView03;
    this.ImageView04 = ImageView04;
    this.TextView01 = TextView01;
    this.btLogin = btLogin;
    this.gallery = gallery;
    this.imageCount = imageCount;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.llLoginFacebook = llLoginFacebook;
    this.llLoginGooglePlus = llLoginGooglePlus;
    this.llLoginPhone = llLoginPhone;
    this.loginButton = loginButton;
    this.pbLoading = pbLoading;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView25 = textView25;
    this.textView28 = textView28;
    this.tvSignUp1 = tvSignUp1;
    this.tvSignUp2 = tvSignUp2;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent-derived layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects; passing the parent still lets it supply layout parameters.
    View root = inflater.inflate(ResourceIds.layout.activity_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it equal to the view being checked, so a break
      // leaves the failing id in place for the message after the block.
      id = ResourceIds.id.ImageView01;
      ImageView ImageView01 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = ResourceIds.id.ImageView02;
      ImageView ImageView02 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView02 == null) {
        break missingId;
      }

      id = ResourceIds.id.ImageView03;
      ImageView ImageView03 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView03 == null) {
        break missingId;
      }

      id = ResourceIds.id.ImageView04;
      ImageView ImageView04 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView04 == null) {
        break missingId;
      }

      id = ResourceIds.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = ResourceIds.id.bt_login;
      // Lookups are unchecked generic casts; a view with this id that is not a Button fails with
      // ClassCastException at this assignment instead of reaching the missing-view path.
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = ResourceIds.id.gallery;
      Gallery gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = ResourceIds.id.image_count;
      LinearLayout imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_login_facebook;
      LinearLayout llLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llLoginFacebook == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_login_google_plus;
      LinearLayout llLoginGooglePlus = ViewBindings.findChildViewById(rootView, id);
      if (llLoginGooglePlus == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_login_phone;
      LinearLayout llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = ResourceIds.id.login_button;
      // Checked like the platform views: a layout without this id ends bind with the missing-view
      // exception.
      LoginButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ResourceIds.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ResourceIds.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ResourceIds.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = ResourceIds.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_sign_up1;
      TextView tvSignUp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp1 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_sign_up2;
      TextView tvSignUp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp2 == null) {
        break missingId;
      }

      // Runs only once all twenty-two lookups succeed; the FrameLayout cast throws
      // ClassCastException if the layout's root is another type. The argument order must match the
      // constructor's parameters, which the compiler cannot check for neighbours of the same type,
      // such as imageView1 and imageView2.
      return new ActivityLoginBinding((FrameLayout) rootView, ImageView01, ImageView02, ImageView03,
          ImageView04, TextView01, btLogin, gallery, imageCount, imageView1, imageView2, imageView3,
          llLoginFacebook, llLoginGooglePlus, llLoginPhone, loginButton, pbLoading, textView1,
          textView2, textView25, textView28, tvSignUp1, tvSignUp2);
    }
    // Only reached through a break, so id holds the first missing view's id; getResourceName
    // yields its qualified name, such as one ending in id/tv_sign_up2 when only the last lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as NullPointerException, so a caller catching only other exception types
    // will not intercept them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
