/*
 * Turns the fragment_incoming_call_transaction layout into an object holding the RelativeLayout
 * root, a RelativeLayout child and a RecyclerView child. Callers obtain it through inflate, which
 * loads the layout and then calls bind, or through bind on an existing root. Binding succeeds only
 * when both children are found.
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

public final class FragmentIncomingCallTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final RecyclerView rvIncomingCallTransaction;

  /**
   * Private; instances come only from bind, which null-checks each argument first.
   */
  private FragmentIncomingCallTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoRecordFound,
      @NonNull RecyclerView rvIncomingCallTransaction) {
    this.rootView = rootView;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.rvIncomingCallTransaction = rvIncomingCallTransaction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomingCallTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomingCallTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root itself. When attachToParent is true,
    // the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_incoming_call_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomingCallTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both ids are absent, the error names layoutNoRecordFound,
    // the first one tried.
    missingId: {
      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
        break missingId;
      }

      id = R.id.rvIncomingCallTransaction;
      RecyclerView rvIncomingCallTransaction = rootView.findViewById(id);
      if (rvIncomingCallTransaction == null) {
        break missingId;
      }

      // This fails with ClassCastException unless the root is a RelativeLayout.
      return new FragmentIncomingCallTransactionBinding((RelativeLayout) rootView,
          layoutNoRecordFound, rvIncomingCallTransaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
