/*
 * Gives typed access to the back image and the login button of the activity_login layout. inflate
 * builds the tree from that layout and passes the root to bind. bind searches the root's
 * descendants for each id and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it returns a binding whose getRoot is the CoordinatorLayout at the top of the layout.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrivan.ringtoned.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final MaterialButton viewLogin;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView viewBack,
      @NonNull MaterialButton viewLogin) {
    this.rootView = rootView;
    this.viewBack = viewBack;
    this.viewLogin = viewLogin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout attributes from the XML are not turned into layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.viewBack;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewLogin;
      MaterialButton viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      return new ActivityLoginBinding((CoordinatorLayout) rootView, viewBack, viewLogin);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // package, type and entry name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
