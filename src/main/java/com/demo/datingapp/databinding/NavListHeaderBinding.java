/*
 * Binds the nav_list_header layout to typed fields. inflate builds the view tree from the layout
 * resource and then hands the root to bind. bind looks up each required child by id and wraps the
 * children together with the root. A binding is only constructed once every child is found, so its
 * public fields are never null; otherwise bind throws, naming the first id that was missing.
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

public final class NavListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final TextView lblHeader;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final RelativeLayout topLayout;

  private NavListHeaderBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView imgItem, @NonNull ImageView imgPlus, @NonNull TextView lblHeader,
      @NonNull RelativeLayout menuLayout, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgItem = imgItem;
    this.imgPlus = imgPlus;
    this.lblHeader = lblHeader;
    this.menuLayout = menuLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached to a container nor given layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand, so root is the layout's own view rather
    // than the parent. Passing attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id that
    // failed, and only the full success path returns from inside it.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgItem;
      ImageView imgItem = rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.imgPlus;
      ImageView imgPlus = rootView.findViewById(id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.lblHeader;
      TextView lblHeader = rootView.findViewById(id);
      if (lblHeader == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      RelativeLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast assumes the passed root is a RelativeLayout; any other view type throws
      // ClassCastException here even after all children were found.
      return new NavListHeaderBinding((RelativeLayout) rootView, divider, imgItem, imgPlus,
          lblHeader, menuLayout, topLayout);
    }
    // Example: if divider and imgItem are found but imgPlus is absent, id is R.id.imgPlus and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
