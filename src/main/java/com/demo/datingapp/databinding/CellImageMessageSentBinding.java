/*
 * Wraps the cell_image_message_sent layout and keeps typed references to its LinearLayout root,
 * inner layout, rounded image and time label. It mirrors the received-image cell without a
 * download icon: inflate creates the tree, optionally adds it to a parent, and bind checks the
 * three children in order, throwing for the first one absent.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class CellImageMessageSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView timeText;

  private CellImageMessageSentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull LinearLayout layout,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellImageMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellImageMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_image_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellImageMessageSentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      // Lookup order decides which view is reported when several are missing: here the image is
      // checked first.
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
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

      // The constructor receives only views that passed the null checks, which is what lets every
      // field be declared non-null.
      return new CellImageMessageSentBinding((LinearLayout) rootView, imageView, layout, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
