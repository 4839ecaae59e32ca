/*
 * Binds the activity_student_absent_requests layout, whose root must be a LinearLayout, to five
 * typed child fields. bind looks up fb_add, ll_add, lv_requests, tv_label_add and tv_no_requests
 * in that order. It stops at the first missing one and throws a NullPointerException with its
 * resource name. Only when all five exist does it cast the root and build the binding. The inflate
 * overloads hand the freshly inflated root to bind, so every instance has passed this check.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltetix.schoolbus.ResourceIds;

public final class ActivityStudentAbsentRequestsBinding {
    private final LinearLayout rootView;

    public final FloatingActionButton fbAdd;
    public final LinearLayout llAdd;
    public final ListView lvRequests;
    public final TextView tvLabelAdd;
    public final TextView tvNoRequests;

    /**
     * Private, so bind is the only way to create an instance; each field is assigned once here and
     * never changes.
     */
    private ActivityStudentAbsentRequestsBinding(LinearLayout rootView, FloatingActionButton fbAdd, LinearLayout llAdd, ListView lvRequests, TextView tvLabelAdd, TextView tvNoRequests) {
        this.rootView = rootView;
        this.fbAdd = fbAdd;
        this.llAdd = llAdd;
        this.lvRequests = lvRequests;
        this.tvLabelAdd = tvLabelAdd;
        this.tvNoRequests = tvNoRequests;


    }

    /**
     * Example: if tv_label_add is missing, fb_add, ll_add and lv_requests were found and id was
     * set to tv_label_add. tv_no_requests is never searched, and the exception names tv_label_add.
     */
    public static ActivityStudentAbsentRequestsBinding bind(View rootView) {
        // id holds the last looked-up view, reported if that view is missing
        int id = ResourceIds.id.fb_add;
        FloatingActionButton fbAdd = ViewBindings.findChildViewById(rootView, id);
        if (fbAdd != null) {
            id = ResourceIds.id.ll_add;
            LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
            if (llAdd != null) {
                id = ResourceIds.id.lv_requests;
                ListView lvRequests = ViewBindings.findChildViewById(rootView, id);
                if (lvRequests != null) {
                    id = ResourceIds.id.tv_label_add;
                    TextView tvLabelAdd = ViewBindings.findChildViewById(rootView, id);
                    if (tvLabelAdd != null) {
                        id = ResourceIds.id.tv_no_requests;
                        TextView tvNoRequests = ViewBindings.findChildViewById(rootView, id);
                        if (tvNoRequests != null) {
                            // The LinearLayout cast runs last, so a wrong root type shows up as
                            // ClassCastException only after all five children are found.
                            return new ActivityStudentAbsentRequestsBinding((LinearLayout) rootView, fbAdd, llAdd, lvRequests, tvLabelAdd, tvNoRequests);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }


    public static ActivityStudentAbsentRequestsBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching: the caller gets a detached root without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static ActivityStudentAbsentRequestsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching while parent still supplies layout params;
        // addView below attaches once if asked, and then parent must be non-null.
        View root = inflater.inflate(ResourceIds.layout.activity_student_absent_requests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
