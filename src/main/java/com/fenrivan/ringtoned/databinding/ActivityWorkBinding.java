/*
 * Gives typed access to the nine views of the activity_work layout under a CoordinatorLayout root,
 * among them a TabLayout, a Toolbar, a ViewPager2 and a FrameLayout banner container. The inflate
 * overloads create the view tree and pass its root to bind. bind finds each view by id in field
 * order and either returns a binding with all nine or throws an exception that names the first id
 * it could not find.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenrivan.ringtoned.R;

public final class ActivityWorkBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field's type, LinearLayout, is what bind casts to; a view of another class at id
   * AppBarLayout fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout AppBarLayout;

  @NonNull
  public final TabLayout tabLayoutMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout viewAdBannerContainer;

  @NonNull
  public final RelativeLayout viewMultiple;

  @NonNull
  public final TextView viewNumber;

  /**
   * Filled from R.id.viewPager_, whose trailing underscore the field name drops; the layout must
   * use that exact id.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView viewSelect;

  @NonNull
  public final ImageView viewTopClose;

  private ActivityWorkBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout AppBarLayout, @NonNull TabLayout tabLayoutMain,
      @NonNull Toolbar toolbar, @NonNull FrameLayout viewAdBannerContainer,
      @NonNull RelativeLayout viewMultiple, @NonNull TextView viewNumber,
      @NonNull ViewPager2 viewPager, @NonNull TextView viewSelect,
      @NonNull ImageView viewTopClose) {
    this.rootView = rootView;
    this.AppBarLayout = AppBarLayout;
    this.tabLayoutMain = tabLayoutMain;
    this.toolbar = toolbar;
    this.viewAdBannerContainer = viewAdBannerContainer;
    this.viewMultiple = viewMultiple;
    this.viewNumber = viewNumber;
    this.viewPager = viewPager;
    this.viewSelect = viewSelect;
    this.viewTopClose = viewTopClose;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root rather than parent; attachToParent set
    // to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // If several ids are missing, only the first one in this order is named: with viewNumber and
    // viewTopClose both gone, for example, the message names viewNumber.
    missingId: {
      id = R.id.AppBarLayout;
      LinearLayout AppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (AppBarLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutMain;
      TabLayout tabLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMain == null) {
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

      id = R.id.viewMultiple;
      RelativeLayout viewMultiple = ViewBindings.findChildViewById(rootView, id);
      if (viewMultiple == null) {
        break missingId;
      }

      id = R.id.viewNumber;
      TextView viewNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewNumber == null) {
        break missingId;
      }

      id = R.id.viewPager_;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSelect;
      TextView viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      id = R.id.viewTopClose;
      ImageView viewTopClose = ViewBindings.findChildViewById(rootView, id);
      if (viewTopClose == null) {
        break missingId;
      }

      // The cast succeeds only for a CoordinatorLayout root; any other root class throws
      // ClassCastException instead of the missing-view error.
      return new ActivityWorkBinding((CoordinatorLayout) rootView, AppBarLayout, tabLayoutMain,
          toolbar, viewAdBannerContainer, viewMultiple, viewNumber, viewPager, viewSelect,
          viewTopClose);
    }
    // The thrown NullPointerException carries the full resource name, so bind never returns a
    // binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
