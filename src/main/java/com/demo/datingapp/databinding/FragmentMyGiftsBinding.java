/*
 * Holds typed references to the gifts layout: a Lottie animation view, a no-gifts container and
 * the gifts RecyclerView. Callers get an instance from an inflate overload or from bind on an
 * existing tree, and then read the public fields; the object holds no other state.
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

public final class FragmentMyGiftsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout layoutNoGiftFound;

  @NonNull
  public final RecyclerView rvGifts;

  private FragmentMyGiftsBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout layoutNoGiftFound, @NonNull RecyclerView rvGifts) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.layoutNoGiftFound = layoutNoGiftFound;
    this.rvGifts = rvGifts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than the parent;
    // the manual addView afterwards gives the same attached result while bind still sees the root.
    View root = inflater.inflate(R.layout.fragment_my_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGiftsBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id still holding the ID just looked up, so
    // the error names that exact view.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.layoutNoGiftFound;
      RelativeLayout layoutNoGiftFound = rootView.findViewById(id);
      if (layoutNoGiftFound == null) {
        break missingId;
      }

      id = R.id.rvGifts;
      RecyclerView rvGifts = rootView.findViewById(id);
      if (rvGifts == null) {
        break missingId;
      }

      return new FragmentMyGiftsBinding((RelativeLayout) rootView, animationView,
          layoutNoGiftFound, rvGifts);
    }
    // getResourceName turns the int ID into a readable name such as com.demo.datingapp:id/rvGifts
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
