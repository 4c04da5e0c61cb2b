/*
 * Wraps the screen that shows another member's profile in 21 typed, non-null references under a
 * RelativeLayout root. The clickable controls span three types: LinearLayout, CardView and
 * ImageView. The rest are TextView labels, two CardView status containers, two ImageViews, a
 * TabLayout and a ViewPager2. inflate builds the layout and always ends in bind. bind looks up
 * every required view in field order and only then calls the private constructor, so either all 21
 * fields are set or a NullPointerException names the first view that is missing.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.demo.datingapp.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityViewOtherMemberProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Several btn-prefixed fields are LinearLayouts, CardViews or an ImageView rather than Button,
   * so click listeners attach to those container or image types.
   */
  @NonNull
  public final LinearLayout btnAudioCall;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnFriendList;

  @NonNull
  public final CardView btnLike;

  @NonNull
  public final CardView btnMore;

  @NonNull
  public final ImageView btnSendGift;

  @NonNull
  public final LinearLayout btnSendRequest;

  @NonNull
  public final LinearLayout btnVideoCall;

  @NonNull
  public final LinearLayout btnWhoLikesMyProfile;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgProfile;

  /**
   * layoutIsOffline and layoutIsOnline are separate CardViews, each bound on its own; nothing in
   * this class ties their visibility together.
   */
  @NonNull
  public final CardView layoutIsOffline;

  @NonNull
  public final CardView layoutIsOnline;

  /**
   * The lbl-prefixed fields are plain TextViews, so whatever text they show is set by the caller
   * after binding.
   */
  @NonNull
  public final TextView lblAge;

  @NonNull
  public final TextView lblCityName;

  @NonNull
  public final TextView lblFriendsCount;

  @NonNull
  public final TextView lblLastOnline;

  @NonNull
  public final TextView lblLikeCount;

  @NonNull
  public final TextView lblName;

  /**
   * The TabLayout and ViewPager2 are only found and stored here; this class does not connect them
   * to each other.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and fed only by bind. Its parameter order must match the order of the arguments in the
   * constructor call in bind, because several adjacent parameters share a type and a swap would
   * still compile.
   */
  private ActivityViewOtherMemberProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAudioCall, @NonNull LinearLayout btnChat,
      @NonNull LinearLayout btnFriendList, @NonNull CardView btnLike, @NonNull CardView btnMore,
      @NonNull ImageView btnSendGift, @NonNull LinearLayout btnSendRequest,
      @NonNull LinearLayout btnVideoCall, @NonNull LinearLayout btnWhoLikesMyProfile,
      @NonNull ImageView imgLike, @NonNull ImageView imgProfile, @NonNull CardView layoutIsOffline,
      @NonNull CardView layoutIsOnline, @NonNull TextView lblAge, @NonNull TextView lblCityName,
      @NonNull TextView lblFriendsCount, @NonNull TextView lblLastOnline,
      @NonNull TextView lblLikeCount, @NonNull TextView lblName, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnAudioCall = btnAudioCall;
    this.btnChat = btnChat;
    this.btnFriendList = btnFriendList;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.btnSendGift = btnSendGift;
    this.btnSendRequest = btnSendRequest;
    this.btnVideoCall = btnVideoCall;
    this.btnWhoLikesMyProfile = btnWhoLikesMyProfile;
    this.imgLike = imgLike;
    this.imgProfile = imgProfile;
    this.layoutIsOffline = layoutIsOffline;
    this.layoutIsOnline = layoutIsOnline;
    this.lblAge = lblAge;
    this.lblCityName = lblCityName;
    this.lblFriendsCount = lblFriendsCount;
    this.lblLastOnline = lblLastOnline;
    this.lblLikeCount = lblLikeCount;
    this.lblName = lblName;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root; the same instance was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityViewOtherMemberProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewOtherMemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater uses the parent only for layout params when attachToRoot is false. The
    // addView below then attaches the root only if the caller asked for it.
    View root = inflater.inflate(R.layout.activity_view_other_member_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a freshly inflated layout must hold all 21 required
    // views.
    return bind(root);
  }

  @NonNull
  public static ActivityViewOtherMemberProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The 21 lookups follow the field order, and the block stops at the first null. If both lblAge
    // and tabLayout are missing, id still holds R.id.lblAge at the break, and that is the only
    // name reported. Each lookup searches the whole tree from the root, so nesting depth does not
    // matter; when two views share an ID, the first match is the one stored.
    missingId: {
      id = R.id.btnAudioCall;
      LinearLayout btnAudioCall = rootView.findViewById(id);
      if (btnAudioCall == null) {
        break missingId;
      }

      id = R.id.btnChat;
      LinearLayout btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnFriendList;
      LinearLayout btnFriendList = rootView.findViewById(id);
      if (btnFriendList == null) {
        break missingId;
      }

      // btnLike and btnMore are looked up as CardView, so a view with this ID must be a CardView
      // or a subclass of it; otherwise the assignment throws ClassCastException rather than
      // reporting a missing view.
      id = R.id.btnLike;
      CardView btnLike = rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnMore;
      CardView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSendGift;
      ImageView btnSendGift = rootView.findViewById(id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.btnSendRequest;
      LinearLayout btnSendRequest = rootView.findViewById(id);
      if (btnSendRequest == null) {
        break missingId;
      }

      id = R.id.btnVideoCall;
      LinearLayout btnVideoCall = rootView.findViewById(id);
      if (btnVideoCall == null) {
        break missingId;
      }

      id = R.id.btnWhoLikesMyProfile;
      LinearLayout btnWhoLikesMyProfile = rootView.findViewById(id);
      if (btnWhoLikesMyProfile == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutIsOffline;
      CardView layoutIsOffline = rootView.findViewById(id);
      if (layoutIsOffline == null) {
        break missingId;
      }

      id = R.id.layoutIsOnline;
      CardView layoutIsOnline = rootView.findViewById(id);
      if (layoutIsOnline == null) {
        break missingId;
      }

      id = R.id.lblAge;
      TextView lblAge = rootView.findViewById(id);
      if (lblAge == null) {
        break missingId;
      }

      id = R.id.lblCityName;
      TextView lblCityName = rootView.findViewById(id);
      if (lblCityName == null) {
        break missingId;
      }

      id = R.id.lblFriendsCount;
      TextView lblFriendsCount = rootView.findViewById(id);
      if (lblFriendsCount == null) {
        break missingId;
      }

      id = R.id.lblLastOnline;
      TextView lblLastOnline = rootView.findViewById(id);
      if (lblLastOnline == null) {
        break missingId;
      }

      id = R.id.lblLikeCount;
      TextView lblLikeCount = rootView.findViewById(id);
      if (lblLikeCount == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. The root cast then requires a RelativeLayout,
      // or it throws ClassCastException.
      return new ActivityViewOtherMemberProfileBinding((RelativeLayout) rootView, btnAudioCall,
          btnChat, btnFriendList, btnLike, btnMore, btnSendGift, btnSendRequest, btnVideoCall,
          btnWhoLikesMyProfile, imgLike, imgProfile, layoutIsOffline, layoutIsOnline, lblAge,
          lblCityName, lblFriendsCount, lblLastOnline, lblLikeCount, lblName, tabLayout, viewPager);
    }
    // getResourceName turns the ID held at the break into its package:type/entry name, so the
    // exception text names the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
