/*
 * Binds the OTP verification screen. inflate builds activity_otp_verify and passes the root to
 * bind, which resolves the continue and resend buttons, the back card, the OtpView and the
 * TimerTextView by id. The returned holder keeps those five children and the root as final
 * references, so the views are read without repeated lookups. Lookups run in a fixed order and
 * stop at the first absent view, which becomes an exception naming that view.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.demo.datingapp.presentation.custom.TimerTextView;
import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;

public final class ActivityOtpVerifyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnOtpContinue;

  @NonNull
  public final MaterialButton btnResendOtp;

  @NonNull
  public final CardView cardBack;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TimerTextView timerTextView;

  private ActivityOtpVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnOtpContinue, @NonNull MaterialButton btnResendOtp,
      @NonNull CardView cardBack, @NonNull OtpView otpView, @NonNull TimerTextView timerTextView) {
    this.rootView = rootView;
    this.btnOtpContinue = btnOtpContinue;
    this.btnResendOtp = btnResendOtp;
    this.cardBack = cardBack;
    this.otpView = otpView;
    this.timerTextView = timerTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so layout params can be built from it. Attaching is
    // left to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btnOtpContinue and btnResendOtp are found but cardBack is not, the break leaves
    // id equal to R.id.cardBack. Later children such as otpView and timerTextView are never
    // searched.
    missingId: {
      id = R.id.btnOtpContinue;
      MaterialButton btnOtpContinue = rootView.findViewById(id);
      if (btnOtpContinue == null) {
        break missingId;
      }

      id = R.id.btnResendOtp;
      MaterialButton btnResendOtp = rootView.findViewById(id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.cardBack;
      CardView cardBack = rootView.findViewById(id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = rootView.findViewById(id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.timerTextView;
      // The variable is declared as TimerTextView, so the view with this id must be that class or
      // a subclass, or the assignment throws ClassCastException.
      TimerTextView timerTextView = rootView.findViewById(id);
      if (timerTextView == null) {
        break missingId;
      }

      return new ActivityOtpVerifyBinding((RelativeLayout) rootView, btnOtpContinue, btnResendOtp,
          cardBack, otpView, timerTextView);
    }
    // Converts the failing id into its resource name, so the NullPointerException message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
