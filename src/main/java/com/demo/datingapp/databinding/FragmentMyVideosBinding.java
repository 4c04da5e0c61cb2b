/*
 * Holds typed references to the videos layout: a Lottie animation view, a no-videos container and
 * the videos RecyclerView. The inflate overloads only create the tree and hand it to bind, so bind
 * holds all lookup and validation and is also the entry point for a tree inflated elsewhere.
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

public final class FragmentMyVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout layoutNoVideoFound;

  @NonNull
  public final RecyclerView rvMyVideos;

  private FragmentMyVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout layoutNoVideoFound, @NonNull RecyclerView rvMyVideos) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.layoutNoVideoFound = layoutNoVideoFound;
    this.rvMyVideos = rvMyVideos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root; attaching through inflate
    // would hand bind the parent instead.
    View root = inflater.inflate(R.layout.fragment_my_videos, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent; the root is added at the end of its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyVideosBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id set to the view just searched for, so lookups after it
    // never run.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.layoutNoVideoFound;
      RelativeLayout layoutNoVideoFound = rootView.findViewById(id);
      if (layoutNoVideoFound == null) {
        break missingId;
      }

      id = R.id.rvMyVideos;
      RecyclerView rvMyVideos = rootView.findViewById(id);
      if (rvMyVideos == null) {
        break missingId;
      }

      return new FragmentMyVideosBinding((RelativeLayout) rootView, animationView,
          layoutNoVideoFound, rvMyVideos);
    }
    // The resource name gives the message a readable ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
