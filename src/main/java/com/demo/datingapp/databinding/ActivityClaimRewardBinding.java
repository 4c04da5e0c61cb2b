/*
 * Binds the activity_claim_reward layout, with nineteen views under a RelativeLayout root. These
 * are three RadioButtons, a RadioGroup, five CardViews, five EditTexts, a MaterialCheckBox, a
 * MaterialButton, a LinearLayout and two TextViews. inflate creates the tree and hands its root to
 * bind. bind checks every id before constructing, so callers never see a binding with a null
 * field. Each field is found directly from the root by its own id, whatever container the view
 * sits in.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ActivityClaimRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton BankAccount;

  @NonNull
  public final RadioButton GooglePay;

  @NonNull
  public final RadioButton PayTm;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CardView cardBankDetails1;

  @NonNull
  public final CardView cardBankDetails2;

  @NonNull
  public final CardView cardBankDetails3;

  @NonNull
  public final CardView cardBankDetails4;

  @NonNull
  public final CardView cardDetails;

  @NonNull
  public final MaterialCheckBox cbTerms;

  @NonNull
  public final EditText etAccountHolderName;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etDetails;

  @NonNull
  public final EditText etIFSCCode;

  @NonNull
  public final LinearLayout layoutBankDetails;

  @NonNull
  public final TextView lblMainCount;

  @NonNull
  public final RadioGroup rgRedeemType;

  @NonNull
  public final TextView tvTerms;

  /**
   * The constructor takes nineteen views plus the root, in field order. Many parameters share a
   * type, so two swapped EditTexts would still compile. Keep the argument list in bind in step
   * with this order.
   */
  private ActivityClaimRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton BankAccount, @NonNull RadioButton GooglePay,
      @NonNull RadioButton PayTm, @NonNull MaterialButton btnSubmit,
      @NonNull CardView cardBankDetails1, @NonNull CardView cardBankDetails2,
      @NonNull CardView cardBankDetails3, @NonNull CardView cardBankDetails4,
      @NonNull CardView cardDetails, @NonNull MaterialCheckBox cbTerms,
      @NonNull EditText etAccountHolderName, @NonNull EditText etAccountNumber,
      @NonNull EditText etBankName, @NonNull EditText etDetails, @NonNull EditText etIFSCCode,
      @NonNull LinearLayout layoutBankDetails, @NonNull TextView lblMainCount,
      @NonNull RadioGroup rgRedeemType, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.BankAccount = BankAccount;
    this.GooglePay = GooglePay;
    this.PayTm = PayTm;
    this.btnSubmit = btnSubmit;
    this.cardBankDetails1 = cardBankDetails1;
    this.cardBankDetails2 = cardBankDetails2;
    this.cardBankDetails3 = cardBankDetails3;
    this.cardBankDetails4 = cardBankDetails4;
    this.cardDetails = cardDetails;
    this.cbTerms = cbTerms;
    this.etAccountHolderName = etAccountHolderName;
    this.etAccountNumber = etAccountNumber;
    this.etBankName = etBankName;
    this.etDetails = etDetails;
    this.etIFSCCode = etIFSCCode;
    this.layoutBankDetails = layoutBankDetails;
    this.lblMainCount = lblMainCount;
    this.rgRedeemType = rgRedeemType;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout root for bind. When requested,
    // attaching is done by hand in the next step.
    View root = inflater.inflate(R.layout.activity_claim_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below and stop at the first missing view. A missing GooglePay is
    // reported even if btnSubmit and tvTerms are also absent, because the break comes at the
    // second lookup.
    missingId: {
      id = R.id.BankAccount;
      RadioButton BankAccount = rootView.findViewById(id);
      if (BankAccount == null) {
        break missingId;
      }

      id = R.id.GooglePay;
      RadioButton GooglePay = rootView.findViewById(id);
      if (GooglePay == null) {
        break missingId;
      }

      id = R.id.PayTm;
      RadioButton PayTm = rootView.findViewById(id);
      if (PayTm == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The four numbered cards and cardDetails each have their own required id. If any one of
      // them is dropped from the layout, bind throws and names it, for example cardBankDetails3.
      id = R.id.cardBankDetails1;
      CardView cardBankDetails1 = rootView.findViewById(id);
      if (cardBankDetails1 == null) {
        break missingId;
      }

      id = R.id.cardBankDetails2;
      CardView cardBankDetails2 = rootView.findViewById(id);
      if (cardBankDetails2 == null) {
        break missingId;
      }

      id = R.id.cardBankDetails3;
      CardView cardBankDetails3 = rootView.findViewById(id);
      if (cardBankDetails3 == null) {
        break missingId;
      }

      id = R.id.cardBankDetails4;
      CardView cardBankDetails4 = rootView.findViewById(id);
      if (cardBankDetails4 == null) {
        break missingId;
      }

      id = R.id.cardDetails;
      CardView cardDetails = rootView.findViewById(id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      // The result is cast to MaterialCheckBox when it is assigned. A view with this id whose
      // class is not a MaterialCheckBox throws ClassCastException here.
      MaterialCheckBox cbTerms = rootView.findViewById(id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.etAccountHolderName;
      EditText etAccountHolderName = rootView.findViewById(id);
      if (etAccountHolderName == null) {
        break missingId;
      }

      id = R.id.etAccountNumber;
      EditText etAccountNumber = rootView.findViewById(id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText etBankName = rootView.findViewById(id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etDetails;
      EditText etDetails = rootView.findViewById(id);
      if (etDetails == null) {
        break missingId;
      }

      id = R.id.etIFSCCode;
      EditText etIFSCCode = rootView.findViewById(id);
      if (etIFSCCode == null) {
        break missingId;
      }

      id = R.id.layoutBankDetails;
      LinearLayout layoutBankDetails = rootView.findViewById(id);
      if (layoutBankDetails == null) {
        break missingId;
      }

      id = R.id.lblMainCount;
      TextView lblMainCount = rootView.findViewById(id);
      if (lblMainCount == null) {
        break missingId;
      }

      id = R.id.rgRedeemType;
      // The group is bound as a field of its own. bind does not link it to the three RadioButtons
      // above; whether a button lies inside this group is decided by the layout alone.
      RadioGroup rgRedeemType = rootView.findViewById(id);
      if (rgRedeemType == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      // The root cast runs only after all nineteen lookups succeed. A layout whose root is not a
      // RelativeLayout therefore fails here with ClassCastException.
      return new ActivityClaimRewardBinding((RelativeLayout) rootView, BankAccount, GooglePay,
          PayTm, btnSubmit, cardBankDetails1, cardBankDetails2, cardBankDetails3, cardBankDetails4,
          cardDetails, cbTerms, etAccountHolderName, etAccountNumber, etBankName, etDetails,
          etIFSCCode, layoutBankDetails, lblMainCount, rgRedeemType, tvTerms);
    }
    // getResourceName returns the package-qualified form package:id/entry, for example ending in
    // id/etIFSCCode, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
