/*
 * Holds typed references to the notification list screen's views. inflate builds the layout
 * resource activity_notification_list and hands its root to bind, which looks up the empty-state
 * layout and the RecyclerView by id and returns one holder with final fields. Callers use getRoot
 * for the whole layout and the public fields for the two children. If either child is missing,
 * bind throws instead of returning a partial holder.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class ActivityNotificationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final RecyclerView rvNotifications;

  private ActivityNotificationListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoRecordFound, @NonNull RecyclerView rvNotifications) {
    this.rootView = rootView;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.rvNotifications = rvNotifications;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; the view is added below only when asked.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the
    // first child that was not found. For example, a layout without rvNotifications exits here
    // with id equal to R.id.rvNotifications.
    missingId: {
      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = rootView.findViewById(id);
      if (rvNotifications == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityNotificationListBinding((RelativeLayout) rootView, layoutNoRecordFound,
          rvNotifications);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
