/*
 * Binds the photo preview screen. inflate builds activity_photo_preview, then bind looks up the
 * close image, the download button and the photo ImageView, in that order. All three views must
 * exist and the root must be a RelativeLayout. The returned holder keeps the children as final
 * public fields and the root behind getRoot.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final ImageView imgViewPhoto;

  private ActivityPhotoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnDownload, @NonNull ImageView imgViewPhoto) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.imgViewPhoto = imgViewPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. If btnClose and btnDownload resolve but imgViewPhoto
    // does not, id ends as R.id.imgViewPhoto and that name is reported.
    missingId: {
      id = R.id.btnClose;
      // btnClose is typed as ImageView, so the layout view with this id must be an ImageView or a
      // subclass.
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialButton btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.imgViewPhoto;
      ImageView imgViewPhoto = rootView.findViewById(id);
      if (imgViewPhoto == null) {
        break missingId;
      }

      return new ActivityPhotoPreviewBinding((RelativeLayout) rootView, btnClose, btnDownload,
          imgViewPhoto);
    }
    // This line is reached only through a break, so id always refers to a lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
