/*
 * Holds typed references to the friends-list layout: a Lottie animation view, a no-friends
 * container and the friends RecyclerView. The binding only finds these views; it sets no adapter,
 * layout manager or visibility, so any choice between showing the list and the empty container is
 * left to its user.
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

public final class FragmentMyFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout layoutNoFriendsFound;

  @NonNull
  public final RecyclerView rvFriends;

  private FragmentMyFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout layoutNoFriendsFound, @NonNull RecyclerView rvFriends) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.layoutNoFriendsFound = layoutNoFriendsFound;
    this.rvFriends = rvFriends;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without any container's layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go animation, empty container, list, and id is set before each, so on a miss the
    // thrown message names the first absent view in that order.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.layoutNoFriendsFound;
      RelativeLayout layoutNoFriendsFound = rootView.findViewById(id);
      if (layoutNoFriendsFound == null) {
        break missingId;
      }

      id = R.id.rvFriends;
      RecyclerView rvFriends = rootView.findViewById(id);
      if (rvFriends == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, since the cast throws ClassCastException
      // otherwise; the nested empty container is a separate RelativeLayout.
      return new FragmentMyFriendsBinding((RelativeLayout) rootView, animationView,
          layoutNoFriendsFound, rvFriends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
