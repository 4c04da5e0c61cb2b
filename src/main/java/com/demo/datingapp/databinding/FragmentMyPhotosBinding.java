/*
 * Holds typed references to the photos layout: a Lottie animation view, a no-photos container and
 * the photo RecyclerView. Either inflate overload ends in bind, which resolves all three views
 * under the given root and either returns a holder whose fields are all non-null or throws.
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

public final class FragmentMyPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout layoutNoPhotoFound;

  @NonNull
  public final RecyclerView rvMyPhoto;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentMyPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout layoutNoPhotoFound, @NonNull RecyclerView rvMyPhoto) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.layoutNoPhotoFound = layoutNoPhotoFound;
    this.rvMyPhoto = rvMyPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPhotosBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants, so a view is accepted wherever it sits
    // in the tree as long as its ID matches; a view of another class would fail the typed
    // assignment with ClassCastException.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.layoutNoPhotoFound;
      RelativeLayout layoutNoPhotoFound = rootView.findViewById(id);
      if (layoutNoPhotoFound == null) {
        break missingId;
      }

      id = R.id.rvMyPhoto;
      RecyclerView rvMyPhoto = rootView.findViewById(id);
      if (rvMyPhoto == null) {
        break missingId;
      }

      return new FragmentMyPhotosBinding((RelativeLayout) rootView, animationView,
          layoutNoPhotoFound, rvMyPhoto);
    }
    // Reached only through a break, so id is always one of the three IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
