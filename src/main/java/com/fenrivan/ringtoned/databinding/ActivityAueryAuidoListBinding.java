/*
 * Inflates the activity_auery_auido_list layout and binds eight of its descendant views, among
 * them an EditText, a RecyclerView and a FrameLayout, to public final fields beside the
 * CoordinatorLayout root. inflate keeps inflating and attaching as separate steps: it adds the
 * root to parent only on request, then calls bind. bind looks up each id in turn. It either builds
 * the object with all eight views or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

public final class ActivityAueryAuidoListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView actionSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout viewAdBannerContainer;

  @NonNull
  public final TextView viewConfirm;

  @NonNull
  public final RecyclerView viewRecyclerView;

  @NonNull
  public final ImageView viewSort;

  /**
   * Private, so the only way to get an instance is through inflate or bind, which supply every
   * argument non-null.
   */
  private ActivityAueryAuidoListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView actionSearch, @NonNull EditText etSearch, @NonNull ImageView imSearch,
      @NonNull Toolbar toolbar, @NonNull FrameLayout viewAdBannerContainer,
      @NonNull TextView viewConfirm, @NonNull RecyclerView viewRecyclerView,
      @NonNull ImageView viewSort) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.etSearch = etSearch;
    this.imSearch = imSearch;
    this.toolbar = toolbar;
    this.viewAdBannerContainer = viewAdBannerContainer;
    this.viewConfirm = viewConfirm;
    this.viewRecyclerView = viewRecyclerView;
    this.viewSort = viewSort;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAueryAuidoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result is a detached root whose XML layout attributes are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAueryAuidoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says, so root is the layout's own top view.
    // parent, when non-null, only informs its layout params.
    View root = inflater.inflate(R.layout.activity_auery_auido_list, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a CoordinatorLayout. That cast happens only after all eight lookups
   * succeed, so a wrong root type surfaces as a ClassCastException, not as a missing-id message.
   */
  @NonNull
  public static ActivityAueryAuidoListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionSearch;
      TextView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      // Id names mix styles, as with et_search and im_search here, so a field name does not always
      // match the id it is looked up by.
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

      id = R.id.viewRecyclerView;
      RecyclerView viewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewSort;
      ImageView viewSort = ViewBindings.findChildViewById(rootView, id);
      if (viewSort == null) {
        break missingId;
      }

      // Every lookup found a view, so the constructor receives non-null arguments in its declared
      // order.
      return new ActivityAueryAuidoListBinding((CoordinatorLayout) rootView, actionSearch, etSearch,
          imSearch, toolbar, viewAdBannerContainer, viewConfirm, viewRecyclerView, viewSort);
    }
    // For example, a missing search field is reported as com.fenrivan.ringtoned:id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
