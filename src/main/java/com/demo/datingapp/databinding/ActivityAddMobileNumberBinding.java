/*
 * Holds typed references to the seventeen required views of the add-mobile-number layout, among
 * them a mobile number EditText, a CountryCodePicker, a MaterialCheckBox, terms and privacy text
 * views, male and female choice views and a MaterialButton. inflate builds
 * R.layout.activity_add_mobile_number and passes the root to bind, which looks each view up by ID
 * in field order and hands them to the private constructor. If any lookup returns null, bind
 * throws and no binding is made.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.hbb20.CountryCodePicker;

public final class ActivityAddMobileNumberBinding implements ViewBinding {
  /**
   * Cast from the layout root in bind; the layout's top element has to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnLoginContinue;

  @NonNull
  public final CardView cardBack;

  @NonNull
  public final CardView cardFemale1;

  /**
   * Despite the card prefix this is a LinearLayout; bind assigns the lookup to that type, so
   * switching the layout element to a CardView would throw ClassCastException there.
   */
  @NonNull
  public final LinearLayout cardFemale2;

  @NonNull
  public final CardView cardMale1;

  /**
   * Like cardFemale2, a LinearLayout, unlike its CardView counterpart cardMale1.
   */
  @NonNull
  public final LinearLayout cardMale2;

  @NonNull
  public final MaterialCheckBox cbTerms;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final ImageView imgFemale;

  @NonNull
  public final ImageView imgMale;

  @NonNull
  public final TextView lblFemale;

  @NonNull
  public final TextView lblMale;

  @NonNull
  public final LinearLayout selectionFemale;

  @NonNull
  public final LinearLayout selectionMale;

  /**
   * A CountryCodePicker from the com.hbb20 library; the layout element under spinCode has to be
   * that class or a subclass.
   */
  @NonNull
  public final CountryCodePicker spinCode;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  /**
   * Private; within this class only bind calls it, after every lookup has come back non-null.
   */
  private ActivityAddMobileNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnLoginContinue, @NonNull CardView cardBack,
      @NonNull CardView cardFemale1, @NonNull LinearLayout cardFemale2,
      @NonNull CardView cardMale1, @NonNull LinearLayout cardMale2,
      @NonNull MaterialCheckBox cbTerms, @NonNull EditText etMobileNumber,
      @NonNull ImageView imgFemale, @NonNull ImageView imgMale, @NonNull TextView lblFemale,
      @NonNull TextView lblMale, @NonNull LinearLayout selectionFemale,
      @NonNull LinearLayout selectionMale, @NonNull CountryCodePicker spinCode,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnLoginContinue = btnLoginContinue;
    this.cardBack = cardBack;
    this.cardFemale1 = cardFemale1;
    this.cardFemale2 = cardFemale2;
    this.cardMale1 = cardMale1;
    this.cardMale2 = cardMale2;
    this.cbTerms = cbTerms;
    this.etMobileNumber = etMobileNumber;
    this.imgFemale = imgFemale;
    this.imgMale = imgMale;
    this.lblFemale = lblFemale;
    this.lblMale = lblMale;
    this.selectionFemale = selectionFemale;
    this.selectionMale = selectionMale;
    this.spinCode = spinCode;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_add_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMobileNumberBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id always holds the ID being looked up when a break happens, so the code after this block
    // reports exactly that view; with several views absent, the first in this order is the one
    // reported.
    missingId: {
      id = R.id.btnLoginContinue;
      MaterialButton btnLoginContinue = rootView.findViewById(id);
      if (btnLoginContinue == null) {
        break missingId;
      }

      id = R.id.cardBack;
      CardView cardBack = rootView.findViewById(id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardFemale1;
      CardView cardFemale1 = rootView.findViewById(id);
      if (cardFemale1 == null) {
        break missingId;
      }

      id = R.id.cardFemale2;
      // Looked up as LinearLayout; if the view under this ID is another type, the assignment
      // throws ClassCastException rather than breaking to the missing-ID report.
      LinearLayout cardFemale2 = rootView.findViewById(id);
      if (cardFemale2 == null) {
        break missingId;
      }

      id = R.id.cardMale1;
      CardView cardMale1 = rootView.findViewById(id);
      if (cardMale1 == null) {
        break missingId;
      }

      id = R.id.cardMale2;
      LinearLayout cardMale2 = rootView.findViewById(id);
      if (cardMale2 == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      MaterialCheckBox cbTerms = rootView.findViewById(id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = rootView.findViewById(id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.imgFemale;
      ImageView imgFemale = rootView.findViewById(id);
      if (imgFemale == null) {
        break missingId;
      }

      id = R.id.imgMale;
      ImageView imgMale = rootView.findViewById(id);
      if (imgMale == null) {
        break missingId;
      }

      id = R.id.lblFemale;
      TextView lblFemale = rootView.findViewById(id);
      if (lblFemale == null) {
        break missingId;
      }

      id = R.id.lblMale;
      TextView lblMale = rootView.findViewById(id);
      if (lblMale == null) {
        break missingId;
      }

      id = R.id.selectionFemale;
      LinearLayout selectionFemale = rootView.findViewById(id);
      if (selectionFemale == null) {
        break missingId;
      }

      id = R.id.selectionMale;
      LinearLayout selectionMale = rootView.findViewById(id);
      if (selectionMale == null) {
        break missingId;
      }

      id = R.id.spinCode;
      // A view of another class under this ID fails with ClassCastException, not with the
      // missing-view message.
      CountryCodePicker spinCode = rootView.findViewById(id);
      if (spinCode == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      return new ActivityAddMobileNumberBinding((RelativeLayout) rootView, btnLoginContinue,
          cardBack, cardFemale1, cardFemale2, cardMale1, cardMale2, cbTerms, etMobileNumber,
          imgFemale, imgMale, lblFemale, lblMale, selectionFemale, selectionMale, spinCode,
          tvPrivacy, tvTerms);
    }
    // Example: if only tvTerms is absent, sixteen lookups succeed, id ends as R.id.tvTerms, and
    // the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
