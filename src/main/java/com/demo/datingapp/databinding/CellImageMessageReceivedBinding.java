/*
 * Wraps the cell_image_message_received layout: a LinearLayout root containing an inner layout, a
 * rounded image, a download icon and a time label. Callers inflate it, optionally attaching to a
 * parent, or bind an existing view; either way bind resolves the four children in order and throws
 * for the first one absent.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class CellImageMessageReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDownload;

  /**
   * Typed as the rounded image class, so the view with this ID in the layout must be that class or
   * a subclass.
   */
  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView timeText;

  private CellImageMessageReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDownload, @NonNull RoundedImageView imageView,
      @NonNull LinearLayout layout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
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
  public static CellImageMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellImageMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.cell_image_message_received, parent, false);
    if (attachToParent) {
      // parent is annotated nullable, but this branch needs it non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellImageMessageReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDownload;
      ImageView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.imageView;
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

      // Reached only when all four lookups returned views; the cast checks the root's type.
      return new CellImageMessageReceivedBinding((LinearLayout) rootView, btnDownload, imageView,
          layout, timeText);
    }
    // For example, a layout lacking the time label reaches this line with id equal to
    // R.id.timeText, after the first three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
