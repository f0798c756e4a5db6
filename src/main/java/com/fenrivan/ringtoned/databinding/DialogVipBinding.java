/*
 * Binds the dialog_vip layout to typed fields under a RelativeLayout root: a LinearLayout named
 * top, the tv_say TextView, an AppCompatImageView named viewClose and three MaterialButtons.
 * Callers obtain it from inflate, which builds the view tree and delegates to bind, or from bind
 * on an existing tree. bind resolves the six children in a fixed order and returns a holder only
 * when all are present. The first absent one ends the search with an exception carrying its
 * resource name.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrivan.ringtoned.R;

/**
 * VIP
 */
public final class DialogVipBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvSay;

  @NonNull
  public final AppCompatImageView viewClose;

  @NonNull
  public final MaterialButton viewConfirm;

  @NonNull
  public final MaterialButton viewReview;

  @NonNull
  public final MaterialButton viewWatch;

  private DialogVipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout top,
      @NonNull TextView tvSay, @NonNull AppCompatImageView viewClose,
      @NonNull MaterialButton viewConfirm, @NonNull MaterialButton viewReview,
      @NonNull MaterialButton viewWatch) {
    this.rootView = rootView;
    this.top = top;
    this.tvSay = tvSay;
    this.viewClose = viewClose;
    this.viewConfirm = viewConfirm;
    this.viewReview = viewReview;
    this.viewWatch = viewWatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params here; attaching waits for the
    // check below.
    View root = inflater.inflate(R.layout.dialog_vip, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that ask to attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_say;
      TextView tvSay = ViewBindings.findChildViewById(rootView, id);
      if (tvSay == null) {
        break missingId;
      }

      id = R.id.viewClose;
      AppCompatImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.viewConfirm;
      MaterialButton viewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirm == null) {
        break missingId;
      }

      id = R.id.viewReview;
      MaterialButton viewReview = ViewBindings.findChildViewById(rootView, id);
      if (viewReview == null) {
        break missingId;
      }

      id = R.id.viewWatch;
      MaterialButton viewWatch = ViewBindings.findChildViewById(rootView, id);
      if (viewWatch == null) {
        break missingId;
      }

      // The root view itself must be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new DialogVipBinding((RelativeLayout) rootView, top, tvSay, viewClose, viewConfirm,
          viewReview, viewWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
