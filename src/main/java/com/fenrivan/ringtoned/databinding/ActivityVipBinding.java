/*
 * Gives typed access to the eleven views of the activity_vip layout under a CoordinatorLayout
 * root: four TextViews, two RelativeLayouts and two AppCompatImageViews, an ImageView, a
 * RecyclerView and a LinearLayout. The inflate overloads build the view tree and pass its root to
 * bind, which looks up every view by id in field order. The binding is built only once all eleven
 * are found. The first absent id ends the lookup and is reported in the thrown exception.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout aLiPay;

  /**
   * Typed as AppCompatImageView, so bind requires the view with id aLiPaySelect to be that class
   * or a subclass; the same holds for weChatSelect.
   */
  @NonNull
  public final AppCompatImageView aLiPaySelect;

  /**
   * Filled from R.id.tv_pay_c, the one id in this class that is not spelled like its field; search
   * for that id, not the field name, when changing the layout.
   */
  @NonNull
  public final TextView tvPayC;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final TextView viewOriginalPrice;

  @NonNull
  public final TextView viewPay;

  @NonNull
  public final TextView viewPrice;

  @NonNull
  public final RecyclerView viewRecyclerView;

  @NonNull
  public final LinearLayout viewZF;

  @NonNull
  public final RelativeLayout weChatPay;

  @NonNull
  public final AppCompatImageView weChatSelect;

  private ActivityVipBinding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout aLiPay,
      @NonNull AppCompatImageView aLiPaySelect, @NonNull TextView tvPayC,
      @NonNull ImageView viewBack, @NonNull TextView viewOriginalPrice, @NonNull TextView viewPay,
      @NonNull TextView viewPrice, @NonNull RecyclerView viewRecyclerView,
      @NonNull LinearLayout viewZF, @NonNull RelativeLayout weChatPay,
      @NonNull AppCompatImageView weChatSelect) {
    this.rootView = rootView;
    this.aLiPay = aLiPay;
    this.aLiPaySelect = aLiPaySelect;
    this.tvPayC = tvPayC;
    this.viewBack = viewBack;
    this.viewOriginalPrice = viewOriginalPrice;
    this.viewPay = viewPay;
    this.viewPrice = viewPrice;
    this.viewRecyclerView = viewRecyclerView;
    this.viewZF = viewZF;
    this.weChatPay = weChatPay;
    this.weChatSelect = weChatSelect;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout root; a given parent still lends its
    // layout params, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // With eleven lookups, a layout missing several of these ids reports only the first one in
    // this order, so fixing one can surface the next on the following run.
    missingId: {
      id = R.id.aLiPay;
      RelativeLayout aLiPay = ViewBindings.findChildViewById(rootView, id);
      if (aLiPay == null) {
        break missingId;
      }

      id = R.id.aLiPaySelect;
      AppCompatImageView aLiPaySelect = ViewBindings.findChildViewById(rootView, id);
      if (aLiPaySelect == null) {
        break missingId;
      }

      id = R.id.tv_pay_c;
      TextView tvPayC = ViewBindings.findChildViewById(rootView, id);
      if (tvPayC == null) {
        break missingId;
      }

      id = R.id.viewBack;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewOriginalPrice;
      TextView viewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginalPrice == null) {
        break missingId;
      }

      id = R.id.viewPay;
      TextView viewPay = ViewBindings.findChildViewById(rootView, id);
      if (viewPay == null) {
        break missingId;
      }

      id = R.id.viewPrice;
      TextView viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }

      id = R.id.viewRecyclerView;
      RecyclerView viewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewZF;
      LinearLayout viewZF = ViewBindings.findChildViewById(rootView, id);
      if (viewZF == null) {
        break missingId;
      }

      id = R.id.weChatPay;
      RelativeLayout weChatPay = ViewBindings.findChildViewById(rootView, id);
      if (weChatPay == null) {
        break missingId;
      }

      id = R.id.weChatSelect;
      AppCompatImageView weChatSelect = ViewBindings.findChildViewById(rootView, id);
      if (weChatSelect == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; otherwise a ClassCastException is
      // thrown rather than the missing-view error.
      return new ActivityVipBinding((CoordinatorLayout) rootView, aLiPay, aLiPaySelect, tvPayC,
          viewBack, viewOriginalPrice, viewPay, viewPrice, viewRecyclerView, viewZF, weChatPay,
          weChatSelect);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
