/*
 * Gives typed access to the seven views of the activity_incoming_video_call layout: two Lottie
 * animation views, a Chronometer, a circular image, a LinearLayout and two TextViews. inflate
 * builds the layout without attaching it, optionally adds it to a parent, and hands the root to
 * bind. bind searches the views in a fixed order and creates the object only when every one is
 * found, so each public field is non-null afterwards. Otherwise it throws, naming the first view
 * it could not find.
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

public final class ActivityIncomingVideoCallBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView btnAcceptCall;

  @NonNull
  public final LottieAnimationView btnRejectCall;

  @NonNull
  public final Chronometer chronometerVideo;

  @NonNull
  public final CircleImageView imgImage;

  @NonNull
  public final LinearLayout layoutIncomingCall;

  @NonNull
  public final TextView lblCallName;

  @NonNull
  public final TextView lblName;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ActivityIncomingVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView btnAcceptCall, @NonNull LottieAnimationView btnRejectCall,
      @NonNull Chronometer chronometerVideo, @NonNull CircleImageView imgImage,
      @NonNull LinearLayout layoutIncomingCall, @NonNull TextView lblCallName,
      @NonNull TextView lblName) {
    this.rootView = rootView;
    this.btnAcceptCall = btnAcceptCall;
    this.btnRejectCall = btnRejectCall;
    this.chronometerVideo = chronometerVideo;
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
  public static ActivityIncomingVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root and not the parent; attaching by
    // hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_incoming_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingVideoCallBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Example: if chronometerVideo is missing, btnAcceptCall and btnRejectCall are found first, id
    // is left at R.id.chronometerVideo, and the last four views are not searched.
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

      id = R.id.chronometerVideo;
      Chronometer chronometerVideo = rootView.findViewById(id);
      if (chronometerVideo == null) {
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

      // Reached only when all seven views were found; a root that is not a RelativeLayout still
      // throws ClassCastException here.
      return new ActivityIncomingVideoCallBinding((RelativeLayout) rootView, btnAcceptCall,
          btnRejectCall, chronometerVideo, imgImage, layoutIncomingCall, lblCallName, lblName);
    }
    // Runs only after a break, so id names the first missing view; getResourceName converts it to
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
