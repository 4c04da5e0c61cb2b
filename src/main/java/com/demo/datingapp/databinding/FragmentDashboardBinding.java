/*
 * Turns the fragment_dashboard layout into an object holding the RelativeLayout root and thirteen
 * typed child views: two ImageViews, three LinearLayouts, a CardView, five TextViews, a TabLayout
 * and a ViewPager2. inflate loads the layout and always ends in bind. bind looks the children up
 * by id in a fixed order and constructs the binding only after every lookup succeeds. A missing
 * child stops binding with a NullPointerException that names its resource id.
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

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose RelativeLayout return type narrows the
   * View declared by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClosePlanWarning;

  @NonNull
  public final LinearLayout btnMyFriendList;

  @NonNull
  public final LinearLayout btnMyWallet;

  @NonNull
  public final LinearLayout btnWhoLikesMyProfile;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final CardView layoutPlanWarning;

  @NonNull
  public final TextView lblAge;

  @NonNull
  public final TextView lblFriendsCount;

  @NonNull
  public final TextView lblLikeCount;

  @NonNull
  public final TextView lblMyCreditCount;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClosePlanWarning, @NonNull LinearLayout btnMyFriendList,
      @NonNull LinearLayout btnMyWallet, @NonNull LinearLayout btnWhoLikesMyProfile,
      @NonNull ImageView imgProfile, @NonNull CardView layoutPlanWarning, @NonNull TextView lblAge,
      @NonNull TextView lblFriendsCount, @NonNull TextView lblLikeCount,
      @NonNull TextView lblMyCreditCount, @NonNull TextView lblName, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClosePlanWarning = btnClosePlanWarning;
    this.btnMyFriendList = btnMyFriendList;
    this.btnMyWallet = btnMyWallet;
    this.btnWhoLikesMyProfile = btnWhoLikesMyProfile;
    this.imgProfile = imgProfile;
    this.layoutPlanWarning = layoutPlanWarning;
    this.lblAge = lblAge;
    this.lblFriendsCount = lblFriendsCount;
    this.lblLikeCount = lblLikeCount;
    this.lblMyCreditCount = lblMyCreditCount;
    this.lblName = lblName;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout root's own layout_ attributes have
    // no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root rather than parent, and that root is
    // the view bind expects. parent must be non-null when attachToParent is true, because of the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, with id
    // still set to the view that was being sought.
    missingId: {
      id = R.id.btnClosePlanWarning;
      ImageView btnClosePlanWarning = rootView.findViewById(id);
      if (btnClosePlanWarning == null) {
        break missingId;
      }

      id = R.id.btnMyFriendList;
      LinearLayout btnMyFriendList = rootView.findViewById(id);
      if (btnMyFriendList == null) {
        break missingId;
      }

      id = R.id.btnMyWallet;
      LinearLayout btnMyWallet = rootView.findViewById(id);
      if (btnMyWallet == null) {
        break missingId;
      }

      id = R.id.btnWhoLikesMyProfile;
      LinearLayout btnWhoLikesMyProfile = rootView.findViewById(id);
      if (btnWhoLikesMyProfile == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutPlanWarning;
      CardView layoutPlanWarning = rootView.findViewById(id);
      if (layoutPlanWarning == null) {
        break missingId;
      }

      // Example: if the layout had no lblAge, the six earlier lookups would succeed and id would
      // hold R.id.lblAge. This check would then break out, and the exception message would name
      // lblAge's resource.
      id = R.id.lblAge;
      TextView lblAge = rootView.findViewById(id);
      if (lblAge == null) {
        break missingId;
      }

      id = R.id.lblFriendsCount;
      TextView lblFriendsCount = rootView.findViewById(id);
      if (lblFriendsCount == null) {
        break missingId;
      }

      id = R.id.lblLikeCount;
      TextView lblLikeCount = rootView.findViewById(id);
      if (lblLikeCount == null) {
        break missingId;
      }

      id = R.id.lblMyCreditCount;
      TextView lblMyCreditCount = rootView.findViewById(id);
      if (lblMyCreditCount == null) {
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

      // The cast requires the inflated root to be a RelativeLayout; any other root type ends in a
      // ClassCastException here, even after every child was found.
      return new FragmentDashboardBinding((RelativeLayout) rootView, btnClosePlanWarning,
          btnMyFriendList, btnMyWallet, btnWhoLikesMyProfile, imgProfile, layoutPlanWarning, lblAge,
          lblFriendsCount, lblLikeCount, lblMyCreditCount, lblName, tabLayout, viewPager);
    }
    // getResourceName gives the full "package:type/entry" name, so the message points at the exact
    // id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
