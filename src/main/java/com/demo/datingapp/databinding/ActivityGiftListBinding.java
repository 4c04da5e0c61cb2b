/*
 * Gives typed access to the activity_gift_list layout: a RecyclerView, a RelativeLayout and a
 * Lottie animation view. inflate builds the layout unattached, adds it to a parent only when
 * asked, and calls bind. bind finds all three views by ID or throws, naming the first one missing.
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

public final class ActivityGiftListBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to RelativeLayout, so the layout's top element
   * has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout layoutNoGiftFound;

  @NonNull
  public final RecyclerView rvGifts;

  private ActivityGiftListBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout layoutNoGiftFound,
      @NonNull RecyclerView rvGifts) {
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
  public static ActivityGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, so bind searches the layout itself;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The views are searched in this order: animationView, layoutNoGiftFound, rvGifts. If only
    // rvGifts is missing, id is R.id.rvGifts when the block is left.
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

      // Reached only when all three views were found.
      return new ActivityGiftListBinding((RelativeLayout) rootView, animationView,
          layoutNoGiftFound, rvGifts);
    }
    // id holds the failed lookup; its resource name goes into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
