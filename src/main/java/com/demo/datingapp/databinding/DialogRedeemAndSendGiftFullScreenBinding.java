/*
 * Binds the widgets of the dialog_redeem_and_send_gift_full_screen layout to typed fields, so
 * callers can use them without their own lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind finds each required widget by id, stops at the first one that is absent,
 * and otherwise creates the binding through the private constructor. The object holds only final
 * references into one view tree and never changes after it is built, with the root CardView
 * returned by getRoot.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class DialogRedeemAndSendGiftFullScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to CardView, so the layout's top
   * element must be a CardView or that cast throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public view field is final and non-null, because bind reaches the constructor only after
   * each lookup has returned a view.
   */
  @NonNull
  public final RadioButton BankAccount;

  @NonNull
  public final RadioButton Coin;

  @NonNull
  public final RadioButton GooglePay;

  @NonNull
  public final RadioButton PayTm;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialButton btnYes;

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
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layoutBankDetails;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RadioGroup rgRedeemType;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores the references.
   */
  private DialogRedeemAndSendGiftFullScreenBinding(@NonNull CardView rootView,
      @NonNull RadioButton BankAccount, @NonNull RadioButton Coin, @NonNull RadioButton GooglePay,
      @NonNull RadioButton PayTm, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnSend, @NonNull MaterialButton btnYes, @NonNull CardView cardBankDetails1,
      @NonNull CardView cardBankDetails2, @NonNull CardView cardBankDetails3,
      @NonNull CardView cardBankDetails4, @NonNull CardView cardDetails,
      @NonNull EditText etAccountHolderName, @NonNull EditText etAccountNumber,
      @NonNull EditText etBankName, @NonNull EditText etDetails, @NonNull EditText etIFSCCode,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layoutBankDetails, @NonNull ProgressBar pbLoading,
      @NonNull RadioGroup rgRedeemType) {
    this.rootView = rootView;
    this.BankAccount = BankAccount;
    this.Coin = Coin;
    this.GooglePay = GooglePay;
    this.PayTm = PayTm;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.btnYes = btnYes;
    this.cardBankDetails1 = cardBankDetails1;
    this.cardBankDetails2 = cardBankDetails2;
    this.cardBankDetails3 = cardBankDetails3;
    this.cardBankDetails4 = cardBankDetails4;
    this.cardDetails = cardDetails;
    this.etAccountHolderName = etAccountHolderName;
    this.etAccountNumber = etAccountNumber;
    this.etBankName = etBankName;
    this.etDetails = etDetails;
    this.etIFSCCode = etIFSCCode;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutBankDetails = layoutBankDetails;
    this.pbLoading = pbLoading;
    this.rgRedeemType = rgRedeemType;
  }

  /**
   * Returns the same view that was passed to bind. For the inflate overloads this is the inflated
   * layout root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogRedeemAndSendGiftFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly for addView.
   */
  @NonNull
  public static DialogRedeemAndSendGiftFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent while still returning the layout's own root. Passing true would return the parent
    // instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_redeem_and_send_gift_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown while the view stays
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one made by inflate. findViewById
   * checks the view itself and then its descendants.
   */
  @NonNull
  public static DialogRedeemAndSendGiftFullScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null. Control therefore
    // reaches the throw below only with id naming the first missing view, and the views after it
    // are never looked up.
    missingId: {
      // Lookups follow field order. Example: if BankAccount and Coin are found but GooglePay is
      // not, id stays at R.id.GooglePay, the message names that id, and PayTm and everything after
      // it go unchecked.
      id = R.id.BankAccount;
      RadioButton BankAccount = rootView.findViewById(id);
      if (BankAccount == null) {
        break missingId;
      }

      id = R.id.Coin;
      RadioButton Coin = rootView.findViewById(id);
      if (Coin == null) {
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

      id = R.id.btnCancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnYes;
      MaterialButton btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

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

      id = R.id.layoutBankDetails;
      LinearLayout layoutBankDetails = rootView.findViewById(id);
      if (layoutBankDetails == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rgRedeemType;
      RadioGroup rgRedeemType = rootView.findViewById(id);
      if (rgRedeemType == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast is done only here, so a
      // non-CardView root that holds every id still fails, with ClassCastException rather than the
      // NullPointerException below.
      return new DialogRedeemAndSendGiftFullScreenBinding((CardView) rootView, BankAccount, Coin,
          GooglePay, PayTm, btnCancel, btnSend, btnYes, cardBankDetails1, cardBankDetails2,
          cardBankDetails3, cardBankDetails4, cardDetails, etAccountHolderName, etAccountNumber,
          etBankName, etDetails, etIFSCCode, layout1, layout2, layoutBankDetails, pbLoading,
          rgRedeemType);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message ends in id/GooglePay rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means any binding that bind returns can be relied on
    // to be non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
