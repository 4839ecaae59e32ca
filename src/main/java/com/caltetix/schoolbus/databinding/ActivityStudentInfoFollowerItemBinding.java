/*
 * Binds the activity_student_info_follower_item layout, whose root must be a LinearLayout, to five
 * child views. These are two image views, an inner LinearLayout and two text views. bind finds
 * them in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Both inflate overloads inflate the layout and finish in bind.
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

public final class ActivityStudentInfoFollowerItemBinding {
    private final LinearLayout rootView;

    public final ImageView ivCall;
    public final ImageView ivSms;
    public final LinearLayout llOutline;
    public final TextView tvName;
    public final TextView tvRelation;

    /**
     * Reached only from bind, after every argument has been found non-null.
     */
    private ActivityStudentInfoFollowerItemBinding(LinearLayout rootView, ImageView ivCall, ImageView ivSms, LinearLayout llOutline, TextView tvName, TextView tvRelation) {
    this.rootView = rootView;
        this.ivCall = ivCall;
        this.ivSms = ivSms;
        this.llOutline = llOutline;
        this.tvName = tvName;
        this.tvRelation = tvRelation;
    }

    /**
     * Example: if ll_outline is missing, iv_call and iv_sms were found and id holds ll_outline.
     * tv_name and tv_relation are not searched, and the message names ll_outline.
     */
    public static ActivityStudentInfoFollowerItemBinding bind(View rootView) {
        // id holds the last looked-up view, reported if that view is missing
        int id = ResourceIds.id.iv_call;
        ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
        if (ivCall != null) {
            id = ResourceIds.id.iv_sms;
            ImageView ivSms = ViewBindings.findChildViewById(rootView, id);
            if (ivSms != null) {
                // ll_outline is the one view this row requires that the responsible-item row does
                // not; the other four IDs are shared with it.
                id = ResourceIds.id.ll_outline;
                LinearLayout llOutline = ViewBindings.findChildViewById(rootView, id);
                if (llOutline != null) {
                    id = ResourceIds.id.tv_name;
                    TextView tvName = ViewBindings.findChildViewById(rootView, id);
                    if (tvName != null) {
                        id = ResourceIds.id.tv_relation;
                        TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
                        if (tvRelation != null) {
                            // The LinearLayout cast runs only after all five lookups pass, so a
                            // wrong root type surfaces as ClassCastException.
                            return new ActivityStudentInfoFollowerItemBinding((LinearLayout) rootView, ivCall, ivSms, llOutline, tvName, tvRelation);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }


    public static ActivityStudentInfoFollowerItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static ActivityStudentInfoFollowerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; addView does it once if asked, and parent must
        // then be non-null.
        View root = inflater.inflate(ResourceIds.layout.activity_student_info_follower_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
