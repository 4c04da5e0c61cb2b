/*
 * Binds the activity_who_likes_my_profile layout, whose RelativeLayout root holds a RelativeLayout
 * named layoutNoRecordFound and a RecyclerView. Both inflate overloads funnel into bind. bind
 * finds the two children under the root and builds the binding through the private constructor, or
 * throws naming the first absent id.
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

import com.demo.datingapp.R;

@SuppressWarnings("all")
public final class ActivityWhoLikesMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final RecyclerView rvWhoLikesMyProfile;

  private ActivityWhoLikesMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoRecordFound, @NonNull RecyclerView rvWhoLikesMyProfile) {
    this.rootView = rootView;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.rvWhoLikesMyProfile = rvWhoLikesMyProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhoLikesMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called directly;
   * with false, parent may be null and only informs layout params.
   */
  @NonNull
  public static ActivityWhoLikesMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_who_likes_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * layoutNoRecordFound is looked up before rvWhoLikesMyProfile, so when both are absent the
   * exception names layoutNoRecordFound.
   */
  @NonNull
  public static ActivityWhoLikesMyProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
        break missingId;
      }

      id = R.id.rvWhoLikesMyProfile;
      RecyclerView rvWhoLikesMyProfile = rootView.findViewById(id);
      if (rvWhoLikesMyProfile == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties this binding to a root of that class; any other root type
      // throws ClassCastException here.
      return new ActivityWhoLikesMyProfileBinding((RelativeLayout) rootView, layoutNoRecordFound,
          rvWhoLikesMyProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
