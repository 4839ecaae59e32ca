/*
 * Wraps the views of a settings-style panel under a LinearLayout root. The panel has delete and
 * save buttons, three mute checkboxes, two image buttons, a distance row with a seek bar and value
 * label, and two text views. inflate builds the tree from the layout resource and hands it to
 * bind. bind resolves the twelve children in declaration order and constructs the holder only if
 * none is missing. Every field is final and set once, so a binding stays tied to the one view tree
 * it was built from. A missing child makes bind throw with that child's resource name instead of
 * returning a partial binding.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.caltetix.schoolbus.ResourceIds;

/**
 * Holder for the bus arrivals panel.
 */
public final class ContentBusArrivalsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btSave;

  @NonNull
  public final AppCompatCheckBox cbMuteAfternoon;

  @NonNull
  public final AppCompatCheckBox cbMuteBoth;

  @NonNull
  public final AppCompatCheckBox cbMuteMorning;

  @NonNull
  public final ImageView ivPickLocation;

  @NonNull
  public final ImageView ivShowSatellite;

  @NonNull
  public final LinearLayout llDistanceMeter;

  @NonNull
  public final SeekBar sbSetDistance;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvHint;

  private ContentBusArrivalsBinding(@NonNull LinearLayout rootView, @NonNull Button btDelete,
      @NonNull Button btSave, @NonNull AppCompatCheckBox cbMuteAfternoon,
      @NonNull AppCompatCheckBox cbMuteBoth, @NonNull AppCompatCheckBox cbMuteMorning,
      @NonNull ImageView ivPickLocation, @NonNull ImageView ivShowSatellite,
      @NonNull LinearLayout llDistanceMeter, @NonNull SeekBar sbSetDistance,
      @NonNull TextView textView12, @NonNull TextView tvDistanceValue, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btSave = btSave;
    this.cbMuteAfternoon = cbMuteAfternoon;
    this.cbMuteBoth = cbMuteBoth;
    this.cbMuteMorning = cbMuteMorning;
    this.ivPickLocation = ivPickLocation;
    this.ivShowSatellite = ivShowSatellite;
    this.llDistanceMeter = llDistanceMeter;
    this.sbSetDistance = sbSetDistance;
    this.textView12 = textView12;
    this.tvDistanceValue = tvDistanceValue;
    this.tvHint = tvHint;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBusArrivalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBusArrivalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached to, so the returned
    // view is always the layout's LinearLayout root and never the parent.
    View root = inflater.inflate(ResourceIds.layout.content_bus_arrivals, parent, false);
    // Attaching happens only after inflation and before bind, so the views are already in the
    // parent's hierarchy when the holder is built.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBusArrivalsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and id always names the view currently being
    // searched. When a lookup returns null, the break skips the remaining lookups and the
    // constructor call, for example a missing cbMuteBoth stops before cbMuteMorning is searched,
    // and the error is reported for cbMuteBoth.
    missingId: {
      id = ResourceIds.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = ResourceIds.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = ResourceIds.id.cbMuteAfternoon;
      // findChildViewById is generic, so its result is cast to AppCompatCheckBox on assignment; a
      // view with this id of an unrelated type throws ClassCastException here rather than taking
      // the missing-id path.
      AppCompatCheckBox cbMuteAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (cbMuteAfternoon == null) {
        break missingId;
      }

      id = ResourceIds.id.cbMuteBoth;
      AppCompatCheckBox cbMuteBoth = ViewBindings.findChildViewById(rootView, id);
      if (cbMuteBoth == null) {
        break missingId;
      }

      id = ResourceIds.id.cbMuteMorning;
      AppCompatCheckBox cbMuteMorning = ViewBindings.findChildViewById(rootView, id);
      if (cbMuteMorning == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_pick_location;
      ImageView ivPickLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivPickLocation == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_show_satellite;
      ImageView ivShowSatellite = ViewBindings.findChildViewById(rootView, id);
      if (ivShowSatellite == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_distance_meter;
      // This row is a LinearLayout nested in the root; it is resolved by its own id like any other
      // child, not taken from the root.
      LinearLayout llDistanceMeter = ViewBindings.findChildViewById(rootView, id);
      if (llDistanceMeter == null) {
        break missingId;
      }

      id = ResourceIds.id.sb_set_distance;
      SeekBar sbSetDistance = ViewBindings.findChildViewById(rootView, id);
      if (sbSetDistance == null) {
        break missingId;
      }

      id = ResourceIds.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_distance_value;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve children were found, so a wrong
      // root type surfaces as ClassCastException at this point.
      return new ContentBusArrivalsBinding((LinearLayout) rootView, btDelete, btSave,
          cbMuteAfternoon, cbMuteBoth, cbMuteMorning, ivPickLocation, ivShowSatellite,
          llDistanceMeter, sbSetDistance, textView12, tvDistanceValue, tvHint);
    }
    // Only a break reaches this point, and the exception carries the full resource name of the
    // first id that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
