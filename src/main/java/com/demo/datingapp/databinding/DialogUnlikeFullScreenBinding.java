/*
 * Gives typed access to the views of the dialog_unlike_full_screen layout. The inflate overloads
 * produce the view tree and delegate to bind, which resolves six ids in field order. bind either
 * returns a fully populated instance or throws, naming the first id it could not find.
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

public final class DialogUnlikeFullScreenBinding implements ViewBinding {
  /**
   * The layout's top element must be a CardView, since bind casts to it before construction.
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

  private DialogUnlikeFullScreenBinding(@NonNull CardView rootView, @NonNull Button btnCancel1,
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
   * Returns the stored root object itself, so changes made through it affect the displayed tree.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlikeFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlikeFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout's own root. The
    // attachToParent flag then decides separately whether that root joins parent.
    View root = inflater.inflate(R.layout.dialog_unlike_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlikeFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so on a break it always names the view that failed.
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

      // Reached only when all six lookups returned views, so each final field is non-null.
      return new DialogUnlikeFullScreenBinding((CardView) rootView, btnCancel1, btnLayoutSendRequest,
          btnSend1, lblMessage, lblTitle, pbLoading1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
