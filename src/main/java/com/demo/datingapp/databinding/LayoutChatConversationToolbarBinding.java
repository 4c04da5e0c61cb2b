/*
 * Binds the chat conversation toolbar, whose views are inflated straight into a caller-supplied
 * parent instead of under a root of their own. The only inflate form requires that parent,
 * inflates the layout into it and then calls bind on the parent. As a result, getRoot returns the
 * parent container, not a view from this layout. bind resolves ten ids in order and throws on the
 * first missing one, naming it.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class LayoutChatConversationToolbarBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the views were inflated into, which may
   * be of any ViewGroup type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnVideoCall;

  @NonNull
  public final ImageView btnVoiceCall;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout layoutToolbarPhotoWithName;

  @NonNull
  public final LinearLayout layoutToolbarTitle;

  @NonNull
  public final TextView lblScreenTitle;

  @NonNull
  public final TextView lblScreenTitleName;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout toolbar;

  private LayoutChatConversationToolbarBinding(@NonNull View rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnVideoCall, @NonNull ImageView btnVoiceCall,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout layoutToolbarPhotoWithName,
      @NonNull LinearLayout layoutToolbarTitle, @NonNull TextView lblScreenTitle,
      @NonNull TextView lblScreenTitleName, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnVideoCall = btnVideoCall;
    this.btnVoiceCall = btnVoiceCall;
    this.imgProfile = imgProfile;
    this.layoutToolbarPhotoWithName = layoutToolbarPhotoWithName;
    this.layoutToolbarTitle = layoutToolbarTitle;
    this.lblScreenTitle = lblScreenTitle;
    this.lblScreenTitleName = lblScreenTitleName;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatConversationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, because this layout has no root of its own to return
    // without a container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so after this call they live
    // directly in the caller's container.
    inflater.inflate(R.layout.layout_chat_conversation_toolbar, parent);
    // Binds against the parent, not the inflate result, because the lookups below must search the
    // container that now holds the views.
    return bind(parent);
  }

  @NonNull
  public static LayoutChatConversationToolbarBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error path can report exactly which one was not
    // found.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnVideoCall;
      ImageView btnVideoCall = rootView.findViewById(id);
      if (btnVideoCall == null) {
        break missingId;
      }

      id = R.id.btnVoiceCall;
      ImageView btnVoiceCall = rootView.findViewById(id);
      if (btnVoiceCall == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutToolbarPhotoWithName;
      LinearLayout layoutToolbarPhotoWithName = rootView.findViewById(id);
      if (layoutToolbarPhotoWithName == null) {
        break missingId;
      }

      id = R.id.layoutToolbarTitle;
      LinearLayout layoutToolbarTitle = rootView.findViewById(id);
      if (layoutToolbarTitle == null) {
        break missingId;
      }

      id = R.id.lblScreenTitle;
      TextView lblScreenTitle = rootView.findViewById(id);
      if (lblScreenTitle == null) {
        break missingId;
      }

      id = R.id.lblScreenTitleName;
      TextView lblScreenTitleName = rootView.findViewById(id);
      if (lblScreenTitleName == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // This id comes from the image picker library's R class rather than the app's. The lookup
      // matches whichever view in the tree has that numeric id.
      id = com.github.dhaval2404.imagepicker.R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup succeeded, so all ten fields are non-null; rootView is stored uncast since it
      // is the caller's parent.
      return new LayoutChatConversationToolbarBinding(rootView, btnBack, btnVideoCall, btnVoiceCall,
          imgProfile, layoutToolbarPhotoWithName, layoutToolbarTitle, lblScreenTitle,
          lblScreenTitleName, mainLayout, toolbar);
    }
    // Only reached by a break; the message names the first id in lookup order that was absent,
    // such as package:id/btnVideoCall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
