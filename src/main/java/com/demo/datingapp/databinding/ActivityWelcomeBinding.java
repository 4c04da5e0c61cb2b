/*
 * Binds the activity_welcome layout: inflate produces the RelativeLayout root, and bind resolves
 * bottomCard, btnJoinNow and cardBack beneath it, throwing a NullPointerException that names any
 * absent one. The one-argument inflate passes a null parent and no attach, and every path ends in
 * bind, the sole caller of the private constructor.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomCard;

  @NonNull
  public final MaterialButton btnJoinNow;

  @NonNull
  public final CardView cardBack;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomCard, @NonNull MaterialButton btnJoinNow,
      @NonNull CardView cardBack) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.btnJoinNow = btnJoinNow;
    this.cardBack = cardBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the layout root itself, so bind
    // can search and cast it; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run bottomCard, btnJoinNow, cardBack; a layout missing both btnJoinNow and cardBack
   * reports btnJoinNow, the first failure.
   */
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomCard;
      LinearLayout bottomCard = rootView.findViewById(id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.btnJoinNow;
      MaterialButton btnJoinNow = rootView.findViewById(id);
      if (btnJoinNow == null) {
        break missingId;
      }

      id = R.id.cardBack;
      CardView cardBack = rootView.findViewById(id);
      if (cardBack == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout fails at this cast with ClassCastException.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, bottomCard, btnJoinNow,
          cardBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
