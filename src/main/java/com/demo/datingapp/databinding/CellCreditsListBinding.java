/*
 * Binds the cell_credits_list layout, a LinearLayout root with a CardView named cardMain, an
 * ImageView and two TextViews. Both inflate overloads delegate to bind, which finds cardMain,
 * imgProfile, lblCoin and lblPrice in that order. bind then hands them and the cast root to the
 * private constructor, or throws naming the first id absent.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

@SuppressWarnings("all")
public final class CellCreditsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView lblCoin;

  @NonNull
  public final TextView lblPrice;

  private CellCreditsListBinding(@NonNull LinearLayout rootView, @NonNull CardView cardMain,
      @NonNull ImageView imgProfile, @NonNull TextView lblCoin, @NonNull TextView lblPrice) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.imgProfile = imgProfile;
    this.lblCoin = lblCoin;
    this.lblPrice = lblPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCreditsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCreditsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot makes inflate return the LinearLayout root itself, which bind then
    // casts; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.cell_credits_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If only lblPrice is missing, the three earlier lookups succeed and the exception names
   * lblPrice, the last id checked.
   */
  @NonNull
  public static CellCreditsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardMain;
      CardView cardMain = rootView.findViewById(id);
      if (cardMain == null) {
        break missingId;
      }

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

      id = R.id.lblPrice;
      TextView lblPrice = rootView.findViewById(id);
      if (lblPrice == null) {
        break missingId;
      }

      return new CellCreditsListBinding((LinearLayout) rootView, cardMain, imgProfile, lblCoin,
          lblPrice);
    }
    // getResourceName expands the failed id into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
