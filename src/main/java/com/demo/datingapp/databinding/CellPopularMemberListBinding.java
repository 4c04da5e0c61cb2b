/*
 * Binds the cell_popular_member_list layout, which carries the same views as the online member
 * cell plus cardOnlineOffline, a CardView. inflate creates the tree, optionally attaches it, and
 * calls bind. bind checks eight IDs in field order and throws a NullPointerException for the first
 * absent one; otherwise it returns an object whose nine final fields refer into that tree. The
 * root must be a LinearLayout.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CellPopularMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnVideoCall;

  @NonNull
  public final LinearLayout btnVoiceCall;

  /**
   * cardOnlineOffline is required: a layout without it makes bind throw before any instance
   * exists.
   */
  @NonNull
  public final CardView cardOnlineOffline;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView lblCityName;

  @NonNull
  public final TextView lblName;

  private CellPopularMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChat, @NonNull LinearLayout btnVideoCall,
      @NonNull LinearLayout btnVoiceCall, @NonNull CardView cardOnlineOffline,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout layoutInfo,
      @NonNull TextView lblCityName, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnVideoCall = btnVideoCall;
    this.btnVoiceCall = btnVoiceCall;
    this.cardOnlineOffline = cardOnlineOffline;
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
  public static CellPopularMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPopularMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the explicit addView below is the one place the root
    // is attached.
    View root = inflater.inflate(R.layout.cell_popular_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPopularMemberListBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one exit: whichever fails first leaves its ID in id and breaks out, so
    // no later lookup runs.
    missingId: {
      id = R.id.btnChat;
      LinearLayout btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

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

      // Example: if the three action views exist but cardOnlineOffline does not, id is
      // R.id.cardOnlineOffline when the block exits, and the message names it.
      id = R.id.cardOnlineOffline;
      CardView cardOnlineOffline = rootView.findViewById(id);
      if (cardOnlineOffline == null) {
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

      // All eight children are non-null here, matching the @NonNull annotations on the fields.
      return new CellPopularMemberListBinding((LinearLayout) rootView, btnChat, btnVideoCall,
          btnVoiceCall, cardOnlineOffline, imgProfile, layoutInfo, lblCityName, lblName);
    }
    // Resolved only on failure, so the name lookup costs nothing on a successful bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
