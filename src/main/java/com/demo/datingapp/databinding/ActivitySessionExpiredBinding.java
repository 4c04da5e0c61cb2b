/*
 * Binds the session-expired screen. inflate builds activity_session_expired, and bind finds a
 * Lottie animation view, a login button and a progress bar by id, in that order. The returned
 * holder stores them together with the RelativeLayout root. If any of them is absent, bind throws
 * a NullPointerException naming the first missing id.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySessionExpiredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LottieAnimationView, so the layout view with this id must be of that class or a
   * subclass.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final ProgressBar pbLoading;

  private ActivitySessionExpiredBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton btnLogin,
      @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnLogin = btnLogin;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_session_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionExpiredBinding bind(@NonNull View rootView) {
    int id;
    // Example: with animationView and btnLogin present but pbLoading absent, the block exits with
    // id set to R.id.pbLoading.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySessionExpiredBinding((RelativeLayout) rootView, animationView, btnLogin,
          pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
