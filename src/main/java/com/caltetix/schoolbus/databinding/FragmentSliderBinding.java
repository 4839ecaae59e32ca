/*
 * Gives callers typed access to the fragment_slider layout: its root LinearLayout, the iv_image
 * AppCompatImageView and the tv_label TextView. inflate builds the tree and ends in bind, which
 * casts the root for the constraintLayout field, then looks up iv_image and tv_label in order and
 * throws naming the first one absent.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltetix.schoolbus.ResourceIds;

public final class FragmentSliderBinding {
  private final LinearLayout rootView;

  /**
   * Despite its name this is a LinearLayout, and it is the same object as rootView, taken from the
   * root cast in bind.
   */
  public final LinearLayout constraintLayout;

  public final AppCompatImageView ivImage;

  public final TextView tvLabel;

  private FragmentSliderBinding(LinearLayout rootView, LinearLayout constraintLayout,
      AppCompatImageView ivImage, TextView tvLabel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivImage = ivImage;
    this.tvLabel = tvLabel;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentSliderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSliderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Built unattached; addView below attaches it only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSliderBinding bind(View rootView) {
      int id;
      missingId: {
        // The root cast comes first, so a root that is not a LinearLayout throws
        // ClassCastException before either child is searched.
        LinearLayout constraintLayout = (LinearLayout) rootView;

        id = ResourceIds.id.iv_image;
        // The result is cast to AppCompatImageView at this assignment; a view of another class
        // under iv_image throws ClassCastException.
        AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
        if (ivImage == null) {
          break missingId;
        }

        id = ResourceIds.id.tv_label;
        TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvLabel == null) {
          break missingId;
        }

        return new FragmentSliderBinding((LinearLayout) rootView, constraintLayout, ivImage,
            tvLabel);
      }
      // id holds whichever of the two lookups failed, e.g. tv_label when iv_image was found.
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
