/*
 * Gives typed access to the views of the activity_video_list layout: a FrameLayout banner
 * container, a RecyclerView and a Toolbar under a CoordinatorLayout root. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each view by id and returns a
 * binding that holds them all, or throws an exception that names the first id it could not find.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

public final class ActivityVideoListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the passed view to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout viewAdBannerContainer;

  @NonNull
  public final RecyclerView viewRecyclerView;

  @NonNull
  public final Toolbar viewToolbar;

  private ActivityVideoListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout viewAdBannerContainer, @NonNull RecyclerView viewRecyclerView,
      @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.viewAdBannerContainer = viewAdBannerContainer;
    this.viewRecyclerView = viewRecyclerView;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout root rather than parent,
    // while a non-null parent still supplies its layout params; attachToParent set to true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // If several views are absent, only the first one in this order is named.
    missingId: {
      id = R.id.viewAdBannerContainer;
      FrameLayout viewAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.viewRecyclerView;
      RecyclerView viewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      return new ActivityVideoListBinding((CoordinatorLayout) rootView, viewAdBannerContainer,
          viewRecyclerView, viewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
