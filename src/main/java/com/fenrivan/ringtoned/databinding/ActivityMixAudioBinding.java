/*
 * Holds typed references to the views of the activity_mix_audio layout, so callers reach them
 * without repeated lookups. Either inflate overload inflates that layout and passes its top view
 * to bind. bind finds 23 required views beneath it and throws if any is absent; otherwise it
 * builds the binding through the private constructor. The views are a toolbar, a merge button,
 * loop and radio-button controls, a playback row, and two parallel groups whose names start with
 * viewFirst and viewSecond.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrivan.ringtoned.R;
import com.fenrivan.ringtoned.view.WindowedSeekBar;

/**
 * Instances come only from bind, since the constructor is private, and bind reaches it only after
 * every lookup has succeeded, so each public field is non-null for the binding's whole life.
 */
public final class ActivityMixAudioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton viewAudioMerge;

  @NonNull
  public final CheckBox viewCheckLoop;

  @NonNull
  public final TextView viewFirstName;

  @NonNull
  public final TextView viewFirstTimeEnd;

  @NonNull
  public final WindowedSeekBar viewFirstTimeSeek;

  @NonNull
  public final TextView viewFirstTimeStart;

  @NonNull
  public final TextView viewFirstVoice;

  @NonNull
  public final AppCompatSeekBar viewFirstVoiceSeek;

  @NonNull
  public final LinearLayout viewLoop;

  @NonNull
  public final ImageView viewPlay;

  @NonNull
  public final TextView viewPlayEndTime;

  @NonNull
  public final AppCompatSeekBar viewPlaySeek;

  @NonNull
  public final TextView viewPlayStartTime;

  @NonNull
  public final RadioButton viewRadioLong;

  @NonNull
  public final RadioButton viewRadioShort;

  @NonNull
  public final RadioGroup viewRadioTime;

  @NonNull
  public final TextView viewSecondName;

  @NonNull
  public final TextView viewSecondTimeEnd;

  @NonNull
  public final WindowedSeekBar viewSecondTimeSeek;

  @NonNull
  public final TextView viewSecondTimeStart;

  @NonNull
  public final TextView viewSecondVoice;

  @NonNull
  public final AppCompatSeekBar viewSecondVoiceSeek;

  /**
   * Stores the root and the 23 views in parameter order, and bind passes them in that same order,
   * so adding a view means extending the fields, this signature and the call in bind together.
   */
  private ActivityMixAudioBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull MaterialButton viewAudioMerge, @NonNull CheckBox viewCheckLoop,
      @NonNull TextView viewFirstName, @NonNull TextView viewFirstTimeEnd,
      @NonNull WindowedSeekBar viewFirstTimeSeek, @NonNull TextView viewFirstTimeStart,
      @NonNull TextView viewFirstVoice, @NonNull AppCompatSeekBar viewFirstVoiceSeek,
      @NonNull LinearLayout viewLoop, @NonNull ImageView viewPlay,
      @NonNull TextView viewPlayEndTime, @NonNull AppCompatSeekBar viewPlaySeek,
      @NonNull TextView viewPlayStartTime, @NonNull RadioButton viewRadioLong,
      @NonNull RadioButton viewRadioShort, @NonNull RadioGroup viewRadioTime,
      @NonNull TextView viewSecondName, @NonNull TextView viewSecondTimeEnd,
      @NonNull WindowedSeekBar viewSecondTimeSeek, @NonNull TextView viewSecondTimeStart,
      @NonNull TextView viewSecondVoice, @NonNull AppCompatSeekBar viewSecondVoiceSeek) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewAudioMerge = viewAudioMerge;
    this.viewCheckLoop = viewCheckLoop;
    this.viewFirstName = viewFirstName;
    this.viewFirstTimeEnd = viewFirstTimeEnd;
    this.viewFirstTimeSeek = viewFirstTimeSeek;
    this.viewFirstTimeStart = viewFirstTimeStart;
    this.viewFirstVoice = viewFirstVoice;
    this.viewFirstVoiceSeek = viewFirstVoiceSeek;
    this.viewLoop = viewLoop;
    this.viewPlay = viewPlay;
    this.viewPlayEndTime = viewPlayEndTime;
    this.viewPlaySeek = viewPlaySeek;
    this.viewPlayStartTime = viewPlayStartTime;
    this.viewRadioLong = viewRadioLong;
    this.viewRadioShort = viewRadioShort;
    this.viewRadioTime = viewRadioTime;
    this.viewSecondName = viewSecondName;
    this.viewSecondTimeEnd = viewSecondTimeEnd;
    this.viewSecondTimeSeek = viewSecondTimeSeek;
    this.viewSecondTimeStart = viewSecondTimeStart;
    this.viewSecondVoice = viewSecondVoice;
    this.viewSecondVoiceSeek = viewSecondVoiceSeek;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the new root gets no layout parameters from
   * a parent and the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static ActivityMixAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMixAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to LayoutInflater keeps root as the layout's own top view, because with true
    // the inflater returns the parent instead, and bind would then search and cast the wrong view.
    // A given parent still supplies layout parameters for root.
    View root = inflater.inflate(R.layout.activity_mix_audio, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if all 23 IDs are found beneath rootView; the checks run in field order and stop
   * at the first miss, so a layout missing several views reports only the earliest. For example,
   * if viewLoop is absent, the nine lookups before it have passed, id holds R.id.viewLoop when the
   * block is left, and the thirteen lookups after it never run.
   */
  @NonNull
  public static ActivityMixAudioBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // The labeled block gives every failed check one shared exit: break skips the return at its
    // end and falls through to the exception code below, while success leaves only through that
    // return.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when nothing matches. Its result is cast to the declared type at this assignment, so a
      // view of another class under this ID raises ClassCastException rather than the missing-view
      // exception.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewAudioMerge;
      MaterialButton viewAudioMerge = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioMerge == null) {
        break missingId;
      }

      id = R.id.viewCheckLoop;
      CheckBox viewCheckLoop = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckLoop == null) {
        break missingId;
      }

      id = R.id.viewFirstName;
      TextView viewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstName == null) {
        break missingId;
      }

      id = R.id.viewFirstTimeEnd;
      TextView viewFirstTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstTimeEnd == null) {
        break missingId;
      }

      id = R.id.viewFirstTimeSeek;
      WindowedSeekBar viewFirstTimeSeek = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstTimeSeek == null) {
        break missingId;
      }

      id = R.id.viewFirstTimeStart;
      TextView viewFirstTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstTimeStart == null) {
        break missingId;
      }

      id = R.id.viewFirstVoice;
      TextView viewFirstVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstVoice == null) {
        break missingId;
      }

      id = R.id.viewFirstVoiceSeek;
      AppCompatSeekBar viewFirstVoiceSeek = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstVoiceSeek == null) {
        break missingId;
      }

      id = R.id.viewLoop;
      LinearLayout viewLoop = ViewBindings.findChildViewById(rootView, id);
      if (viewLoop == null) {
        break missingId;
      }

      id = R.id.viewPlay;
      ImageView viewPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay == null) {
        break missingId;
      }

      id = R.id.viewPlayEndTime;
      TextView viewPlayEndTime = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayEndTime == null) {
        break missingId;
      }

      id = R.id.viewPlaySeek;
      AppCompatSeekBar viewPlaySeek = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaySeek == null) {
        break missingId;
      }

      id = R.id.viewPlayStartTime;
      TextView viewPlayStartTime = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayStartTime == null) {
        break missingId;
      }

      id = R.id.viewRadioLong;
      RadioButton viewRadioLong = ViewBindings.findChildViewById(rootView, id);
      if (viewRadioLong == null) {
        break missingId;
      }

      id = R.id.viewRadioShort;
      RadioButton viewRadioShort = ViewBindings.findChildViewById(rootView, id);
      if (viewRadioShort == null) {
        break missingId;
      }

      id = R.id.viewRadioTime;
      RadioGroup viewRadioTime = ViewBindings.findChildViewById(rootView, id);
      if (viewRadioTime == null) {
        break missingId;
      }

      id = R.id.viewSecondName;
      TextView viewSecondName = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondName == null) {
        break missingId;
      }

      id = R.id.viewSecondTimeEnd;
      TextView viewSecondTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondTimeEnd == null) {
        break missingId;
      }

      id = R.id.viewSecondTimeSeek;
      WindowedSeekBar viewSecondTimeSeek = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondTimeSeek == null) {
        break missingId;
      }

      id = R.id.viewSecondTimeStart;
      TextView viewSecondTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondTimeStart == null) {
        break missingId;
      }

      id = R.id.viewSecondVoice;
      TextView viewSecondVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondVoice == null) {
        break missingId;
      }

      id = R.id.viewSecondVoiceSeek;
      AppCompatSeekBar viewSecondVoiceSeek = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondVoiceSeek == null) {
        break missingId;
      }

      // Reached only when all 23 locals are non-null; rootView is cast only here, so a root that
      // is not a CoordinatorLayout passes every lookup and fails at this line.
      return new ActivityMixAudioBinding((CoordinatorLayout) rootView, toolbar, viewAudioMerge,
          viewCheckLoop, viewFirstName, viewFirstTimeEnd, viewFirstTimeSeek, viewFirstTimeStart,
          viewFirstVoice, viewFirstVoiceSeek, viewLoop, viewPlay, viewPlayEndTime, viewPlaySeek,
          viewPlayStartTime, viewRadioLong, viewRadioShort, viewRadioTime, viewSecondName,
          viewSecondTimeEnd, viewSecondTimeSeek, viewSecondTimeStart, viewSecondVoice,
          viewSecondVoiceSeek);
    }
    // id is assigned before every break, so it names the lookup that failed; getResourceName turns
    // it into the package:type/entry form, ending in id/viewLoop when viewLoop is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a layout lacking a required view always ends here with this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
