/*
 * Inflates or wraps the activity_view_other_member_profile_same_gender layout. It exposes the
 * twelve id-bearing child views as final public fields and keeps the RelativeLayout root private
 * behind getRoot. Control runs from inflate(inflater) to inflate(inflater, parent, attach) to
 * bind. bind is the only caller of the private constructor, so every instance holds non-null views
 * found under one root. If the layout lacks any of the twelve ids, or its root is not a
 * RelativeLayout, bind throws instead of returning a partial binding.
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

@SuppressWarnings("all")
public final class ActivityViewOtherMemberProfileSameGenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnFriendList;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final CardView layoutIsOffline;

  @NonNull
  public final CardView layoutIsOnline;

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

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after every view has passed its null check; the
   * fields keep the references bind found.
   */
  private ActivityViewOtherMemberProfileSameGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnFriendList, @NonNull ImageView imgProfile,
      @NonNull CardView layoutIsOffline, @NonNull CardView layoutIsOnline, @NonNull TextView lblAge,
      @NonNull TextView lblCityName, @NonNull TextView lblFriendsCount,
      @NonNull TextView lblLastOnline, @NonNull TextView lblLikeCount, @NonNull TextView lblName,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnFriendList = btnFriendList;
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
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given parent layout
   * params; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ActivityViewOtherMemberProfileSameGenderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewOtherMemberProfileSameGenderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind searches and
    // casts; parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_view_other_member_profile_same_gender, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical id order. For example, if both lblAge and viewPager were absent,
   * only lblAge would be named in the exception: it is checked fifth, and the block exits there
   * before viewPager is ever searched.
   */
  @NonNull
  public static ActivityViewOtherMemberProfileSameGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnFriendList;
      LinearLayout btnFriendList = rootView.findViewById(id);
      if (btnFriendList == null) {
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

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout, even when
      // all twelve children were found.
      return new ActivityViewOtherMemberProfileSameGenderBinding((RelativeLayout) rootView,
          btnFriendList, imgProfile, layoutIsOffline, layoutIsOnline, lblAge, lblCityName,
          lblFriendsCount, lblLastOnline, lblLikeCount, lblName, tabLayout, viewPager);
    }
    // Reached only through a break, when id holds the failed lookup; getResourceName turns that
    // number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
