/*
 * Inflates or binds fragment_other_member_videos and keeps typed references to its RelativeLayout
 * root, the video RecyclerView and the panel shown when there are no videos. Both inflate methods
 * end in bind, which finds each child by id before constructing the binding, so the public fields
 * are set once and a missing view is reported at bind time.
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

/**
 * Binding for fragment_other_member_videos: the other member's video list and its empty-state panel.
 * Kept by hand like the other bindings here: bind finds every child view first, so no field is
 * ever null.
 */
public final class FragmentOtherMemberVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoVideoFound;

  @NonNull
  public final RecyclerView rvMyVideos;

  private FragmentOtherMemberVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoVideoFound, @NonNull RecyclerView rvMyVideos) {
    this.rootView = rootView;
    this.layoutNoVideoFound = layoutNoVideoFound;
    this.rvMyVideos = rvMyVideos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherMemberVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherMemberVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params; attachment happens
    // separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_member_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherMemberVideosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id here, so breaking out of the labeled block carries the
    // failing id to the code after it.
    missingId: {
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

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentOtherMemberVideosBinding((RelativeLayout) rootView, layoutNoVideoFound,
          rvMyVideos);
    }
    // getResourceName gives a name like package:id/rvMyVideos, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
