/*
 * Binds the fourteen widgets of the dialog_report_an_issue_full_screen layout to typed fields.
 * These are a send button, a card, a text field, a progress bar, nine radio buttons rb1 to rb9,
 * and a radio group. Inflation goes through bind, which looks up each id in field order and throws
 * on the first one missing. When every lookup succeeds, bind builds an immutable holder whose root
 * is the layout's CardView.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class DialogReportAnIssueFullScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final CardView cardDetails;

  @NonNull
  public final EditText etDetails;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * rb1 to rb9 are bound as separate fields. Nothing here links them to rgReportMember or reads
   * which one is checked; that is left to callers.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioButton rb7;

  @NonNull
  public final RadioButton rb8;

  @NonNull
  public final RadioButton rb9;

  @NonNull
  public final RadioGroup rgReportMember;

  /**
   * Private, so an instance exists only after bind has confirmed all fourteen views are present.
   */
  private DialogReportAnIssueFullScreenBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnSend, @NonNull CardView cardDetails, @NonNull EditText etDetails,
      @NonNull ProgressBar pbLoading, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull RadioButton rb5,
      @NonNull RadioButton rb6, @NonNull RadioButton rb7, @NonNull RadioButton rb8,
      @NonNull RadioButton rb9, @NonNull RadioGroup rgReportMember) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cardDetails = cardDetails;
    this.etDetails = etDetails;
    this.pbLoading = pbLoading;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.rb8 = rb8;
    this.rb9 = rb9;
    this.rgReportMember = rgReportMember;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportAnIssueFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportAnIssueFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent only supplies layout
    // parameters. Adding to parent happens below, which needs parent non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_report_an_issue_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id is reported only after addView, so a failed bind leaves the view attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogReportAnIssueFullScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, with id set before each one, so breaking out leaves id at the
    // first missing view. For example, if rb1 to rb4 are found but rb5 is not, the message names
    // rb5 and rb6 onward are never checked.
    missingId: {
      id = R.id.btnSend;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cardDetails;
      CardView cardDetails = rootView.findViewById(id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.etDetails;
      EditText etDetails = rootView.findViewById(id);
      if (etDetails == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = rootView.findViewById(id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      RadioButton rb5 = rootView.findViewById(id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb6;
      RadioButton rb6 = rootView.findViewById(id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rb7;
      RadioButton rb7 = rootView.findViewById(id);
      if (rb7 == null) {
        break missingId;
      }

      id = R.id.rb8;
      RadioButton rb8 = rootView.findViewById(id);
      if (rb8 == null) {
        break missingId;
      }

      id = R.id.rb9;
      RadioButton rb9 = rootView.findViewById(id);
      if (rb9 == null) {
        break missingId;
      }

      id = R.id.rgReportMember;
      RadioGroup rgReportMember = rootView.findViewById(id);
      if (rgReportMember == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The cast still needs the root to be
      // a CardView or it throws ClassCastException.
      return new DialogReportAnIssueFullScreenBinding((CardView) rootView, btnSend, cardDetails,
          etDetails, pbLoading, rb1, rb2, rb3, rb4, rb5, rb6, rb7, rb8, rb9, rgReportMember);
    }
    // getResourceName gives the package:type/entry name of the missing id, for example one ending
    // in id/rb5, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
