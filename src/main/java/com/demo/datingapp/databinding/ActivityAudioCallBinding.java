/*
 * Holds typed references to the eleven required views of the audio call layout, among them a
 * LottieAnimationView, a Chronometer, a FloatingActionButton, a CircleImageView and two
 * ImageButtons. inflate builds R.layout.activity_audio_call and passes the root to bind, which
 * looks each view up by ID in field order and gives them to the private constructor; any missing
 * view makes bind throw instead of returning a binding.
 */
package com.demo.datingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.demo.datingapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAudioCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LottieAnimationView rather than a button class; the layout element under btnEndCall has to
   * be that class or a subclass.
   */
  @NonNull
  public final LottieAnimationView btnEndCall;

  @NonNull
  public final CardView btnLoudSpeaker;

  /**
   * Only a reference; this class never starts, stops or sets the base of the chronometer.
   */
  @NonNull
  public final Chronometer chronometerAudio;

  @NonNull
  public final FloatingActionButton connectActionFab;

  @NonNull
  public final CircleImageView imgImage;

  @NonNull
  public final ImageView imgSpeakerOrEarpies;

  @NonNull
  public final LinearLayout layoutCallAccepted;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageButton togglePlayFile;

  @NonNull
  public final ImageButton toggleSink;

  private ActivityAudioCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView btnEndCall, @NonNull CardView btnLoudSpeaker,
      @NonNull Chronometer chronometerAudio, @NonNull FloatingActionButton connectActionFab,
      @NonNull CircleImageView imgImage, @NonNull ImageView imgSpeakerOrEarpies,
      @NonNull LinearLayout layoutCallAccepted, @NonNull TextView lblName,
      @NonNull TextView statusText, @NonNull ImageButton togglePlayFile,
      @NonNull ImageButton toggleSink) {
    this.rootView = rootView;
    this.btnEndCall = btnEndCall;
    this.btnLoudSpeaker = btnLoudSpeaker;
    this.chronometerAudio = chronometerAudio;
    this.connectActionFab = connectActionFab;
    this.imgImage = imgImage;
    this.imgSpeakerOrEarpies = imgSpeakerOrEarpies;
    this.layoutCallAccepted = layoutCallAccepted;
    this.lblName = lblName;
    this.statusText = statusText;
    this.togglePlayFile = togglePlayFile;
    this.toggleSink = toggleSink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_audio_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCallBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is updated before each lookup, so a break leaves it naming the absent view; checks run in
    // field order, and the first absent view in that order is the one reported.
    missingId: {
      id = R.id.btnEndCall;
      LottieAnimationView btnEndCall = rootView.findViewById(id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.btnLoudSpeaker;
      CardView btnLoudSpeaker = rootView.findViewById(id);
      if (btnLoudSpeaker == null) {
        break missingId;
      }

      id = R.id.chronometerAudio;
      Chronometer chronometerAudio = rootView.findViewById(id);
      if (chronometerAudio == null) {
        break missingId;
      }

      // The XML ID uses underscores while the field uses camel case; the same holds for
      // status_text, toggle_play_file and toggle_sink below.
      id = R.id.connect_action_fab;
      FloatingActionButton connectActionFab = rootView.findViewById(id);
      if (connectActionFab == null) {
        break missingId;
      }

      id = R.id.imgImage;
      // CircleImageView from the de.hdodenhof library; a plain ImageView under this ID would throw
      // ClassCastException here.
      CircleImageView imgImage = rootView.findViewById(id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.imgSpeakerOrEarpies;
      ImageView imgSpeakerOrEarpies = rootView.findViewById(id);
      if (imgSpeakerOrEarpies == null) {
        break missingId;
      }

      id = R.id.layoutCallAccepted;
      LinearLayout layoutCallAccepted = rootView.findViewById(id);
      if (layoutCallAccepted == null) {
        break missingId;
      }

      id = R.id.lblName;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toggle_play_file;
      ImageButton togglePlayFile = rootView.findViewById(id);
      if (togglePlayFile == null) {
        break missingId;
      }

      id = R.id.toggle_sink;
      ImageButton toggleSink = rootView.findViewById(id);
      if (toggleSink == null) {
        break missingId;
      }

      return new ActivityAudioCallBinding((RelativeLayout) rootView, btnEndCall, btnLoudSpeaker,
          chronometerAudio, connectActionFab, imgImage, imgSpeakerOrEarpies, layoutCallAccepted,
          lblName, statusText, togglePlayFile, toggleSink);
    }
    // Example: if only status_text is absent, the break follows id = R.id.status_text, so the
    // message shows that entry's full resource name, not the field name statusText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
