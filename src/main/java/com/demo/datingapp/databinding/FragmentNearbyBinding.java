/*
 * Holds typed references to the nearby-members layout: an empty-result container, the
 * mImgRadarBack image view, an mRadarCustom view of type RadarViewC and a Google Maps MapView.
 * Either inflate overload ends in bind, which finds all four under the root and returns a holder
 * or throws naming the first missing one. The binding does no setup on these views; in particular
 * it forwards no lifecycle calls to the MapView.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.gms.maps.MapView;
import com.tristate.radarview.RadarViewC;

public final class FragmentNearbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final ImageView mImgRadarBack;

  @NonNull
  public final RadarViewC mRadarCustom;

  @NonNull
  public final MapView mapView;

  private FragmentNearbyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoRecordFound, @NonNull ImageView mImgRadarBack,
      @NonNull RadarViewC mRadarCustom, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.mImgRadarBack = mImgRadarBack;
    this.mRadarCustom = mRadarCustom;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps bind working on the layout root; the parent still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups is container, image, radar, map; id is assigned before each, so a miss
    // leaves it naming the view that failed and the later lookups are skipped.
    missingId: {
      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
        break missingId;
      }

      id = R.id.mImgRadarBack;
      ImageView mImgRadarBack = rootView.findViewById(id);
      if (mImgRadarBack == null) {
        break missingId;
      }

      id = R.id.mRadarCustom;
      RadarViewC mRadarCustom = rootView.findViewById(id);
      if (mRadarCustom == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast needs a RelativeLayout root.
      return new FragmentNearbyBinding((RelativeLayout) rootView, layoutNoRecordFound,
          mImgRadarBack, mRadarCustom, mapView);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
