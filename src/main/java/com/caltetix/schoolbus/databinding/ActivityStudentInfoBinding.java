/*
 * Binds the activity_student_info layout, whose root must be a LinearLayout, to fourteen typed
 * child views. These are two image views, a list, a progress bar and ten text views. bind looks
 * them up in the same order the constructor takes them and quits at the first absent one with a
 * NullPointerException carrying its resource name. The inflate overloads inflate the layout and
 * route the root through bind. A returned instance therefore has every field non-null and never
 * changes which views it points at.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;

public final class ActivityStudentInfoBinding {
    /**
     * The LinearLayout root, returned by both getRoot and getRootView.
     */
    private final LinearLayout rootView;

    public final ImageView ivLogo;
    public final ImageView ivNavigate;
    public final ListView lvFollowers;
    /**
     * Found by the ID pb_loading, the same ID name the splash layout uses. Lookups are scoped to
     * this binding's rootView, so the two layouts do not interfere.
     */
    public final ProgressBar pbLoading;
    public final TextView tvAbsentRequests;
    public final TextView tvAdBannerLabel;
    public final TextView tvAddress;
    public final TextView tvCampus;
    public final TextView tvChangePhoto;
    public final TextView tvDropOffTime;
    public final TextView tvPickUpTime;
    public final TextView tvStdClass;
    public final TextView tvStudentAddresses;
    public final TextView tvTitleActionBar;

    /**
     * Fifteen parameters: the root, then the fourteen views in field-name order. Ten are
     * TextViews, so two swapped arguments still compile but wire the wrong views.
     */
    private ActivityStudentInfoBinding(LinearLayout rootView, ImageView ivLogo, ImageView ivNavigate, ListView lvFollowers, ProgressBar pbLoading, TextView tvAbsentRequests, TextView tvAdBannerLabel, TextView tvAddress, TextView tvCampus, TextView tvChangePhoto, TextView tvDropOffTime, TextView tvPickUpTime, TextView tvStdClass, TextView tvStudentAddresses, TextView tvTitleActionBar) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.ivNavigate = ivNavigate;
        this.lvFollowers = lvFollowers;
        this.pbLoading = pbLoading;
        this.tvAbsentRequests = tvAbsentRequests;
        this.tvAdBannerLabel = tvAdBannerLabel;
        this.tvAddress = tvAddress;
        this.tvCampus = tvCampus;
        this.tvChangePhoto = tvChangePhoto;
        this.tvDropOffTime = tvDropOffTime;
        this.tvPickUpTime = tvPickUpTime;
        this.tvStdClass = tvStdClass;
        this.tvStudentAddresses = tvStudentAddresses;
        this.tvTitleActionBar = tvTitleActionBar;
    }

    /**
     * Each step records its ID in id before looking it up. Example: with tv_campus missing, the
     * first seven lookups succeed and id ends at tv_campus. The six remaining IDs are never
     * searched, and the exception names tv_campus.
     */
    public static ActivityStudentInfoBinding bind(View rootView) {
        // id holds the last looked-up view, reported if that view is missing
        int id = ResourceIds.id.iv_logo;
        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo != null) {
            id = ResourceIds.id.iv_navigate;
            ImageView ivNavigate = ViewBindings.findChildViewById(rootView, id);
            if (ivNavigate != null) {
                id = ResourceIds.id.lv_followers;
                ListView lvFollowers = ViewBindings.findChildViewById(rootView, id);
                if (lvFollowers != null) {
                    id = ResourceIds.id.pb_loading;
                    ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
                    if (pbLoading != null) {
                        id = ResourceIds.id.tv_absent_requests;
                        TextView tvAbsentRequests = ViewBindings.findChildViewById(rootView, id);
                        if (tvAbsentRequests != null) {
                            id = ResourceIds.id.tv_ad_banner_label;
                            TextView tvAdBannerLabel = ViewBindings.findChildViewById(rootView, id);
                            if (tvAdBannerLabel != null) {
                                id = ResourceIds.id.tv_address;
                                TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
                                if (tvAddress != null) {
                                    id = ResourceIds.id.tv_campus;
                                    TextView tvCampus = ViewBindings.findChildViewById(rootView, id);
                                    if (tvCampus != null) {
                                        id = ResourceIds.id.tv_change_photo;
                                        TextView tvChangePhoto = ViewBindings.findChildViewById(rootView, id);
                                        if (tvChangePhoto != null) {
                                            id = ResourceIds.id.tv_drop_off_time;
                                            TextView tvDropOffTime = ViewBindings.findChildViewById(rootView, id);
                                            if (tvDropOffTime != null) {
                                                id = ResourceIds.id.tv_pick_up_time;
                                                TextView tvPickUpTime = ViewBindings.findChildViewById(rootView, id);
                                                if (tvPickUpTime != null) {
                                                    id = ResourceIds.id.tv_std_class;
                                                    TextView tvStdClass = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvStdClass != null) {
                                                        id = ResourceIds.id.tv_student_addresses;
                                                        TextView tvStudentAddresses = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvStudentAddresses != null) {
                                                            id = ResourceIds.id.tv_title_action_bar;
                                                            TextView tvTitleActionBar = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTitleActionBar != null) {
                                                                // Reached only when all fourteen lookups succeeded.
                                                                // The root cast happens here, so a root of another
                                                                // type fails with ClassCastException rather than the
                                                                // missing-view message.
                                                                return new ActivityStudentInfoBinding((LinearLayout) rootView,ivLogo,ivNavigate,lvFollowers,pbLoading,tvAbsentRequests,tvAdBannerLabel,tvAddress,tvCampus,tvChangePhoto,tvDropOffTime,tvPickUpTime,tvStdClass,tvStudentAddresses,tvTitleActionBar);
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
                    }
                }
            }
        }
        // id names the first lookup that failed; getResourceName gives its package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }


    public static ActivityStudentInfoBinding inflate(LayoutInflater inflater) {
        // No parent: the root comes back detached and without container layout params.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static ActivityStudentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; addView attaches once when requested, which
        // needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.activity_student_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind validates the root in both cases, so attaching does not skip the check.
        return bind(root);
    }
}
