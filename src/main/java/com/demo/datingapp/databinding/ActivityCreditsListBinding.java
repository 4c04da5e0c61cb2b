/*
 * Gives typed access to the views of the activity_credits_list layout, so callers do not have to
 * look each one up. An instance comes from inflate, which builds the layout and hands its root to
 * bind, or from bind called directly on a root that is already inflated. bind searches for nine
 * child views by ID and builds the object only when all of them are present; otherwise it throws.
 * After that the instance just holds those references, and getRoot returns the root.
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

public final class ActivityCreditsListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which ViewBinding requires; bind casts the root to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final RecyclerView rvCredits;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so every instance comes from bind, after each view has been checked for null.
   */
  private ActivityCreditsListBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnBack,
      @NonNull CardView btnBuyCredits, @NonNull ImageView btnFilter,
      @NonNull RelativeLayout layoutNoRecordFound, @NonNull TextView lblMyCreditCount,
      @NonNull TextView lblScreenTitle, @NonNull RelativeLayout mainLayout,
      @NonNull RecyclerView rvCredits, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuyCredits = btnBuyCredits;
    this.btnFilter = btnFilter;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.lblMyCreditCount = lblMyCreditCount;
    this.lblScreenTitle = lblScreenTitle;
    this.mainLayout = mainLayout;
    this.rvCredits = rvCredits;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any container, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // the parent; attaching by hand afterwards lets bind search that root. When attachToParent is
    // true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_credits_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditsListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Example: if btnBack is found but btnBuyCredits is not, id still holds R.id.btnBuyCredits at
    // the break, so the message names that view and the remaining seven are never searched.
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

      id = R.id.rvCredits;
      RecyclerView rvCredits = rootView.findViewById(id);
      if (rvCredits == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException even when every
      // child was found.
      return new ActivityCreditsListBinding((RelativeLayout) rootView, btnBack, btnBuyCredits,
          btnFilter, layoutNoRecordFound, lblMyCreditCount, lblScreenTitle, mainLayout, rvCredits,
          toolbar);
    }
    // Reached only through a break, so id is the first missing view's ID; getResourceName turns it
    // into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
