/*
 * Binds the wallet layout, holding typed references for its toolbar, its card-style buttons, a
 * filter icon, a transaction history row and two text labels. inflate expands the layout and
 * passes its root to bind, which looks up nine views by id in turn and builds the holder only if
 * none are missing. Fields are final and set once, and the root is reachable only through getRoot.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class ActivityMyWalletBinding implements ViewBinding {
  /**
   * Private root, typed as RelativeLayout by the cast at the end of bind.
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
  public final CardView btnGotoSettings;

  @NonNull
  public final LinearLayout btnTransactionHistory;

  @NonNull
  public final TextView lblMyCreditCount;

  @NonNull
  public final TextView lblScreenTitle;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private constructor; instances are created only by bind once all nine views are found.
   */
  private ActivityMyWalletBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnBack,
      @NonNull CardView btnBuyCredits, @NonNull ImageView btnFilter,
      @NonNull CardView btnGotoSettings, @NonNull LinearLayout btnTransactionHistory,
      @NonNull TextView lblMyCreditCount, @NonNull TextView lblScreenTitle,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuyCredits = btnBuyCredits;
    this.btnFilter = btnFilter;
    this.btnGotoSettings = btnGotoSettings;
    this.btnTransactionHistory = btnTransactionHistory;
    this.lblMyCreditCount = lblMyCreditCount;
    this.lblScreenTitle = lblScreenTitle;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent, while the flag below decides whether it is added.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since a true flag with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // A break from any lookup skips the return and reaches the throw, with id naming the first
    // view that was not found. With both btnBack and toolbar missing, btnBack is reported because
    // it is searched first.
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

      id = R.id.btnGotoSettings;
      CardView btnGotoSettings = rootView.findViewById(id);
      if (btnGotoSettings == null) {
        break missingId;
      }

      id = R.id.btnTransactionHistory;
      LinearLayout btnTransactionHistory = rootView.findViewById(id);
      if (btnTransactionHistory == null) {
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

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order follows the constructor. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ActivityMyWalletBinding((RelativeLayout) rootView, btnBack, btnBuyCredits,
          btnFilter, btnGotoSettings, btnTransactionHistory, lblMyCreditCount, lblScreenTitle,
          mainLayout, toolbar);
    }
    // Converts id to its resource name for the message, for example one ending in
    // id/lblMyCreditCount when that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
