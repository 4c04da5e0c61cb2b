/*
 * Holds typed references to the views of a full screen dialog in
 * dialog_accept_friend_request_full_screen, rooted at a CardView: title and message labels, send
 * and cancel buttons, their container and a loading indicator. inflate creates the layout and
 * passes it to bind, which resolves the six views by id in order. If one is missing, bind stops
 * there and throws a NullPointerException with the missing id's resource name; otherwise every
 * field is set.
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

/**
 * A view binding class for the layout: <code>dialog_accept_friend_request_full_screen.xml</code>. Provides direct references to all views that have an id in the corresponding layout.
 */
public final class DialogAcceptFriendRequestFullScreenBinding implements ViewBinding {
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

  private DialogAcceptFriendRequestFullScreenBinding(@NonNull CardView rootView,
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
  public static DialogAcceptFriendRequestFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcceptFriendRequestFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; adding to it happens below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_accept_friend_request_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcceptFriendRequestFullScreenBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the message after the block can name the first missing
    // view, e.g. R.id.btnSend1 if the two views before it exist and it does not.
    int id;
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

      // The CardView cast throws ClassCastException if the root is any other view type.
      return new DialogAcceptFriendRequestFullScreenBinding((CardView) rootView, btnCancel1,
          btnLayoutSendRequest, btnSend1, lblMessage, lblTitle, pbLoading1);
    }
    // Only reached through a break out of the labeled block, with id still set to the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
