/*
 * Turns the fragment_chat layout into an object with typed references to its views. inflate loads
 * the layout and passes its root to bind, which finds an EditText, a RelativeLayout, a ProgressBar
 * and a RecyclerView by id and stores them in final fields. Binding either returns an object with
 * every field non-null or throws a NullPointerException naming the first id it could not find, so
 * a caller never sees a half-filled binding.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.demo.datingapp.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout layoutNoRecordFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvChat;

  private FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull RelativeLayout layoutNoRecordFound, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvChat) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutNoRecordFound = layoutNoRecordFound;
    this.progress = progress;
    this.rvChat = rvChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, while parent
    // still supplies the layout params. Attaching is then done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding exactly the id that failed.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layoutNoRecordFound;
      RelativeLayout layoutNoRecordFound = rootView.findViewById(id);
      if (layoutNoRecordFound == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = rootView.findViewById(id);
      if (rvChat == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentChatBinding((RelativeLayout) rootView, etSearch, layoutNoRecordFound,
          progress, rvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
