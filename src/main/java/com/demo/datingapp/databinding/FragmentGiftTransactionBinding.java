/*
 * Turns the fragment_gift_transaction layout into an object holding the RelativeLayout root, a
 * RelativeLayout child and a RecyclerView child. inflate loads the layout and delegates to bind,
 * which finds both children by id. It returns a binding only if both exist; otherwise it throws a
 * NullPointerException that names the missing id.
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

public final class FragmentGiftTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final RecyclerView rvGiftTransaction;

  private FragmentGiftTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoRecordFound, @NonNull RecyclerView rvGiftTransaction) {
    this.rootView = rootView;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.rvGiftTransaction = rvGiftTransaction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting the inflated root back rather than parent depends on attach being false here. The
    // attaching happens next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_gift_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout with layoutNoRecordFound but no rvGiftTransaction passes the first check
    // and sets id to R.id.rvGiftTransaction. It then breaks at the second check, and the message
    // names that id.
    missingId: {
      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
        break missingId;
      }

      id = R.id.rvGiftTransaction;
      RecyclerView rvGiftTransaction = rootView.findViewById(id);
      if (rvGiftTransaction == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new FragmentGiftTransactionBinding((RelativeLayout) rootView, layoutNoRecordFound,
          rvGiftTransaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
