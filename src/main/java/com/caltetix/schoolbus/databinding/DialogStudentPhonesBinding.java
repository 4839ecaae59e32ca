/*
 * Gives callers typed access to the dialog_student_phones layout: a root LinearLayout holding
 * three icons, three row layouts and six text views for the student, responsible and other phone
 * entries. inflate builds the tree and passes it to bind, which looks up all twelve children in a
 * fixed order and only then calls the private constructor. Any missing child stops the lookups at
 * that point and throws, so a binding that exists has every field non-null. No state is shared
 * between bindings; each call returns a new instance over the views it found.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;

public final class DialogStudentPhonesBinding {
  private final LinearLayout rootView;

  /**
   * This and the eleven fields below each match one id checked in bind and are final, so they keep
   * pointing at the views found at bind time.
   */
  public final ImageView ivOtherIcon;

  public final ImageView ivResponsibleIcon;

  public final ImageView ivStudentIcon;

  public final LinearLayout llOtherPhone;

  public final LinearLayout llResponsiblePhone;

  public final LinearLayout llStudentPhone;

  public final TextView tvOtherPhone;

  public final TextView tvOtherPhoneLabel;

  public final TextView tvResponsiblePhone;

  public final TextView tvResponsiblePhoneLabel;

  public final TextView tvStudentPhone;

  public final TextView tvStudentPhoneLabel;

  /**
   * Private so instances only come from bind, which has already proved every argument non-null.
   */
  private DialogStudentPhonesBinding(LinearLayout rootView, ImageView ivOtherIcon,
      ImageView ivResponsibleIcon, ImageView ivStudentIcon, LinearLayout llOtherPhone,
      LinearLayout llResponsiblePhone, LinearLayout llStudentPhone, TextView tvOtherPhone,
      TextView tvOtherPhoneLabel, TextView tvResponsiblePhone, TextView tvResponsiblePhoneLabel,
      TextView tvStudentPhone, TextView tvStudentPhoneLabel) {
    this.rootView = rootView;
    this.ivOtherIcon = ivOtherIcon;
    this.ivResponsibleIcon = ivResponsibleIcon;
    this.ivStudentIcon = ivStudentIcon;
    this.llOtherPhone = llOtherPhone;
    this.llResponsiblePhone = llResponsiblePhone;
    this.llStudentPhone = llStudentPhone;
    this.tvOtherPhone = tvOtherPhone;
    this.tvOtherPhoneLabel = tvOtherPhoneLabel;
    this.tvResponsiblePhone = tvResponsiblePhone;
    this.tvResponsiblePhoneLabel = tvResponsiblePhoneLabel;
    this.tvStudentPhone = tvStudentPhone;
    this.tvStudentPhoneLabel = tvStudentPhoneLabel;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogStudentPhonesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogStudentPhonesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true it is added to parent below, which then must
    // not be null.
    View root = inflater.inflate(ResourceIds.layout.dialog_student_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogStudentPhonesBinding bind(View rootView) {
      int id;
      // Lookups run icons, then row layouts, then text views; the first null breaks out with id
      // still set to that view, so later views are never searched once one is missing.
      missingId: {
        id = ResourceIds.id.iv_other_icon;
        // findChildViewById searches below rootView and returns null when no view carries the id;
        // its result type is taken from the variable, so a view of another class under this id
        // would throw ClassCastException here.
        ImageView ivOtherIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivOtherIcon == null) {
          break missingId;
        }

        id = ResourceIds.id.iv_responsible_icon;
        ImageView ivResponsibleIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivResponsibleIcon == null) {
          break missingId;
        }

        id = ResourceIds.id.iv_student_icon;
        ImageView ivStudentIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivStudentIcon == null) {
          break missingId;
        }

        id = ResourceIds.id.ll_other_phone;
        LinearLayout llOtherPhone = ViewBindings.findChildViewById(rootView, id);
        if (llOtherPhone == null) {
          break missingId;
        }

        id = ResourceIds.id.ll_responsible_phone;
        LinearLayout llResponsiblePhone = ViewBindings.findChildViewById(rootView, id);
        if (llResponsiblePhone == null) {
          break missingId;
        }

        id = ResourceIds.id.ll_student_phone;
        LinearLayout llStudentPhone = ViewBindings.findChildViewById(rootView, id);
        if (llStudentPhone == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_other_phone;
        TextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
        if (tvOtherPhone == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_other_phone_label;
        TextView tvOtherPhoneLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvOtherPhoneLabel == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_responsible_phone;
        TextView tvResponsiblePhone = ViewBindings.findChildViewById(rootView, id);
        if (tvResponsiblePhone == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_responsible_phone_label;
        TextView tvResponsiblePhoneLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvResponsiblePhoneLabel == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_student_phone;
        TextView tvStudentPhone = ViewBindings.findChildViewById(rootView, id);
        if (tvStudentPhone == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_student_phone_label;
        TextView tvStudentPhoneLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvStudentPhoneLabel == null) {
          break missingId;
        }

        // rootView is cast here and not checked; a layout whose root is not a LinearLayout throws
        // ClassCastException.
        return new DialogStudentPhonesBinding((LinearLayout) rootView, ivOtherIcon,
            ivResponsibleIcon, ivStudentIcon, llOtherPhone, llResponsiblePhone, llStudentPhone,
            tvOtherPhone, tvOtherPhoneLabel, tvResponsiblePhone, tvResponsiblePhoneLabel,
            tvStudentPhone, tvStudentPhoneLabel);
      }
      // getResourceName turns the failed id into its resource name, e.g. a missing
      // tv_student_phone_label gives a message ending in that name.
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
