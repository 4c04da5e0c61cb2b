/*
 * Binds the cell_bank_transaction_list layout, a CardView root with an ImageView and three
 * TextViews. inflate(inflater) delegates with a null parent and no attaching, while the
 * three-argument form inflates and optionally adds the root to parent. bind then resolves
 * imgProfile, lblCoin, lblDate and lblName in that order before calling the private constructor.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

@SuppressWarnings("all")
public final class CellBankTransactionListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView lblCoin;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblName;

  /**
   * Reached only from bind after every lookup succeeded, so all five stored references are
   * non-null.
   */
  private CellBankTransactionListBinding(@NonNull CardView rootView, @NonNull ImageView imgProfile,
      @NonNull TextView lblCoin, @NonNull TextView lblDate, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.lblCoin = lblCoin;
    this.lblDate = lblDate;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBankTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, as addView is invoked on it
   * without a check.
   */
  @NonNull
  public static CellBankTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_bank_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With lblCoin and lblName both absent, lblCoin is reported, because it is checked second and
   * lblName is checked last.
   */
  @NonNull
  public static CellBankTransactionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgProfile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.lblCoin;
      TextView lblCoin = rootView.findViewById(id);
      if (lblCoin == null) {
        break missingId;
      }

      id = R.id.lblDate;
      TextView lblDate = rootView.findViewById(id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      return new CellBankTransactionListBinding((CardView) rootView, imgProfile, lblCoin, lblDate,
          lblName);
    }
    // Runs only after a break, when id holds the failed lookup; getResourceName renders it as
    // package:type/entry for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
