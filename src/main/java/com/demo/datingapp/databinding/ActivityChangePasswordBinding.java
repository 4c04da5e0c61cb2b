/*
 * Binds the activity_change_password layout: a submit MaterialButton, three EditTexts and three
 * ImageViews under a RelativeLayout root. bind resolves the seven views one after another. It
 * either returns a complete instance or throws naming the first missing id, so it never creates a
 * partly filled binding. Every public field is final, so a binding points at the same views for
 * its whole life, and a re-inflated layout needs a new binding.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etConfirmNewPassword;

  @NonNull
  public final EditText etCurrentPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final ImageView imgShowConfirmPassword;

  @NonNull
  public final ImageView imgShowCurrentPassword;

  @NonNull
  public final ImageView imgShowNewPassword;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind has
   * already checked every argument for null. Arguments come in the same order as the fields are
   * declared.
   */
  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull EditText etConfirmNewPassword,
      @NonNull EditText etCurrentPassword, @NonNull EditText etNewPassword,
      @NonNull ImageView imgShowConfirmPassword, @NonNull ImageView imgShowCurrentPassword,
      @NonNull ImageView imgShowNewPassword) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etConfirmNewPassword = etConfirmNewPassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.imgShowConfirmPassword = imgShowConfirmPassword;
    this.imgShowCurrentPassword = imgShowCurrentPassword;
    this.imgShowNewPassword = imgShowNewPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root. If the inflater attached the root
    // itself, it would return parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if the layout lacked both etCurrentPassword and imgShowNewPassword, the search
    // passes btnSubmit and etConfirmNewPassword, then breaks at etCurrentPassword. The exception
    // names that id, and imgShowNewPassword is never checked.
    missingId: {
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

      id = R.id.etCurrentPassword;
      EditText etCurrentPassword = rootView.findViewById(id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.imgShowConfirmPassword;
      // Views are found from rootView by id alone. Each ImageView is matched to its field by its
      // id, not by where it sits relative to any EditText.
      ImageView imgShowConfirmPassword = rootView.findViewById(id);
      if (imgShowConfirmPassword == null) {
        break missingId;
      }

      id = R.id.imgShowCurrentPassword;
      ImageView imgShowCurrentPassword = rootView.findViewById(id);
      if (imgShowCurrentPassword == null) {
        break missingId;
      }

      id = R.id.imgShowNewPassword;
      ImageView imgShowNewPassword = rootView.findViewById(id);
      if (imgShowNewPassword == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((RelativeLayout) rootView, btnSubmit,
          etConfirmNewPassword, etCurrentPassword, etNewPassword, imgShowConfirmPassword,
          imgShowCurrentPassword, imgShowNewPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
