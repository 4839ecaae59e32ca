/*
 * Binds the trip map screen's views, whose tree is rooted in a DrawerLayout, to typed fields. The
 * inflate methods create the tree and pass it to bind; bind can also be called on an existing
 * tree. bind walks the required ids in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. textView16 and textView17 are looked up without a check, so they are
 * the only fields that can be null on a returned binding. The root is stored twice, as rootView
 * and as drawerLayout, which are the same object.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltetix.schoolbus.R;

public final class FragmentTripMapEntriesBinding implements ViewBinding {
  /**
   * Cast to DrawerLayout in bind. The same reference is also stored in drawerLayout, so getRoot()
   * and drawerLayout always return one object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CheckBox cbPointCamp;

  @NonNull
  public final CheckBox cbPointHotel;

  @NonNull
  public final CheckBox cbPointOffice;

  @NonNull
  public final CheckBox cbPointOther;

  /**
   * Not found by id: bind assigns the root view itself here. No lookup is involved, so this field
   * cannot be absent once bind gets past the cast.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fbFilter;

  @NonNull
  public final FloatingActionButton fbMyLocation;

  @NonNull
  public final FloatingActionButton fbRefresh;

  @NonNull
  public final FloatingActionButton fbShowIconsCard;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivNavigate;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSms;

  @NonNull
  public final LinearLayout llBlackTransparent;

  @NonNull
  public final LinearLayout llIconsCard;

  @NonNull
  public final LinearLayout llMyFriendsFilter;

  @NonNull
  public final MapView map;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbLoadingDistance;

  @NonNull
  public final LinearLayout slEntityDetailsCard;

  @NonNull
  public final Switch swFilterDriver;

  @NonNull
  public final Switch swFilterImportantPoints;

  @NonNull
  public final Switch swFilterMedicalServices;

  @NonNull
  public final Switch swFilterMyFriends;

  @NonNull
  public final Switch swFilterTourGuide;

  @NonNull
  public final TextView testview23;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  /**
   * May be null. bind fills it without a check, so callers must test it before every use.
   */
  @Nullable
  public final TextView textView16;

  /**
   * May be null, the same as textView16. It is filled from an unchecked lookup.
   */
  @Nullable
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvLastSeen;

  @NonNull
  public final TextView tvLastSeenLabel;

  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRefresh;

  private FragmentTripMapEntriesBinding(@NonNull DrawerLayout rootView,
      @NonNull CheckBox cbPointCamp, @NonNull CheckBox cbPointHotel, @NonNull CheckBox cbPointOffice,
      @NonNull CheckBox cbPointOther, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton fbFilter, @NonNull FloatingActionButton fbMyLocation,
      @NonNull FloatingActionButton fbRefresh, @NonNull FloatingActionButton fbShowIconsCard,
      @NonNull FrameLayout flMap, @NonNull ImageView ivCall, @NonNull ImageView ivNavigate,
      @NonNull ImageView ivProfile, @NonNull ImageView ivSms,
      @NonNull LinearLayout llBlackTransparent, @NonNull LinearLayout llIconsCard,
      @NonNull LinearLayout llMyFriendsFilter, @NonNull MapView map, @NonNull ProgressBar pbLoading,
      @NonNull ProgressBar pbLoadingDistance, @NonNull LinearLayout slEntityDetailsCard,
      @NonNull Switch swFilterDriver, @NonNull Switch swFilterImportantPoints,
      @NonNull Switch swFilterMedicalServices, @NonNull Switch swFilterMyFriends,
      @NonNull Switch swFilterTourGuide, @NonNull TextView testview23, @NonNull TextView textView11,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @Nullable TextView textView16, @Nullable TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView8,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceLabel, @NonNull TextView tvLastSeen,
      @NonNull TextView tvLastSeenLabel, @NonNull TextView tvMyLocation, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.cbPointCamp = cbPointCamp;
    this.cbPointHotel = cbPointHotel;
    this.cbPointOffice = cbPointOffice;
    this.cbPointOther = cbPointOther;
    this.drawerLayout = drawerLayout;
    this.fbFilter = fbFilter;
    this.fbMyLocation = fbMyLocation;
    this.fbRefresh = fbRefresh;
    this.fbShowIconsCard = fbShowIconsCard;
    this.flMap = flMap;
    this.ivCall = ivCall;
    this.ivNavigate = ivNavigate;
    this.ivProfile = ivProfile;
    this.ivSms = ivSms;
    this.llBlackTransparent = llBlackTransparent;
    this.llIconsCard = llIconsCard;
    this.llMyFriendsFilter = llMyFriendsFilter;
    this.map = map;
    this.pbLoading = pbLoading;
    this.pbLoadingDistance = pbLoadingDistance;
    this.slEntityDetailsCard = slEntityDetailsCard;
    this.swFilterDriver = swFilterDriver;
    this.swFilterImportantPoints = swFilterImportantPoints;
    this.swFilterMedicalServices = swFilterMedicalServices;
    this.swFilterMyFriends = swFilterMyFriends;
    this.swFilterTourGuide = swFilterTourGuide;
    this.testview23 = testview23;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView8 = textView8;
    this.tvDistance = tvDistance;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvLastSeen = tvLastSeen;
    this.tvLastSeenLabel = tvLastSeenLabel;
    this.tvMyLocation = tvMyLocation;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // The return type is narrowed from View to DrawerLayout, so callers can use drawer methods on
    // the root without casting.
    return rootView;
  }

  @NonNull
  public static FragmentTripMapEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripMapEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own DrawerLayout and not
    // the parent. The parent is used only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_trip_map_entries, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripMapEntriesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each required lookup. When a lookup returns null, the break skips
    // everything else in the block and leaves id pointing at that missing view, for the message
    // built after the block.
    missingId: {
      id = R.id.cb_point_camp;
      // The result type is inferred from the variable. A view that has the right id but a
      // different class fails with ClassCastException at this assignment, not with the
      // missing-view exception.
      CheckBox cbPointCamp = ViewBindings.findChildViewById(rootView, id);
      if (cbPointCamp == null) {
        break missingId;
      }

      id = R.id.cb_point_hotel;
      CheckBox cbPointHotel = ViewBindings.findChildViewById(rootView, id);
      if (cbPointHotel == null) {
        break missingId;
      }

      id = R.id.cb_point_office;
      CheckBox cbPointOffice = ViewBindings.findChildViewById(rootView, id);
      if (cbPointOffice == null) {
        break missingId;
      }

      id = R.id.cb_point_other;
      CheckBox cbPointOther = ViewBindings.findChildViewById(rootView, id);
      if (cbPointOther == null) {
        break missingId;
      }

      // This cast runs only after the four checkbox lookups pass. If the root is not a
      // DrawerLayout, bind throws ClassCastException here even when later views are also missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The floating action buttons are searched in this order: fb_filter, fb_my_location,
      // fb_refresh, fb_show_icons_card. The first one that is absent is the id the exception
      // reports.
      id = R.id.fb_filter;
      FloatingActionButton fbFilter = ViewBindings.findChildViewById(rootView, id);
      if (fbFilter == null) {
        break missingId;
      }

      id = R.id.fb_my_location;
      FloatingActionButton fbMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fbMyLocation == null) {
        break missingId;
      }

      id = R.id.fb_refresh;
      FloatingActionButton fbRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fbRefresh == null) {
        break missingId;
      }

      id = R.id.fb_show_icons_card;
      FloatingActionButton fbShowIconsCard = ViewBindings.findChildViewById(rootView, id);
      if (fbShowIconsCard == null) {
        break missingId;
      }

      id = R.id.fl_map;
      // flMap and map are separate required lookups, so both ids must exist in the tree. Finding
      // one does not satisfy the other.
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_navigate;
      ImageView ivNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigate == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_sms;
      ImageView ivSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSms == null) {
        break missingId;
      }

      id = R.id.ll_black_transparent;
      LinearLayout llBlackTransparent = ViewBindings.findChildViewById(rootView, id);
      if (llBlackTransparent == null) {
        break missingId;
      }

      id = R.id.ll_icons_card;
      LinearLayout llIconsCard = ViewBindings.findChildViewById(rootView, id);
      if (llIconsCard == null) {
        break missingId;
      }

      id = R.id.ll_my_friends_filter;
      LinearLayout llMyFriendsFilter = ViewBindings.findChildViewById(rootView, id);
      if (llMyFriendsFilter == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pb_loading_distance;
      ProgressBar pbLoadingDistance = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingDistance == null) {
        break missingId;
      }

      id = R.id.sl_entity_details_card;
      // The field is typed as LinearLayout, so the view with this id must be a LinearLayout or a
      // subclass. Otherwise the assignment throws ClassCastException.
      LinearLayout slEntityDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (slEntityDetailsCard == null) {
        break missingId;
      }

      // All five filter switches are required. If any is missing, bind stops here, before any text
      // view is searched.
      id = R.id.sw_filter_driver;
      Switch swFilterDriver = ViewBindings.findChildViewById(rootView, id);
      if (swFilterDriver == null) {
        break missingId;
      }

      id = R.id.sw_filter_important_points;
      Switch swFilterImportantPoints = ViewBindings.findChildViewById(rootView, id);
      if (swFilterImportantPoints == null) {
        break missingId;
      }

      id = R.id.sw_filter_medical_services;
      Switch swFilterMedicalServices = ViewBindings.findChildViewById(rootView, id);
      if (swFilterMedicalServices == null) {
        break missingId;
      }

      id = R.id.sw_filter_my_friends;
      Switch swFilterMyFriends = ViewBindings.findChildViewById(rootView, id);
      if (swFilterMyFriends == null) {
        break missingId;
      }

      id = R.id.sw_filter_tour_guide;
      Switch swFilterTourGuide = ViewBindings.findChildViewById(rootView, id);
      if (swFilterTourGuide == null) {
        break missingId;
      }

      // Ids are matched exactly as written. testview23 and the textView ids that follow differ in
      // spelling and case, so the layout must use these exact names.
      id = R.id.testview23;
      TextView testview23 = ViewBindings.findChildViewById(rootView, id);
      if (testview23 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // Optional views: may be absent from some layout variants
      TextView textView16 = ViewBindings.findChildViewById(rootView, R.id.textView16);

      // Like textView16, this lookup passes the id literal instead of assigning id. So id still
      // holds the textView15 value, and no break is possible here. Whatever the two lookups
      // return, null included, goes straight to the constructor.
      TextView textView17 = ViewBindings.findChildViewById(rootView, R.id.textView17);

      // Required checks resume. id is reassigned before any further break, so the leftover
      // textView15 value is never reported.
      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The remaining lookups fill the distance, last-seen, location, name, phone and refresh
      // fields. Each is required, and each is searched in the order shown.
      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_label;
      TextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_seen;
      TextView tvLastSeen = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSeen == null) {
        break missingId;
      }

      id = R.id.tv_last_seen_label;
      TextView tvLastSeenLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSeenLabel == null) {
        break missingId;
      }

      id = R.id.tv_my_location;
      TextView tvMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share the type
      // TextView, so two swapped arguments would still compile but bind views to the wrong fields.
      // The root appears twice: once as the cast root and once as drawerLayout.
      return new FragmentTripMapEntriesBinding((DrawerLayout) rootView, cbPointCamp, cbPointHotel,
          cbPointOffice, cbPointOther, drawerLayout, fbFilter, fbMyLocation, fbRefresh,
          fbShowIconsCard, flMap, ivCall, ivNavigate, ivProfile, ivSms, llBlackTransparent,
          llIconsCard, llMyFriendsFilter, map, pbLoading, pbLoadingDistance, slEntityDetailsCard,
          swFilterDriver, swFilterImportantPoints, swFilterMedicalServices, swFilterMyFriends,
          swFilterTourGuide, testview23, textView11, textView13, textView14, textView15, textView16,
          textView17, textView18, textView19, textView20, textView8, tvDistance, tvDistanceLabel,
          tvLastSeen, tvLastSeenLabel, tvMyLocation, tvName, tvPhone, tvRefresh);
    }
    // Only the first missing id is named. For example, a tree lacking both tv_name and tv_refresh
    // reports "com.caltetix.schoolbus:id/tv_name", and tv_refresh surfaces only after tv_name is
    // added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
