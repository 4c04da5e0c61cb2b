/*
 * Caches the seven views of the cell_my_gift_list layout in one immutable object: the redeem
 * button, two CardViews, the image, the main layout, and the name and price labels. Callers either
 * inflate the layout through the inflate overloads or pass an existing root to bind. bind walks
 * the children in a fixed order and stops at the first one not found, so an object exists only
 * when every required view is present. The root must be a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class CellMyGiftListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnRedeemGift;

  /**
   * cardBackground and layoutCellCard are both CardViews, but bind resolves them through different
   * IDs in separate lookups.
   */
  @NonNull
  public final CardView cardBackground;

  @NonNull
  public final ImageView imgGiftImage;

  @NonNull
  public final CardView layoutCellCard;

  /**
   * Same object as the root; bind does not search for it.
   */
  @NonNull
  public final RelativeLayout layoutCellMainLayout;

  @NonNull
  public final TextView lblGiftName;

  @NonNull
  public final TextView lblGiftPrice;

  private CellMyGiftListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnRedeemGift, @NonNull CardView cardBackground,
      @NonNull ImageView imgGiftImage, @NonNull CardView layoutCellCard,
      @NonNull RelativeLayout layoutCellMainLayout, @NonNull TextView lblGiftName,
      @NonNull TextView lblGiftPrice) {
    this.rootView = rootView;
    this.btnRedeemGift = btnRedeemGift;
    this.cardBackground = cardBackground;
    this.imgGiftImage = imgGiftImage;
    this.layoutCellCard = layoutCellCard;
    this.layoutCellMainLayout = layoutCellMainLayout;
    this.lblGiftName = lblGiftName;
    this.lblGiftPrice = lblGiftPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.cell_my_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyGiftListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: with both btnRedeemGift and lblGiftPrice missing, the block
    // breaks at the first and the error names btnRedeemGift only.
    missingId: {
      id = R.id.btnRedeemGift;
      MaterialButton btnRedeemGift = rootView.findViewById(id);
      if (btnRedeemGift == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      CardView cardBackground = rootView.findViewById(id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.imgGiftImage;
      ImageView imgGiftImage = rootView.findViewById(id);
      if (imgGiftImage == null) {
        break missingId;
      }

      id = R.id.layoutCellCard;
      CardView layoutCellCard = rootView.findViewById(id);
      if (layoutCellCard == null) {
        break missingId;
      }

      // Taken from the root without a check, so it can never be the reported missing view; the IDs
      // before and after it are checked as usual.
      RelativeLayout layoutCellMainLayout = (RelativeLayout) rootView;

      id = R.id.lblGiftName;
      TextView lblGiftName = rootView.findViewById(id);
      if (lblGiftName == null) {
        break missingId;
      }

      id = R.id.lblGiftPrice;
      TextView lblGiftPrice = rootView.findViewById(id);
      if (lblGiftPrice == null) {
        break missingId;
      }

      return new CellMyGiftListBinding((RelativeLayout) rootView, btnRedeemGift, cardBackground,
          imgGiftImage, layoutCellCard, layoutCellMainLayout, lblGiftName, lblGiftPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
