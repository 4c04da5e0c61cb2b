/*
 * Wraps the cell_media_message_received layout: a LinearLayout root with an inner layout, a
 * download icon, a time label, a file-name label and a voice player view. inflate builds the tree
 * and hands it to bind, which looks up the five children in field order and throws for the first
 * one missing, so a returned instance always has every field set.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

import me.jagar.chatvoiceplayerlibrary.VoicePlayerView;

public final class CellMediaMessageReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvFileName;

  /**
   * Comes from the chat voice player library; the layout must declare that class under this ID for
   * the lookup's cast to succeed.
   */
  @NonNull
  public final VoicePlayerView voicePlayerView;

  private CellMediaMessageReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDownload, @NonNull LinearLayout layout, @NonNull TextView timeText,
      @NonNull TextView tvFileName, @NonNull VoicePlayerView voicePlayerView) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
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
  public static CellMediaMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMediaMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps the returned view the inflated root, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(R.layout.cell_media_message_received, parent, false);
    if (attachToParent) {
      // This branch assumes a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMediaMessageReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDownload;
      ImageView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.layout;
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
      // The voice player is checked last, so it is only reported missing when the four earlier
      // views exist.
      VoicePlayerView voicePlayerView = rootView.findViewById(id);
      if (voicePlayerView == null) {
        break missingId;
      }

      return new CellMediaMessageReceivedBinding((LinearLayout) rootView, btnDownload, layout,
          timeText, tvFileName, voicePlayerView);
    }
    // id names the failed lookup; a missing file-name label, for example, leaves id as
    // R.id.tvFileName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
