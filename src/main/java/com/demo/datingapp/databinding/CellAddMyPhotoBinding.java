/*
 * Binds the cell_add_my_photo layout, whose LinearLayout root doubles as the layoutCellMainLayout
 * field, plus the imgProfile ImageView found beneath it. inflate always goes through bind, which
 * makes one lookup and then builds the binding with the private constructor.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

@SuppressWarnings("all")
public final class CellAddMyPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProfile;

  /**
   * Always the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout layoutCellMainLayout;

  private CellAddMyPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgProfile,
      @NonNull LinearLayout layoutCellMainLayout) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.layoutCellMainLayout = layoutCellMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAddMyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAddMyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_add_my_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only imgProfile can be reported missing; layoutCellMainLayout needs no lookup because it is
   * the root.
   */
  @NonNull
  public static CellAddMyPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgProfile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by findViewById, so a root that is not a
      // LinearLayout throws ClassCastException here, before the return.
      LinearLayout layoutCellMainLayout = (LinearLayout) rootView;

      return new CellAddMyPhotoBinding((LinearLayout) rootView, imgProfile, layoutCellMainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
