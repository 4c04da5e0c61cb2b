/*
 * Turns the fragment_incoming_call layout into an object holding the RelativeLayout root and four
 * children: a MaterialButton, a CardView and two TextViews. inflate loads the layout and delegates
 * to bind. bind looks the four children up by id in a fixed order and constructs the binding only
 * when none is null, so every public field is usable as soon as an instance exists.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentIncomingCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnClaimReward;

  @NonNull
  public final CardView layoutReddemLimitCount;

  @NonNull
  public final TextView lblReddemLimitCount;

  @NonNull
  public final TextView lblTotalIncomingCallCount;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private FragmentIncomingCallBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnClaimReward, @NonNull CardView layoutReddemLimitCount,
      @NonNull TextView lblReddemLimitCount, @NonNull TextView lblTotalIncomingCallCount) {
    this.rootView = rootView;
    this.btnClaimReward = btnClaimReward;
    this.layoutReddemLimitCount = layoutReddemLimitCount;
    this.lblReddemLimitCount = lblReddemLimitCount;
    this.lblTotalIncomingCallCount = lblTotalIncomingCallCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate hand back the layout root. The separate addView still attaches
    // it when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomingCallBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id at the view that was not
    // found.
    missingId: {
      id = R.id.btnClaimReward;
      MaterialButton btnClaimReward = rootView.findViewById(id);
      if (btnClaimReward == null) {
        break missingId;
      }

      id = R.id.layoutReddemLimitCount;
      CardView layoutReddemLimitCount = rootView.findViewById(id);
      if (layoutReddemLimitCount == null) {
        break missingId;
      }

      id = R.id.lblReddemLimitCount;
      TextView lblReddemLimitCount = rootView.findViewById(id);
      if (lblReddemLimitCount == null) {
        break missingId;
      }

      id = R.id.lblTotalIncomingCallCount;
      TextView lblTotalIncomingCallCount = rootView.findViewById(id);
      if (lblTotalIncomingCallCount == null) {
        break missingId;
      }

      return new FragmentIncomingCallBinding((RelativeLayout) rootView, btnClaimReward,
          layoutReddemLimitCount, lblReddemLimitCount, lblTotalIncomingCallCount);
    }
    // Turns the numeric id into its "package:type/entry" resource name for the message. For
    // example, it ends in id/lblTotalIncomingCallCount when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
