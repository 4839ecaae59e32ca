/*
 * Binds the activity_splash layout, whose FrameLayout root must contain a view with ID pb_loading.
 * bind checks for that view and otherwise throws a NullPointerException naming it, and both
 * inflate overloads end in bind.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivitySplashBinding {
    private final FrameLayout rootView;
    public final ProgressBar pbLoading;

    private ActivitySplashBinding(FrameLayout rootView, ProgressBar pbLoading) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
    }

    public static ActivitySplashBinding bind(View rootView) {
        ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, ResourceIds.id.pb_loading);
        if (pbLoading != null) {

            // The root cast runs only after pb_loading is found. A root that is not a FrameLayout
            // but has that child throws ClassCastException rather than the missing-view error.
            return new ActivitySplashBinding((FrameLayout) rootView, pbLoading);

        }
        // With a single required view there is no running id variable, so the message always names
        // pb_loading.
        String missingId = rootView.getResources().getResourceName(ResourceIds.id.pb_loading);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));


    }


    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root is returned detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return rootView;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null. It also supplies layout params during
     * inflation.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; addView below attaches the root once when
        // asked.
        View root = inflater.inflate(ResourceIds.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
