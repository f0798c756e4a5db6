/*
 * Holds typed references to the eight required views of the activity_multiple_audio_list layout
 * under a CoordinatorLayout root. The inflate overloads inflate that layout without letting the
 * inflater attach it, add it to a parent on request, and pass it to bind. bind looks up each view
 * and either builds the binding through the private constructor or throws, naming the first absent
 * ID.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrivan.ringtoned.R;

public final class ActivityMultipleAudioListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btSure;

  @NonNull
  public final TextView tvHint;

  /**
   * Typed as a MaterialButton, like btSure; bind finds it under R.id.tv_look, the only ID here
   * that differs from its field name, so renaming the field alone does not change the lookup.
   */
  @NonNull
  public final MaterialButton tvLook;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final FrameLayout viewAdBannerContainer;

  @NonNull
  public final RelativeLayout viewLook;

  @NonNull
  public final RecyclerView viewRecyclerView;

  @NonNull
  public final Toolbar viewToolbar;

  private ActivityMultipleAudioListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btSure, @NonNull TextView tvHint, @NonNull MaterialButton tvLook,
      @NonNull TextView tvNumber, @NonNull FrameLayout viewAdBannerContainer,
      @NonNull RelativeLayout viewLook, @NonNull RecyclerView viewRecyclerView,
      @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.tvHint = tvHint;
    this.tvLook = tvLook;
    this.tvNumber = tvNumber;
    this.viewAdBannerContainer = viewAdBannerContainer;
    this.viewLook = viewLook;
    this.viewRecyclerView = viewRecyclerView;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters and never attaches; this method adds root
   * itself when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityMultipleAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multiple_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws on the first absent ID in the order btSure, tvHint, tv_look, tvNumber,
   * viewAdBannerContainer, viewLook, viewRecyclerView, viewToolbar. For example, with only
   * viewRecyclerView and viewToolbar missing, the message names viewRecyclerView, and viewToolbar
   * is never looked up.
   */
  @NonNull
  public static ActivityMultipleAudioListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btSure;
      MaterialButton btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_look;
      MaterialButton tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.viewAdBannerContainer;
      FrameLayout viewAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.viewLook;
      RelativeLayout viewLook = ViewBindings.findChildViewById(rootView, id);
      if (viewLook == null) {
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

      // Built only after all eight lookups succeed; the root cast can still fail here if the
      // layout's top view is not a CoordinatorLayout.
      return new ActivityMultipleAudioListBinding((CoordinatorLayout) rootView, btSure, tvHint,
          tvLook, tvNumber, viewAdBannerContainer, viewLook, viewRecyclerView, viewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
