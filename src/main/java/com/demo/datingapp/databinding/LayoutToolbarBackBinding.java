/*
 * Binds the toolbar with a back control, a filter icon, a title label and two RelativeLayouts,
 * inflated straight into a caller-supplied parent. inflate requires the parent, inflates into it
 * and calls bind on the parent, so getRoot is that parent. bind finds five ids in a fixed order
 * and throws on the first one that is missing, naming it.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

import java.util.Objects;

public final class LayoutToolbarBackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The back control here is a CardView, unlike the ImageView with the same id in the chat
   * toolbar; the field type follows the view actually found.
   */
  @NonNull
  public final CardView btnBack;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final TextView lblScreenTitle;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout toolbar;

  private LayoutToolbarBackBinding(@NonNull View rootView, @NonNull CardView btnBack,
      @NonNull ImageView btnFilter, @NonNull TextView lblScreenTitle,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFilter = btnFilter;
    this.lblScreenTitle = lblScreenTitle;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the views are added to it and it becomes the
    // returned root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_toolbar_back, parent);
    // Binding the parent works because inflate has already added the layout's views under it.
    return bind(parent);
  }

  @NonNull
  public static LayoutToolbarBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      CardView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageView btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.lblScreenTitle;
      TextView lblScreenTitle = rootView.findViewById(id);
      if (lblScreenTitle == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // The toolbar id is taken from the image picker library's R class, so the lookup matches the
      // view carrying that id value.
      id = com.github.dhaval2404.imagepicker.R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All five views were found; rootView is the caller's parent, stored without a cast.
      return new LayoutToolbarBackBinding(rootView, btnBack, btnFilter, lblScreenTitle, mainLayout,
          toolbar);
    }
    // The message names the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
