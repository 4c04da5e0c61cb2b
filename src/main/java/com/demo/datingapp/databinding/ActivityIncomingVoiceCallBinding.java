/*
 * Binds the incoming voice call layout to typed view references. inflate expands the layout and
 * passes its root to bind, which looks up seven child views by id and stores them, with the root,
 * in one holder whose fields are all final. Callers reach the children through the public fields
 * and the root through getRoot. If the layout lacks any of the ids, bind throws instead of
 * returning a partly filled holder.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.demo.datingapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityIncomingVoiceCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView btnAcceptCall;

  @NonNull
  public final LottieAnimationView btnRejectCall;

  @NonNull
  public final Chronometer chronometerVoice;

  @NonNull
  public final CircleImageView imgImage;

  @NonNull
  public final LinearLayout layoutIncomingCall;

  @NonNull
  public final TextView lblCallName;

  @NonNull
  public final TextView lblName;

  /**
   * Private, so instances come only from bind, after every argument has been found and checked
   * non-null.
   */
  private ActivityIncomingVoiceCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView btnAcceptCall, @NonNull LottieAnimationView btnRejectCall,
      @NonNull Chronometer chronometerVoice, @NonNull CircleImageView imgImage,
      @NonNull LinearLayout layoutIncomingCall, @NonNull TextView lblCallName,
      @NonNull TextView lblName) {
    this.rootView = rootView;
    this.btnAcceptCall = btnAcceptCall;
    this.btnRejectCall = btnRejectCall;
    this.chronometerVoice = chronometerVoice;
    this.imgImage = imgImage;
    this.layoutIncomingCall = layoutIncomingCall;
    this.lblCallName = lblCallName;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attachment is always false here and done below, so the flag alone decides it.
    View root = inflater.inflate(R.layout.activity_incoming_voice_call, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingVoiceCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks straight to the throw after this block, so the return at its end
    // is the only normal exit.
    missingId: {
      id = R.id.btnAcceptCall;
      LottieAnimationView btnAcceptCall = rootView.findViewById(id);
      if (btnAcceptCall == null) {
        break missingId;
      }

      id = R.id.btnRejectCall;
      LottieAnimationView btnRejectCall = rootView.findViewById(id);
      if (btnRejectCall == null) {
        break missingId;
      }

      id = R.id.chronometerVoice;
      Chronometer chronometerVoice = rootView.findViewById(id);
      if (chronometerVoice == null) {
        break missingId;
      }

      id = R.id.imgImage;
      CircleImageView imgImage = rootView.findViewById(id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.layoutIncomingCall;
      LinearLayout layoutIncomingCall = rootView.findViewById(id);
      if (layoutIncomingCall == null) {
        break missingId;
      }

      id = R.id.lblCallName;
      TextView lblCallName = rootView.findViewById(id);
      if (lblCallName == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // seven lookups succeeded.
      return new ActivityIncomingVoiceCallBinding((RelativeLayout) rootView, btnAcceptCall,
          btnRejectCall, chronometerVoice, imgImage, layoutIncomingCall, lblCallName, lblName);
    }
    // Turns the failing id into its package-qualified resource name, so a layout without lblName
    // yields a message ending in id/lblName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
