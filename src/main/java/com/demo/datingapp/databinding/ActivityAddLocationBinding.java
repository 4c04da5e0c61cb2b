/*
 * Holds typed references to the views of the add-location layout so callers avoid repeated
 * lookups. inflate builds the view tree from R.layout.activity_add_location and passes its root to
 * bind, which finds each of the five required views by ID and hands them to the private
 * constructor. A missing view makes bind throw instead of returning a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityAddLocationBinding implements ViewBinding {
  /**
   * bind casts the layout root to RelativeLayout, so the layout's top element has to be one or the
   * cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnGetCurrentLocation;

  @NonNull
  public final MaterialButton btnLocationContinue;

  @NonNull
  public final CardView cardBack;

  @NonNull
  public final TextView lblCurrentLocationName;

  @NonNull
  public final TextView lblUserDifferentLocation;

  private ActivityAddLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnGetCurrentLocation, @NonNull MaterialButton btnLocationContinue,
      @NonNull CardView cardBack, @NonNull TextView lblCurrentLocationName,
      @NonNull TextView lblUserDifferentLocation) {
    this.rootView = rootView;
    this.btnGetCurrentLocation = btnGetCurrentLocation;
    this.btnLocationContinue = btnLocationContinue;
    this.cardBack = cardBack;
    this.lblCurrentLocationName = lblCurrentLocationName;
    this.lblUserDifferentLocation = lblUserDifferentLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is done by the addView
    // below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_add_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLocationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is set before each lookup, so after a break it still names the view that was missing; the
    // checks follow field order, which decides the reported ID when several are absent.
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

      id = R.id.cardBack;
      CardView cardBack = rootView.findViewById(id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.lblCurrentLocationName;
      TextView lblCurrentLocationName = rootView.findViewById(id);
      if (lblCurrentLocationName == null) {
        break missingId;
      }

      id = R.id.lblUserDifferentLocation;
      TextView lblUserDifferentLocation = rootView.findViewById(id);
      if (lblUserDifferentLocation == null) {
        break missingId;
      }

      return new ActivityAddLocationBinding((RelativeLayout) rootView, btnGetCurrentLocation,
          btnLocationContinue, cardBack, lblCurrentLocationName, lblUserDifferentLocation);
    }
    // Example: if only cardBack is absent, the break comes right after id became R.id.cardBack,
    // and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
