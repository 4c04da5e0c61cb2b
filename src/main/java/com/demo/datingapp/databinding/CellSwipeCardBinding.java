/*
 * Holds typed references to the views of a swipe card cell, the cell_swipe_card layout, rooted at
 * a RelativeLayout. inflate builds the layout and hands the root to bind. bind finds the image,
 * the card and three labels by id, stops at the first one that is absent and throws with its
 * resource name. The main layout field is not looked up by id but set to the root itself, so it
 * and getRoot return the same object.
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

/**
 * A view binding class for the layout: <code>cell_swipe_card.xml</code>. Provides direct references to all views that have an id in the corresponding layout.
 */
public final class CellSwipeCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgImageView;

  @NonNull
  public final CardView layoutCellCard;

  @NonNull
  public final RelativeLayout layoutCellMainLayout;

  @NonNull
  public final TextView lblAge;

  @NonNull
  public final TextView lblDetails;

  @NonNull
  public final TextView lblName;

  private CellSwipeCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgImageView,
      @NonNull CardView layoutCellCard, @NonNull RelativeLayout layoutCellMainLayout,
      @NonNull TextView lblAge, @NonNull TextView lblDetails, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.imgImageView = imgImageView;
    this.layoutCellCard = layoutCellCard;
    this.layoutCellMainLayout = layoutCellMainLayout;
    this.lblAge = lblAge;
    this.lblDetails = lblDetails;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSwipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the XML alone and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSwipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below rather than through the inflater, and only when
    // attachToParent is true; a null parent with that flag set makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.cell_swipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSwipeCardBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out here, leaving id set to the view that was not found, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.imgImageView;
      ImageView imgImageView = rootView.findViewById(id);
      if (imgImageView == null) {
        break missingId;
      }

      id = R.id.layoutCellCard;
      CardView layoutCellCard = rootView.findViewById(id);
      if (layoutCellCard == null) {
        break missingId;
      }

      // The root view itself is the main layout
      RelativeLayout layoutCellMainLayout = (RelativeLayout) rootView;

      // The RelativeLayout cast just above runs before the label lookups, so a root of another
      // type throws ClassCastException ahead of any missing-label error.
      id = R.id.lblAge;
      TextView lblAge = rootView.findViewById(id);
      if (lblAge == null) {
        break missingId;
      }

      id = R.id.lblDetails;
      TextView lblDetails = rootView.findViewById(id);
      if (lblDetails == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      return new CellSwipeCardBinding((RelativeLayout) rootView, imgImageView, layoutCellCard,
          layoutCellMainLayout, lblAge, lblDetails, lblName);
    }
    // Only reached by a break; id then holds the first missing view's id, in lookup order image,
    // card, age, details, name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
