/*
 * Inflates or wraps the outgoing-call layout and exposes its root and its one label. Both inflate
 * overloads end in bind, which looks each child up by id and either builds the binding or throws
 * naming the missing id.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

/**
 * Binding for fragment_outgoing_call: the label showing the total outgoing call time.
 * Kept by hand like the other bindings here: bind finds every child view first, so no field is
 * ever null.
 */
public final class FragmentOutgoingCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblTotalMinSpend;

  private FragmentOutgoingCallBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lblTotalMinSpend) {
    this.rootView = rootView;
    this.lblTotalMinSpend = lblTotalMinSpend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutgoingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutgoingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the layout's own root come back rather than the parent, so
    // bind sees it; attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_outgoing_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutgoingCallBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id holding the view that was not
    // found.
    missingId: {
      id = R.id.lblTotalMinSpend;
      TextView lblTotalMinSpend = rootView.findViewById(id);
      if (lblTotalMinSpend == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragmentOutgoingCallBinding((RelativeLayout) rootView, lblTotalMinSpend);
    }
    // The resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
