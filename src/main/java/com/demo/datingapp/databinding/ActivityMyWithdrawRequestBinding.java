/*
 * Binds the withdraw request list layout. inflate expands it and passes the root to bind, which
 * finds a no-record layout and a recycler view by id and stores both with the root in a holder
 * whose fields are final. A missing view makes bind throw with that view's resource name.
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

public final class ActivityMyWithdrawRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final RecyclerView rvMyRequest;

  /**
   * Private; bind calls it only after both lookups have succeeded.
   */
  private ActivityMyWithdrawRequestBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityMyWithdrawRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWithdrawRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the flag below controls attachment, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_withdraw_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWithdrawRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // layoutNoRecordFound is looked up first, so when both views are absent the error names it.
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

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new ActivityMyWithdrawRequestBinding((RelativeLayout) rootView, layoutNoRecordFound,
          rvMyRequest);
    }
    // The message carries the package-qualified resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
