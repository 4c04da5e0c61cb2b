/*
 * Holds the views of the cell_my_video_list layout: a RelativeLayout root plus an ImageView and a
 * CardView found by ID. Its fields and checks match the photo list cell, differing only in the
 * layout resource inflated. Both inflate overloads create the tree and delegate to bind, which
 * either returns a complete instance or throws.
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

public final class CellMyVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final CardView layoutCellCard;

  @NonNull
  public final RelativeLayout layoutCellMainLayout;

  private CellMyVideoListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgProfile,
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
  public static CellMyVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the root receives no parent-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_my_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyVideoListBinding bind(@NonNull View rootView) {
    int id;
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

      // layoutCellMainLayout aliases the root, so a change made through either field affects the
      // same view.
      RelativeLayout layoutCellMainLayout = (RelativeLayout) rootView;

      return new CellMyVideoListBinding((RelativeLayout) rootView, imgProfile, layoutCellCard,
          layoutCellMainLayout);
    }
    // Converts the numeric ID kept in id into its resource name so the message is readable; this
    // line is reachable only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
