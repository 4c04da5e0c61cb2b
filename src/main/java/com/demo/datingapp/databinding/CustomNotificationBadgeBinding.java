/*
 * Wraps the custom_notification_badge layout, whose root is a single Button, and exposes that
 * button both as the root and as notifCount. inflate builds the layout and delegates to bind,
 * which needs no id lookup.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

/**
 * A view binding class for the layout: <code>custom_notification_badge.xml</code>. Provides direct references to all views that have an id in the corresponding layout.
 */
public final class CustomNotificationBadgeBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button notifCount;

  private CustomNotificationBadgeBinding(@NonNull Button rootView, @NonNull Button notifCount) {
    this.rootView = rootView;
    this.notifCount = notifCount;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_notification_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationBadgeBinding bind(@NonNull View rootView) {
    // This check makes a null root fail with a message naming the parameter instead of failing
    // later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the badge button
    Button notifCount = (Button) rootView;

    // Both fields hold the same Button, so text set through notifCount shows on the root; a root
    // of another type throws ClassCastException at the casts.
    return new CustomNotificationBadgeBinding((Button) rootView, notifCount);
  }
}
