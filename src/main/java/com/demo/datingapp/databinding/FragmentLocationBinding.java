/*
 * Turns the fragment_location layout into an object holding the RelativeLayout root and four
 * children: an ImageView, a MaterialButton and two TextViews. inflate loads the layout and
 * delegates to bind. bind finds the four children by id in a fixed order and returns a binding
 * only when every one is present. Otherwise it throws a NullPointerException with the resource
 * name of the first missing id.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnGetCurrentLocation;

  @NonNull
  public final MaterialButton btnLocationContinue;

  @NonNull
  public final TextView lblCurrentLocationName;

  @NonNull
  public final TextView lblUserDifferentLocation;

  private FragmentLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnGetCurrentLocation, @NonNull MaterialButton btnLocationContinue,
      @NonNull TextView lblCurrentLocationName, @NonNull TextView lblUserDifferentLocation) {
    this.rootView = rootView;
    this.btnGetCurrentLocation = btnGetCurrentLocation;
    this.btnLocationContinue = btnLocationContinue;
    this.lblCurrentLocationName = lblCurrentLocationName;
    this.lblUserDifferentLocation = lblUserDifferentLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root instead of parent. The addView below then
    // attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the error path after this block knows which one
    // failed.
    missingId: {
      id = R.id.btnGetCurrentLocation;
      ImageView btnGetCurrentLocation = rootView.findViewById(id);
      if (btnGetCurrentLocation == null) {
        break missingId;
      }

      id = R.id.btnLocationContinue;
      MaterialButton btnLocationContinue = rootView.findViewById(id);
      if (btnLocationContinue == null) {
        break missingId;
      }

      id = R.id.lblCurrentLocationName;
      TextView lblCurrentLocationName = rootView.findViewById(id);
      if (lblCurrentLocationName == null) {
        break missingId;
      }

      // Example: if only lblUserDifferentLocation is missing, three lookups succeed, id becomes
      // R.id.lblUserDifferentLocation, and this check sends control to the throw.
      id = R.id.lblUserDifferentLocation;
      TextView lblUserDifferentLocation = rootView.findViewById(id);
      if (lblUserDifferentLocation == null) {
        break missingId;
      }

      return new FragmentLocationBinding((RelativeLayout) rootView, btnGetCurrentLocation,
          btnLocationContinue, lblCurrentLocationName, lblUserDifferentLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
