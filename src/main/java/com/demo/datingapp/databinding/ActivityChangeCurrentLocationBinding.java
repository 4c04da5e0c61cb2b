/*
 * Gives typed access to the activity_change_current_location layout: a RelativeLayout root holding
 * a MaterialButton and an EditText. inflate builds the tree and delegates to bind. bind resolves
 * both views by id and stops with the missing view's resource name if either is absent.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityChangeCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnUpdateLocation;

  @NonNull
  public final EditText etCurrentLocation;

  private ActivityChangeCurrentLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnUpdateLocation, @NonNull EditText etCurrentLocation) {
    this.rootView = rootView;
    this.btnUpdateLocation = btnUpdateLocation;
    this.etCurrentLocation = etCurrentLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the new root instead of parent, but it still
    // takes its layout params from parent; adding the root to parent is left to the next step.
    View root = inflater.inflate(R.layout.activity_change_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeCurrentLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnUpdateLocation;
      // The findViewById result is cast to MaterialButton when it is assigned. A view with this id
      // but a different class therefore throws ClassCastException here instead of failing the null
      // check.
      MaterialButton btnUpdateLocation = rootView.findViewById(id);
      if (btnUpdateLocation == null) {
        break missingId;
      }

      id = R.id.etCurrentLocation;
      EditText etCurrentLocation = rootView.findViewById(id);
      if (etCurrentLocation == null) {
        break missingId;
      }

      return new ActivityChangeCurrentLocationBinding((RelativeLayout) rootView, btnUpdateLocation,
          etCurrentLocation);
    }
    // This line is reached only through a break, and id then holds the last id tried. For example,
    // if the button is found but the text field is not, the message names R.id.etCurrentLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
