/*
 * Holds typed references to the views of one search result row, the cell_search_list layout, whose
 * root is a LinearLayout. Callers get an instance either from inflate, which builds the layout and
 * then delegates to bind, or from bind on a view that is already inflated. bind looks up the seven
 * children that have ids in a fixed order and fails with the name of the first one it cannot find,
 * so a returned binding has every field set.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout: <code>cell_search_list.xml</code>. Provides direct references to all views that have an id in the corresponding layout.
 */
public final class CellSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnVideoCall;

  @NonNull
  public final LinearLayout btnVoiceCall;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView lblCityName;

  @NonNull
  public final TextView lblName;

  private CellSearchListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnChat,
      @NonNull LinearLayout btnVideoCall, @NonNull LinearLayout btnVoiceCall,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout layoutInfo,
      @NonNull TextView lblCityName, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnVideoCall = btnVideoCall;
    this.btnVoiceCall = btnVoiceCall;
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
  public static CellSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view; attachment happens below only when asked. With
    // attachToParent true and a null parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSearchListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view; e.g. if
    // lblCityName is absent, the break leaves id at R.id.lblCityName and the message carries that
    // id's resource name.
    int id;
    // Any failed lookup breaks out of this block to the error path below; only a full pass reaches
    // the return inside it.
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

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all
      // children were found.
      return new CellSearchListBinding((LinearLayout) rootView, btnChat, btnVideoCall, btnVoiceCall,
          imgProfile, layoutInfo, lblCityName, lblName);
    }
    // getResourceName gives the package-qualified name in package:type/entry form, so the error
    // shows a readable id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
