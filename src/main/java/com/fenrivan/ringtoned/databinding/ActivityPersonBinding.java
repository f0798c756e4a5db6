/*
 * Holds typed references to the 14 required views of the activity_person layout beneath a
 * CoordinatorLayout root. Inflation follows the same path as the other bindings: inflate without
 * attaching, add to the parent only on request, then let bind look up each ID. bind builds the
 * binding through the private constructor when all lookups succeed, and otherwise throws, naming
 * the first ID it could not find. Seven of the views are RelativeLayouts; the rest are three
 * ImageViews, two TextViews, a ShapeableImageView and a FrameLayout.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenrivan.ringtoned.R;

/**
 * The constructor is private and called only from bind, which reaches it only after every lookup
 * has passed, so none of the public fields is null.
 */
public final class ActivityPersonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView tag9;

  @NonNull
  public final FrameLayout viewAdBannerContainer;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final RelativeLayout viewDeal;

  @NonNull
  public final RelativeLayout viewFeedback;

  @NonNull
  public final RelativeLayout viewOutLogin;

  /**
   * bind's assignment requires the view under R.id.viewPersonImg to be a Material
   * ShapeableImageView or a subclass; any other class raises ClassCastException there.
   */
  @NonNull
  public final ShapeableImageView viewPersonImg;

  @NonNull
  public final TextView viewPersonName;

  @NonNull
  public final TextView viewPersonTime;

  @NonNull
  public final RelativeLayout viewPolicy;

  @NonNull
  public final RelativeLayout viewQQ;

  @NonNull
  public final RelativeLayout viewSignOut;

  @NonNull
  public final ImageView viewVip;

  @NonNull
  public final RelativeLayout viewWorks;

  /**
   * Takes the root and then the 14 views in the same order as the fields and as bind's argument
   * list, so a new view must be added to all three places together.
   */
  private ActivityPersonBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView tag9,
      @NonNull FrameLayout viewAdBannerContainer, @NonNull ImageView viewBack,
      @NonNull RelativeLayout viewDeal, @NonNull RelativeLayout viewFeedback,
      @NonNull RelativeLayout viewOutLogin, @NonNull ShapeableImageView viewPersonImg,
      @NonNull TextView viewPersonName, @NonNull TextView viewPersonTime,
      @NonNull RelativeLayout viewPolicy, @NonNull RelativeLayout viewQQ,
      @NonNull RelativeLayout viewSignOut, @NonNull ImageView viewVip,
      @NonNull RelativeLayout viewWorks) {
    this.rootView = rootView;
    this.tag9 = tag9;
    this.viewAdBannerContainer = viewAdBannerContainer;
    this.viewBack = viewBack;
    this.viewDeal = viewDeal;
    this.viewFeedback = viewFeedback;
    this.viewOutLogin = viewOutLogin;
    this.viewPersonImg = viewPersonImg;
    this.viewPersonName = viewPersonName;
    this.viewPersonTime = viewPersonTime;
    this.viewPolicy = viewPolicy;
    this.viewQQ = viewQQ;
    this.viewSignOut = viewSignOut;
    this.viewVip = viewVip;
    this.viewWorks = viewWorks;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent only provides layout parameters, and the returned
   * binding's root stays unattached.
   */
  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from tag9 through viewWorks and stop at the first null. For example, a layout
   * lacking viewPolicy and viewVip fails on viewPolicy, the tenth lookup, with id still holding
   * R.id.viewPolicy, so the message never mentions viewVip.
   */
  @NonNull
  public static ActivityPersonBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tag9;
      ImageView tag9 = ViewBindings.findChildViewById(rootView, id);
      if (tag9 == null) {
        break missingId;
      }

      id = R.id.viewAdBannerContainer;
      FrameLayout viewAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.viewBack;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewDeal;
      RelativeLayout viewDeal = ViewBindings.findChildViewById(rootView, id);
      if (viewDeal == null) {
        break missingId;
      }

      id = R.id.viewFeedback;
      RelativeLayout viewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedback == null) {
        break missingId;
      }

      id = R.id.viewOutLogin;
      RelativeLayout viewOutLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewOutLogin == null) {
        break missingId;
      }

      id = R.id.viewPersonImg;
      ShapeableImageView viewPersonImg = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonImg == null) {
        break missingId;
      }

      id = R.id.viewPersonName;
      TextView viewPersonName = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonName == null) {
        break missingId;
      }

      id = R.id.viewPersonTime;
      TextView viewPersonTime = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonTime == null) {
        break missingId;
      }

      id = R.id.viewPolicy;
      RelativeLayout viewPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewPolicy == null) {
        break missingId;
      }

      id = R.id.viewQQ;
      RelativeLayout viewQQ = ViewBindings.findChildViewById(rootView, id);
      if (viewQQ == null) {
        break missingId;
      }

      id = R.id.viewSignOut;
      RelativeLayout viewSignOut = ViewBindings.findChildViewById(rootView, id);
      if (viewSignOut == null) {
        break missingId;
      }

      id = R.id.viewVip;
      ImageView viewVip = ViewBindings.findChildViewById(rootView, id);
      if (viewVip == null) {
        break missingId;
      }

      id = R.id.viewWorks;
      RelativeLayout viewWorks = ViewBindings.findChildViewById(rootView, id);
      if (viewWorks == null) {
        break missingId;
      }

      // Reached only with all 14 locals non-null; the CoordinatorLayout cast is the last check,
      // and a root of another type fails here rather than with the missing-view message.
      return new ActivityPersonBinding((CoordinatorLayout) rootView, tag9, viewAdBannerContainer,
          viewBack, viewDeal, viewFeedback, viewOutLogin, viewPersonImg, viewPersonName,
          viewPersonTime, viewPolicy, viewQQ, viewSignOut, viewVip, viewWorks);
    }
    // id is assigned before any break, so it names the lookup that failed; getResourceName gives
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
