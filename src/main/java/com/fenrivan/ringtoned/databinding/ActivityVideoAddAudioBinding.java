/*
 * Holds typed references to the nine required children of the activity_video_add_audio layout: a
 * text view, three image views, a MaterialButton, a toolbar, a video view and two containers.
 * inflate builds the tree unattached and passes it to bind. bind looks up each child by id in a
 * fixed order and builds the holder only once all nine are found. A holder either has every field
 * set or is never created, so callers can use the fields without null checks.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrivan.ringtoned.R;

public final class ActivityVideoAddAudioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final ImageView imAudioSet;

  @NonNull
  public final ImageView imPlayVideo;

  @NonNull
  public final ImageView imRePlayVideo;

  @NonNull
  public final MaterialButton saveVideoAddAuido;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final FrameLayout viewBannerContainer;

  @NonNull
  public final LinearLayout viewBottomColumn;

  private ActivityVideoAddAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView audioName, @NonNull ImageView imAudioSet, @NonNull ImageView imPlayVideo,
      @NonNull ImageView imRePlayVideo, @NonNull MaterialButton saveVideoAddAuido,
      @NonNull Toolbar toolbar, @NonNull VideoView videoPlayer,
      @NonNull FrameLayout viewBannerContainer, @NonNull LinearLayout viewBottomColumn) {
    this.rootView = rootView;
    this.audioName = audioName;
    this.imAudioSet = imAudioSet;
    this.imPlayVideo = imPlayVideo;
    this.imRePlayVideo = imRePlayVideo;
    this.saveVideoAddAuido = saveVideoAddAuido;
    this.toolbar = toolbar;
    this.videoPlayer = videoPlayer;
    this.viewBannerContainer = viewBannerContainer;
    this.viewBottomColumn = viewBottomColumn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAddAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAddAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; with attachToParent true the parent must
    // be non-null, as addView is then called on it.
    View root = inflater.inflate(R.layout.activity_video_add_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAddAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in declaration order and stop at the first gap. If imPlayVideo is missing,
    // audioName and imAudioSet have already been found, id holds R.id.imPlayVideo, and the six
    // views after it are never looked up.
    missingId: {
      id = R.id.audioName;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.imAudioSet;
      ImageView imAudioSet = ViewBindings.findChildViewById(rootView, id);
      if (imAudioSet == null) {
        break missingId;
      }

      id = R.id.imPlayVideo;
      ImageView imPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imPlayVideo == null) {
        break missingId;
      }

      id = R.id.imRePlayVideo;
      ImageView imRePlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imRePlayVideo == null) {
        break missingId;
      }

      id = R.id.saveVideoAddAuido;
      // The lookup's result is cast to the declared type, so a view with this id of another class
      // fails with ClassCastException here rather than taking the break.
      MaterialButton saveVideoAddAuido = ViewBindings.findChildViewById(rootView, id);
      if (saveVideoAddAuido == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.viewBannerContainer;
      FrameLayout viewBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerContainer == null) {
        break missingId;
      }

      id = R.id.viewBottomColumn;
      LinearLayout viewBottomColumn = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomColumn == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a missing child is reported even
      // when the root is not a CoordinatorLayout.
      return new ActivityVideoAddAudioBinding((CoordinatorLayout) rootView, audioName, imAudioSet,
          imPlayVideo, imRePlayVideo, saveVideoAddAuido, toolbar, videoPlayer, viewBannerContainer,
          viewBottomColumn);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // name such as com.fenrivan.ringtoned:id/imPlayVideo for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
