/*
 * Gives typed access to the four views of the student address editor: a save button, two images
 * and a hint text, held under a LinearLayout root. inflate builds the view tree from the layout
 * resource and passes it to bind. bind checks each child by id in turn and returns a holder only
 * when all of them exist; otherwise it throws, naming the first id not found.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltetix.schoolbus.ResourceIds;

public final class ContentEditStudentAddressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivShowSatellite;

  @NonNull
  public final TextView tvHint;

  private ContentEditStudentAddressBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull ImageView imageView1, @NonNull ImageView ivShowSatellite,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.imageView1 = imageView1;
    this.ivShowSatellite = ivShowSatellite;
    this.tvHint = tvHint;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditStudentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditStudentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToRoot stays false so the inflater
    // returns this layout's root, and attaching is left to the check below.
    View root = inflater.inflate(ResourceIds.layout.content_edit_student_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEditStudentAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a null result breaks out with it still naming that
    // view; for example a missing imageView1 means ivShowSatellite and tvHint are never looked up.
    missingId: {
      id = ResourceIds.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_show_satellite;
      ImageView ivShowSatellite = ViewBindings.findChildViewById(rootView, id);
      if (ivShowSatellite == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ContentEditStudentAddressBinding((LinearLayout) rootView, btSave, imageView1,
          ivShowSatellite, tvHint);
    }
    // Runs only after a break and turns the remembered id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
