/*
 * Collects the sixteen views of the activity_main layout into typed fields: an ad banner
 * container, eleven viewAudio RelativeLayouts plus viewVideoCut, a Banner, and the viewPerson and
 * viewVip image views. inflate builds the tree from activity_main and calls bind. bind looks up
 * the ids one by one, in the same order as the constructor's parameters, and either returns a
 * binding with every field set or throws. All fields are final and are assigned once in the
 * constructor.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;
import com.youth.banner.Banner;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root is kept private and returned through getRoot, which narrows the ViewBinding return
   * type to CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout viewAdBannerContainer;

  @NonNull
  public final RelativeLayout viewAudioCover;

  @NonNull
  public final RelativeLayout viewAudioCut;

  @NonNull
  public final RelativeLayout viewAudioExtract;

  @NonNull
  public final RelativeLayout viewAudioFade;

  @NonNull
  public final RelativeLayout viewAudioFormat;

  @NonNull
  public final RelativeLayout viewAudioMerge;

  @NonNull
  public final RelativeLayout viewAudioMix;

  @NonNull
  public final RelativeLayout viewAudioRecord;

  @NonNull
  public final RelativeLayout viewAudioStereo;

  @NonNull
  public final RelativeLayout viewAudioTone;

  @NonNull
  public final RelativeLayout viewAudioVideo;

  /**
   * Declared as the library's Banner type, so bind fails with a ClassCastException if the
   * viewBanner id sits on a view of another class.
   */
  @NonNull
  public final Banner viewBanner;

  @NonNull
  public final AppCompatImageView viewPerson;

  @NonNull
  public final RelativeLayout viewVideoCut;

  @NonNull
  public final AppCompatImageView viewVip;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout viewAdBannerContainer, @NonNull RelativeLayout viewAudioCover,
      @NonNull RelativeLayout viewAudioCut, @NonNull RelativeLayout viewAudioExtract,
      @NonNull RelativeLayout viewAudioFade, @NonNull RelativeLayout viewAudioFormat,
      @NonNull RelativeLayout viewAudioMerge, @NonNull RelativeLayout viewAudioMix,
      @NonNull RelativeLayout viewAudioRecord, @NonNull RelativeLayout viewAudioStereo,
      @NonNull RelativeLayout viewAudioTone, @NonNull RelativeLayout viewAudioVideo,
      @NonNull Banner viewBanner, @NonNull AppCompatImageView viewPerson,
      @NonNull RelativeLayout viewVideoCut, @NonNull AppCompatImageView viewVip) {
    this.rootView = rootView;
    this.viewAdBannerContainer = viewAdBannerContainer;
    this.viewAudioCover = viewAudioCover;
    this.viewAudioCut = viewAudioCut;
    this.viewAudioExtract = viewAudioExtract;
    this.viewAudioFade = viewAudioFade;
    this.viewAudioFormat = viewAudioFormat;
    this.viewAudioMerge = viewAudioMerge;
    this.viewAudioMix = viewAudioMix;
    this.viewAudioRecord = viewAudioRecord;
    this.viewAudioStereo = viewAudioStereo;
    this.viewAudioTone = viewAudioTone;
    this.viewAudioVideo = viewAudioVideo;
    this.viewBanner = viewBanner;
    this.viewPerson = viewPerson;
    this.viewVideoCut = viewVideoCut;
    this.viewVip = viewVip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and nothing attached. Here the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens in the next step, so root
    // stays the inflated layout root, which is the view bind needs to search.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id pointing at the view that was not
      // found. For example, if viewBanner is absent, the ids up to viewAudioVideo have already
      // matched and the exception names viewBanner.
      id = R.id.viewAdBannerContainer;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an id placed on the root element is not found.
      FrameLayout viewAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.viewAudioCover;
      RelativeLayout viewAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioCover == null) {
        break missingId;
      }

      id = R.id.viewAudioCut;
      RelativeLayout viewAudioCut = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioCut == null) {
        break missingId;
      }

      id = R.id.viewAudioExtract;
      RelativeLayout viewAudioExtract = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioExtract == null) {
        break missingId;
      }

      id = R.id.viewAudioFade;
      RelativeLayout viewAudioFade = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioFade == null) {
        break missingId;
      }

      id = R.id.viewAudioFormat;
      RelativeLayout viewAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioFormat == null) {
        break missingId;
      }

      id = R.id.viewAudioMerge;
      RelativeLayout viewAudioMerge = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioMerge == null) {
        break missingId;
      }

      id = R.id.viewAudioMix;
      RelativeLayout viewAudioMix = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioMix == null) {
        break missingId;
      }

      id = R.id.viewAudioRecord;
      RelativeLayout viewAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioRecord == null) {
        break missingId;
      }

      id = R.id.viewAudioStereo;
      RelativeLayout viewAudioStereo = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioStereo == null) {
        break missingId;
      }

      id = R.id.viewAudioTone;
      RelativeLayout viewAudioTone = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioTone == null) {
        break missingId;
      }

      id = R.id.viewAudioVideo;
      RelativeLayout viewAudioVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioVideo == null) {
        break missingId;
      }

      id = R.id.viewBanner;
      Banner viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.viewPerson;
      AppCompatImageView viewPerson = ViewBindings.findChildViewById(rootView, id);
      if (viewPerson == null) {
        break missingId;
      }

      id = R.id.viewVideoCut;
      RelativeLayout viewVideoCut = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoCut == null) {
        break missingId;
      }

      id = R.id.viewVip;
      AppCompatImageView viewVip = ViewBindings.findChildViewById(rootView, id);
      if (viewVip == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is checked only here, after all sixteen lookups succeed.
      return new ActivityMainBinding((CoordinatorLayout) rootView, viewAdBannerContainer,
          viewAudioCover, viewAudioCut, viewAudioExtract, viewAudioFade, viewAudioFormat,
          viewAudioMerge, viewAudioMix, viewAudioRecord, viewAudioStereo, viewAudioTone,
          viewAudioVideo, viewBanner, viewPerson, viewVideoCut, viewVip);
    }
    // For a missing viewVip, the message is the prefix followed by the full resource name of
    // R.id.viewVip, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
