/*
 * Binds a floating action menu layout and its three buttons: corporate, school and study group.
 * The inflated root is itself the FloatingActionMenu, so bind casts it, then finds each button by
 * id. If every button is found, bind returns the binding. A missing button stops the lookups and
 * throws with that id's resource name.
 */
package com.caltetix.schoolbus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.caltetix.schoolbus.R;

public final class LayoutAddTripFloatingButtonsBinding {

  private final FloatingActionMenu rootView;

  /**
   * Refers to the same object as rootView, since the root is the menu.
   */
  public final FloatingActionMenu menu;

  public final FloatingActionButton menuItemCorporate;

  public final FloatingActionButton menuItemSchool;

  public final FloatingActionButton menuItemStudyGroup;

  private LayoutAddTripFloatingButtonsBinding(FloatingActionMenu rootView, FloatingActionMenu menu,
      FloatingActionButton menuItemCorporate, FloatingActionButton menuItemSchool,
      FloatingActionButton menuItemStudyGroup) {
    this.rootView = rootView;
    this.menu = menu;
    this.menuItemCorporate = menuItemCorporate;
    this.menuItemSchool = menuItemSchool;
    this.menuItemStudyGroup = menuItemStudyGroup;
  }

  public FloatingActionMenu getRoot() {
    return rootView;
  }

  public static LayoutAddTripFloatingButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAddTripFloatingButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. With attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.layout_add_trip_floating_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAddTripFloatingButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      // The root view itself is the menu.
      FloatingActionMenu menu = (FloatingActionMenu) rootView;

      id = R.id.menuItemCorporate;
      // Each button must be a descendant of the menu and of the FloatingActionButton type.
      FloatingActionButton menuItemCorporate = ViewBindings.findChildViewById(rootView, id);
      if (menuItemCorporate == null) {
        break missingId;
      }

      id = R.id.menuItemSchool;
      FloatingActionButton menuItemSchool = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSchool == null) {
        break missingId;
      }

      id = R.id.menuItemStudyGroup;
      FloatingActionButton menuItemStudyGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuItemStudyGroup == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the first one has succeeded.
      return new LayoutAddTripFloatingButtonsBinding((FloatingActionMenu) rootView, menu,
          menuItemCorporate, menuItemSchool, menuItemStudyGroup);
    }
    // id holds whichever button lookup failed: corporate, school or study group, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
