/*
 * Wraps the root of the activity_slider layout and holds typed references to its child views, so
 * callers reach them by field instead of by repeated lookups. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up eight required children in a fixed order and
 * builds the instance only if every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first missing ID. The root must be a FrameLayout, and it is stored both as rootView
 * and as the public mainContent field.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivitySliderBinding {
    /**
     * Private; read only through getRoot and getRootView, which return this same object under two
     * static types.
     */
    private final FrameLayout rootView;

    public final ViewPager container;
    public final LinearLayout imageCount;
    public final AppCompatImageView ivClose;
    public final LinearLayout llLoginSection;
    public final FrameLayout mainContent;
    public final Button btAdviceSchool;
    public final Button btLogin;


    public final TextView tvNext;
    public final TextView tvPrevious;

    /**
     * Only bind can call this. The parameter order differs from the field declaration order above,
     * so bind must pass arguments in this order.
     */
    private ActivitySliderBinding(FrameLayout rootView, Button btAdviceSchool, Button btLogin, ViewPager container, LinearLayout imageCount, AppCompatImageView ivClose, LinearLayout llLoginSection, FrameLayout mainContent, TextView tvNext, TextView tvPrevious) {
        this.rootView = rootView;
        this.btAdviceSchool = btAdviceSchool;
        this.btLogin = btLogin;
        this.container = container;
        this.imageCount = imageCount;
        this.ivClose = ivClose;
        this.llLoginSection = llLoginSection;
        this.mainContent = mainContent;
        this.tvNext = tvNext;
        this.tvPrevious = tvPrevious;
    }

    /**
     * Because the lookups are nested, they stop at the first null. If iv_close is absent, id is
     * left at iv_close, none of the later views are searched, and the message ends with the full
     * name getResourceName returns for it, in package:type/entry form.
     */
    public static ActivitySliderBinding bind(View rootView) {
        // id holds the last looked-up view, reported if that view is missing
        int id = ResourceIds.id.bt_advice_school;
        Button btAdviceSchool = ViewBindings.findChildViewById(rootView, id);
        if (btAdviceSchool != null) {
            id = ResourceIds.id.bt_login;
            Button btLogin = ViewBindings.findChildViewById(rootView, id);
            if (btLogin != null) {
                id = ResourceIds.id.container;
                ViewPager container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = ResourceIds.id.image_count;
                    LinearLayout imageCount = ViewBindings.findChildViewById(rootView, id);
                    if (imageCount != null) {
                        id = ResourceIds.id.iv_close;
                        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                        if (ivClose != null) {
                            id = ResourceIds.id.ll_login_section;
                            LinearLayout llLoginSection = ViewBindings.findChildViewById(rootView, id);
                            if (llLoginSection != null) {
                                // The cast runs only after the first six lookups succeed. A root
                                // that is not a FrameLayout throws ClassCastException here instead
                                // of the missing-view exception. mainContent is the root itself,
                                // not a child lookup, so it can never be reported missing.
                                FrameLayout mainContent = (FrameLayout) rootView;
                                id = ResourceIds.id.tv_next;
                                TextView tvNext = ViewBindings.findChildViewById(rootView, id);
                                if (tvNext != null) {
                                    id = ResourceIds.id.tv_previous;
                                    TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
                                    if (tvPrevious != null) {
                                        // mainContent is passed twice, as rootView and as
                                        // mainContent, so both fields point at the same
                                        // FrameLayout.
                                        return new ActivitySliderBinding(mainContent, btAdviceSchool, btLogin, container, imageCount, ivClose, llLoginSection, mainContent, tvNext, tvPrevious);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id still holds the resource ID of that
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivitySliderBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    /**
     * Returns the root typed as View; getRootView returns the same object typed as FrameLayout.
     */
    public View getRoot() {
        return rootView;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public static ActivitySliderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed here even when the caller asks for attaching. The parent then only
        // supplies layout params, and addView below does the attaching once.
        View root = inflater.inflate(ResourceIds.layout.activity_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached, so a missing child throws
        // in both cases.
        return bind(root);
    }
}
