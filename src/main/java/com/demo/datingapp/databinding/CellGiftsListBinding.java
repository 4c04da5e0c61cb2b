/*
 * Wraps the cell_gifts_list layout, a RelativeLayout root holding a card, an image, two labels and
 * a send button, behind typed fields. inflate builds the tree and hands it to bind, which checks
 * each required child by ID and throws on the first missing one; the main-layout field is taken
 * from the root itself rather than looked up.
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

public final class CellGiftsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSendGift;

  @NonNull
  public final ImageView imgGiftImage;

  @NonNull
  public final CardView layoutCellCard;

  /**
   * Holds the same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final RelativeLayout layoutCellMainLayout;

  @NonNull
  public final TextView lblGiftName;

  @NonNull
  public final TextView lblGiftPrice;

  private CellGiftsListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSendGift, @NonNull ImageView imgGiftImage,
      @NonNull CardView layoutCellCard, @NonNull RelativeLayout layoutCellMainLayout,
      @NonNull TextView lblGiftName, @NonNull TextView lblGiftPrice) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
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
  public static CellGiftsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGiftsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the returned value is the inflated root; passing true here would
    // return the parent instead, which bind would then search.
    View root = inflater.inflate(R.layout.cell_gifts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGiftsListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSendGift;
      // A view with this ID but a different class would surface as a ClassCastException on this
      // assignment, not as a null.
      MaterialButton btnSendGift = rootView.findViewById(id);
      if (btnSendGift == null) {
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

      // No lookup and no null check here: the cast assumes the root is a RelativeLayout and throws
      // ClassCastException otherwise, before the name and price lookups run.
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

      return new CellGiftsListBinding((RelativeLayout) rootView, btnSendGift, imgGiftImage,
          layoutCellCard, layoutCellMainLayout, lblGiftName, lblGiftPrice);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
