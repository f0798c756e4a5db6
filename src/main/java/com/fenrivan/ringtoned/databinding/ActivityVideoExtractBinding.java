/*
 * Holds typed references to the three required children of the activity_video_extract layout: an
 * EditText, a MaterialButton and a toolbar. inflate builds the tree unattached and passes it to
 * bind. bind checks the three ids in order and returns a holder only when all are found, and
 * throws otherwise.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrivan.ringtoned.R;

public final class ActivityVideoExtractBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText viewEdLink;

  @NonNull
  public final MaterialButton viewSubmitLink;

  @NonNull
  public final Toolbar viewToolbar;

  private ActivityVideoExtractBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText viewEdLink, @NonNull MaterialButton viewSubmitLink,
      @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.viewEdLink = viewEdLink;
    this.viewSubmitLink = viewSubmitLink;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; when attachToParent is true the parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_video_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoExtractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If viewEdLink is missing, id keeps R.id.viewEdLink and viewSubmitLink and viewToolbar are
      // never looked up, so only the first gap is reported.
      id = R.id.viewEdLink;
      EditText viewEdLink = ViewBindings.findChildViewById(rootView, id);
      if (viewEdLink == null) {
        break missingId;
      }

      id = R.id.viewSubmitLink;
      // The result is cast to MaterialButton, so a view with this id of another class fails with
      // ClassCastException rather than taking the break.
      MaterialButton viewSubmitLink = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmitLink == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      return new ActivityVideoExtractBinding((CoordinatorLayout) rootView, viewEdLink,
          viewSubmitLink, viewToolbar);
    }
    // Reached only by a break; getResourceName maps id to a name like
    // com.fenrivan.ringtoned:id/viewEdLink for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
