/*
 * Wraps the cell_incoming_call_transaction_list layout, a CardView root with a profile image and
 * three labels, in typed fields. Its shape matches the gift transaction cell except that the
 * profile view is a plain ImageView; bind resolves the four children by ID and throws for the
 * first one not found, and both inflate overloads route through it.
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

public final class CellIncomingCallTransactionListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a plain ImageView, so any ImageView subclass in the layout under this ID binds
   * here.
   */
  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView lblCount;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblName;

  private CellIncomingCallTransactionListBinding(@NonNull CardView rootView,
      @NonNull ImageView imgProfile, @NonNull TextView lblCount, @NonNull TextView lblDate,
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
  public static CellIncomingCallTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellIncomingCallTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects
    // to receive.
    View root = inflater.inflate(R.layout.cell_incoming_call_transaction_list, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellIncomingCallTransactionListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgProfile;
      ImageView imgProfile = rootView.findViewById(id);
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

      return new CellIncomingCallTransactionListBinding((CardView) rootView, imgProfile, lblCount,
          lblDate, lblName);
    }
    // The message carries the full resource name, with package, type and entry, so a layout
    // mismatch can be traced to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
