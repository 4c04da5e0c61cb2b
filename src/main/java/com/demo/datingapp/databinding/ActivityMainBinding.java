/*
 * Binds the main screen layout, whose root is a drawer, to typed references for its bars, toolbar
 * buttons, status icons, containers and navigation views. inflate expands the layout and hands the
 * root to bind, which looks up the children by id one after another. bind fills drawerLayout by
 * casting the root itself rather than by a lookup, so rootView and drawerLayout end up as the same
 * object. A missing id stops bind with an exception that names it, and a root of the wrong class
 * fails on that cast. Every field is final, so a holder is complete from the moment it exists.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The drawer at the top of the layout; getRoot returns it as a DrawerLayout, not a plain View.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageView btnCallPrivacy;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnNotification;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView btnWallet;

  @NonNull
  public final ExpandableListView drawerExpandableListView;

  /**
   * Same object as rootView. bind takes it from a cast of the root, not from a findViewById call.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgCallPrivacyStatus;

  @NonNull
  public final ImageView imgMessagePrivacyStatus;

  @NonNull
  public final LinearLayout layAction;

  @NonNull
  public final CoordinatorLayout layoutChangeBg;

  @NonNull
  public final AppCompatTextView lblNotificationCount;

  @NonNull
  public final TextView lblScreenTitle;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RelativeLayout toolbarCustom;

  /**
   * Private; bind passes twenty-one views here only after each id lookup has returned non-null.
   * The root is passed twice, as rootView and as drawerLayout.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull BottomAppBar bottomAppBar,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ImageView btnCallPrivacy,
      @NonNull ImageView btnMenu, @NonNull ImageView btnNotification, @NonNull ImageView btnSearch,
      @NonNull ImageView btnWallet, @NonNull ExpandableListView drawerExpandableListView,
      @NonNull DrawerLayout drawerLayout, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imgCallPrivacyStatus,
      @NonNull ImageView imgMessagePrivacyStatus, @NonNull LinearLayout layAction,
      @NonNull CoordinatorLayout layoutChangeBg, @NonNull AppCompatTextView lblNotificationCount,
      @NonNull TextView lblScreenTitle, @NonNull RelativeLayout mainLayout,
      @NonNull NavigationView navigationView, @NonNull RelativeLayout toolbarCustom) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomNavigationView = bottomNavigationView;
    this.btnCallPrivacy = btnCallPrivacy;
    this.btnMenu = btnMenu;
    this.btnNotification = btnNotification;
    this.btnSearch = btnSearch;
    this.btnWallet = btnWallet;
    this.drawerExpandableListView = drawerExpandableListView;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.frameContainer = frameContainer;
    this.imgCallPrivacyStatus = imgCallPrivacyStatus;
    this.imgMessagePrivacyStatus = imgMessagePrivacyStatus;
    this.layAction = layAction;
    this.layoutChangeBg = layoutChangeBg;
    this.lblNotificationCount = lblNotificationCount;
    this.lblScreenTitle = lblScreenTitle;
    this.mainLayout = mainLayout;
    this.navigationView = navigationView;
    this.toolbarCustom = toolbarCustom;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Covariant return, so callers get the DrawerLayout without casting.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; whether the root is added is left to the flag
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Nineteen lookups, each setting id first, so a break from any of them leaves the failing id
    // ready for the message after the block. The first absent id in this order is the one
    // reported.
    missingId: {
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = rootView.findViewById(id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.btnCallPrivacy;
      ImageView btnCallPrivacy = rootView.findViewById(id);
      if (btnCallPrivacy == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnNotification;
      ImageView btnNotification = rootView.findViewById(id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnWallet;
      ImageView btnWallet = rootView.findViewById(id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.drawerExpandableListView;
      ExpandableListView drawerExpandableListView = rootView.findViewById(id);
      if (drawerExpandableListView == null) {
        break missingId;
      }

      // Not an id lookup, so it cannot break to the error. A root that is not a DrawerLayout
      // throws ClassCastException here, after the first eight lookups have already passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Lookups resume after the cast, and id again tracks the view being searched for.
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.imgCallPrivacyStatus;
      ImageView imgCallPrivacyStatus = rootView.findViewById(id);
      if (imgCallPrivacyStatus == null) {
        break missingId;
      }

      id = R.id.imgMessagePrivacyStatus;
      ImageView imgMessagePrivacyStatus = rootView.findViewById(id);
      if (imgMessagePrivacyStatus == null) {
        break missingId;
      }

      id = R.id.layAction;
      LinearLayout layAction = rootView.findViewById(id);
      if (layAction == null) {
        break missingId;
      }

      id = R.id.layoutChangeBg;
      CoordinatorLayout layoutChangeBg = rootView.findViewById(id);
      if (layoutChangeBg == null) {
        break missingId;
      }

      id = R.id.lblNotificationCount;
      // Declared as AppCompatTextView, so a plain TextView under this id would fail the typed
      // assignment with ClassCastException.
      AppCompatTextView lblNotificationCount = rootView.findViewById(id);
      if (lblNotificationCount == null) {
        break missingId;
      }

      id = R.id.lblScreenTitle;
      TextView lblScreenTitle = rootView.findViewById(id);
      if (lblScreenTitle == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbarCustom;
      RelativeLayout toolbarCustom = rootView.findViewById(id);
      if (toolbarCustom == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView is cast again for the
      // first parameter and passed as drawerLayout as well.
      return new ActivityMainBinding((DrawerLayout) rootView, bottomAppBar, bottomNavigationView,
          btnCallPrivacy, btnMenu, btnNotification, btnSearch, btnWallet, drawerExpandableListView,
          drawerLayout, fab, frameContainer, imgCallPrivacyStatus, imgMessagePrivacyStatus,
          layAction, layoutChangeBg, lblNotificationCount, lblScreenTitle, mainLayout, navigationView,
          toolbarCustom);
    }
    // The package-qualified name of the failing id goes into the message, so a layout lacking fab
    // yields a message ending in id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
