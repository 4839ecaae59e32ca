/*
 * Binds the dialog_change_language layout: a LinearLayout root holding the TextViews TextView02
 * and textView1, the LinearLayout rows ll_arabic and ll_english, and the RadioButtons rb_arabic
 * and rb_english. inflate inflates the layout, attaches it only on request and hands it to bind.
 * bind resolves all six ids in order and builds the holder only when none is missing. The radio
 * buttons and their rows are separate references, so a caller can handle the row and its button
 * independently.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class DialogChangeLanguageBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the id's name exactly, capitals included, because each binding field is named
   * after its layout id.
   */
  @NonNull
  public final TextView TextView02;

  @NonNull
  public final LinearLayout llArabic;

  @NonNull
  public final LinearLayout llEnglish;

  @NonNull
  public final RadioButton rbArabic;

  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final TextView textView1;

  /**
   * Private and reached only from bind, so every instance has all six views found under the root.
   */
  private DialogChangeLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TextView02, @NonNull LinearLayout llArabic, @NonNull LinearLayout llEnglish,
      @NonNull RadioButton rbArabic, @NonNull RadioButton rbEnglish, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.TextView02 = TextView02;
    this.llArabic = llArabic;
    this.llEnglish = llEnglish;
    this.rbArabic = rbArabic;
    this.rbEnglish = rbEnglish;
    this.textView1 = textView1;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it; the addView below attaches only when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.dialog_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Order of checks is TextView02, ll_arabic, ll_english, rb_arabic, rb_english, textView1, and
    // the first absent id stops the search and is reported.
    missingId: {
      TextView TextView02 = ViewBindings.findChildViewById(rootView, ResourceIds.id.TextView02);
      if (TextView02 == null) {
        id = ResourceIds.id.TextView02;
        break missingId;
      }

      LinearLayout llArabic = ViewBindings.findChildViewById(rootView, ResourceIds.id.ll_arabic);
      if (llArabic == null) {
        id = ResourceIds.id.ll_arabic;
        break missingId;
      }

      LinearLayout llEnglish = ViewBindings.findChildViewById(rootView, ResourceIds.id.ll_english);
      if (llEnglish == null) {
        id = ResourceIds.id.ll_english;
        break missingId;
      }

      RadioButton rbArabic = ViewBindings.findChildViewById(rootView, ResourceIds.id.rb_arabic);
      if (rbArabic == null) {
        id = ResourceIds.id.rb_arabic;
        break missingId;
      }

      RadioButton rbEnglish = ViewBindings.findChildViewById(rootView, ResourceIds.id.rb_english);
      if (rbEnglish == null) {
        id = ResourceIds.id.rb_english;
        break missingId;
      }

      // textView1 is checked last, so it is reported only when the five views before it were all
      // found.
      TextView textView1 = ViewBindings.findChildViewById(rootView, ResourceIds.id.textView1);
      if (textView1 == null) {
        id = ResourceIds.id.textView1;
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException after all lookups succeeded.
      return new DialogChangeLanguageBinding((LinearLayout) rootView, TextView02, llArabic,
          llEnglish, rbArabic, rbEnglish, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
