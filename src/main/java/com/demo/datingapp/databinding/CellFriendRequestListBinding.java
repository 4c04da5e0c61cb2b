/*
 * Wraps the cell_friend_request_list layout in an object holding typed references to its root
 * LinearLayout and six child views. Both inflate overloads end in bind, which resolves each child
 * by ID in declaration order and either returns a fully populated instance or throws for the first
 * view it cannot find.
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

public final class CellFriendRequestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAccept;

  @NonNull
  public final LinearLayout btnReject;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView lblCityName;

  @NonNull
  public final TextView lblName;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private CellFriendRequestListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAccept, @NonNull LinearLayout btnReject,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout layoutInfo,
      @NonNull TextView lblCityName, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.imgProfile = imgProfile;
    this.layoutInfo = layoutInfo;
    this.lblCityName = lblCityName;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFriendRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFriendRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView below so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.cell_friend_request_list, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent as true must supply a non-null parent, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFriendRequestListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAccept;
      LinearLayout btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReject;
      LinearLayout btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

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

      id = R.id.lblCityName;
      TextView lblCityName = rootView.findViewById(id);
      if (lblCityName == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new CellFriendRequestListBinding((LinearLayout) rootView, btnAccept, btnReject,
          imgProfile, layoutInfo, lblCityName, lblName);
    }
    // Reached only by a break, so id holds the first failed lookup: if btnAccept is found but
    // btnReject is not, the message names btnReject's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
