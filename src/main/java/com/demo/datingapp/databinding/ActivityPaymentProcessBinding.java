/*
 * Binds the payment screen, whose only required child is an AdvancedWebView. inflate builds
 * activity_payment_process, and bind finds the web view by id and wraps it together with the
 * RelativeLayout root. If the web view is absent, bind throws instead of returning.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

import im.delight.android.webview.AdvancedWebView;

public final class ActivityPaymentProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdvancedWebView webPayment;

  private ActivityPaymentProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull AdvancedWebView webPayment) {
    this.rootView = rootView;
    this.webPayment = webPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_payment_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentProcessBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always means R.id.webPayment was not found, and id
    // holds that value for the error message.
    missingId: {
      id = R.id.webPayment;
      AdvancedWebView webPayment = rootView.findViewById(id);
      if (webPayment == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout for this cast to succeed.
      return new ActivityPaymentProcessBinding((RelativeLayout) rootView, webPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
