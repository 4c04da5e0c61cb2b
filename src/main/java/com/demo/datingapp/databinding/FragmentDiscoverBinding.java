/*
 * Turns the fragment_discover layout into an object holding the RelativeLayout root and ten typed
 * child views: three CardViews, an ImageView, two RelativeLayouts, three TextViews and a
 * CardStackView. Callers get an instance from inflate, which loads the layout and delegates to
 * bind, or from bind directly with an already inflated root. bind resolves the children by id in
 * declaration order and throws on the first one that is missing.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnLike;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final CardView btnSendFriend;

  @NonNull
  public final CardView btnSwipeLeft;

  @NonNull
  public final RelativeLayout layoutBGWhite;

  @NonNull
  public final RelativeLayout layoutDataNotAvailable;

  @NonNull
  public final TextView lblAge;

  @NonNull
  public final TextView lblBio;

  @NonNull
  public final TextView lblName;

  /**
   * Typed as CardStackView, so the view the layout declares under swipeStack must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CardStackView swipeStack;

  private FragmentDiscoverBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnLike,
      @NonNull ImageView btnRefresh, @NonNull CardView btnSendFriend, @NonNull CardView btnSwipeLeft,
      @NonNull RelativeLayout layoutBGWhite, @NonNull RelativeLayout layoutDataNotAvailable,
      @NonNull TextView lblAge, @NonNull TextView lblBio, @NonNull TextView lblName,
      @NonNull CardStackView swipeStack) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnRefresh = btnRefresh;
    this.btnSendFriend = btnSendFriend;
    this.btnSwipeLeft = btnSwipeLeft;
    this.layoutBGWhite = layoutBGWhite;
    this.layoutDataNotAvailable = layoutDataNotAvailable;
    this.lblAge = lblAge;
    this.lblBio = lblBio;
    this.lblName = lblName;
    this.swipeStack = swipeStack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept apart from inflation so the returned view is always the layout root that
    // bind expects. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so when a check breaks out, the error path below knows
    // which view was absent.
    missingId: {
      id = R.id.btnLike;
      CardView btnLike = rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnSendFriend;
      CardView btnSendFriend = rootView.findViewById(id);
      if (btnSendFriend == null) {
        break missingId;
      }

      id = R.id.btnSwipeLeft;
      CardView btnSwipeLeft = rootView.findViewById(id);
      if (btnSwipeLeft == null) {
        break missingId;
      }

      id = R.id.layoutBGWhite;
      RelativeLayout layoutBGWhite = rootView.findViewById(id);
      if (layoutBGWhite == null) {
        break missingId;
      }

      id = R.id.layoutDataNotAvailable;
      RelativeLayout layoutDataNotAvailable = rootView.findViewById(id);
      if (layoutDataNotAvailable == null) {
        break missingId;
      }

      id = R.id.lblAge;
      TextView lblAge = rootView.findViewById(id);
      if (lblAge == null) {
        break missingId;
      }

      id = R.id.lblBio;
      TextView lblBio = rootView.findViewById(id);
      if (lblBio == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.swipeStack;
      // findViewById searches rootView and its descendants. The result is cast on assignment, so a
      // view of another class with this id raises ClassCastException instead of breaking out.
      CardStackView swipeStack = rootView.findViewById(id);
      if (swipeStack == null) {
        break missingId;
      }

      return new FragmentDiscoverBinding((RelativeLayout) rootView, btnLike, btnRefresh,
          btnSendFriend, btnSwipeLeft, layoutBGWhite, layoutDataNotAvailable, lblAge, lblBio,
          lblName, swipeStack);
    }
    // Only reached through a break. Example: if lblBio is absent but the seven views before it
    // were found, the message carries a resource name ending in id/lblBio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
