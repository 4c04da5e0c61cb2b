/*
 * Binds the six widgets of the dialog_send_friend_request_2_full_screen layout to typed fields.
 * Both inflate overloads create the view tree and pass it to bind. bind finds each id in turn,
 * throws on the first one absent, and otherwise wraps the views with the root CardView in an
 * immutable holder.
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

public final class DialogSendFriendRequest2FullScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel1;

  /**
   * Although its name begins with btn, this field is typed as a LinearLayout, so Button methods
   * are not available on it without a cast.
   */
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
   * Private, so instances come only from bind once all six views were found non-null.
   */
  private DialogSendFriendRequest2FullScreenBinding(@NonNull CardView rootView,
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
  public static DialogSendFriendRequest2FullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendFriendRequest2FullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_send_friend_request_2_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendFriendRequest2FullScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // id is set before each lookup and a null result breaks out, so the throw below names the
    // first missing view. For example, a missing btnSend1 stops the search before lblMessage is
    // looked up.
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

      // The root must be a CardView; otherwise this cast throws ClassCastException even though
      // every id was found.
      return new DialogSendFriendRequest2FullScreenBinding((CardView) rootView, btnCancel1,
          btnLayoutSendRequest, btnSend1, lblMessage, lblTitle, pbLoading1);
    }
    // getResourceName converts the id into its package:type/entry name, so the exception shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
