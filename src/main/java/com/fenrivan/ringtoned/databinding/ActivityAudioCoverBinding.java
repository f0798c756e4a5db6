/*
 * Binds the activity_audio_cover layout to typed references: app bar, collapsing toolbar, floating
 * button, image, toolbar, a LinearLayout, eight TextInputLayouts, eight EditTexts and three
 * TextViews. inflate builds the tree and passes its root to bind, which resolves these 25 required
 * views by id in a fixed order and stops at the first one that is absent. The private constructor
 * runs only when every lookup succeeds, so each public field of a built binding is non-null and
 * final. Callers reach the tree through getRoot or the fields.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrivan.ringtoned.R;

public final class ActivityAudioCoverBinding implements ViewBinding {
  /**
   * rootView is private and exposed only through getRoot, which makes getRoot the single route to
   * the whole tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView image;

  /**
   * Each EditText field is bound by its own id, independently of the TextInputLayout with the same
   * suffix; nothing in this class checks that one sits inside the other.
   */
  @NonNull
  public final EditText textInputAlbum;

  @NonNull
  public final EditText textInputArtist;

  @NonNull
  public final EditText textInputComposer;

  @NonNull
  public final EditText textInputDisc;

  @NonNull
  public final EditText textInputGenre;

  /**
   * Unlike the other textInput fields, which are EditTexts or TextInputLayouts, textInputImg is
   * typed as a LinearLayout, so it offers only container methods.
   */
  @NonNull
  public final LinearLayout textInputImg;

  @NonNull
  public final TextInputLayout textInputLayoutAlbum;

  @NonNull
  public final TextInputLayout textInputLayoutArtist;

  @NonNull
  public final TextInputLayout textInputLayoutComposer;

  @NonNull
  public final TextInputLayout textInputLayoutDisc;

  @NonNull
  public final TextInputLayout textInputLayoutGenre;

  @NonNull
  public final TextInputLayout textInputLayoutTitle;

  @NonNull
  public final TextInputLayout textInputLayoutTrack;

  @NonNull
  public final TextInputLayout textInputLayoutYears;

  @NonNull
  public final EditText textInputTitle;

  @NonNull
  public final EditText textInputTrack;

  @NonNull
  public final EditText textInputYears;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView viewImgText;

  @NonNull
  public final TextView viewTextBitRate;

  @NonNull
  public final TextView viewTextSamplingRate;

  /**
   * Parameters are positional and many share a type, so swapping two EditTexts, two
   * TextInputLayouts or two TextViews still compiles yet binds the wrong view. The order here must
   * match both the field assignments and the call at the end of bind.
   */
  private ActivityAudioCoverBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FloatingActionButton fab, @NonNull ImageView image,
      @NonNull EditText textInputAlbum, @NonNull EditText textInputArtist,
      @NonNull EditText textInputComposer, @NonNull EditText textInputDisc,
      @NonNull EditText textInputGenre, @NonNull LinearLayout textInputImg,
      @NonNull TextInputLayout textInputLayoutAlbum, @NonNull TextInputLayout textInputLayoutArtist,
      @NonNull TextInputLayout textInputLayoutComposer,
      @NonNull TextInputLayout textInputLayoutDisc, @NonNull TextInputLayout textInputLayoutGenre,
      @NonNull TextInputLayout textInputLayoutTitle, @NonNull TextInputLayout textInputLayoutTrack,
      @NonNull TextInputLayout textInputLayoutYears, @NonNull EditText textInputTitle,
      @NonNull EditText textInputTrack, @NonNull EditText textInputYears,
      @NonNull Toolbar toolbar, @NonNull TextView viewImgText,
      @NonNull TextView viewTextBitRate, @NonNull TextView viewTextSamplingRate) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fab = fab;
    this.image = image;
    this.textInputAlbum = textInputAlbum;
    this.textInputArtist = textInputArtist;
    this.textInputComposer = textInputComposer;
    this.textInputDisc = textInputDisc;
    this.textInputGenre = textInputGenre;
    this.textInputImg = textInputImg;
    this.textInputLayoutAlbum = textInputLayoutAlbum;
    this.textInputLayoutArtist = textInputLayoutArtist;
    this.textInputLayoutComposer = textInputLayoutComposer;
    this.textInputLayoutDisc = textInputLayoutDisc;
    this.textInputLayoutGenre = textInputLayoutGenre;
    this.textInputLayoutTitle = textInputLayoutTitle;
    this.textInputLayoutTrack = textInputLayoutTrack;
    this.textInputLayoutYears = textInputLayoutYears;
    this.textInputTitle = textInputTitle;
    this.textInputTrack = textInputTrack;
    this.textInputYears = textInputYears;
    this.toolbar = toolbar;
    this.viewImgText = viewImgText;
    this.viewTextBitRate = viewTextBitRate;
    this.viewTextSamplingRate = viewTextSamplingRate;
  }

  /**
   * Returns the same view that was passed to bind, which is also the view added to parent when
   * attachToParent was true.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root gets no layout
    // parameters from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root for bind rather than parent.
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_audio_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCoverBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump past the return. Because id is
    // assigned before every lookup, it names the failed view when control reaches the throw.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView, so each required view must sit
      // inside the inflated tree rather than be the root itself.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Lookups run in this order and only the first failure is reported. If text_input_genre and
      // toolbar were both absent, the exception would name only text_input_genre, because it is
      // checked earlier.
      id = R.id.text_input_album;
      EditText textInputAlbum = ViewBindings.findChildViewById(rootView, id);
      if (textInputAlbum == null) {
        break missingId;
      }

      id = R.id.text_input_artist;
      EditText textInputArtist = ViewBindings.findChildViewById(rootView, id);
      if (textInputArtist == null) {
        break missingId;
      }

      id = R.id.text_input_composer;
      EditText textInputComposer = ViewBindings.findChildViewById(rootView, id);
      if (textInputComposer == null) {
        break missingId;
      }

      id = R.id.text_input_disc;
      EditText textInputDisc = ViewBindings.findChildViewById(rootView, id);
      if (textInputDisc == null) {
        break missingId;
      }

      id = R.id.text_input_genre;
      EditText textInputGenre = ViewBindings.findChildViewById(rootView, id);
      if (textInputGenre == null) {
        break missingId;
      }

      // This id and the three view ids at the end are camel-cased, while most others are
      // snake-cased. The field names are camel case either way, so text_input_layout_album is
      // stored in textInputLayoutAlbum.
      id = R.id.textInputImg;
      LinearLayout textInputImg = ViewBindings.findChildViewById(rootView, id);
      if (textInputImg == null) {
        break missingId;
      }

      id = R.id.text_input_layout_album;
      TextInputLayout textInputLayoutAlbum = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAlbum == null) {
        break missingId;
      }

      id = R.id.text_input_layout_artist;
      TextInputLayout textInputLayoutArtist = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutArtist == null) {
        break missingId;
      }

      id = R.id.text_input_layout_composer;
      TextInputLayout textInputLayoutComposer = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutComposer == null) {
        break missingId;
      }

      id = R.id.text_input_layout_disc;
      TextInputLayout textInputLayoutDisc = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutDisc == null) {
        break missingId;
      }

      id = R.id.text_input_layout_genre;
      TextInputLayout textInputLayoutGenre = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutGenre == null) {
        break missingId;
      }

      id = R.id.text_input_layout_title;
      TextInputLayout textInputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTitle == null) {
        break missingId;
      }

      id = R.id.text_input_layout_track;
      TextInputLayout textInputLayoutTrack = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTrack == null) {
        break missingId;
      }

      id = R.id.text_input_layout_years;
      TextInputLayout textInputLayoutYears = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutYears == null) {
        break missingId;
      }

      id = R.id.text_input_title;
      EditText textInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputTitle == null) {
        break missingId;
      }

      id = R.id.text_input_track;
      EditText textInputTrack = ViewBindings.findChildViewById(rootView, id);
      if (textInputTrack == null) {
        break missingId;
      }

      id = R.id.text_input_years;
      EditText textInputYears = ViewBindings.findChildViewById(rootView, id);
      if (textInputYears == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewImgText;
      TextView viewImgText = ViewBindings.findChildViewById(rootView, id);
      if (viewImgText == null) {
        break missingId;
      }

      id = R.id.viewTextBitRate;
      TextView viewTextBitRate = ViewBindings.findChildViewById(rootView, id);
      if (viewTextBitRate == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 25 views were found.
      id = R.id.viewTextSamplingRate;
      TextView viewTextSamplingRate = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSamplingRate == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error below.
      return new ActivityAudioCoverBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar,
          fab, image, textInputAlbum, textInputArtist, textInputComposer, textInputDisc,
          textInputGenre, textInputImg, textInputLayoutAlbum, textInputLayoutArtist,
          textInputLayoutComposer, textInputLayoutDisc, textInputLayoutGenre, textInputLayoutTitle,
          textInputLayoutTrack, textInputLayoutYears, textInputTitle, textInputTrack,
          textInputYears, toolbar, viewImgText, viewTextBitRate, viewTextSamplingRate);
    }
    // getResourceName gives the full name. For example, a failed fab lookup yields
    // com.fenrivan.ringtoned:id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no catch clause. A layout missing any
    // required id fails here at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
