/*
 * Gives typed access to the nine views of the activity_forgot_password layout: an email field,
 * three buttons, two LinearLayout sections, an OTP entry view, a TimerTextView and a Lottie
 * animation. inflate builds the layout without attaching it, optionally adds it to a parent, and
 * passes the root to bind. bind searches the views in a fixed order and creates the object only
 * when all are found, so every public field is non-null afterwards. The first view it cannot find
 * stops the search, and its resource name goes into a NullPointerException.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.demo.datingapp.R;
import com.demo.datingapp.presentation.custom.TimerTextView;
import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind casts the root to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton btnGotoResetPassword;

  @NonNull
  public final MaterialButton btnResendOtp;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TimerTextView timerTextView;

  /**
   * Private; instances are built only in bind, once each argument has been checked for null.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull MaterialButton btnGotoResetPassword, @NonNull MaterialButton btnResendOtp,
      @NonNull MaterialButton btnSubmit, @NonNull EditText etEmail, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull OtpView otpView,
      @NonNull TimerTextView timerTextView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnGotoResetPassword = btnGotoResetPassword;
    this.btnResendOtp = btnResendOtp;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.otpView = otpView;
    this.timerTextView = timerTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root and not the parent; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Example: if layout1 is absent, the first five lookups succeed, id stays at R.id.layout1, and
    // layout2, otpView and timerTextView are not searched.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnGotoResetPassword;
      MaterialButton btnGotoResetPassword = rootView.findViewById(id);
      if (btnGotoResetPassword == null) {
        break missingId;
      }

      id = R.id.btnResendOtp;
      MaterialButton btnResendOtp = rootView.findViewById(id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = rootView.findViewById(id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.timerTextView;
      TimerTextView timerTextView = rootView.findViewById(id);
      if (timerTextView == null) {
        break missingId;
      }

      // Reached only after all nine views are found; a root that is not a RelativeLayout still
      // fails this cast.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, animationView,
          btnGotoResetPassword, btnResendOtp, btnSubmit, etEmail, layout1, layout2, otpView,
          timerTextView);
    }
    // id names the first missing view; getResourceName yields its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
