/*
 * Binds the cell_my_friend_list layout: a RelativeLayout root holding a profile ImageView and a
 * name TextView. inflate produces the root and adds it to the parent only when asked. bind then
 * looks up the two children and returns an instance whose fields are fixed for its lifetime. A
 * missing child aborts binding with a NullPointerException rather than yielding a half-filled
 * object.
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
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class CellMyFriendListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final RelativeLayout layoutCellMainLayout;

  @NonNull
  public final TextView lblName;

  private CellMyFriendListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgProfile,
      @NonNull RelativeLayout layoutCellMainLayout, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.layoutCellMainLayout = layoutCellMainLayout;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_my_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyFriendListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgProfile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // The main layout is the root itself, so there is no lookup or null check; this field and
      // getRoot() hold the same object.
      RelativeLayout layoutCellMainLayout = (RelativeLayout) rootView;

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      return new CellMyFriendListBinding((RelativeLayout) rootView, imgProfile,
          layoutCellMainLayout, lblName);
    }
    // Example: if lblName is absent, id is still R.id.lblName, so the message ends with a
    // qualified resource name ending in id/lblName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
