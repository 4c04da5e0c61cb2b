/*
 * Gives typed access to the views of the dialog_send_gift_full_screen layout: two buttons, a
 * LinearLayout, two labels and a progress bar. inflate builds the tree and calls bind, which
 * resolves each id in field order. It constructs an instance only after all of them are found, so
 * no field is ever null.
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

public final class DialogSendGiftFullScreenBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so the layout's top element must be a CardView or binding
   * throws ClassCastException.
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

  private DialogSendGiftFullScreenBinding(@NonNull CardView rootView, @NonNull Button btnCancel1,
      @NonNull LinearLayout btnLayoutSendRequest, @NonNull Button btnSend1,
      @NonNull TextView lblMessage, @NonNull TextView lblTitle, @NonNull ProgressBar pbLoading1) {
    this.rootView = rootView;
    this.btnCancel1 = btnCancel1;
    this.btnLayoutSendRequest = btnLayoutSendRequest;
    this.btnSend1 = btnSend1;
    this.lblMessage = lblMessage;
    this.lblTitle = lblTitle;
    this.pbLoading1 = pbLoading1;
  }

  /**
   * Narrowed to CardView so callers can use card methods on the root without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params; attaching happens below. The method
    // returns the CardView root, never the parent, whether or not the root is attached.
    View root = inflater.inflate(R.layout.dialog_send_gift_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendGiftFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel1;
      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicated id binds whichever view that search meets first.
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

      return new DialogSendGiftFullScreenBinding((CardView) rootView, btnCancel1,
          btnLayoutSendRequest, btnSend1, lblMessage, lblTitle, pbLoading1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than on first field use, ties a mismatch between layout and binding to
    // the exact id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
