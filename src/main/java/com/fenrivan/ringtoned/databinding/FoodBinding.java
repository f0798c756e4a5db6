/*
 * Holds the ConstraintLayout root of the food layout and exposes it through getRoot. inflate
 * builds the tree and hands it to bind, which binds no children and only checks and casts the
 * root.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrivan.ringtoned.R;

public final class FoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FoodBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; whether the root is added to it is decided on the
    // next line.
    View root = inflater.inflate(R.layout.food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodBinding bind(@NonNull View rootView) {
    // A null root fails early with a message naming rootView; a non-ConstraintLayout root fails at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FoodBinding((ConstraintLayout) rootView);
  }
}
