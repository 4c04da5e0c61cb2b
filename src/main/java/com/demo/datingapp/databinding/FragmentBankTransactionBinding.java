/*
 * Gives typed access to the views of the fragment_bank_transaction layout: a RelativeLayout root,
 * with a RelativeLayout and a RecyclerView found under it. inflate builds the tree and calls bind.
 * bind checks both ids in turn and throws for the first one that is absent.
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

public final class FragmentBankTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  /**
   * The RecyclerView is bound as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvBankTransaction;

  private FragmentBankTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoRecordFound, @NonNull RecyclerView rvBankTransaction) {
    this.rootView = rootView;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.rvBankTransaction = rvBankTransaction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is detached and lacks container layout params until placed.
   */
  @NonNull
  public static FragmentBankTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bank_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
        break missingId;
      }

      id = R.id.rvBankTransaction;
      RecyclerView rvBankTransaction = rootView.findViewById(id);
      if (rvBankTransaction == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout's top element to be one; otherwise a
      // ClassCastException is thrown.
      return new FragmentBankTransactionBinding((RelativeLayout) rootView, layoutNoRecordFound,
          rvBankTransaction);
    }
    // The thrown message carries the resource name, such as one ending in id/rvBankTransaction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
