/*
 * Binds the activity_audio_play layout to typed fields for nine children: three RelativeLayouts,
 * two TextViews, an ImageView, a LottieAnimationView, a SeekBar and a Toolbar. inflate creates the
 * layout and hands its root to bind, which resolves every id in a fixed order. It returns a holder
 * only when all nine are found, and otherwise throws naming the first missing id. Callers show
 * getRoot and wire listeners and progress through the public fields.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrivan.ringtoned.R;

/**
 * The private constructor means a holder exists only after bind has found every view, so no field
 * needs a null check.
 */
public final class ActivityAudioPlayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout audioDelete;

  @NonNull
  public final RelativeLayout audioRename;

  @NonNull
  public final RelativeLayout audioShare;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final ImageView imPlay;

  /**
   * Looked up by the underscored id lottie_animation_view, unlike the camel-case ids of the other
   * fields, so search the layout under that name.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final Toolbar viewToolbar;

  private ActivityAudioPlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout audioDelete, @NonNull RelativeLayout audioRename,
      @NonNull RelativeLayout audioShare, @NonNull TextView audioTime, @NonNull ImageView imPlay,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull SeekBar seekBar,
      @NonNull TextView totalTime, @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.audioDelete = audioDelete;
    this.audioRename = audioRename;
    this.audioShare = audioShare;
    this.audioTime = audioTime;
    this.imPlay = imPlay;
    this.lottieAnimationView = lottieAnimationView;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach is done manually below, and passing true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is updated before each one so the exception below names
    // the view that broke the chain.
    missingId: {
      id = R.id.audioDelete;
      RelativeLayout audioDelete = ViewBindings.findChildViewById(rootView, id);
      if (audioDelete == null) {
        break missingId;
      }

      id = R.id.audioRename;
      RelativeLayout audioRename = ViewBindings.findChildViewById(rootView, id);
      if (audioRename == null) {
        break missingId;
      }

      id = R.id.audioShare;
      RelativeLayout audioShare = ViewBindings.findChildViewById(rootView, id);
      if (audioShare == null) {
        break missingId;
      }

      id = R.id.audioTime;
      TextView audioTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.imPlay;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // Both the field type and getRoot assume a CoordinatorLayout root; any other root type
      // throws ClassCastException here.
      return new ActivityAudioPlayBinding((CoordinatorLayout) rootView, audioDelete, audioRename,
          audioShare, audioTime, imPlay, lottieAnimationView, seekBar, totalTime, viewToolbar);
    }
    // getResourceName gives the full package:type/entry form, so a missing seek bar reports
    // "Missing required view with ID: com.fenrivan.ringtoned:id/seekBar".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
