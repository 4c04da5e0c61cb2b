/*
 * Binds a full-screen audio playback card with a Lottie animation, a cancel button and a progress
 * bar. inflate produces the view tree, and bind resolves the three children under the CardView
 * root, keeping them in final fields for the caller. A missing child ends binding with a
 * NullPointerException that names the first absent ID.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.demo.datingapp.R;

public final class DialogPlayChatAudioFullScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Private so that instances are built only by bind, once all three children are found.
   */
  private DialogPlayChatAudioFullScreenBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnCancel,
      @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCancel = btnCancel;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayChatAudioFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayChatAudioFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root stays detached unless attachToParent is set, so bind always receives the
    // CardView itself and not the parent. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_play_chat_audio_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayChatAudioFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order animationView, btnCancel, pbLoading. Each failure breaks here with
    // id naming the view that was not found.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException.
      return new DialogPlayChatAudioFullScreenBinding((CardView) rootView, animationView, btnCancel,
          pbLoading);
    }
    // getResourceName gives the package:type/entry name of the missing ID, so the exception names
    // the absent entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
