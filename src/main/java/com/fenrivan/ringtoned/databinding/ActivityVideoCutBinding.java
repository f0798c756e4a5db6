/*
 * Holds typed references to the six required children of the activity_video_cut layout: the app's
 * own VDurationCutView and CutView, plus a video view, two containers and a toolbar. inflate
 * builds the tree unattached and passes it to bind. bind checks each id in order and creates the
 * holder only when all six are present.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;
import com.fenrivan.ringtoned.view.CutView;
import com.fenrivan.ringtoned.view.VDurationCutView;

public final class ActivityVideoCutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up by the id cut_view; the field name is spelled differently from the id.
   */
  @NonNull
  public final VDurationCutView cutView;

  @NonNull
  public final CutView cvVideo;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final FrameLayout viewBannerContainer;

  @NonNull
  public final LinearLayout viewBottomColumn;

  @NonNull
  public final Toolbar viewToolbar;

  private ActivityVideoCutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull VDurationCutView cutView, @NonNull CutView cvVideo, @NonNull VideoView videoPlayer,
      @NonNull FrameLayout viewBannerContainer, @NonNull LinearLayout viewBottomColumn,
      @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.cutView = cutView;
    this.cvVideo = cvVideo;
    this.videoPlayer = videoPlayer;
    this.viewBannerContainer = viewBannerContainer;
    this.viewBottomColumn = viewBottomColumn;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params; the flag below does the attaching and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.activity_video_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If cut_view is missing, id keeps R.id.cut_view and none of the other five children is
      // looked up.
      id = R.id.cut_view;
      VDurationCutView cutView = ViewBindings.findChildViewById(rootView, id);
      if (cutView == null) {
        break missingId;
      }

      id = R.id.cv_video;
      // As with every lookup, a view with this id whose class is not CutView fails with
      // ClassCastException instead of taking the break.
      CutView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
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

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a missing child is reported before a wrong
      // root type.
      return new ActivityVideoCutBinding((CoordinatorLayout) rootView, cutView, cvVideo, videoPlayer,
          viewBannerContainer, viewBottomColumn, viewToolbar);
    }
    // Reached only by a break; id names the first missing child, and getResourceName turns it into
    // a name like com.fenrivan.ringtoned:id/cut_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
