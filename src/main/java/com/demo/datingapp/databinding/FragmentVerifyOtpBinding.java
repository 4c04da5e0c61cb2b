/*
 * Gives typed access to the views of the OTP verification layout: a continue button, a resend
 * button, the OtpView entry field and the TimerTextView. Both inflate overloads inflate
 * R.layout.fragment_verify_otp, attach it to the parent only when asked, and then hand the root to
 * bind. bind looks up each child by id in a fixed order. It either builds the instance with all
 * four views found or throws on the first one that is missing, so every public field is non-null
 * once an instance exists.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.demo.datingapp.presentation.custom.TimerTextView;
import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;

public final class FragmentVerifyOtpBinding implements ViewBinding {
  /**
   * The layout's own root; bind casts the inflated root to RelativeLayout, so a layout whose root
   * is another type would fail with ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnOtpContinue;

  @NonNull
  public final MaterialButton btnResendOtp;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TimerTextView timerTextView;

  private FragmentVerifyOtpBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnOtpContinue, @NonNull MaterialButton btnResendOtp,
      @NonNull OtpView otpView, @NonNull TimerTextView timerTextView) {
    this.rootView = rootView;
    this.btnOtpContinue = btnOtpContinue;
    this.btnResendOtp = btnResendOtp;
    this.otpView = otpView;
    this.timerTextView = timerTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no parent is known, such as in a fragment; the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it only supplies layout params; attaching
    // is done separately below, which means the parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyOtpBinding bind(@NonNull View rootView) {
    // id always holds the id currently being checked, so after a break it names exactly the view
    // that was not found.
    int id;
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

      return new FragmentVerifyOtpBinding((RelativeLayout) rootView, btnOtpContinue, btnResendOtp,
          otpView, timerTextView);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:id/name form,
    // so a missing btnResendOtp yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
