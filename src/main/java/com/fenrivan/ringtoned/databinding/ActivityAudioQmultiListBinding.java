/*
 * Binds the activity_audio_qmulti_list layout to typed fields for eleven children, among them a
 * search EditText, a MaterialButton, a RecyclerView, an ad banner FrameLayout and a Toolbar.
 * Either inflate overload creates the layout and calls bind, which finds each child by id in turn.
 * The holder is built only when all eleven are present; the first absent id ends the search and
 * becomes the text of a NullPointerException. Callers set getRoot as content and reach every
 * control through the fields.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * The private constructor restricts creation to inflate and bind, so a holder never has a null
 * field.
 */
public final class ActivityAudioQmultiListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView actionSearch;

  @NonNull
  public final MaterialButton btSure;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imSearch;

  /**
   * Bound from id toolbar, while the other layouts in this package use viewToolbar, so code shared
   * across screens cannot assume one field name.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as LinearLayout despite its prefix, so only LinearLayout and View methods can be called
   * on it.
   */
  @NonNull
  public final LinearLayout tvLook;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final FrameLayout viewAdBannerContainer;

  @NonNull
  public final TextView viewConfirm;

  @NonNull
  public final RecyclerView viewList;

  @NonNull
  public final ImageView viewSort;

  private ActivityAudioQmultiListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView actionSearch, @NonNull MaterialButton btSure, @NonNull EditText etSearch,
      @NonNull ImageView imSearch, @NonNull Toolbar toolbar, @NonNull LinearLayout tvLook,
      @NonNull TextView tvNumber, @NonNull FrameLayout viewAdBannerContainer,
      @NonNull TextView viewConfirm, @NonNull RecyclerView viewList, @NonNull ImageView viewSort) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.btSure = btSure;
    this.etSearch = etSearch;
    this.imSearch = imSearch;
    this.toolbar = toolbar;
    this.tvLook = tvLook;
    this.tvNumber = tvNumber;
    this.viewAdBannerContainer = viewAdBannerContainer;
    this.viewConfirm = viewConfirm;
    this.viewList = viewList;
    this.viewSort = viewSort;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioQmultiListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioQmultiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_audio_qmulti_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioQmultiListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each lookup, so a break leaves it on the missing view; later
    // ids stay unchecked, so one run reports at most one problem.
    missingId: {
      id = R.id.actionSearch;
      TextView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.btSure;
      MaterialButton btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      // The underscored ids et_search and im_search map to the camel-case fields etSearch and
      // imSearch, so search the layout by the underscored names.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = ViewBindings.findChildViewById(rootView, id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLook;
      LinearLayout tvLook = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewConfirm;
      TextView viewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirm == null) {
        break missingId;
      }

      id = R.id.viewList;
      RecyclerView viewList = ViewBindings.findChildViewById(rootView, id);
      if (viewList == null) {
        break missingId;
      }

      id = R.id.viewSort;
      ImageView viewSort = ViewBindings.findChildViewById(rootView, id);
      if (viewSort == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityAudioQmultiListBinding((CoordinatorLayout) rootView, actionSearch, btSure,
          etSearch, imSearch, toolbar, tvLook, tvNumber, viewAdBannerContainer, viewConfirm,
          viewList, viewSort);
    }
    // The full name comes back as package:type/entry, e.g. "com.fenrivan.ringtoned:id/btSure" when
    // the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
