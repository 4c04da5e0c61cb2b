/*
 * Gives typed access to the views of the fragment_admin_bonus_transaction layout: a RelativeLayout
 * root, another RelativeLayout and a RecyclerView. inflate builds the tree and calls bind, which
 * resolves both ids. bind constructs an instance only when each one is found.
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

public final class FragmentAdminBonusTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null after bind, but its visibility stays as the layout sets it; nothing here switches
   * between it and the list.
   */
  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final RecyclerView rvAdminBonusTransaction;

  private FragmentAdminBonusTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoRecordFound,
      @NonNull RecyclerView rvAdminBonusTransaction) {
    this.rootView = rootView;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.rvAdminBonusTransaction = rvAdminBonusTransaction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminBonusTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminBonusTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. The root is returned whether or not it is then attached.
    View root = inflater.inflate(R.layout.fragment_admin_bonus_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminBonusTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // If layoutNoRecordFound is absent, the block exits at once and rvAdminBonusTransaction is
      // never looked up.
      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
        break missingId;
      }

      id = R.id.rvAdminBonusTransaction;
      RecyclerView rvAdminBonusTransaction = rootView.findViewById(id);
      if (rvAdminBonusTransaction == null) {
        break missingId;
      }

      return new FragmentAdminBonusTransactionBinding((RelativeLayout) rootView,
          layoutNoRecordFound, rvAdminBonusTransaction);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
