/*
 * Wraps the cell_message_received layout and exposes its LinearLayout root, inner layout, message
 * body label and time label as typed fields. inflate builds the tree, attaches it to a parent only
 * on request, and calls bind, which finds the three children by ID and throws for the first one
 * missing.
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

public final class CellMessageReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  /**
   * Bound from the text_message_body ID; the field name is that ID in camel case.
   */
  @NonNull
  public final TextView textMessageBody;

  @NonNull
  public final TextView timeText;

  private CellMessageReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView textMessageBody,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.layout = layout;
    this.textMessageBody = textMessageBody;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller is responsible for adding it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_message_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMessageReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // If this label is absent but the inner layout exists, the exception names
      // text_message_body.
      id = R.id.text_message_body;
      TextView textMessageBody = rootView.findViewById(id);
      if (textMessageBody == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new CellMessageReceivedBinding((LinearLayout) rootView, layout, textMessageBody,
          timeText);
    }
    // Only reached via break; a successful bind returns from inside the block and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
