/*
 * Binds the cell_my_photo_list layout, whose RelativeLayout root contains a CardView and an
 * ImageView somewhere below it. Binding happens once, in bind, which every inflate overload calls
 * last. The two children are required, and the root itself fills the main layout field.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class CellMyPhotoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final CardView layoutCellCard;

  @NonNull
  public final RelativeLayout layoutCellMainLayout;

  private CellMyPhotoListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgProfile,
      @NonNull CardView layoutCellCard, @NonNull RelativeLayout layoutCellMainLayout) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.layoutCellCard = layoutCellCard;
    this.layoutCellMainLayout = layoutCellMainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout parameters here; whether the view joins the parent is
    // decided by the attachToParent check that follows.
    View root = inflater.inflate(R.layout.cell_my_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyPhotoListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: any failed lookup breaks out with id still set to
    // that lookup's ID.
    missingId: {
      id = R.id.imgProfile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutCellCard;
      CardView layoutCellCard = rootView.findViewById(id);
      if (layoutCellCard == null) {
        break missingId;
      }

      // No lookup here: the root is reused, so only two IDs can ever appear in the error message.
      RelativeLayout layoutCellMainLayout = (RelativeLayout) rootView;

      return new CellMyPhotoListBinding((RelativeLayout) rootView, imgProfile, layoutCellCard,
          layoutCellMainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
