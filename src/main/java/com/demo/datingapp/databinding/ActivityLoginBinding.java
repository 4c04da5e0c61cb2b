/*
 * Binds the login layout to typed references for its email and password fields, its buttons and
 * its top bar. inflate expands the layout and passes the root to bind, which finds seven views by
 * id in a fixed order and builds the holder only when all are present. Callers use the public
 * final fields for the children and getRoot for the root view.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; it must be a RelativeLayout or bind fails on its final cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final LinearLayout btnRegister;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgShowPassword;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Private; bind is the single place that checks each view before construction.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnForgotPassword, @NonNull LinearLayout btnRegister,
      @NonNull MaterialButton btnSubmit, @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull ImageView imgShowPassword, @NonNull RelativeLayout layoutTop) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnRegister = btnRegister;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.imgShowPassword = imgShowPassword;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for parent but is not attached here; attachment depends only on
    // the flag below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Any null lookup jumps to the throw below with id still set to the view that was missing.
    // Assigning a typed local also checks the class, so a view of another class under one of these
    // ids throws ClassCastException.
    missingId: {
      id = R.id.btnForgotPassword;
      TextView btnForgotPassword = rootView.findViewById(id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      LinearLayout btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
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

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.imgShowPassword;
      ImageView imgShowPassword = rootView.findViewById(id);
      if (imgShowPassword == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameters. The cast rejects a root
      // that is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnForgotPassword, btnRegister,
          btnSubmit, etEmail, etPassword, imgShowPassword, layoutTop);
    }
    // Reports the missing view by resource name, such as a name ending in id/etPassword when that
    // field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
