/*
 * Holds a typed reference to the activity_third_party layout's splash_container frame, the same
 * child id that the splash layout binds. inflate builds the tree unattached and hands it to bind,
 * which looks up that child and wraps it with the root; bind also serves trees inflated elsewhere.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

public final class ActivityThirdPartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivityThirdPartyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern: the parent, if any, only supplies layout params, and the flag below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_third_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.splash_container;
      // Searches the root's children for the id; a null result, whether the view is absent or the
      // root is not a ViewGroup, takes the break to the exception.
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a missing child is reported first even
      // if the root type is wrong.
      return new ActivityThirdPartyBinding((ConstraintLayout) rootView, splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
