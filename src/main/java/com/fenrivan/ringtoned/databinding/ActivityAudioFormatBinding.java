/*
 * Holds typed references to the seventeen child views of the activity_audio_format layout, so
 * callers can use them as fields. Either inflate overload builds the tree and passes its root to
 * bind. bind looks the views up by id in a fixed order. It returns a binding only when every
 * lookup succeeds; otherwise it throws naming the first id not found, so no caller ever gets a
 * binding with a missing view. getRoot hands back the CoordinatorLayout the tree was built on.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the format conversion screen: player, bit and sampling rate, output format and save.
 */
public final class ActivityAudioFormatBinding implements ViewBinding {

    /**
     * Private and read through getRoot, which narrows ViewBinding's View return type to
     * CoordinatorLayout so callers need no cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView audioFormat;

    @NonNull
    public final TextView audioName;

    @NonNull
    public final MaterialButton btSave;

    /**
     * The five format buttons are bound as fields of their own besides rgFormat; bind checks only
     * that each id exists somewhere below the root, not that the button sits inside rgFormat.
     */
    @NonNull
    public final RadioButton formatAac;

    @NonNull
    public final RadioButton formatFlac;

    @NonNull
    public final RadioButton formatM4a;

    @NonNull
    public final RadioButton formatMp3;

    @NonNull
    public final RadioButton formatWav;

    @NonNull
    public final AppCompatImageView imAudio;

    /**
     * Found under R.id.im_play, the id that ItemAudioBinding and ItemMultipleAudioBinding also
     * use; each lookup searches only the tree it is given, so the shared id does not mix these
     * views up.
     */
    @NonNull
    public final AppCompatImageView imPlay;

    @NonNull
    public final TextView playingTime;

    @NonNull
    public final RadioGroup rgFormat;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView totalTime;

    @NonNull
    public final TextView viewTextBitRate;

    @NonNull
    public final TextView viewTextSamplingRate;

    /**
     * Private, so every instance comes from bind with all views found.
     */
    private ActivityAudioFormatBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView audioFormat, @NonNull TextView audioName,
            @NonNull MaterialButton btSave, @NonNull RadioButton formatAac,
            @NonNull RadioButton formatFlac, @NonNull RadioButton formatM4a,
            @NonNull RadioButton formatMp3, @NonNull RadioButton formatWav,
            @NonNull AppCompatImageView imAudio, @NonNull AppCompatImageView imPlay,
            @NonNull TextView playingTime, @NonNull RadioGroup rgFormat, @NonNull SeekBar seekBar,
            @NonNull Toolbar toolbar, @NonNull TextView totalTime,
            @NonNull TextView viewTextBitRate, @NonNull TextView viewTextSamplingRate) {
        this.rootView = rootView;
        this.audioFormat = audioFormat;
        this.audioName = audioName;
        this.btSave = btSave;
        this.formatAac = formatAac;
        this.formatFlac = formatFlac;
        this.formatM4a = formatM4a;
        this.formatMp3 = formatMp3;
        this.formatWav = formatWav;
        this.imAudio = imAudio;
        this.imPlay = imPlay;
        this.playingTime = playingTime;
        this.rgFormat = rgFormat;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        this.totalTime = totalTime;
        this.viewTextBitRate = viewTextBitRate;
        this.viewTextSamplingRate = viewTextSamplingRate;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAudioFormatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived LayoutParams, so the layout_
        // attributes on the XML root are not applied until the view is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioFormatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent, and bind gets the view it expects; parent, when given, still supplies
        // LayoutParams for that root.
        View root = inflater.inflate(R.layout.activity_audio_format, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null or this
            // throws NullPointerException; the root is appended as parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAudioFormatBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so the message names the first view not found.
        int id;
        // Every failed lookup breaks to the throw after this block; the block itself can only
        // leave by return, so reaching the lines below always means a view was missing.
        missingId: {
            id = R.id.audioFormat;
            // findChildViewById searches the views below rootView and returns null when none
            // carries the id; a view of the wrong class under that id throws ClassCastException on
            // this assignment.
            TextView audioFormat = ViewBindings.findChildViewById(rootView, id);
            if (audioFormat == null) {
                break missingId;
            }

            id = R.id.audioName;
            TextView audioName = ViewBindings.findChildViewById(rootView, id);
            if (audioName == null) {
                break missingId;
            }

            // Example: if the layout lacks btSave, id is left at R.id.btSave, the fourteen later
            // lookups never run, and the message names btSave.
            id = R.id.btSave;
            MaterialButton btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }

            // The R.id constants for the format buttons start with a capital F while the field
            // names do not; only the constant ties a field to its view.
            id = R.id.Format_aac;
            RadioButton formatAac = ViewBindings.findChildViewById(rootView, id);
            if (formatAac == null) {
                break missingId;
            }

            id = R.id.Format_flac;
            RadioButton formatFlac = ViewBindings.findChildViewById(rootView, id);
            if (formatFlac == null) {
                break missingId;
            }

            id = R.id.Format_m4a;
            RadioButton formatM4a = ViewBindings.findChildViewById(rootView, id);
            if (formatM4a == null) {
                break missingId;
            }

            id = R.id.Format_mp3;
            RadioButton formatMp3 = ViewBindings.findChildViewById(rootView, id);
            if (formatMp3 == null) {
                break missingId;
            }

            id = R.id.Format_wav;
            RadioButton formatWav = ViewBindings.findChildViewById(rootView, id);
            if (formatWav == null) {
                break missingId;
            }

            id = R.id.imAudio;
            AppCompatImageView imAudio = ViewBindings.findChildViewById(rootView, id);
            if (imAudio == null) {
                break missingId;
            }

            id = R.id.im_play;
            AppCompatImageView imPlay = ViewBindings.findChildViewById(rootView, id);
            if (imPlay == null) {
                break missingId;
            }

            id = R.id.playingTime;
            TextView playingTime = ViewBindings.findChildViewById(rootView, id);
            if (playingTime == null) {
                break missingId;
            }

            id = R.id.rgFormat;
            RadioGroup rgFormat = ViewBindings.findChildViewById(rootView, id);
            if (rgFormat == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.totalTime;
            TextView totalTime = ViewBindings.findChildViewById(rootView, id);
            if (totalTime == null) {
                break missingId;
            }

            id = R.id.viewTextBitRate;
            TextView viewTextBitRate = ViewBindings.findChildViewById(rootView, id);
            if (viewTextBitRate == null) {
                break missingId;
            }

            id = R.id.viewTextSamplingRate;
            TextView viewTextSamplingRate = ViewBindings.findChildViewById(rootView, id);
            if (viewTextSamplingRate == null) {
                break missingId;
            }

            // ClassCastException here if the layout root is not a CoordinatorLayout.
            return new ActivityAudioFormatBinding((CoordinatorLayout) rootView, audioFormat,
                    audioName, btSave, formatAac, formatFlac, formatM4a, formatMp3, formatWav,
                    imAudio, imPlay, playingTime, rgFormat, seekBar, toolbar, totalTime,
                    viewTextBitRate, viewTextSamplingRate);
        }
        // getResourceName returns the id in package:type/entry form, so the message shows the
        // exact missing entry; if the id is unknown to rootView's resources, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException rather than by returning null,
        // which keeps the @NonNull return of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
