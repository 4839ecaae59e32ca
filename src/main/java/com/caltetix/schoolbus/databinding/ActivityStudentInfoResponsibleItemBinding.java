/*
 * Binds the activity_student_info_responsible_item layout, whose root must be a LinearLayout, to
 * two image views and two text views. bind requires all four in a fixed order and throws a
 * NullPointerException naming the first missing one. It looks up the same four IDs as the
 * follower-item binding but without ll_outline. Both inflate overloads end in bind.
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

public final class ActivityStudentInfoResponsibleItemBinding {
    private final LinearLayout rootView;

    public final ImageView ivCall;
    public final ImageView ivSms;
    public final TextView tvName;
    public final TextView tvRelation;

    /**
     * Only bind calls this, with each view already found non-null.
     */
    private ActivityStudentInfoResponsibleItemBinding(LinearLayout rootView, ImageView ivCall, ImageView ivSms, TextView tvName, TextView tvRelation) {
        this.rootView = rootView;
        this.ivCall = ivCall;
        this.ivSms = ivSms;
        this.tvName = tvName;
        this.tvRelation = tvRelation;
    }

    /**
     * Example: if tv_name is missing, iv_call and iv_sms were found and id holds tv_name.
     * tv_relation is never searched, and the exception names tv_name.
     */
    public static ActivityStudentInfoResponsibleItemBinding bind(View rootView) {
        // id holds the last looked-up view, reported if that view is missing
        int id = ResourceIds.id.iv_call;
        ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
        if (ivCall != null) {
            id = ResourceIds.id.iv_sms;
            ImageView ivSms = ViewBindings.findChildViewById(rootView, id);
            if (ivSms != null) {
                id = ResourceIds.id.tv_name;
                TextView tvName = ViewBindings.findChildViewById(rootView, id);
                if (tvName != null) {
                    id = ResourceIds.id.tv_relation;
                    TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
                    if (tvRelation != null) {
                        // The root is cast last, so a root that is not a LinearLayout fails with
                        // ClassCastException after all four children are found.
                        return new ActivityStudentInfoResponsibleItemBinding((LinearLayout) rootView, ivCall, ivSms, tvName, tvRelation);
                    }
                }
            }
        }
        // id is the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }


    public static ActivityStudentInfoResponsibleItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static ActivityStudentInfoResponsibleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; addView attaches once when asked, and then
        // parent must be non-null.
        View root = inflater.inflate(ResourceIds.layout.activity_student_info_responsible_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
