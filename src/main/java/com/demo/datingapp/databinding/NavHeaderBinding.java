/*
 * Binds the navigation header: a ConstraintLayout root holding a CircleImageView, two TextViews
 * and a LinearLayout. The inflate overloads inflate R.layout.nav_header, optionally attach it, and
 * hand it to bind. bind looks up the four children in order and either builds the binding with all
 * of them or throws on the first one missing, naming its id. The returned binding therefore never
 * holds a null field.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblProfilePer;

  @NonNull
  public final LinearLayout linearLayout;

  private NavHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgProfile, @NonNull TextView lblName,
      @NonNull TextView lblProfilePer, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.lblName = lblName;
    this.lblProfilePer = lblProfilePer;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is attached afterwards
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves it pointing at the view that failed.
      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.lblProfilePer;
      TextView lblProfilePer = rootView.findViewById(id);
      if (lblProfilePer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so every field is set.
      return new NavHeaderBinding((ConstraintLayout) rootView, imgProfile, lblName, lblProfilePer,
          linearLayout);
    }
    // Resolves the failing id to its resource name, such as package:id/lblProfilePer, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
