/*
 * Binds the activity_merge_audio layout to fifteen typed fields: four time image views, the
 * viewTime and viewTimeWrite text views, a RecyclerView, a toolbar, the viewAudioMergeCon button,
 * and three LinearLayout and ImageView pairs named viewKong, viewStart and viewWen. inflate
 * creates the views from activity_merge_audio and passes the root to bind. bind resolves each id
 * in field order and either returns a binding with every field set or throws for the first missing
 * id.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityMergeAudioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView timeAdd;

  @NonNull
  public final ImageView timeAddWrite;

  @NonNull
  public final ImageView timeSub;

  @NonNull
  public final ImageView timeSubWrite;

  @NonNull
  public final MaterialButton viewAudioMergeCon;

  @NonNull
  public final LinearLayout viewKong;

  @NonNull
  public final ImageView viewKongIm;

  /**
   * Typed as a RecyclerView, so the view found under viewMergeList must be one. Its adapter and
   * layout manager are not set here.
   */
  @NonNull
  public final RecyclerView viewMergeList;

  @NonNull
  public final LinearLayout viewStart;

  @NonNull
  public final ImageView viewStartIm;

  @NonNull
  public final TextView viewTime;

  @NonNull
  public final TextView viewTimeWrite;

  /**
   * Looked up by R.id.viewToolbar, not by R.id.toolbar as in the help and idea bindings, so the
   * layout must use that id.
   */
  @NonNull
  public final Toolbar viewToolbar;

  @NonNull
  public final LinearLayout viewWen;

  @NonNull
  public final ImageView viewWenIm;

  /**
   * The constructor is private, so bind is the sole creator and every parameter has already been
   * checked for null before it arrives.
   */
  private ActivityMergeAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView timeAdd, @NonNull ImageView timeAddWrite, @NonNull ImageView timeSub,
      @NonNull ImageView timeSubWrite, @NonNull MaterialButton viewAudioMergeCon,
      @NonNull LinearLayout viewKong, @NonNull ImageView viewKongIm,
      @NonNull RecyclerView viewMergeList, @NonNull LinearLayout viewStart,
      @NonNull ImageView viewStartIm, @NonNull TextView viewTime, @NonNull TextView viewTimeWrite,
      @NonNull Toolbar viewToolbar, @NonNull LinearLayout viewWen, @NonNull ImageView viewWenIm) {
    this.rootView = rootView;
    this.timeAdd = timeAdd;
    this.timeAddWrite = timeAddWrite;
    this.timeSub = timeSub;
    this.timeSubWrite = timeSubWrite;
    this.viewAudioMergeCon = viewAudioMergeCon;
    this.viewKong = viewKong;
    this.viewKongIm = viewKongIm;
    this.viewMergeList = viewMergeList;
    this.viewStart = viewStart;
    this.viewStartIm = viewStartIm;
    this.viewTime = viewTime;
    this.viewTimeWrite = viewTimeWrite;
    this.viewToolbar = viewToolbar;
    this.viewWen = viewWen;
    this.viewWenIm = viewWenIm;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent for layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent while still returning the inflated root. Inflating with true would
    // return the parent rather than the layout's root.
    View root = inflater.inflate(R.layout.activity_merge_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeAudioBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // If timeAdd is missing, the break happens before any other id is tried, so the message
      // names timeAdd even when several views are absent.
      id = R.id.timeAdd;
      ImageView timeAdd = ViewBindings.findChildViewById(rootView, id);
      if (timeAdd == null) {
        break missingId;
      }

      id = R.id.timeAddWrite;
      ImageView timeAddWrite = ViewBindings.findChildViewById(rootView, id);
      if (timeAddWrite == null) {
        break missingId;
      }

      id = R.id.timeSub;
      ImageView timeSub = ViewBindings.findChildViewById(rootView, id);
      if (timeSub == null) {
        break missingId;
      }

      id = R.id.timeSubWrite;
      ImageView timeSubWrite = ViewBindings.findChildViewById(rootView, id);
      if (timeSubWrite == null) {
        break missingId;
      }

      id = R.id.viewAudioMergeCon;
      MaterialButton viewAudioMergeCon = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioMergeCon == null) {
        break missingId;
      }

      id = R.id.viewKong;
      LinearLayout viewKong = ViewBindings.findChildViewById(rootView, id);
      if (viewKong == null) {
        break missingId;
      }

      id = R.id.viewKongIm;
      ImageView viewKongIm = ViewBindings.findChildViewById(rootView, id);
      if (viewKongIm == null) {
        break missingId;
      }

      id = R.id.viewMergeList;
      // If the view with the viewMergeList id is not a RecyclerView, this assignment throws a
      // ClassCastException, not the missing-view exception.
      RecyclerView viewMergeList = ViewBindings.findChildViewById(rootView, id);
      if (viewMergeList == null) {
        break missingId;
      }

      id = R.id.viewStart;
      LinearLayout viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      id = R.id.viewStartIm;
      ImageView viewStartIm = ViewBindings.findChildViewById(rootView, id);
      if (viewStartIm == null) {
        break missingId;
      }

      id = R.id.viewTime;
      TextView viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      id = R.id.viewTimeWrite;
      TextView viewTimeWrite = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeWrite == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      id = R.id.viewWen;
      LinearLayout viewWen = ViewBindings.findChildViewById(rootView, id);
      if (viewWen == null) {
        break missingId;
      }

      id = R.id.viewWenIm;
      ImageView viewWenIm = ViewBindings.findChildViewById(rootView, id);
      if (viewWenIm == null) {
        break missingId;
      }

      // All fifteen children are non-null here. The cast to CoordinatorLayout is the last check
      // and fails with a ClassCastException if the layout root has another type.
      return new ActivityMergeAudioBinding((CoordinatorLayout) rootView, timeAdd, timeAddWrite,
          timeSub, timeSubWrite, viewAudioMergeCon, viewKong, viewKongIm, viewMergeList, viewStart,
          viewStartIm, viewTime, viewTimeWrite, viewToolbar, viewWen, viewWenIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix with the resource name, so a missing viewWenIm gives the
    // prefix followed by that id's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
