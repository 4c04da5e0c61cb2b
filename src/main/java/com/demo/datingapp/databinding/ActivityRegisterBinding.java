/*
 * Binds the sign-up form. inflate builds activity_register, and bind resolves fourteen child
 * views: the image chooser and profile picture, the back card, the six text fields, the two
 * show-password toggles, the terms checkbox and its label, and the submit button. bind searches
 * them in a fixed order, and the first one not found ends the search with a NullPointerException
 * naming it. Otherwise each reference is stored once in a final field, so callers read the same
 * view objects for the holder's whole lifetime.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnChooseImage and imgProfile are both CircleImageView, so each id's view must be that class
   * or a subclass.
   */
  @NonNull
  public final CircleImageView btnChooseImage;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CardView cardBack;

  @NonNull
  public final MaterialCheckBox cbTerms;

  /**
   * All six EditText fields share one type, so swapped ids in the layout would not fail here. bind
   * checks only that each view is present and has the declared class.
   */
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
  public final CircleImageView imgProfile;

  @NonNull
  public final ImageView imgShowConfirmPassword;

  @NonNull
  public final ImageView imgShowPassword;

  @NonNull
  public final TextView tvTerms;

  /**
   * Takes each child in the same order bind finds them. The constructor is private, so instances
   * come only from bind.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView btnChooseImage, @NonNull MaterialButton btnSubmit,
      @NonNull CardView cardBack, @NonNull MaterialCheckBox cbTerms, @NonNull EditText etAbout,
      @NonNull EditText etConfirmPassword, @NonNull EditText etDateOfBirth,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull CircleImageView imgProfile, @NonNull ImageView imgShowConfirmPassword,
      @NonNull ImageView imgShowPassword, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnChooseImage = btnChooseImage;
    this.btnSubmit = btnSubmit;
    this.cardBack = cardBack;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params only. Attaching is done by the branch
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's argument order. Example: a layout that has every view but
    // etEmail passes btnChooseImage through etDateOfBirth, then breaks at etEmail with id holding
    // R.id.etEmail, and never searches etName or anything after it.
    missingId: {
      id = R.id.btnChooseImage;
      CircleImageView btnChooseImage = rootView.findViewById(id);
      if (btnChooseImage == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardBack;
      CardView cardBack = rootView.findViewById(id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      // A MaterialCheckBox is required here; a plain CheckBox under this id would make the
      // assignment throw ClassCastException.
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
      CircleImageView imgProfile = rootView.findViewById(id);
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

      id = R.id.tvTerms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root must be a RelativeLayout for the
      // cast to work.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btnChooseImage, btnSubmit,
          cardBack, cbTerms, etAbout, etConfirmPassword, etDateOfBirth, etEmail, etName, etPassword,
          imgProfile, imgShowConfirmPassword, imgShowPassword, tvTerms);
    }
    // Turns the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
