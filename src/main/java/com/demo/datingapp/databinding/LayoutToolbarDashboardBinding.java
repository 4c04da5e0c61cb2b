/*
 * Binds a layout whose root element is an androidx Toolbar, exposing it both as the root and as
 * the toolbar field. The inflate overloads inflate R.layout.layout_toolbar_dashboard, optionally
 * add it to a parent and delegate to bind. bind only checks for null and casts; it performs no id
 * lookups.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class LayoutToolbarDashboardBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarDashboardBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; when attachToParent
    // is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_toolbar_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarDashboardBinding bind(@NonNull View rootView) {
    // The only failure bind reports explicitly, since it looks up no children by id; it throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The toolbar field is the root view itself, so any root that is not a Toolbar fails this cast
    // with ClassCastException.
    Toolbar toolbar = (Toolbar) rootView;

    return new LayoutToolbarDashboardBinding((Toolbar) rootView, toolbar);
  }
}
