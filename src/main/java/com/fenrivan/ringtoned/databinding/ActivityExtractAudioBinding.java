/*
 * Inflates the activity_extract_audio layout and binds its single required descendant, a Toolbar,
 * beside the CoordinatorLayout root. Both inflate overloads lead into bind, which either returns
 * the binding or throws a NullPointerException naming the missing toolbar id.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

public final class ActivityExtractAudioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar viewToolbar;

  private ActivityExtractAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtractAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtractAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so root is the layout's own view. Attaching happens only below, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_extract_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtractAudioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Even with one lookup, the labeled block gives the usual exit: a null toolbar skips the
    // return and reaches the throw.
    missingId: {
      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a CoordinatorLayout.
      return new ActivityExtractAudioBinding((CoordinatorLayout) rootView, viewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
