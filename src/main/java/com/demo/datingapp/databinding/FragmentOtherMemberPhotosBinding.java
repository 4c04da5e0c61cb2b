/*
 * Inflates or binds fragment_other_member_photos and keeps typed references to its RelativeLayout
 * root, the photo RecyclerView and the panel for when there are no photos. inflate builds the view
 * tree and passes it to bind, which finds every child by id before constructing the object, so a
 * layout lacking a view fails at bind time.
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
 * Binding for fragment_other_member_photos: the other member's photo grid and its empty-state panel.
 * Kept by hand like the other bindings here: bind finds every child view first, so no field is
 * ever null.
 */
public final class FragmentOtherMemberPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoPhotoFound;

  @NonNull
  public final RecyclerView rvMyPhoto;

  private FragmentOtherMemberPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoPhotoFound, @NonNull RecyclerView rvMyPhoto) {
    this.rootView = rootView;
    this.layoutNoPhotoFound = layoutNoPhotoFound;
    this.rvMyPhoto = rvMyPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherMemberPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherMemberPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params from it; the addView below does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_other_member_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherMemberPhotosBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the id of the view that was not found.
    missingId: {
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

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentOtherMemberPhotosBinding((RelativeLayout) rootView, layoutNoPhotoFound,
          rvMyPhoto);
    }
    // Resolves the id to its full resource name, of the form package:id/rvMyPhoto, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
