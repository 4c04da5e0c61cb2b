/*
 * Inflates or binds fragment_settings and keeps typed references to its RelativeLayout root and
 * its seven TextView children. inflate builds the tree and passes it to bind, which finds every
 * child by id before the private constructor runs, so each field is set once and never null.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

/**
 * Binding for fragment_settings: one clickable row per settings entry.
 * Kept by hand like the other bindings here: bind finds every child view first, so no field is
 * ever null.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAbout;

  @NonNull
  public final TextView btnChangeCurrentLocation;

  @NonNull
  public final TextView btnChangePassword;

  @NonNull
  public final TextView btnChangePrivacySetting;

  @NonNull
  public final TextView btnIncomingCallClaimedRequest;

  @NonNull
  public final TextView btnMyWithdrawRequest;

  @NonNull
  public final TextView btnPrivacyPolicy;

  /**
   * Called only from bind, with the seven TextViews in the same order as the lookups there.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAbout,
      @NonNull TextView btnChangeCurrentLocation, @NonNull TextView btnChangePassword,
      @NonNull TextView btnChangePrivacySetting, @NonNull TextView btnIncomingCallClaimedRequest,
      @NonNull TextView btnMyWithdrawRequest, @NonNull TextView btnPrivacyPolicy) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnChangeCurrentLocation = btnChangeCurrentLocation;
    this.btnChangePassword = btnChangePassword;
    this.btnChangePrivacySetting = btnChangePrivacySetting;
    this.btnIncomingCallClaimedRequest = btnIncomingCallClaimedRequest;
    this.btnMyWithdrawRequest = btnMyWithdrawRequest;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
  }

  /**
   * Narrows ViewBinding's View result to the RelativeLayout root that bind cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params but attach is false here; the addView below does
    // the attaching and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out of this block keeps the id that was not
    // found.
    missingId: {
      // Ids are looked up in alphabetical order; if several are missing, the first one in this
      // order is reported.
      id = R.id.btnAbout;
      // findViewById's generic result is cast on assignment, so a view of another type under this
      // id throws ClassCastException rather than giving null.
      TextView btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnChangeCurrentLocation;
      TextView btnChangeCurrentLocation = rootView.findViewById(id);
      if (btnChangeCurrentLocation == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      TextView btnChangePassword = rootView.findViewById(id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnChangePrivacySetting;
      TextView btnChangePrivacySetting = rootView.findViewById(id);
      if (btnChangePrivacySetting == null) {
        break missingId;
      }

      id = R.id.btnIncomingCallClaimedRequest;
      TextView btnIncomingCallClaimedRequest = rootView.findViewById(id);
      if (btnIncomingCallClaimedRequest == null) {
        break missingId;
      }

      id = R.id.btnMyWithdrawRequest;
      TextView btnMyWithdrawRequest = rootView.findViewById(id);
      if (btnMyWithdrawRequest == null) {
        break missingId;
      }

      // The last lookup; passing it means all seven views exist.
      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentSettingsBinding((RelativeLayout) rootView, btnAbout,
          btnChangeCurrentLocation, btnChangePassword, btnChangePrivacySetting,
          btnIncomingCallClaimedRequest, btnMyWithdrawRequest, btnPrivacyPolicy);
    }
    // getResourceName yields a name of the form package:id/btnPrivacyPolicy, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
