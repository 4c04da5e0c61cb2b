/*
 * Holds typed references to the fourteen required views of the transaction history layout,
 * including a TabLayout, a ViewPager2, a NestedScrollView and a credit count label. inflate builds
 * R.layout.activity_all_transaction_history and passes the root to bind, which looks up each view
 * by ID in field order and gives them to the private constructor. The layout carries two sets of
 * header views, one with an OnScrollDisplay suffix; the binding keeps both and does nothing to
 * show or hide either.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.demo.datingapp.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAllTransactionHistoryBinding implements ViewBinding {
  /**
   * Cast from the layout root in bind; a different top element in the layout makes that cast
   * throw.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required like every other view here; bind breaks to the missing-ID report if the layout lacks
   * it.
   */
  @NonNull
  public final ImageView asd;

  @NonNull
  public final CardView btnBack;

  /**
   * Second back button alongside btnBack, under the OnScrollDisplay IDs; bind requires both copies
   * to be present.
   */
  @NonNull
  public final CardView btnBackOnScrollDisplay;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final NestedScrollView layoutNestedScrollView;

  @NonNull
  public final TextView lblMyCreditCount;

  @NonNull
  public final TextView lblScreenTitle;

  @NonNull
  public final TextView lblScreenTitleOnScrollDisplay;

  /**
   * Separate from rootView even though both are RelativeLayouts; this one is found by ID, the root
   * is not.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout mainLayoutOnScrollDisplay;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout toolbarOnScrollDisplay;

  /**
   * Bound separately from tabLayout; nothing in this class links the tabs to the pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityAllTransactionHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView asd, @NonNull CardView btnBack, @NonNull CardView btnBackOnScrollDisplay,
      @NonNull ImageView btnFilter, @NonNull NestedScrollView layoutNestedScrollView,
      @NonNull TextView lblMyCreditCount, @NonNull TextView lblScreenTitle,
      @NonNull TextView lblScreenTitleOnScrollDisplay, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout mainLayoutOnScrollDisplay, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout toolbar, @NonNull RelativeLayout toolbarOnScrollDisplay,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.asd = asd;
    this.btnBack = btnBack;
    this.btnBackOnScrollDisplay = btnBackOnScrollDisplay;
    this.btnFilter = btnFilter;
    this.layoutNestedScrollView = layoutNestedScrollView;
    this.lblMyCreditCount = lblMyCreditCount;
    this.lblScreenTitle = lblScreenTitle;
    this.lblScreenTitleOnScrollDisplay = lblScreenTitleOnScrollDisplay;
    this.mainLayout = mainLayout;
    this.mainLayoutOnScrollDisplay = mainLayoutOnScrollDisplay;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarOnScrollDisplay = toolbarOnScrollDisplay;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachToParent true with a null
    // parent throws when addView runs.
    View root = inflater.inflate(R.layout.activity_all_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllTransactionHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view; the order
    // here decides which one is reported when several are missing.
    missingId: {
      id = R.id.asd;
      ImageView asd = rootView.findViewById(id);
      if (asd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      CardView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackOnScrollDisplay;
      CardView btnBackOnScrollDisplay = rootView.findViewById(id);
      if (btnBackOnScrollDisplay == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageView btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.layoutNestedScrollView;
      // NestedScrollView from androidx.core; a scroll view of another class under this ID throws
      // ClassCastException on assignment instead of reaching the missing-ID report.
      NestedScrollView layoutNestedScrollView = rootView.findViewById(id);
      if (layoutNestedScrollView == null) {
        break missingId;
      }

      id = R.id.lblMyCreditCount;
      TextView lblMyCreditCount = rootView.findViewById(id);
      if (lblMyCreditCount == null) {
        break missingId;
      }

      id = R.id.lblScreenTitle;
      TextView lblScreenTitle = rootView.findViewById(id);
      if (lblScreenTitle == null) {
        break missingId;
      }

      id = R.id.lblScreenTitleOnScrollDisplay;
      TextView lblScreenTitleOnScrollDisplay = rootView.findViewById(id);
      if (lblScreenTitleOnScrollDisplay == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mainLayoutOnScrollDisplay;
      RelativeLayout mainLayoutOnScrollDisplay = rootView.findViewById(id);
      if (mainLayoutOnScrollDisplay == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarOnScrollDisplay;
      RelativeLayout toolbarOnScrollDisplay = rootView.findViewById(id);
      if (toolbarOnScrollDisplay == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last lookup, so if it succeeds every required view has been found and the constructor call
      // receives no null.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAllTransactionHistoryBinding((RelativeLayout) rootView, asd, btnBack,
          btnBackOnScrollDisplay, btnFilter, layoutNestedScrollView, lblMyCreditCount,
          lblScreenTitle, lblScreenTitleOnScrollDisplay, mainLayout, mainLayoutOnScrollDisplay,
          tabLayout, toolbar, toolbarOnScrollDisplay, viewPager);
    }
    // Example: with both toolbar and viewPager absent, the break fires at toolbar first, so only
    // toolbar's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
