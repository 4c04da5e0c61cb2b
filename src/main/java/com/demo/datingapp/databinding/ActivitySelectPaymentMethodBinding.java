/*
 * Binds the payment method selection screen. inflate builds activity_select_payment_method, and
 * bind resolves nine views: the back and buy-credits cards, the filter icon, the empty-state
 * layout, the credit count and title labels, the main layout, the payment method RecyclerView and
 * the toolbar. The holder exposes them as final fields that do not change after bind returns. A
 * missing view, or a root that is not a RelativeLayout, stops bind with an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class ActivitySelectPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnBack and btnBuyCredits are typed as CardView, so the layout views with these ids must be
   * CardViews or subclasses.
   */
  @NonNull
  public final CardView btnBack;

  @NonNull
  public final CardView btnBuyCredits;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final TextView lblMyCreditCount;

  @NonNull
  public final TextView lblScreenTitle;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView rvPaymentMethod;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivitySelectPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnBack, @NonNull CardView btnBuyCredits, @NonNull ImageView btnFilter,
      @NonNull RelativeLayout layoutNoRecordFound, @NonNull TextView lblMyCreditCount,
      @NonNull TextView lblScreenTitle, @NonNull RelativeLayout mainLayout,
      @NonNull RecyclerView rvPaymentMethod, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuyCredits = btnBuyCredits;
    this.btnFilter = btnFilter;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.lblMyCreditCount = lblMyCreditCount;
    this.lblScreenTitle = lblScreenTitle;
    this.mainLayout = mainLayout;
    this.rvPaymentMethod = rvPaymentMethod;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, a missing lblScreenTitle breaks here after
    // five successful lookups, with id equal to R.id.lblScreenTitle.
    missingId: {
      id = R.id.btnBack;
      CardView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBuyCredits;
      CardView btnBuyCredits = rootView.findViewById(id);
      if (btnBuyCredits == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageView btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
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

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rvPaymentMethod;
      RecyclerView rvPaymentMethod = rootView.findViewById(id);
      if (rvPaymentMethod == null) {
        break missingId;
      }

      // Unlike the other lookups, the toolbar id is taken from the image picker library's R class.
      // The layout's toolbar view must carry the id that this constant resolves to.
      id = com.github.dhaval2404.imagepicker.R.id.toolbar;
      // The view under that id must be a RelativeLayout; any other class makes the assignment
      // throw ClassCastException.
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine children are found and the root casts to RelativeLayout.
      return new ActivitySelectPaymentMethodBinding((RelativeLayout) rootView, btnBack,
          btnBuyCredits, btnFilter, layoutNoRecordFound, lblMyCreditCount, lblScreenTitle,
          mainLayout, rvPaymentMethod, toolbar);
    }
    // The message names the resource for whichever id was current at the break, including the
    // library's toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
