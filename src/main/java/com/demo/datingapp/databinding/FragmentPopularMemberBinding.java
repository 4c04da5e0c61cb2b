/*
 * Inflates or binds fragment_popular_member and keeps typed references to its RelativeLayout root,
 * the member RecyclerView and the panel shown when no records are found. inflate creates the tree
 * and calls bind, which finds both children by id before constructing the binding, so its fields
 * are set once from those lookups.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

/**
 * Binding for fragment_popular_member: the member list and its empty-state panel.
 * Kept by hand like the other bindings here: bind finds every child view first, so no field is
 * ever null.
 */
public final class FragmentPopularMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final RecyclerView rvPopularMember;

  private FragmentPopularMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoRecordFound, @NonNull RecyclerView rvPopularMember) {
    this.rootView = rootView;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.rvPopularMember = rvPopularMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params of the parent's
    // kind; the explicit addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_popular_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularMemberBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out with id still naming the view that was
    // missing.
    missingId: {
      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
        break missingId;
      }

      id = R.id.rvPopularMember;
      RecyclerView rvPopularMember = rootView.findViewById(id);
      if (rvPopularMember == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentPopularMemberBinding((RelativeLayout) rootView, layoutNoRecordFound,
          rvPopularMember);
    }
    // For example, a missing list gives the message Missing required view with ID:
    // package:id/rvPopularMember.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
