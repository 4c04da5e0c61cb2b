/*
 * Binds a full-screen gift success card whose only required child is an OK button. inflate turns
 * the layout into a view, and bind looks up that button, throwing a NullPointerException that
 * names the resource if it is absent.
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

public final class DialogGiftSendSuccessFullScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnOk;

  private DialogGiftSendSuccessFullScreenBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftSendSuccessFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftSendSuccessFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through the explicit addView, not the inflater, so bind always gets the
    // layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gift_send_success_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftSendSuccessFullScreenBinding bind(@NonNull View rootView) {
    MaterialButton btnOk = rootView.findViewById(R.id.btnOk);
    if (btnOk == null) {
      // With only one required view, the lookup is checked inline instead of through a labeled
      // block. The message carries the full resource name of btnOk.
      String missingId = rootView.getResources().getResourceName(R.id.btnOk);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a CardView; any other root type throws
    // ClassCastException.
    return new DialogGiftSendSuccessFullScreenBinding((CardView) rootView, btnOk);
  }
}
