/*
 * Holds references to eleven views of the activity_chat_conversation layout under a RelativeLayout
 * root. These mix platform widgets with a RecyclerView, a MaterialButton, a CircleImageView and an
 * AudioRecordView from outside libraries. inflate creates the view tree, optionally adds it to a
 * parent, and passes its root to bind. bind walks the ids in a fixed order: either all eleven
 * lookups succeed and the private constructor stores them, or the first failure raises a
 * NullPointerException carrying that id's resource name.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;
import com.tougee.recorderview.AudioRecordView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityChatConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCamera;

  @NonNull
  public final LinearLayout btnSendMessage;

  @NonNull
  public final MaterialButton btnViewProfile;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final CircleImageView imgProfileMain;

  @NonNull
  public final LinearLayout layoutChatBox;

  @NonNull
  public final LinearLayout layoutOtherUserInfo;

  @NonNull
  public final TextView lblFocus;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final AudioRecordView recordView;

  @NonNull
  public final RecyclerView rvChatConversation;

  /**
   * The constructor stores each argument as given. It relies on bind to have checked every view
   * for null and cast it to its declared type.
   */
  private ActivityChatConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCamera, @NonNull LinearLayout btnSendMessage,
      @NonNull MaterialButton btnViewProfile, @NonNull EditText etMessage,
      @NonNull CircleImageView imgProfileMain, @NonNull LinearLayout layoutChatBox,
      @NonNull LinearLayout layoutOtherUserInfo, @NonNull TextView lblFocus,
      @NonNull TextView lblName, @NonNull AudioRecordView recordView,
      @NonNull RecyclerView rvChatConversation) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnSendMessage = btnSendMessage;
    this.btnViewProfile = btnViewProfile;
    this.etMessage = etMessage;
    this.imgProfileMain = imgProfileMain;
    this.layoutChatBox = layoutChatBox;
    this.layoutOtherUserInfo = layoutOtherUserInfo;
    this.lblFocus = lblFocus;
    this.lblName = lblName;
    this.recordView = recordView;
    this.rvChatConversation = rvChatConversation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root comes back detached and without parent-derived
    // layout params. The caller must place getRoot() into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_conversation, parent, false);
    // A true attachToParent requires a non-null parent. addView appends the root as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatConversationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for eleven separate throw sites. Every failed lookup jumps past
    // the return to the shared exception code, with id already set.
    missingId: {
      id = R.id.btnCamera;
      LinearLayout btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      LinearLayout btnSendMessage = rootView.findViewById(id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.btnViewProfile;
      MaterialButton btnViewProfile = rootView.findViewById(id);
      if (btnViewProfile == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.imgProfileMain;
      CircleImageView imgProfileMain = rootView.findViewById(id);
      if (imgProfileMain == null) {
        break missingId;
      }

      id = R.id.layoutChatBox;
      LinearLayout layoutChatBox = rootView.findViewById(id);
      if (layoutChatBox == null) {
        break missingId;
      }

      id = R.id.layoutOtherUserInfo;
      LinearLayout layoutOtherUserInfo = rootView.findViewById(id);
      if (layoutOtherUserInfo == null) {
        break missingId;
      }

      id = R.id.lblFocus;
      TextView lblFocus = rootView.findViewById(id);
      if (lblFocus == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.recordView;
      // The result is cast to AudioRecordView when it is assigned. A view with this id but another
      // class throws ClassCastException before the null check is reached.
      AudioRecordView recordView = rootView.findViewById(id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.rvChatConversation;
      // Fetching the RecyclerView here sets no adapter and no layout manager; the code that uses
      // the binding must supply both.
      RecyclerView rvChatConversation = rootView.findViewById(id);
      if (rvChatConversation == null) {
        break missingId;
      }

      return new ActivityChatConversationBinding((RelativeLayout) rootView, btnCamera,
          btnSendMessage, btnViewProfile, etMessage, imgProfileMain, layoutChatBox,
          layoutOtherUserInfo, lblFocus, lblName, recordView, rvChatConversation);
    }
    // For example, a layout holding every view except recordView gets through seven lookups,
    // breaks at recordView, and the message ends with the full resource name of R.id.recordView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
