/*
 * Wraps the cell_load_list layout, whose RelativeLayout root has no child views that need binding.
 * bind performs no ID lookups; it only checks the view for null and casts it.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class CellLoadListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout mailLinearLayoutTodaysTasks;

  private CellLoadListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mailLinearLayoutTodaysTasks) {
    this.rootView = rootView;
    this.mailLinearLayoutTodaysTasks = mailLinearLayoutTodaysTasks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLoadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLoadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_load_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLoadListBinding bind(@NonNull View rootView) {
    // Unlike the other bindings here, a null root fails fast with this exception instead of on the
    // first findViewById call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout mailLinearLayoutTodaysTasks = (RelativeLayout) rootView;

    return new CellLoadListBinding((RelativeLayout) rootView, mailLinearLayoutTodaysTasks);
  }
}
