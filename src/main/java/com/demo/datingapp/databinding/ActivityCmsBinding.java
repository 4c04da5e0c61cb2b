/*
 * Gives typed access to the activity_cms layout, a RelativeLayout root holding one TextView,
 * through inflate or bind. bind will not build an instance if that TextView is absent.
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

public final class ActivityCmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblContent;

  private ActivityCmsBinding(@NonNull RelativeLayout rootView, @NonNull TextView lblContent) {
    this.rootView = rootView;
    this.lblContent = lblContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root takes its layout params from it. With attach false, the
    // inflater returns the root itself rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_cms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lblContent;
      TextView lblContent = rootView.findViewById(id);
      if (lblContent == null) {
        break missingId;
      }

      // Reached only if lblContent was found. The cast then throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityCmsBinding((RelativeLayout) rootView, lblContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
