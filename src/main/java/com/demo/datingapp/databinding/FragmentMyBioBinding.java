/*
 * Holds typed references to the bio layout's root and its single text view. Each inflate overload
 * ends in bind, which finds that view in the tree it is given and fails loudly if the layout lacks
 * it.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class FragmentMyBioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblBio;

  private FragmentMyBioBinding(@NonNull RelativeLayout rootView, @NonNull TextView lblBio) {
    this.rootView = rootView;
    this.lblBio = lblBio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind needs; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_my_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBioBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required here, so id can only name lblBio when control reaches the throw
    // below.
    missingId: {
      id = R.id.lblBio;
      TextView lblBio = rootView.findViewById(id);
      if (lblBio == null) {
        break missingId;
      }

      return new FragmentMyBioBinding((RelativeLayout) rootView, lblBio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
