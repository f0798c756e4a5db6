/*
 * Binds the dialog_voice layout to typed fields under a LinearLayout root: two SeekBars, four
 * TextViews and a LinearLayout named viewAudio. inflate builds the tree and delegates to bind.
 * bind checks each of the seven children by id and builds the holder only when none is missing;
 * otherwise it throws with the missing view's resource name.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

public final class DialogVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar bgVoiceSeek;

  @NonNull
  public final TextView bgVoiceText;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView ivConfirm;

  @NonNull
  public final SeekBar videoSeek;

  @NonNull
  public final TextView videoSeekText;

  @NonNull
  public final LinearLayout viewAudio;

  /**
   * Takes the views in the same order bind looks them up; all must be non-null.
   */
  private DialogVoiceBinding(@NonNull LinearLayout rootView, @NonNull SeekBar bgVoiceSeek,
      @NonNull TextView bgVoiceText, @NonNull TextView ivClose, @NonNull TextView ivConfirm,
      @NonNull SeekBar videoSeek, @NonNull TextView videoSeekText,
      @NonNull LinearLayout viewAudio) {
    this.rootView = rootView;
    this.bgVoiceSeek = bgVoiceSeek;
    this.bgVoiceText = bgVoiceText;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.videoSeek = videoSeek;
    this.videoSeekText = videoSeekText;
    this.viewAudio = viewAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only; attaching is decided separately below.
    View root = inflater.inflate(R.layout.dialog_voice, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceBinding bind(@NonNull View rootView) {
    // After a break this holds the id whose lookup returned null, and the exception message is
    // built from it.
    int id;
    // Stops at the first missing child: with iv_close and videoSeek both absent, the error names
    // iv_close only.
    missingId: {
      id = R.id.bgVoiceSeek;
      SeekBar bgVoiceSeek = ViewBindings.findChildViewById(rootView, id);
      if (bgVoiceSeek == null) {
        break missingId;
      }

      id = R.id.bgVoiceText;
      TextView bgVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (bgVoiceText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      TextView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.videoSeek;
      SeekBar videoSeek = ViewBindings.findChildViewById(rootView, id);
      if (videoSeek == null) {
        break missingId;
      }

      id = R.id.videoSeekText;
      TextView videoSeekText = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekText == null) {
        break missingId;
      }

      id = R.id.viewAudio;
      LinearLayout viewAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewAudio == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new DialogVoiceBinding((LinearLayout) rootView, bgVoiceSeek, bgVoiceText, ivClose,
          ivConfirm, videoSeek, videoSeekText, viewAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the name, for example "Missing required view with
    // ID: com.fenrivan.ringtoned:id/viewAudio".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
