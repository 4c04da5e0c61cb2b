/*
 * Binds the invite friends layout. inflate expands it and hands the root to bind, which finds an
 * animation view, a no-record layout and a recycler view by id and keeps them with the root. Every
 * field is final and set once in the private constructor, so a holder either has all its views or
 * is never created.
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

public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final RecyclerView rvFriendRequests;

  /**
   * Reached only from bind, which has already rejected any missing view.
   */
  private ActivityInviteFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout layoutNoRecordFound, @NonNull RecyclerView rvFriendRequests) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.rvFriendRequests = rvFriendRequests;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater size the root for that parent without adding it.
    // The flag below then decides attachment.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Lookups run in this order, and the first missing id decides the message. If both
    // animationView and rvFriendRequests are absent, the error names animationView.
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

      id = R.id.rvFriendRequests;
      RecyclerView rvFriendRequests = rootView.findViewById(id);
      if (rvFriendRequests == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException rather than the
      // missing-view error.
      return new ActivityInviteFriendsBinding((RelativeLayout) rootView, animationView,
          layoutNoRecordFound, rvFriendRequests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
