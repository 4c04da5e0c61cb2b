/*
 * Collects the views of the cell_notification_list layout: a LinearLayout root, a circular profile
 * image from the CircleImageView library, and two labels for name and date. inflate creates the
 * tree and optionally attaches it. bind then finds imgProfile, lblDate and lblName in that order
 * and throws a NullPointerException naming the first one missing.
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

public final class CellNotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblName;

  private CellNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgProfile, @NonNull TextView lblDate, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.lblDate = lblDate;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNotificationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgProfile;
      // findViewById casts to the declared type, so a view with this ID that is not a
      // CircleImageView fails with ClassCastException, not with the missing-view error.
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

      // Every child has been found at this point; the root itself is cast to LinearLayout.
      return new CellNotificationListBinding((LinearLayout) rootView, imgProfile, lblDate, lblName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
