/*
 * Inflates the activity_audio_sound layout and collects typed references to 24 of its descendant
 * views, held in public final fields beside the CoordinatorLayout root. Both inflate overloads end
 * in bind, which looks up each id in a fixed order and then passes every found view to the private
 * constructor in one call. A binding exists only once every view has been found, because the first
 * absent id stops bind with a NullPointerException that names it. No field is reassigned after
 * construction, so the object stays valid for as long as the inflated hierarchy it points into.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrivan.ringtoned.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and every public field
 * is non-null by the time a caller holds one.
 */
public final class ActivityAudioSoundBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot as the concrete CoordinatorLayout type, so callers need
   * no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView audioEffect;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final MaterialButton btSave;

  @NonNull
  public final AppCompatImageView imAudio;

  @NonNull
  public final ImageView imPitchAdd;

  @NonNull
  public final ImageView imPitchReduce;

  @NonNull
  public final AppCompatImageView imPlay;

  @NonNull
  public final ImageView imTempAdd;

  @NonNull
  public final ImageView imTempReduce;

  @NonNull
  public final SeekBar pitchSeekBar;

  @NonNull
  public final TextView playingTime;

  @NonNull
  public final RadioGroup rgEffect;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar tempoSeekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final RadioButton viewMisted;

  @NonNull
  public final RadioButton viewNative;

  @NonNull
  public final RadioButton viewNeutral;

  @NonNull
  public final RadioButton viewOrcs;

  @NonNull
  public final TextView viewPitch;

  @NonNull
  public final TextView viewTempo;

  @NonNull
  public final RadioButton viewYellow;

  /**
   * Parameters follow the same order as the lookups in bind. Many share a type, so two same-typed
   * arguments passed in swapped positions would still compile and bind the wrong widgets.
   */
  private ActivityAudioSoundBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView audioEffect, @NonNull TextView audioName, @NonNull TextView audioTime,
      @NonNull MaterialButton btSave, @NonNull AppCompatImageView imAudio,
      @NonNull ImageView imPitchAdd, @NonNull ImageView imPitchReduce,
      @NonNull AppCompatImageView imPlay, @NonNull ImageView imTempAdd,
      @NonNull ImageView imTempReduce, @NonNull SeekBar pitchSeekBar, @NonNull TextView playingTime,
      @NonNull RadioGroup rgEffect, @NonNull SeekBar seekBar, @NonNull SeekBar tempoSeekBar,
      @NonNull Toolbar toolbar, @NonNull TextView totalTime, @NonNull RadioButton viewMisted,
      @NonNull RadioButton viewNative, @NonNull RadioButton viewNeutral,
      @NonNull RadioButton viewOrcs, @NonNull TextView viewPitch, @NonNull TextView viewTempo,
      @NonNull RadioButton viewYellow) {
    this.rootView = rootView;
    this.audioEffect = audioEffect;
    this.audioName = audioName;
    this.audioTime = audioTime;
    this.btSave = btSave;
    this.imAudio = imAudio;
    this.imPitchAdd = imPitchAdd;
    this.imPitchReduce = imPitchReduce;
    this.imPlay = imPlay;
    this.imTempAdd = imTempAdd;
    this.imTempReduce = imTempReduce;
    this.pitchSeekBar = pitchSeekBar;
    this.playingTime = playingTime;
    this.rgEffect = rgEffect;
    this.seekBar = seekBar;
    this.tempoSeekBar = tempoSeekBar;
    this.toolbar = toolbar;
    this.totalTime = totalTime;
    this.viewMisted = viewMisted;
    this.viewNative = viewNative;
    this.viewNeutral = viewNeutral;
    this.viewOrcs = viewOrcs;
    this.viewPitch = viewPitch;
    this.viewTempo = viewTempo;
    this.viewYellow = viewYellow;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout. The value is the view bind received,
   * cast once there.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false. The root's layout
   * attributes from the XML are then not turned into layout params for any container.
   */
  @NonNull
  public static ActivityAudioSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the inflater returns
    // the layout's own root rather than parent. A non-null parent still lets the inflater build
    // matching layout params for that root. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_audio_sound, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment comes before binding, so if bind throws, root is already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. That cast is reached only after every lookup succeeds,
   * so a wrong root type shows up as a ClassCastException rather than as a missing-id message.
   */
  @NonNull
  public static ActivityAudioSoundBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label and the String declared after the block share the name missingId without clashing,
    // because Java keeps statement labels and local variables in separate namespaces. id needs no
    // initializer: every break follows an assignment, so id is definitely assigned after the
    // block.
    missingId: {
      id = R.id.audioEffect;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // Its generic return type assigns straight to TextView. A view that has the id but is of
      // another class fails at that implicit cast with ClassCastException.
      TextView audioEffect = ViewBindings.findChildViewById(rootView, id);
      if (audioEffect == null) {
        break missingId;
      }

      id = R.id.audioName;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.audioTime;
      TextView audioTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.btSave;
      MaterialButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.imAudio;
      AppCompatImageView imAudio = ViewBindings.findChildViewById(rootView, id);
      if (imAudio == null) {
        break missingId;
      }

      id = R.id.im_pitch_add;
      ImageView imPitchAdd = ViewBindings.findChildViewById(rootView, id);
      if (imPitchAdd == null) {
        break missingId;
      }

      id = R.id.im_pitch_reduce;
      ImageView imPitchReduce = ViewBindings.findChildViewById(rootView, id);
      if (imPitchReduce == null) {
        break missingId;
      }

      // The first null stops all later lookups. If both im_play and seekBar were absent, the
      // exception would name im_play only, and adding it back would then expose seekBar.
      id = R.id.im_play;
      AppCompatImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.im_temp_add;
      ImageView imTempAdd = ViewBindings.findChildViewById(rootView, id);
      if (imTempAdd == null) {
        break missingId;
      }

      id = R.id.im_temp_reduce;
      ImageView imTempReduce = ViewBindings.findChildViewById(rootView, id);
      if (imTempReduce == null) {
        break missingId;
      }

      id = R.id.pitchSeekBar;
      SeekBar pitchSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (pitchSeekBar == null) {
        break missingId;
      }

      id = R.id.playingTime;
      TextView playingTime = ViewBindings.findChildViewById(rootView, id);
      if (playingTime == null) {
        break missingId;
      }

      id = R.id.rgEffect;
      RadioGroup rgEffect = ViewBindings.findChildViewById(rootView, id);
      if (rgEffect == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tempoSeekBar;
      SeekBar tempoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tempoSeekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The five radio buttons are found from rootView directly, not through rgEffect, so bind
      // itself does not check where they sit in the hierarchy.
      id = R.id.viewMisted;
      RadioButton viewMisted = ViewBindings.findChildViewById(rootView, id);
      if (viewMisted == null) {
        break missingId;
      }

      id = R.id.viewNative;
      RadioButton viewNative = ViewBindings.findChildViewById(rootView, id);
      if (viewNative == null) {
        break missingId;
      }

      id = R.id.viewNeutral;
      RadioButton viewNeutral = ViewBindings.findChildViewById(rootView, id);
      if (viewNeutral == null) {
        break missingId;
      }

      id = R.id.viewOrcs;
      RadioButton viewOrcs = ViewBindings.findChildViewById(rootView, id);
      if (viewOrcs == null) {
        break missingId;
      }

      id = R.id.viewPitch;
      TextView viewPitch = ViewBindings.findChildViewById(rootView, id);
      if (viewPitch == null) {
        break missingId;
      }

      id = R.id.viewTempo;
      TextView viewTempo = ViewBindings.findChildViewById(rootView, id);
      if (viewTempo == null) {
        break missingId;
      }

      id = R.id.viewYellow;
      RadioButton viewYellow = ViewBindings.findChildViewById(rootView, id);
      if (viewYellow == null) {
        break missingId;
      }

      // Reached only after all 24 lookups return non-null. The argument order must match the
      // constructor's parameter order exactly.
      return new ActivityAudioSoundBinding((CoordinatorLayout) rootView, audioEffect, audioName,
          audioTime, btSave, imAudio, imPitchAdd, imPitchReduce, imPlay, imTempAdd, imTempReduce,
          pitchSeekBar, playingTime, rgEffect, seekBar, tempoSeekBar, toolbar, totalTime, viewMisted,
          viewNative, viewNeutral, viewOrcs, viewPitch, viewTempo, viewYellow);
    }
    // This yields the full package:type/entry name, for example
    // com.fenrivan.ringtoned:id/audioEffect, so the message names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and thrown instead of returning null, so neither inflate nor bind ever hands back
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
