/*
 * Gives typed access to the views of the fragment_add_new layout, whose root is a RelativeLayout.
 * inflate builds the tree and calls bind. bind looks up two LinearLayouts, a MaterialCardView and
 * another RelativeLayout, then constructs the binding only if all four exist.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentAddNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnAddImage;

  @NonNull
  public final LinearLayout btnAddProfileVideo;

  @NonNull
  public final MaterialCardView cardAddNew;

  /**
   * Looked up by id inside the tree. If the root itself carried this id, findViewById would return
   * the root here.
   */
  @NonNull
  public final RelativeLayout layoutBack;

  private FragmentAddNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAddImage, @NonNull LinearLayout btnAddProfileVideo,
      @NonNull MaterialCardView cardAddNew, @NonNull RelativeLayout layoutBack) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnAddProfileVideo = btnAddProfileVideo;
    this.cardAddNew = cardAddNew;
    this.layoutBack = layoutBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; joining it happens in the next step and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. With both btnAddImage and layoutBack missing, the exception
      // names btnAddImage, because the block is left at the first failure.
      id = R.id.btnAddImage;
      LinearLayout btnAddImage = rootView.findViewById(id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnAddProfileVideo;
      LinearLayout btnAddProfileVideo = rootView.findViewById(id);
      if (btnAddProfileVideo == null) {
        break missingId;
      }

      id = R.id.cardAddNew;
      MaterialCardView cardAddNew = rootView.findViewById(id);
      if (cardAddNew == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      RelativeLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      // bind casts the root to RelativeLayout, so any other root type throws ClassCastException
      // here.
      return new FragmentAddNewBinding((RelativeLayout) rootView, btnAddImage, btnAddProfileVideo,
          cardAddNew, layoutBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
