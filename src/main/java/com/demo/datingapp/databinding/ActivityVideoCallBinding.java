/*
 * Wraps the video-call screen's view tree, a CoordinatorLayout root, in six typed, non-null child
 * references. The children are a LottieAnimationView, four FloatingActionButtons and the
 * LinearLayout that holds the call controls. inflate builds the layout and hands it to bind. bind
 * checks each child in a fixed order and builds the object only when all six exist, so callers can
 * read any field without a null check.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.demo.datingapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A LottieAnimationView rather than a button type, so callers get the animation API on this
   * control as well as click handling.
   */
  @NonNull
  public final LottieAnimationView btnEndVideoCall;

  /**
   * This field and the three other FloatingActionButtons share one type, so callers can only tell
   * them apart by field, not by class.
   */
  @NonNull
  public final FloatingActionButton connectActionFab;

  @NonNull
  public final LinearLayout layoutCallControls;

  @NonNull
  public final FloatingActionButton localVideoActionFab;

  @NonNull
  public final FloatingActionButton muteActionFab;

  @NonNull
  public final FloatingActionButton switchCameraActionFab;

  /**
   * Private; bind is the only caller, and it passes arguments it has already checked for null.
   */
  private ActivityVideoCallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView btnEndVideoCall,
      @NonNull FloatingActionButton connectActionFab, @NonNull LinearLayout layoutCallControls,
      @NonNull FloatingActionButton localVideoActionFab,
      @NonNull FloatingActionButton muteActionFab,
      @NonNull FloatingActionButton switchCameraActionFab) {
    this.rootView = rootView;
    this.btnEndVideoCall = btnEndVideoCall;
    this.connectActionFab = connectActionFab;
    this.layoutCallControls = layoutCallControls;
    this.localVideoActionFab = localVideoActionFab;
    this.muteActionFab = muteActionFab;
    this.switchCameraActionFab = switchCameraActionFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater uses the parent only to create layout params, so the
    // explicit addView below is the sole place attaching happens.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Funnels into bind so inflated and pre-existing trees pass the same six checks.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The checks run in field order, so if several views are missing, the earliest in that order
    // is reported. For example, if both muteActionFab and btnEndVideoCall are absent, the message
    // names btnEndVideoCall.
    missingId: {
      id = R.id.btnEndVideoCall;
      LottieAnimationView btnEndVideoCall = rootView.findViewById(id);
      if (btnEndVideoCall == null) {
        break missingId;
      }

      id = R.id.connectActionFab;
      FloatingActionButton connectActionFab = rootView.findViewById(id);
      if (connectActionFab == null) {
        break missingId;
      }

      id = R.id.layoutCallControls;
      LinearLayout layoutCallControls = rootView.findViewById(id);
      if (layoutCallControls == null) {
        break missingId;
      }

      id = R.id.localVideoActionFab;
      FloatingActionButton localVideoActionFab = rootView.findViewById(id);
      if (localVideoActionFab == null) {
        break missingId;
      }

      id = R.id.muteActionFab;
      FloatingActionButton muteActionFab = rootView.findViewById(id);
      if (muteActionFab == null) {
        break missingId;
      }

      id = R.id.switchCameraActionFab;
      FloatingActionButton switchCameraActionFab = rootView.findViewById(id);
      if (switchCameraActionFab == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null. The cast then requires the root to be
      // a CoordinatorLayout, or it throws ClassCastException.
      return new ActivityVideoCallBinding((CoordinatorLayout) rootView, btnEndVideoCall,
          connectActionFab, layoutCallControls, localVideoActionFab, muteActionFab,
          switchCameraActionFab);
    }
    // Resolves the last assigned ID to its resource name, so the NullPointerException text points
    // at the exact view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
