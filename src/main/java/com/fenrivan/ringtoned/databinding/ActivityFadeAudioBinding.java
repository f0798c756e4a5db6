/*
 * Inflates the activity_fade_audio layout and binds 16 of its descendant views to public final
 * fields beside the CoordinatorLayout root. These are text views, image views, a MaterialButton, a
 * SeekBar and a Toolbar. Both inflate overloads route to bind, which checks each id in a fixed
 * order. It constructs the binding only when all are present, and otherwise throws a
 * NullPointerException naming the first absent id. Fields are set once in the private constructor
 * and never reassigned.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityFadeAudioBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a CoordinatorLayout, so callers get the concrete root type
   * without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final TextView audioSize;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final MaterialButton btSave;

  @NonNull
  public final ImageView danChuAdd;

  @NonNull
  public final ImageView danChuSub;

  @NonNull
  public final ImageView danRuAdd;

  @NonNull
  public final ImageView danRuSub;

  @NonNull
  public final AppCompatImageView imAudio;

  @NonNull
  public final AppCompatImageView imPlay;

  @NonNull
  public final TextView playingTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView viewDanChu;

  @NonNull
  public final TextView viewDanRu;

  /**
   * Parameters follow the lookup order in bind. Many share a type, so the compiler cannot catch
   * two same-typed arguments passed in swapped positions.
   */
  private ActivityFadeAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView audioName, @NonNull TextView audioSize, @NonNull TextView audioTime,
      @NonNull MaterialButton btSave, @NonNull ImageView danChuAdd, @NonNull ImageView danChuSub,
      @NonNull ImageView danRuAdd, @NonNull ImageView danRuSub, @NonNull AppCompatImageView imAudio,
      @NonNull AppCompatImageView imPlay, @NonNull TextView playingTime, @NonNull SeekBar seekBar,
      @NonNull Toolbar toolbar, @NonNull TextView totalTime, @NonNull TextView viewDanChu,
      @NonNull TextView viewDanRu) {
    this.rootView = rootView;
    this.audioName = audioName;
    this.audioSize = audioSize;
    this.audioTime = audioTime;
    this.btSave = btSave;
    this.danChuAdd = danChuAdd;
    this.danChuSub = danChuSub;
    this.danRuAdd = danRuAdd;
    this.danRuSub = danRuSub;
    this.imAudio = imAudio;
    this.imPlay = imPlay;
    this.playingTime = playingTime;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.totalTime = totalTime;
    this.viewDanChu = viewDanChu;
    this.viewDanRu = viewDanRu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The result is detached, and its root layout
   * attributes are not resolved against a parent.
   */
  @NonNull
  public static ActivityFadeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFadeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not parent. parent, if
    // non-null, only lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.activity_fade_audio, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment comes before binding, so a bind failure leaves root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any hierarchy inflated from this layout. rootView must be a CoordinatorLayout, and
   * that is checked only by the cast after all 16 lookups succeed.
   */
  @NonNull
  public static ActivityFadeAudioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.audioName;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.audioSize;
      TextView audioSize = ViewBindings.findChildViewById(rootView, id);
      if (audioSize == null) {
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

      // If danChuSub and danRuAdd were both absent, the message would name danChuSub, the earlier
      // of the two in this order. The ids after it would not be checked at all.
      id = R.id.danChuAdd;
      ImageView danChuAdd = ViewBindings.findChildViewById(rootView, id);
      if (danChuAdd == null) {
        break missingId;
      }

      id = R.id.danChuSub;
      ImageView danChuSub = ViewBindings.findChildViewById(rootView, id);
      if (danChuSub == null) {
        break missingId;
      }

      id = R.id.danRuAdd;
      ImageView danRuAdd = ViewBindings.findChildViewById(rootView, id);
      if (danRuAdd == null) {
        break missingId;
      }

      id = R.id.danRuSub;
      ImageView danRuSub = ViewBindings.findChildViewById(rootView, id);
      if (danRuSub == null) {
        break missingId;
      }

      id = R.id.imAudio;
      AppCompatImageView imAudio = ViewBindings.findChildViewById(rootView, id);
      if (imAudio == null) {
        break missingId;
      }

      id = R.id.im_play;
      AppCompatImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.playingTime;
      TextView playingTime = ViewBindings.findChildViewById(rootView, id);
      if (playingTime == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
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

      // A view found under an id but of another class than declared fails at the implicit cast of
      // the generic result with ClassCastException, not with the missing-view message.
      id = R.id.viewDanChu;
      TextView viewDanChu = ViewBindings.findChildViewById(rootView, id);
      if (viewDanChu == null) {
        break missingId;
      }

      id = R.id.viewDanRu;
      TextView viewDanRu = ViewBindings.findChildViewById(rootView, id);
      if (viewDanRu == null) {
        break missingId;
      }

      // Every local passed here is non-null. The cast of rootView is the last check before the
      // object exists.
      return new ActivityFadeAudioBinding((CoordinatorLayout) rootView, audioName, audioSize,
          audioTime, btSave, danChuAdd, danChuSub, danRuAdd, danRuSub, imAudio, imPlay, playingTime,
          seekBar, toolbar, totalTime, viewDanChu, viewDanRu);
    }
    // The message uses the full resource name, for example com.fenrivan.ringtoned:id/danRuSub.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause, and a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
