/*
 * Wraps the set-new-password screen's view tree in typed, non-null references, so callers never
 * look its views up by ID themselves. There are two ways in: inflate builds the layout from its
 * resource, and bind wraps a tree that already exists. Both inflate overloads end in bind. bind
 * searches for nine required views in a fixed order and calls the private constructor only once
 * every one has been found, so after construction every public field refers to a live view inside
 * the tree returned by getRoot.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * As a ViewBinding, the class hands its top-level view out through getRoot. Its public final
 * fields are assigned once and never change, so they stay tied to the tree that was bound.
 */
public final class ActivitySetNewPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * RelativeLayout type rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnResetPassword;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etConfirmNewPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final ImageView imgShowConfirmPassword;

  @NonNull
  public final ImageView imgShowNewPassword;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * each argument for null.
   */
  private ActivitySetNewPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnResetPassword, @NonNull MaterialButton btnSubmit,
      @NonNull EditText etConfirmNewPassword, @NonNull EditText etEmail,
      @NonNull EditText etNewPassword, @NonNull ImageView imgShowConfirmPassword,
      @NonNull ImageView imgShowNewPassword, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.btnSubmit = btnSubmit;
    this.etConfirmNewPassword = etConfirmNewPassword;
    this.etEmail = etEmail;
    this.etNewPassword = etNewPassword;
    this.imgShowConfirmPassword = imgShowConfirmPassword;
    this.imgShowNewPassword = imgShowNewPassword;
    this.layout1 = layout1;
    this.layout2 = layout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent lets LayoutInflater use the parent only to
    // build layout params for the root's attributes. Attaching is then left to the explicit
    // addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels through bind, so an inflated layout gets the same missing-view
    // check as a tree passed in directly.
    return bind(root);
  }

  @NonNull
  public static ActivitySetNewPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so at any break it names the view that failed. The
    // order of checks decides which ID is reported when several views are missing: if both
    // btnSubmit and etEmail are absent, the break happens at btnSubmit, and that is the name in
    // the message. findViewById also searches the root itself; if two views share an ID, only the
    // first match found is bound.
    missingId: {
      id = R.id.btnResetPassword;
      MaterialButton btnResetPassword = rootView.findViewById(id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etConfirmNewPassword;
      EditText etConfirmNewPassword = rootView.findViewById(id);
      if (etConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.imgShowConfirmPassword;
      ImageView imgShowConfirmPassword = rootView.findViewById(id);
      if (imgShowConfirmPassword == null) {
        break missingId;
      }

      id = R.id.imgShowNewPassword;
      ImageView imgShowNewPassword = rootView.findViewById(id);
      if (imgShowNewPassword == null) {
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

      // The layout's top element must be a RelativeLayout; any other root type makes this cast
      // throw ClassCastException even when all nine children were found.
      return new ActivitySetNewPasswordBinding((RelativeLayout) rootView, btnResetPassword,
          btnSubmit, etConfirmNewPassword, etEmail, etNewPassword, imgShowConfirmPassword,
          imgShowNewPassword, layout1, layout2);
    }
    // getResourceName turns the integer ID into a readable name in package:type/entry form, such
    // as one ending in id/btnSubmit. The local String can share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails fast here rather than leaving a null field that would break later at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
