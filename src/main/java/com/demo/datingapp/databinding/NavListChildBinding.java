/*
 * Binds one navigation list child row: a ConstraintLayout root with a single TextView. The inflate
 * overloads inflate R.layout.nav_list_child, optionally attach it, and call bind. bind finds the
 * TextView by id and throws NullPointerException naming that id if it is absent.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class NavListChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChild;

  private NavListChildBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvChild) {
    this.rootView = rootView;
    this.tvChild = tvChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so a list adapter can add the row itself; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavListChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so it is the only id this binding can report as missing.
      id = R.id.tv_child;
      TextView tvChild = rootView.findViewById(id);
      if (tvChild == null) {
        break missingId;
      }

      return new NavListChildBinding((ConstraintLayout) rootView, tvChild);
    }
    // Maps the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
