/*
 * Holds typed references to the nine required children of the activity_video_extract_audio layout:
 * five radio buttons (aac, flac, m4a, mp3, wav), the rgVoice radio group, a toolbar, a
 * MaterialButton and a video view. inflate builds the tree unattached and passes it to bind. bind
 * checks the ids in the order listed there and builds the holder only when all nine are found, so
 * every field of a returned holder is non-null.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrivan.ringtoned.R;

public final class ActivityVideoExtractAudioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RadioButton aac;

  @NonNull
  public final RadioButton flac;

  @NonNull
  public final RadioButton m4a;

  @NonNull
  public final RadioButton mp3;

  /**
   * bind finds the group and each radio button by their own ids; it does not check that the
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgVoice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton tvVideoAudio;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final RadioButton wav;

  private ActivityVideoExtractAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton aac, @NonNull RadioButton flac, @NonNull RadioButton m4a,
      @NonNull RadioButton mp3, @NonNull RadioGroup rgVoice, @NonNull Toolbar toolbar,
      @NonNull MaterialButton tvVideoAudio, @NonNull VideoView videoView,
      @NonNull RadioButton wav) {
    this.rootView = rootView;
    this.aac = aac;
    this.flac = flac;
    this.m4a = m4a;
    this.mp3 = mp3;
    this.rgVoice = rgVoice;
    this.toolbar = toolbar;
    this.tvVideoAudio = tvVideoAudio;
    this.videoView = videoView;
    this.wav = wav;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoExtractAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoExtractAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params; attachment is left to the flag below, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_video_extract_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoExtractAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With flac missing, aac has already been found, id holds R.id.flac, and the seven views
      // after it are never looked up.
      id = R.id.aac;
      RadioButton aac = ViewBindings.findChildViewById(rootView, id);
      if (aac == null) {
        break missingId;
      }

      id = R.id.flac;
      RadioButton flac = ViewBindings.findChildViewById(rootView, id);
      if (flac == null) {
        break missingId;
      }

      id = R.id.m4a;
      RadioButton m4a = ViewBindings.findChildViewById(rootView, id);
      if (m4a == null) {
        break missingId;
      }

      id = R.id.mp3;
      RadioButton mp3 = ViewBindings.findChildViewById(rootView, id);
      if (mp3 == null) {
        break missingId;
      }

      id = R.id.rg_voice;
      RadioGroup rgVoice = ViewBindings.findChildViewById(rootView, id);
      if (rgVoice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_video_audio;
      MaterialButton tvVideoAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAudio == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.wav;
      // wav is checked last, after the group, toolbar, button and video view, because the lookups
      // follow the field order rather than grouping the buttons.
      RadioButton wav = ViewBindings.findChildViewById(rootView, id);
      if (wav == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a missing child is reported even
      // when the root is not a CoordinatorLayout.
      return new ActivityVideoExtractAudioBinding((CoordinatorLayout) rootView, aac, flac, m4a,
          mp3, rgVoice, toolbar, tvVideoAudio, videoView, wav);
    }
    // id names the first missing child; getResourceName gives a name like
    // com.fenrivan.ringtoned:id/rg_voice, so the message shows the layout id rather than the field
    // name rgVoice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
