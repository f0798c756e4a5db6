/*
 * Binds the dialog_stereo layout to typed fields: three RelativeLayout rows and three LinearLayout
 * containers under a LinearLayout root. The inflate overloads build the tree and hand it to bind.
 * bind can also wrap a tree built elsewhere. It resolves each child by id and returns an instance
 * only when all six are found; otherwise it throws, naming the missing id.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

public final class DialogStereoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout viewAudioFade;

  @NonNull
  public final RelativeLayout viewAudioFormat;

  @NonNull
  public final RelativeLayout viewAudioTone;

  @NonNull
  public final LinearLayout viewFen;

  @NonNull
  public final LinearLayout viewHe;

  @NonNull
  public final LinearLayout viewHuan;

  private DialogStereoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout viewAudioFade, @NonNull RelativeLayout viewAudioFormat,
      @NonNull RelativeLayout viewAudioTone, @NonNull LinearLayout viewFen,
      @NonNull LinearLayout viewHe, @NonNull LinearLayout viewHuan) {
    this.rootView = rootView;
    this.viewAudioFade = viewAudioFade;
    this.viewAudioFormat = viewAudioFormat;
    this.viewAudioTone = viewAudioTone;
    this.viewFen = viewFen;
    this.viewHe = viewHe;
    this.viewHuan = viewHuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStereoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStereoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it derive layout params for the root, while false leaves
    // attaching to the next step.
    View root = inflater.inflate(R.layout.dialog_stereo, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStereoBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so after a break it identifies the missing view.
    int id;
    // The first null lookup leaves this block and skips the rest; if both viewFen and viewHuan are
    // absent, only viewFen is reported.
    missingId: {
      id = R.id.viewAudioFade;
      RelativeLayout viewAudioFade = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioFade == null) {
        break missingId;
      }

      id = R.id.viewAudioFormat;
      RelativeLayout viewAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioFormat == null) {
        break missingId;
      }

      id = R.id.viewAudioTone;
      RelativeLayout viewAudioTone = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioTone == null) {
        break missingId;
      }

      id = R.id.viewFen;
      LinearLayout viewFen = ViewBindings.findChildViewById(rootView, id);
      if (viewFen == null) {
        break missingId;
      }

      id = R.id.viewHe;
      LinearLayout viewHe = ViewBindings.findChildViewById(rootView, id);
      if (viewHe == null) {
        break missingId;
      }

      id = R.id.viewHuan;
      LinearLayout viewHuan = ViewBindings.findChildViewById(rootView, id);
      if (viewHuan == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogStereoBinding((LinearLayout) rootView, viewAudioFade, viewAudioFormat,
          viewAudioTone, viewFen, viewHe, viewHuan);
    }
    // Resolves the numeric id to its full resource name for the message, such as
    // com.fenrivan.ringtoned:id/viewHe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
