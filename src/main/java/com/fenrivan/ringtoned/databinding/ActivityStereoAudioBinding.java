/*
 * Holds a typed reference to the activity_stereo_audio layout's toolbar, with the root kept
 * separately. inflate builds the tree without attaching it and passes it to bind, which finds the
 * toolbar by id and builds the holder; callers that inflated the layout themselves can call bind
 * directly.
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

public final class ActivityStereoAudioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar viewToolbar;

  private ActivityStereoAudioBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityStereoAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStereoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attachment happens below when the flag
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_stereo_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStereoAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The root is cast only after the toolbar was found, so a missing toolbar is reported before
      // a root that is not a CoordinatorLayout fails with ClassCastException.
      return new ActivityStereoAudioBinding((CoordinatorLayout) rootView, viewToolbar);
    }
    // Reached only through the break; getResourceName turns the numeric id into a name such as
    // com.fenrivan.ringtoned:id/viewToolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
