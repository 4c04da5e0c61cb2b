/*
 * Binds the views of a full-screen message privacy layout. Its structure is the same as the call
 * privacy binding: a LinearLayout root with a toolbar, a back card, a filter icon, a title, and
 * three option cards, each with a matching selection card. inflate builds the tree and bind
 * resolves all eleven children by ID into final fields. The first ID that cannot be found aborts
 * binding with a NullPointerException naming it.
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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

/**
 * Instances come only from bind, so each public field refers to a view that was found under the
 * stored root.
 */
public final class DialogMessagePrivacySettingFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnBack;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final TextView lblScreenTitle;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CardView settingAnyOne;

  @NonNull
  public final CardView settingAnyOneSelection;

  @NonNull
  public final CardView settingDnd;

  @NonNull
  public final CardView settingDndSelection;

  @NonNull
  public final CardView settingFriends;

  @NonNull
  public final CardView settingFriendsSelection;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private so that only bind, after all lookups succeed, can build a binding.
   */
  private DialogMessagePrivacySettingFullScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnBack, @NonNull ImageView btnFilter, @NonNull TextView lblScreenTitle,
      @NonNull RelativeLayout mainLayout, @NonNull CardView settingAnyOne,
      @NonNull CardView settingAnyOneSelection, @NonNull CardView settingDnd,
      @NonNull CardView settingDndSelection, @NonNull CardView settingFriends,
      @NonNull CardView settingFriendsSelection, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFilter = btnFilter;
    this.lblScreenTitle = lblScreenTitle;
    this.mainLayout = mainLayout;
    this.settingAnyOne = settingAnyOne;
    this.settingAnyOneSelection = settingAnyOneSelection;
    this.settingDnd = settingDnd;
    this.settingDndSelection = settingDndSelection;
    this.settingFriends = settingFriends;
    this.settingFriendsSelection = settingFriendsSelection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessagePrivacySettingFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessagePrivacySettingFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, even when
    // a parent is given for layout params.
    View root = inflater.inflate(R.layout.dialog_message_privacy_setting_full_screen, parent,
        false);
    // Attaching is optional and done by hand, so parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessagePrivacySettingFullScreenBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it still identifies the view that was
    // missing.
    int id;
    // Labeled block: every null lookup breaks here and skips construction, and reaching the end of
    // the block means every view was found.
    missingId: {
      id = R.id.btnBack;
      // findViewById checks rootView and everything beneath it. Assigning to CardView casts the
      // result, so a view with a matching ID but a different class throws ClassCastException.
      CardView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageView btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.lblScreenTitle;
      TextView lblScreenTitle = rootView.findViewById(id);
      if (lblScreenTitle == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.settingAnyOne;
      CardView settingAnyOne = rootView.findViewById(id);
      if (settingAnyOne == null) {
        break missingId;
      }

      id = R.id.settingAnyOneSelection;
      CardView settingAnyOneSelection = rootView.findViewById(id);
      if (settingAnyOneSelection == null) {
        break missingId;
      }

      // Lookup order matters only for the error: if settingDnd and settingFriends were both
      // missing, the message would name settingDnd, because it is checked first.
      id = R.id.settingDnd;
      CardView settingDnd = rootView.findViewById(id);
      if (settingDnd == null) {
        break missingId;
      }

      id = R.id.settingDndSelection;
      CardView settingDndSelection = rootView.findViewById(id);
      if (settingDndSelection == null) {
        break missingId;
      }

      id = R.id.settingFriends;
      CardView settingFriends = rootView.findViewById(id);
      if (settingFriends == null) {
        break missingId;
      }

      id = R.id.settingFriendsSelection;
      CardView settingFriendsSelection = rootView.findViewById(id);
      if (settingFriendsSelection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogMessagePrivacySettingFullScreenBinding((LinearLayout) rootView, btnBack,
          btnFilter, lblScreenTitle, mainLayout, settingAnyOne, settingAnyOneSelection, settingDnd,
          settingDndSelection, settingFriends, settingFriendsSelection, toolbar);
    }
    // getResourceName yields the package:type/entry form of the ID, so the exception states which
    // layout entry is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
