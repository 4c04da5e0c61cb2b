/*
 * Gives typed access to the activity_incoming_call_claimed_request layout, which holds a
 * RecyclerView and a RelativeLayout. inflate builds the layout unattached, adds it to a parent
 * only when asked, and calls bind. bind finds both views by ID or throws a NullPointerException
 * that names the first missing one.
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

public final class ActivityIncomingCallClaimedRequestBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind casts the root to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final RecyclerView rvMyRequest;

  private ActivityIncomingCallClaimedRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoRecordFound, @NonNull RecyclerView rvMyRequest) {
    this.rootView = rootView;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.rvMyRequest = rvMyRequest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingCallClaimedRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingCallClaimedRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the call returns the layout root for bind; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_incoming_call_claimed_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingCallClaimedRequestBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // layoutNoRecordFound is searched first; if only rvMyRequest is missing, id is
    // R.id.rvMyRequest when the block is left.
    missingId: {
      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
        break missingId;
      }

      id = R.id.rvMyRequest;
      RecyclerView rvMyRequest = rootView.findViewById(id);
      if (rvMyRequest == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null views.
      return new ActivityIncomingCallClaimedRequestBinding((RelativeLayout) rootView,
          layoutNoRecordFound, rvMyRequest);
    }
    // id is the ID that failed; getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
