/*
 * Binds the progress overlay layout, a LottieAnimationView and a RelativeLayout, inflated directly
 * into a caller-supplied parent. inflate requires that parent, inflates the layout into it and
 * binds against it, so getRoot returns the parent. bind fails with the missing id's name if either
 * view cannot be found.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.demo.datingapp.R;

import java.util.Objects;

public final class LayoutProgressbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout progressbar;

  private LayoutProgressbarBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout progressbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated views are placed straight into it and it serves
    // as the binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_progressbar, parent);
    // bind searches the parent, which now contains the inflated views, and stores the parent as
    // rootView.
    return bind(parent);
  }

  @NonNull
  public static LayoutProgressbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      // Looked up after the animation view, so when both are missing the error names
      // animationView.
      id = R.id.progressbar;
      RelativeLayout progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      return new LayoutProgressbarBinding(rootView, animationView, progressbar);
    }
    // Translates the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
