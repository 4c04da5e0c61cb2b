/*
 * Binds the cell_admin_bonus_transaction_list layout, a CardView root holding a CircleImageView
 * and two TextViews. Both inflate overloads end in bind. bind finds imgProfile, lblDate and
 * lblName in that order and either passes them to the private constructor or throws naming the
 * first one absent.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("all")
public final class CellAdminBonusTransactionListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as CircleImageView, so the view carrying this id must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblName;

  private CellAdminBonusTransactionListBinding(@NonNull CardView rootView,
      @NonNull CircleImageView imgProfile, @NonNull TextView lblDate, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.lblDate = lblDate;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAdminBonusTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAdminBonusTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the CardView root rather than parent;
    // attaching, which needs a non-null parent, follows separately.
    View root = inflater.inflate(R.layout.cell_admin_bonus_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAdminBonusTransactionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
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

      // A root that is not a CardView throws ClassCastException at this cast.
      return new CellAdminBonusTransactionListBinding((CardView) rootView, imgProfile, lblDate,
          lblName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
