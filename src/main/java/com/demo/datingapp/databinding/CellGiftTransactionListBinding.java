/*
 * Wraps the cell_gift_transaction_list layout, whose root is a CardView, and exposes its profile
 * image and three labels as typed fields. Inflation and binding follow one path: inflate creates
 * the view tree, optionally adds it to a parent, then bind looks up the four children and fails on
 * the first absent one.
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

public final class CellGiftTransactionListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView lblCount;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblName;

  private CellGiftTransactionListBinding(@NonNull CardView rootView,
      @NonNull CircleImageView imgProfile, @NonNull TextView lblCount, @NonNull TextView lblDate,
      @NonNull TextView lblName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.lblCount = lblCount;
    this.lblDate = lblDate;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGiftTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout params declared on the layout's root are not applied, and the
    // view stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGiftTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_gift_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGiftTransactionListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgProfile;
      // findViewById returns null when neither the root nor any descendant carries the ID, which
      // triggers the break.
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.lblCount;
      TextView lblCount = rootView.findViewById(id);
      if (lblCount == null) {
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

      // The root must be a CardView for this cast to succeed.
      return new CellGiftTransactionListBinding((CardView) rootView, imgProfile, lblCount, lblDate,
          lblName);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
