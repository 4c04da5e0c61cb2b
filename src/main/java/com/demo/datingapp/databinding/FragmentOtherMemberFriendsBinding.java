/*
 * Holds typed references to the layout listing another member's friends: a Lottie animation view,
 * a no-friends container and the friends RecyclerView. Callers inflate through an overload or bind
 * an existing tree, then read the public fields; the binding fills no data and toggles no
 * visibility itself.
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

public final class FragmentOtherMemberFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout layoutNoFriendsFound;

  @NonNull
  public final RecyclerView rvFriends;

  private FragmentOtherMemberFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout layoutNoFriendsFound,
      @NonNull RecyclerView rvFriends) {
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
  public static FragmentOtherMemberFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherMemberFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned view is the layout root that bind must receive.
    View root = inflater.inflate(R.layout.fragment_other_member_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherMemberFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run animation, container, list; id is set before each, so the first absent view
    // stops the rest and its ID reaches the throw.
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

      return new FragmentOtherMemberFriendsBinding((RelativeLayout) rootView, animationView,
          layoutNoFriendsFound, rvFriends);
    }
    // The ID becomes a resource name such as com.demo.datingapp:id/rvFriends for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
