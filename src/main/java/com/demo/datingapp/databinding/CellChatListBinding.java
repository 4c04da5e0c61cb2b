/*
 * Binds the cell_chat_list layout, a LinearLayout root holding seven id-bearing children: an
 * ImageView named btnChatNow, a CircleImageView, two LinearLayouts and three TextViews. Both
 * inflate overloads delegate to bind, which resolves the seven in alphabetical id order. bind
 * passes them with the cast root to the private constructor. The first missing id stops the lookup
 * and is reported through a NullPointerException carrying its resource name.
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

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("all")
public final class CellChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, so the view carrying this id must be an ImageView or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final ImageView btnChatNow;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView lblCityName;

  @NonNull
  public final TextView lblCount;

  @NonNull
  public final TextView lblName;

  private CellChatListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnChatNow,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout layoutCount,
      @NonNull LinearLayout layoutInfo, @NonNull TextView lblCityName, @NonNull TextView lblCount,
      @NonNull TextView lblName) {
    this.rootView = rootView;
    this.btnChatNow = btnChatNow;
    this.imgProfile = imgProfile;
    this.layoutCount = layoutCount;
    this.layoutInfo = layoutInfo;
    this.lblCityName = lblCityName;
    this.lblCount = lblCount;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument overload always passes a null parent and false, so the root is never
   * attached here and gets no parent layout params.
   */
  @NonNull
  public static CellChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, a layout lacking both layoutInfo and lblCount throws naming layoutInfo, the
   * fourth check, and never reaches the lblCount lookup.
   */
  @NonNull
  public static CellChatListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnChatNow;
      ImageView btnChatNow = rootView.findViewById(id);
      if (btnChatNow == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutCount;
      LinearLayout layoutCount = rootView.findViewById(id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.lblCityName;
      TextView lblCityName = rootView.findViewById(id);
      if (lblCityName == null) {
        break missingId;
      }

      id = R.id.lblCount;
      TextView lblCount = rootView.findViewById(id);
      if (lblCount == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout here means a layout rooted in any other class throws
      // ClassCastException even after all seven children were found.
      return new CellChatListBinding((LinearLayout) rootView, btnChatNow, imgProfile, layoutCount,
          layoutInfo, lblCityName, lblCount, lblName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
