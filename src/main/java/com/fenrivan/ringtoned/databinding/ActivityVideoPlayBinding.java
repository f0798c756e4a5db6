/*
 * Gives typed access to the seven views of the activity_video_play layout under a
 * CoordinatorLayout root: two ImageViews, three RelativeLayouts, a Toolbar and a JzvdStd player.
 * The inflate overloads build the view tree and hand its root to bind. bind finds each view by id
 * beneath that root and returns a binding holding every one, or throws an exception that names the
 * first id it could not find.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.fenrivan.ringtoned.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView activityBg;

  @NonNull
  public final ImageView activityBg2;

  @NonNull
  public final RelativeLayout audioDelete;

  @NonNull
  public final RelativeLayout audioRename;

  @NonNull
  public final RelativeLayout audioShare;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled by findChildViewById, whose result is cast to JzvdStd when it is assigned; a view of
   * another class at this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final JzvdStd viewJZVideo;

  private ActivityVideoPlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView activityBg, @NonNull ImageView activityBg2,
      @NonNull RelativeLayout audioDelete, @NonNull RelativeLayout audioRename,
      @NonNull RelativeLayout audioShare, @NonNull Toolbar toolbar,
      @NonNull JzvdStd viewJZVideo) {
    this.rootView = rootView;
    this.activityBg = activityBg;
    this.activityBg2 = activityBg2;
    this.audioDelete = audioDelete;
    this.audioRename = audioRename;
    this.audioShare = audioShare;
    this.toolbar = toolbar;
    this.viewJZVideo = viewJZVideo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the result is the layout root and not parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Lookup order decides which id is reported: if both toolbar and viewJZVideo are absent, the
    // message names toolbar.
    missingId: {
      id = R.id.activityBg;
      ImageView activityBg = ViewBindings.findChildViewById(rootView, id);
      if (activityBg == null) {
        break missingId;
      }

      id = R.id.activityBg2;
      ImageView activityBg2 = ViewBindings.findChildViewById(rootView, id);
      if (activityBg2 == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewJZVideo;
      JzvdStd viewJZVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewJZVideo == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout; otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new ActivityVideoPlayBinding((CoordinatorLayout) rootView, activityBg, activityBg2,
          audioDelete, audioRename, audioShare, toolbar, viewJZVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException that carries the full resource name from
    // getResourceName, not a null return, so bind never returns unless every view is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
