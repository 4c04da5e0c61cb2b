/*
 * Caches the root of the cell_online_member_list layout plus seven children: chat, video call and
 * voice call containers, a circular profile image, an info container, and name and city labels.
 * Each inflate overload hands the root to bind, which runs the seven lookups in field order and
 * builds the instance only when all succeed. The three action fields are typed LinearLayout rather
 * than a button class, so code using them sees only the LinearLayout API.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class CellOnlineMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnVideoCall;

  @NonNull
  public final LinearLayout btnVoiceCall;

  @NonNull
  public final CircleImageView imgProfile;

  /**
   * layoutInfo is a container distinct from the root, found by its own ID like the other children.
   */
  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView lblCityName;

  @NonNull
  public final TextView lblName;

  private CellOnlineMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChat, @NonNull LinearLayout btnVideoCall,
      @NonNull LinearLayout btnVoiceCall, @NonNull CircleImageView imgProfile,
      @NonNull LinearLayout layoutInfo, @NonNull TextView lblCityName, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnVideoCall = btnVideoCall;
    this.btnVoiceCall = btnVoiceCall;
    this.imgProfile = imgProfile;
    this.layoutInfo = layoutInfo;
    this.lblCityName = lblCityName;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOnlineMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOnlineMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually when requested, so the root is never attached twice; a
    // null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.cell_online_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOnlineMemberListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChat;
      LinearLayout btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      // If btnChat is found but btnVideoCall is not, the block breaks here and the error names
      // btnVideoCall, even when btnVoiceCall and later views are missing too.
      id = R.id.btnVideoCall;
      LinearLayout btnVideoCall = rootView.findViewById(id);
      if (btnVideoCall == null) {
        break missingId;
      }

      id = R.id.btnVoiceCall;
      LinearLayout btnVoiceCall = rootView.findViewById(id);
      if (btnVoiceCall == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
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

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      // Reached only after all seven checks pass; a root that is not a LinearLayout still fails at
      // this cast.
      return new CellOnlineMemberListBinding((LinearLayout) rootView, btnChat, btnVideoCall,
          btnVoiceCall, imgProfile, layoutInfo, lblCityName, lblName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
