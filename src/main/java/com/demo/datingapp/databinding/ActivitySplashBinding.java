/*
 * Wraps the splash screen's view tree, a ConstraintLayout root holding one ImageView, imgLogo, in
 * a typed, non-null reference. Both inflate overloads inflate the layout, optionally attach it to
 * a parent, and then pass the result to bind. bind checks for imgLogo and builds the instance only
 * if it is present.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Private, so the only callers are the checked path in bind.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use
   * constraint-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted for layout params but not attached to here; attaching stays under
    // the attachToParent flag.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // One lookup only: if imgLogo is missing, id still holds R.id.imgLogo when the block is left,
    // and the exception names it.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      // Unlike the RelativeLayout-rooted screens, this layout's root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imgLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by name through a NullPointerException, not a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
