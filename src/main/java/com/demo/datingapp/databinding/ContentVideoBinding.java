/*
 * Holds typed references to the call screen views in the content_video layout: two video surfaces,
 * a chronometer, a profile image, name and status labels, a reconnecting progress bar and several
 * containers. It has no separate root: inflate adds the layout's views straight into the given
 * parent and binds the parent, so getRoot returns that parent. bind resolves the eleven views by
 * id in order and throws a NullPointerException naming the first one not found.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.twilio.video.VideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout: <code>content_video.xml</code>. Provides direct references to all views that have an id in the corresponding layout.
 */
public final class ContentVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final CircleImageView imgImage;

  @NonNull
  public final LinearLayout layoutMicOff;

  @NonNull
  public final LinearLayout layoutThumbnailVideoView;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final VideoView primaryVideoView;

  @NonNull
  public final ProgressBar reconnectingProgressBar;

  @NonNull
  public final LinearLayout status;

  @NonNull
  public final VideoView thumbnailVideoView;

  @NonNull
  public final TextView videoStatusTextView;

  private ContentVideoBinding(@NonNull View rootView, @NonNull Chronometer chronometer,
      @NonNull CircleImageView imgImage, @NonNull LinearLayout layoutMicOff,
      @NonNull LinearLayout layoutThumbnailVideoView, @NonNull LinearLayout layoutUserInfo,
      @NonNull TextView lblName, @NonNull VideoView primaryVideoView,
      @NonNull ProgressBar reconnectingProgressBar, @NonNull LinearLayout status,
      @NonNull VideoView thumbnailVideoView, @NonNull TextView videoStatusTextView) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.imgImage = imgImage;
    this.layoutMicOff = layoutMicOff;
    this.layoutThumbnailVideoView = layoutThumbnailVideoView;
    this.layoutUserInfo = layoutUserInfo;
    this.lblName = lblName;
    this.primaryVideoView = primaryVideoView;
    this.reconnectingProgressBar = reconnectingProgressBar;
    this.status = status;
    this.thumbnailVideoView = thumbnailVideoView;
    this.videoStatusTextView = videoStatusTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent rather than a view created from this layout.
    return rootView;
  }

  @NonNull
  public static ContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached variant: the layout is always inflated into parent, so a null parent is
    // rejected up front with a NullPointerException naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches the
    // whole parent, not only the views just added.
    inflater.inflate(R.layout.content_video, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path reports the view that was missing.
    int id;
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.imgImage;
      CircleImageView imgImage = rootView.findViewById(id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.layoutMicOff;
      LinearLayout layoutMicOff = rootView.findViewById(id);
      if (layoutMicOff == null) {
        break missingId;
      }

      id = R.id.layoutThumbnailVideoView;
      LinearLayout layoutThumbnailVideoView = rootView.findViewById(id);
      if (layoutThumbnailVideoView == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      LinearLayout layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.primaryVideoView;
      VideoView primaryVideoView = rootView.findViewById(id);
      if (primaryVideoView == null) {
        break missingId;
      }

      id = R.id.reconnectingProgressBar;
      ProgressBar reconnectingProgressBar = rootView.findViewById(id);
      if (reconnectingProgressBar == null) {
        break missingId;
      }

      id = R.id.status;
      LinearLayout status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.thumbnailVideoView;
      VideoView thumbnailVideoView = rootView.findViewById(id);
      if (thumbnailVideoView == null) {
        break missingId;
      }

      id = R.id.videoStatusTextView;
      TextView videoStatusTextView = rootView.findViewById(id);
      if (videoStatusTextView == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view type works as root as long as all eleven ids
      // are found under it.
      return new ContentVideoBinding(rootView, chronometer, imgImage, layoutMicOff,
          layoutThumbnailVideoView, layoutUserInfo, lblName, primaryVideoView,
          reconnectingProgressBar, status, thumbnailVideoView, videoStatusTextView);
    }
    // Reached only by a break; e.g. a layout lacking thumbnailVideoView fails after the first nine
    // lookups succeed, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
