/*
 * Gives typed access to the seven views of the activity_edit_my_profile layout: four text fields,
 * an image button, a submit button and a circular profile image. inflate builds the layout with
 * attachToRoot false and passes its root to bind. bind creates the object only when every view is
 * found, so the public fields are never null once it returns. If a view is missing, bind throws
 * and names that view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEditMyProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so any other top element fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnChooseImage;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etAbout;

  @NonNull
  public final EditText etDateOfBirth;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CircleImageView imgProfile;

  private ActivityEditMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnChooseImage, @NonNull MaterialButton btnSubmit,
      @NonNull EditText etAbout, @NonNull EditText etDateOfBirth, @NonNull EditText etEmail,
      @NonNull EditText etName, @NonNull CircleImageView imgProfile) {
    this.rootView = rootView;
    this.btnChooseImage = btnChooseImage;
    this.btnSubmit = btnSubmit;
    this.etAbout = etAbout;
    this.etDateOfBirth = etDateOfBirth;
    this.etEmail = etEmail;
    this.etName = etName;
    this.imgProfile = imgProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is built unattached so that bind gets the layout's root and not the parent; when
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMyProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Example: if etEmail is missing, the first four lookups succeed, id is left at R.id.etEmail,
    // and etName and imgProfile are never searched.
    missingId: {
      id = R.id.btnChooseImage;
      ImageView btnChooseImage = rootView.findViewById(id);
      if (btnChooseImage == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAbout;
      EditText etAbout = rootView.findViewById(id);
      if (etAbout == null) {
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

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ActivityEditMyProfileBinding((RelativeLayout) rootView, btnChooseImage, btnSubmit,
          etAbout, etDateOfBirth, etEmail, etName, imgProfile);
    }
    // id is the first ID that failed; getResourceName turns it into a readable name, and the
    // NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
