/*
 * Inflates or binds fragment_register and keeps typed references to its RelativeLayout root and
 * thirteen child views: six EditTexts, four ImageViews, a MaterialButton, a MaterialCheckBox and a
 * TextView. inflate builds the view tree and passes it to bind, which looks up every child before
 * the private constructor runs, so a binding never exists with a field unset.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binding for fragment_register: the sign-up form of the navigation-based auth flow.
 * Kept by hand like the other bindings here: bind finds every child view first, so no field is
 * ever null.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnChooseImage;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialCheckBox cbTerms;

  @NonNull
  public final EditText etAbout;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etDateOfBirth;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgShowConfirmPassword;

  @NonNull
  public final ImageView imgShowPassword;

  @NonNull
  public final TextView tvTerms;

  /**
   * Only bind calls this constructor, after all thirteen lookups have succeeded.
   */
  private FragmentRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnChooseImage, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialCheckBox cbTerms, @NonNull EditText etAbout,
      @NonNull EditText etConfirmPassword, @NonNull EditText etDateOfBirth,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull ImageView imgProfile, @NonNull ImageView imgShowConfirmPassword,
      @NonNull ImageView imgShowPassword, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnChooseImage = btnChooseImage;
    this.btnSubmit = btnSubmit;
    this.cbTerms = cbTerms;
    this.etAbout = etAbout;
    this.etConfirmPassword = etConfirmPassword;
    this.etDateOfBirth = etDateOfBirth;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.imgProfile = imgProfile;
    this.imgShowConfirmPassword = imgShowConfirmPassword;
    this.imgShowPassword = imgShowPassword;
    this.tvTerms = tvTerms;
  }

  /**
   * Returns the root as a RelativeLayout, narrowing the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so the container that
    // adds this view supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it; addView
    // attaches it afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this block leaves the failing id for the
    // message built after it.
    missingId: {
      // Lookups run in alphabetical order of id name; when several views are missing, only the
      // first in this order is reported.
      id = R.id.btnChooseImage;
      ImageView btnChooseImage = rootView.findViewById(id);
      if (btnChooseImage == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      // findViewById is generic, so if the view under this id is not a MaterialButton the
      // assignment throws ClassCastException instead of yielding null.
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      MaterialCheckBox cbTerms = rootView.findViewById(id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.etAbout;
      EditText etAbout = rootView.findViewById(id);
      if (etAbout == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etDateOfBirth;
      EditText etDateOfBirth = rootView.findViewById(id);
      if (etDateOfBirth == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgShowConfirmPassword;
      ImageView imgShowConfirmPassword = rootView.findViewById(id);
      if (imgShowConfirmPassword == null) {
        break missingId;
      }

      id = R.id.imgShowPassword;
      ImageView imgShowPassword = rootView.findViewById(id);
      if (imgShowPassword == null) {
        break missingId;
      }

      // tvTerms is checked last; reaching the constructor means all thirteen views were found.
      id = R.id.tvTerms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentRegisterBinding((RelativeLayout) rootView, btnChooseImage, btnSubmit,
          cbTerms, etAbout, etConfirmPassword, etDateOfBirth, etEmail, etName, etPassword,
          imgProfile, imgShowConfirmPassword, imgShowPassword, tvTerms);
    }
    // Resolves the numeric id to a name of the form package:id/etEmail so the exception tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
