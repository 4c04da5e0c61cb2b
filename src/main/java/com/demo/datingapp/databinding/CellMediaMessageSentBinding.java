/*
 * Wraps the cell_media_message_sent layout, a LinearLayout root with an inner layout, time and
 * file-name labels and a voice player view. It matches the received media cell minus the download
 * icon; both inflate overloads end in bind, which resolves the four children by ID and throws
 * naming the first one missing.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

import me.jagar.chatvoiceplayerlibrary.VoicePlayerView;

public final class CellMediaMessageSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final VoicePlayerView voicePlayerView;

  private CellMediaMessageSentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView timeText, @NonNull TextView tvFileName,
      @NonNull VoicePlayerView voicePlayerView) {
    this.rootView = rootView;
    this.layout = layout;
    this.timeText = timeText;
    this.tvFileName = tvFileName;
    this.voicePlayerView = voicePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMediaMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the layout params declared on
    // the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMediaMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated root; attaching happens separately below.
    View root = inflater.inflate(R.layout.cell_media_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMediaMessageSentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout;
      // The first failing lookup ends the block, so later IDs are never searched once one view is
      // absent.
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.voicePlayerView;
      VoicePlayerView voicePlayerView = rootView.findViewById(id);
      if (voicePlayerView == null) {
        break missingId;
      }

      // Casting rootView, not layout: the outer root must itself be a LinearLayout, a requirement
      // separate from the inner layout found by ID.
      return new CellMediaMessageSentBinding((LinearLayout) rootView, layout, timeText, tvFileName,
          voicePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
