/*
 * Binds the activity_audio_recorder layout, whose root is a RelativeLayout, to typed fields for
 * its buttons, labels and image. inflate creates the layout and calls bind, which resolves eight
 * children by id, takes the root itself as content, and then builds the holder. The first id that
 * cannot be found stops the lookups and is reported in a NullPointerException. getRoot and content
 * return the same view, so callers may use either one.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

/**
 * Only inflate and bind create instances, since the constructor is private, so every field is set
 * once one exists.
 */
public final class ActivityAudioRecorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionClose;

  @NonNull
  public final TextView actionSave;

  @NonNull
  public final ImageView audioSet;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching its children.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final ImageButton record;

  @NonNull
  public final ImageButton restart;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView timer;

  private ActivityAudioRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionClose, @NonNull TextView actionSave, @NonNull ImageView audioSet,
      @NonNull RelativeLayout content, @NonNull ImageButton play, @NonNull ImageButton record,
      @NonNull ImageButton restart, @NonNull TextView status, @NonNull TextView timer) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionSave = actionSave;
    this.audioSet = audioSet;
    this.content = content;
    this.play = play;
    this.record = record;
    this.restart = restart;
    this.status = status;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached below, and true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_audio_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioRecorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that a break leaves it naming the missing view; later
    // ids are never checked.
    missingId: {
      // The underscored ids action_close, action_save and audio_set map to the camel-case fields,
      // so search the layout by the underscored names.
      id = R.id.action_close;
      ImageButton actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_save;
      TextView actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.audio_set;
      ImageView audioSet = ViewBindings.findChildViewById(rootView, id);
      if (audioSet == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast directly; like the
      // cast at construction, this throws ClassCastException if the root isn't a RelativeLayout.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.play;
      ImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.record;
      ImageButton record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.restart;
      ImageButton restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      return new ActivityAudioRecorderBinding((RelativeLayout) rootView, actionClose, actionSave,
          audioSet, content, play, record, restart, status, timer);
    }
    // getResourceName returns the package:type/entry form, e.g. "com.fenrivan.ringtoned:id/timer"
    // when the timer label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
