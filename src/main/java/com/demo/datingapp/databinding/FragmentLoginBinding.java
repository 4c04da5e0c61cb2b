/*
 * Gives typed access to the login layout: a continue button, a phone-number field, a gender radio
 * group holding two radio buttons, and a country-code picker. Both inflate overloads end in bind,
 * which looks each view up once and builds an immutable holder that then only returns those
 * references and the root.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnLoginContinue;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final CountryCodePicker spinCode;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnLoginContinue, @NonNull EditText etMobileNumber,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioGroup rgGender,
      @NonNull CountryCodePicker spinCode) {
    this.rootView = rootView;
    this.btnLoginContinue = btnLoginContinue;
    this.etMobileNumber = etMobileNumber;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.spinCode = spinCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching stays false because an attaching inflate
    // returns the parent, not the layout root, and bind must get the root. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first, so breaking out of this block leaves id naming the
    // first view that was not found; lookups run in field order, button first, picker last.
    missingId: {
      id = R.id.btnLoginContinue;
      MaterialButton btnLoginContinue = rootView.findViewById(id);
      if (btnLoginContinue == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = rootView.findViewById(id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = rootView.findViewById(id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = rootView.findViewById(id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rgGender;
      RadioGroup rgGender = rootView.findViewById(id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.spinCode;
      CountryCodePicker spinCode = rootView.findViewById(id);
      if (spinCode == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new FragmentLoginBinding((RelativeLayout) rootView, btnLoginContinue, etMobileNumber,
          rbFemale, rbMale, rgGender, spinCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws rather than yielding a null field, so each public field is non-null
    // once bind returns; the message carries the ID's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
