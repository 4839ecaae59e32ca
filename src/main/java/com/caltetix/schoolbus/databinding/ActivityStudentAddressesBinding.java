/*
 * Binds the activity_student_addresses layout, under a CoordinatorLayout root, to ten typed child
 * views exposed as public final fields. bind checks each required ID in a fixed order, appbar
 * first and tvPickupAddress last. It stops at the first ID that is not found and throws a
 * NullPointerException with that ID's resource name. Only when all ten are present does it cast
 * the root and call the private constructor. Both inflate overloads inflate the layout and pass
 * the root straight to bind, so a binding never holds a null field.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.caltetix.schoolbus.ResourceIds;

public final class ActivityStudentAddressesBinding {
    /**
     * The CoordinatorLayout root; getRoot and getRootView both return it.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appbar;
    public final AppCompatButton btSave;
    public final ImageView imageView1;
    public final AppCompatImageView ivShowSatellite;
    public final RadioGroup radioGroup;
    /**
     * rbDropoffAddress and rbPickUpAddress are found by their own IDs under rootView, not through
     * radioGroup. The binding therefore requires that they exist, but does not check that they sit
     * inside radioGroup.
     */
    public final AppCompatRadioButton rbDropoffAddress;
    public final AppCompatRadioButton rbPickUpAddress;
    public final AppCompatTextView tvDropoffAddress;
    public final TextView tvHint;
    public final AppCompatTextView tvPickupAddress;

    /**
     * Takes the views in the same order as the fields are declared. Several share a type, so
     * swapping two arguments would still compile but bind the wrong view.
     */
    private ActivityStudentAddressesBinding(CoordinatorLayout rootView, AppBarLayout appbar, AppCompatButton btSave, ImageView imageView1, AppCompatImageView ivShowSatellite, RadioGroup radioGroup, AppCompatRadioButton rbDropoffAddress, AppCompatRadioButton rbPickUpAddress, AppCompatTextView tvDropoffAddress, TextView tvHint, AppCompatTextView tvPickupAddress) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btSave = btSave;
        this.imageView1 = imageView1;
        this.ivShowSatellite = ivShowSatellite;
        this.radioGroup = radioGroup;
        this.rbDropoffAddress = rbDropoffAddress;
        this.rbPickUpAddress = rbPickUpAddress;
        this.tvDropoffAddress = tvDropoffAddress;
        this.tvHint = tvHint;
        this.tvPickupAddress = tvPickupAddress;
    }

    /**
     * The IDs mix two naming styles, such as btSave and tv_hint, and each must match the layout
     * exactly or its lookup returns null. Example: if tv_hint is absent, the eight lookups before
     * it succeed, id stays at tv_hint, tvPickupAddress is never searched, and the message names
     * tv_hint.
     */
    public static ActivityStudentAddressesBinding bind(View rootView) {
        // id holds the last looked-up view, reported if that view is missing
        int id = ResourceIds.id.appbar;
        AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
        if (appbar != null) {
            id = ResourceIds.id.btSave;
            AppCompatButton btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave != null) {
                id = ResourceIds.id.imageView1;
                ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
                if (imageView1 != null) {
                    id = ResourceIds.id.ivShowSatellite;
                    AppCompatImageView ivShowSatellite = ViewBindings.findChildViewById(rootView, id);
                    if (ivShowSatellite != null) {
                        id = ResourceIds.id.radioGroup;
                        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                        if (radioGroup != null) {
                            id = ResourceIds.id.rbDropoffAddress;
                            AppCompatRadioButton rbDropoffAddress = ViewBindings.findChildViewById(rootView, id);
                            if (rbDropoffAddress != null) {
                                id = ResourceIds.id.rbPickUpAddress;
                                AppCompatRadioButton rbPickUpAddress = ViewBindings.findChildViewById(rootView, id);
                                if (rbPickUpAddress != null) {
                                    id = ResourceIds.id.tvDropoffAddress;
                                    AppCompatTextView tvDropoffAddress = ViewBindings.findChildViewById(rootView, id);
                                    if (tvDropoffAddress != null) {
                                        id = ResourceIds.id.tv_hint;
                                        TextView tvHint = ViewBindings.findChildViewById(rootView, id);
                                        if (tvHint != null) {
                                            id = ResourceIds.id.tvPickupAddress;
                                            AppCompatTextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
                                            if (tvPickupAddress != null) {
                                                // The root cast happens last, so a root that is not
                                                // a CoordinatorLayout fails with ClassCastException
                                                // only once all ten children are found.
                                                return new ActivityStudentAddressesBinding((CoordinatorLayout) rootView, appbar, btSave, imageView1, ivShowSatellite, radioGroup, rbDropoffAddress, rbPickUpAddress, tvDropoffAddress, tvHint, tvPickupAddress);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }


    public static ActivityStudentAddressesBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return rootView;
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }

    public static ActivityStudentAddressesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. When attachToParent is true, addView attaches
        // the root once, and parent must be non-null.
        View root = inflater.inflate(ResourceIds.layout.activity_student_addresses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the same root that may just have been added, so the returned binding's getRoot is
        // that attached view.
        return bind(root);
    }
}
