/*
 * Binds a small RelativeLayout-rooted layout holding one ImageView and one TextView. The inflate
 * overloads inflate R.layout.layout_center, optionally attach it, and delegate to bind. bind finds
 * both children by id and throws, naming the id, if either is absent.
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

public final class LayoutCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMyImage;

  @NonNull
  public final TextView mTVText;

  private LayoutCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMyImage,
      @NonNull TextView mTVText) {
    this.rootView = rootView;
    this.imgMyImage = imgMyImage;
    this.mTVText = mTVText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image first, then text; if both are missing, only imgMyImage is reported
      // because the first failure breaks out.
      id = R.id.imgMyImage;
      ImageView imgMyImage = rootView.findViewById(id);
      if (imgMyImage == null) {
        break missingId;
      }

      id = R.id.mTVText;
      TextView mTVText = rootView.findViewById(id);
      if (mTVText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new LayoutCenterBinding((RelativeLayout) rootView, imgMyImage, mTVText);
    }
    // Turns the id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
