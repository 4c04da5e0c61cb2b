/*
 * Wraps the video-player screen's view tree in typed, non-null references: the RelativeLayout
 * root, a close ImageView, a ProgressBar and a VideoView. inflate turns the layout resource into
 * views and then calls bind. bind looks up the three children in order and constructs the object
 * only when all three are present.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final VideoView videoView;

  /**
   * Private constructor: the only way in is bind, after its null checks.
   */
  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ProgressBar pbProgress, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.pbProgress = pbProgress;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching is done separately
    // below so it can follow attachToParent.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation always ends in bind, so a layout that lacks any of the three children fails right
    // here.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookups go btnClose, pbProgress, videoView. The first one that returns null ends the
    // block with id still set to it, so only that one view is reported.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type makes this cast throw
      // ClassCastException.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, btnClose, pbProgress,
          videoView);
    }
    // The integer ID becomes its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
