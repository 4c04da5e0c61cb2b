/*
 * Holds typed references to the eight views with ids in one withdraw request row, the
 * cell_withdraw_request_list layout, under a LinearLayout root. inflate builds the row and
 * delegates to bind. bind resolves each view by id in a fixed order and returns a binding only
 * when all of them exist. At the first absent view it stops and throws a NullPointerException
 * carrying that id's resource name, so views after it are never looked up.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout: <code>cell_withdraw_request_list.xml</code>. Provides direct references to all views that have an id in the corresponding layout.
 */
public final class CellWithdrawRequestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutPhoto;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblStatus;

  @NonNull
  public final TextView lblTransactionId;

  private CellWithdrawRequestListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutPhoto, @NonNull TextView lblAmount, @NonNull TextView lblDate,
      @NonNull TextView lblName, @NonNull TextView lblStatus, @NonNull TextView lblTransactionId) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.layoutInfo = layoutInfo;
    this.layoutPhoto = layoutPhoto;
    this.lblAmount = lblAmount;
    this.lblDate = lblDate;
    this.lblName = lblName;
    this.lblStatus = lblStatus;
    this.lblTransactionId = lblTransactionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWithdrawRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWithdrawRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the boolean only decides whether addView runs below, and
    // when it is true parent must not be null.
    View root = inflater.inflate(R.layout.cell_withdraw_request_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWithdrawRequestListBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved so the error after the block can name it.
    int id;
    // Lookups run in the same order as the constructor parameters; e.g. if both lblDate and
    // lblStatus are missing, the break at lblDate fires first and the message names lblDate.
    missingId: {
      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutPhoto;
      LinearLayout layoutPhoto = rootView.findViewById(id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.lblAmount;
      TextView lblAmount = rootView.findViewById(id);
      if (lblAmount == null) {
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

      id = R.id.lblStatus;
      TextView lblStatus = rootView.findViewById(id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lblTransactionId;
      TextView lblTransactionId = rootView.findViewById(id);
      if (lblTransactionId == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the LinearLayout cast throws ClassCastException
      // for any other root type.
      return new CellWithdrawRequestListBinding((LinearLayout) rootView, imgProfile, layoutInfo,
          layoutPhoto, lblAmount, lblDate, lblName, lblStatus, lblTransactionId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
