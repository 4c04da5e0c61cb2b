/*
 * Gives typed access to the views of the dialog_send_friend_request_full_screen layout. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up each required id
 * once and stops at the first one that is absent. Otherwise it passes the root and all fourteen
 * views to the private constructor. An instance therefore exists only when every field holds a
 * non-null view from the one tree it was bound from.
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

public final class DialogSendFriendRequestFullScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to CardView, so a layout whose top element
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The numbered buttons, layouts and progress bars form three parallel groups by their suffixes
   * 1, 2 and 3. This class does not say which container holds which group, so check the layout
   * before pairing them.
   */
  @NonNull
  public final Button btnCancel1;

  @NonNull
  public final Button btnCancel2;

  @NonNull
  public final Button btnCancel3;

  @NonNull
  public final LinearLayout btnLayoutCancelFriendRequest;

  @NonNull
  public final LinearLayout btnLayoutSendRequest;

  @NonNull
  public final LinearLayout btnLayoutUnfriendRequest;

  @NonNull
  public final Button btnSend1;

  @NonNull
  public final Button btnSend2;

  @NonNull
  public final Button btnSend3;

  @NonNull
  public final TextView lblMessage;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final ProgressBar pbLoading1;

  @NonNull
  public final ProgressBar pbLoading2;

  @NonNull
  public final ProgressBar pbLoading3;

  /**
   * Private, so bind is the only way in and every argument has already been checked for null.
   */
  private DialogSendFriendRequestFullScreenBinding(@NonNull CardView rootView,
      @NonNull Button btnCancel1, @NonNull Button btnCancel2, @NonNull Button btnCancel3,
      @NonNull LinearLayout btnLayoutCancelFriendRequest,
      @NonNull LinearLayout btnLayoutSendRequest, @NonNull LinearLayout btnLayoutUnfriendRequest,
      @NonNull Button btnSend1, @NonNull Button btnSend2, @NonNull Button btnSend3,
      @NonNull TextView lblMessage, @NonNull TextView lblTitle, @NonNull ProgressBar pbLoading1,
      @NonNull ProgressBar pbLoading2, @NonNull ProgressBar pbLoading3) {
    this.rootView = rootView;
    this.btnCancel1 = btnCancel1;
    this.btnCancel2 = btnCancel2;
    this.btnCancel3 = btnCancel3;
    this.btnLayoutCancelFriendRequest = btnLayoutCancelFriendRequest;
    this.btnLayoutSendRequest = btnLayoutSendRequest;
    this.btnLayoutUnfriendRequest = btnLayoutUnfriendRequest;
    this.btnSend1 = btnSend1;
    this.btnSend2 = btnSend2;
    this.btnSend3 = btnSend3;
    this.lblMessage = lblMessage;
    this.lblTitle = lblTitle;
    this.pbLoading1 = pbLoading1;
    this.pbLoading2 = pbLoading2;
    this.pbLoading3 = pbLoading3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing until the caller adds it somewhere.
   */
  @NonNull
  public static DialogSendFriendRequestFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendFriendRequestFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent's type without adding it. Attaching separately keeps the returned root the
    // layout's CardView rather than the parent.
    View root = inflater.inflate(R.layout.dialog_send_friend_request_full_screen, parent, false);
    // With attachToParent true, a null parent reaches addView and throws, so a parent is required
    // when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendFriendRequestFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run in field order and only the first missing view is reported. If btnCancel2 and
    // lblTitle are both absent, the message names btnCancel2 and lblTitle is never looked up.
    missingId: {
      id = R.id.btnCancel1;
      Button btnCancel1 = rootView.findViewById(id);
      if (btnCancel1 == null) {
        break missingId;
      }

      id = R.id.btnCancel2;
      Button btnCancel2 = rootView.findViewById(id);
      if (btnCancel2 == null) {
        break missingId;
      }

      id = R.id.btnCancel3;
      Button btnCancel3 = rootView.findViewById(id);
      if (btnCancel3 == null) {
        break missingId;
      }

      id = R.id.btnLayoutCancelFriendRequest;
      LinearLayout btnLayoutCancelFriendRequest = rootView.findViewById(id);
      if (btnLayoutCancelFriendRequest == null) {
        break missingId;
      }

      id = R.id.btnLayoutSendRequest;
      LinearLayout btnLayoutSendRequest = rootView.findViewById(id);
      if (btnLayoutSendRequest == null) {
        break missingId;
      }

      id = R.id.btnLayoutUnfriendRequest;
      LinearLayout btnLayoutUnfriendRequest = rootView.findViewById(id);
      if (btnLayoutUnfriendRequest == null) {
        break missingId;
      }

      id = R.id.btnSend1;
      Button btnSend1 = rootView.findViewById(id);
      if (btnSend1 == null) {
        break missingId;
      }

      id = R.id.btnSend2;
      Button btnSend2 = rootView.findViewById(id);
      if (btnSend2 == null) {
        break missingId;
      }

      id = R.id.btnSend3;
      Button btnSend3 = rootView.findViewById(id);
      if (btnSend3 == null) {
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

      id = R.id.pbLoading2;
      ProgressBar pbLoading2 = rootView.findViewById(id);
      if (pbLoading2 == null) {
        break missingId;
      }

      id = R.id.pbLoading3;
      ProgressBar pbLoading3 = rootView.findViewById(id);
      if (pbLoading3 == null) {
        break missingId;
      }

      return new DialogSendFriendRequestFullScreenBinding((CardView) rootView, btnCancel1,
          btnCancel2, btnCancel3, btnLayoutCancelFriendRequest, btnLayoutSendRequest,
          btnLayoutUnfriendRequest, btnSend1, btnSend2, btnSend3, lblMessage, lblTitle, pbLoading1,
          pbLoading2, pbLoading3);
    }
    // getResourceName gives the package:type/entry form, ending in id/btnSend3 for that button,
    // which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
