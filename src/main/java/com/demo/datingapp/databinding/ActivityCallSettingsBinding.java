/*
 * Binds the activity_call_settings layout, whose root is a RelativeLayout, to four typed fields:
 * two LinearLayouts and two TextViews. Callers get an instance from inflate, which builds the view
 * tree, or from bind when the tree already exists. Both paths hand the root to bind, which fills
 * each field once through the private constructor or throws.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class ActivityCallSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCallSetting;

  @NonNull
  public final LinearLayout btnMessageSetting;

  @NonNull
  public final TextView lblCallSetting;

  @NonNull
  public final TextView lblMessageSetting;

  private ActivityCallSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCallSetting, @NonNull LinearLayout btnMessageSetting,
      @NonNull TextView lblCallSetting, @NonNull TextView lblMessageSetting) {
    this.rootView = rootView;
    this.btnCallSetting = btnCallSetting;
    this.btnMessageSetting = btnMessageSetting;
    this.lblCallSetting = lblCallSetting;
    this.lblMessageSetting = lblMessageSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent, so the
    // caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. When a view is missing, the break leaves id
    // set to that view's id, so the code after the block can name it.
    missingId: {
      // findViewById searches rootView and all of its descendants, so a bound view may sit at any
      // depth in the layout.
      id = R.id.btnCallSetting;
      LinearLayout btnCallSetting = rootView.findViewById(id);
      if (btnCallSetting == null) {
        break missingId;
      }

      id = R.id.btnMessageSetting;
      LinearLayout btnMessageSetting = rootView.findViewById(id);
      if (btnMessageSetting == null) {
        break missingId;
      }

      id = R.id.lblCallSetting;
      TextView lblCallSetting = rootView.findViewById(id);
      if (lblCallSetting == null) {
        break missingId;
      }

      id = R.id.lblMessageSetting;
      TextView lblMessageSetting = rootView.findViewById(id);
      if (lblMessageSetting == null) {
        break missingId;
      }

      return new ActivityCallSettingsBinding((RelativeLayout) rootView, btnCallSetting,
          btnMessageSetting, lblCallSetting, lblMessageSetting);
    }
    // Lookups run in the order above and stop at the first null. If both lblCallSetting and
    // lblMessageSetting were absent, only lblCallSetting would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
