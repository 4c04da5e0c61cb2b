/*
 * Gives typed access to the views of the dialog_send_unfriend_request_full_screen layout. It uses
 * the same field names and lookup order as the gift and unlike dialog bindings alongside it.
 * inflate builds the tree and calls bind, which resolves six ids. bind builds an instance only
 * when all six are found; otherwise it throws, naming the first absent id.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class DialogSendUnfriendRequestFullScreenBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to CardView, and getRoot returns it unchanged.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel1;

  @NonNull
  public final LinearLayout btnLayoutSendRequest;

  @NonNull
  public final Button btnSend1;

  @NonNull
  public final TextView lblMessage;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final ProgressBar pbLoading1;

  /**
   * Stores the checked views as given. The fields are final, so an instance stays bound to one
   * tree for its whole life.
   */
  private DialogSendUnfriendRequestFullScreenBinding(@NonNull CardView rootView,
      @NonNull Button btnCancel1, @NonNull LinearLayout btnLayoutSendRequest,
      @NonNull Button btnSend1, @NonNull TextView lblMessage, @NonNull TextView lblTitle,
      @NonNull ProgressBar pbLoading1) {
    this.rootView = rootView;
    this.btnCancel1 = btnCancel1;
    this.btnLayoutSendRequest = btnLayoutSendRequest;
    this.btnSend1 = btnSend1;
    this.lblMessage = lblMessage;
    this.lblTitle = lblTitle;
    this.pbLoading1 = pbLoading1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendUnfriendRequestFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is attached to nothing; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendUnfriendRequestFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_send_unfriend_request_full_screen, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendUnfriendRequestFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: if only lblMessage is missing, the first three lookups succeed and id is left at
    // R.id.lblMessage on the break. The exception then names that id.
    missingId: {
      id = R.id.btnCancel1;
      Button btnCancel1 = rootView.findViewById(id);
      if (btnCancel1 == null) {
        break missingId;
      }

      id = R.id.btnLayoutSendRequest;
      LinearLayout btnLayoutSendRequest = rootView.findViewById(id);
      if (btnLayoutSendRequest == null) {
        break missingId;
      }

      id = R.id.btnSend1;
      Button btnSend1 = rootView.findViewById(id);
      if (btnSend1 == null) {
        break missingId;
      }

      id = R.id.lblMessage;
      TextView lblMessage = rootView.findViewById(id);
      if (lblMessage == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.pbLoading1;
      ProgressBar pbLoading1 = rootView.findViewById(id);
      if (pbLoading1 == null) {
        break missingId;
      }

      return new DialogSendUnfriendRequestFullScreenBinding((CardView) rootView, btnCancel1,
          btnLayoutSendRequest, btnSend1, lblMessage, lblTitle, pbLoading1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that no longer has a view this binding
    // requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
