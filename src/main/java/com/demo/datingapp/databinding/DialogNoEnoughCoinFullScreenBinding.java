/*
 * Binds a full-screen card shown when there are not enough coins, exposing its cancel and recharge
 * buttons. inflate creates the view tree, and bind finds both MaterialButtons under the CardView
 * root. If either is missing, bind throws a NullPointerException with the resource name of
 * whichever is missing first.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class DialogNoEnoughCoinFullScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnRechargeNow;

  /**
   * Private so that the only path to an instance is bind, after both buttons have been found.
   */
  private DialogNoEnoughCoinFullScreenBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnRechargeNow) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRechargeNow = btnRechargeNow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoEnoughCoinFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoEnoughCoinFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params. The root is attached afterwards, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_enough_coin_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoEnoughCoinFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // If btnCancel is absent, the block exits before btnRechargeNow is looked up, so the error
    // names btnCancel even when both are missing.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRechargeNow;
      MaterialButton btnRechargeNow = rootView.findViewById(id);
      if (btnRechargeNow == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type makes this cast throw ClassCastException.
      return new DialogNoEnoughCoinFullScreenBinding((CardView) rootView, btnCancel,
          btnRechargeNow);
    }
    // Converts the missing numeric ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
