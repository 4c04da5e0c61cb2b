/*
 * Holds typed references to the online-members layout: a Lottie animation view, a no-record
 * container and the member RecyclerView. Inflate overloads and direct bind calls all end at bind,
 * which checks that each of the three views exists before any holder is built.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.demo.datingapp.R;

public final class FragmentOnlineMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final RecyclerView rvOnlineMember;

  /**
   * Private so that every instance has passed bind's checks.
   */
  private FragmentOnlineMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout layoutNoRecordFound,
      @NonNull RecyclerView rvOnlineMember) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.rvOnlineMember = rvOnlineMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_online_member, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineMemberBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one throw serve every lookup: a break skips the constructor with id
    // left on the missing view.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
        break missingId;
      }

      id = R.id.rvOnlineMember;
      RecyclerView rvOnlineMember = rootView.findViewById(id);
      if (rvOnlineMember == null) {
        break missingId;
      }

      return new FragmentOnlineMemberBinding((RelativeLayout) rootView, animationView,
          layoutNoRecordFound, rvOnlineMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever sees a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
