/*
 * Gives typed access to the activity_image_preview_slider layout, which holds a close ImageView
 * and a SliderView. inflate builds the layout unattached, optionally adds it to a parent, and
 * passes its root to bind. bind finds both views or throws, naming the first one missing.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityImagePreviewSliderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final SliderView imageSlider;

  private ActivityImagePreviewSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull SliderView imageSlider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imageSlider = imageSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind searches;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_preview_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewSliderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // btnClose is looked up first, so when both views are missing the message names btnClose.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      SliderView imageSlider = rootView.findViewById(id);
      if (imageSlider == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ActivityImagePreviewSliderBinding((RelativeLayout) rootView, btnClose, imageSlider);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
