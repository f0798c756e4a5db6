/*
 * Holds typed references to the nine child views of the item_multiple_audio layout. Seven match
 * ItemAudioBinding's views, with the same ids and field names; the other two are imSelect and
 * tvSelectNumber. inflate builds the LinearLayout-rooted tree and passes it to bind. bind looks
 * every view up by id in order and either returns a complete binding or throws with the first id
 * it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * One audio row of the multiple choice lists: the item_audio views plus the selection count and the select button.
 */
public final class ItemMultipleAudioBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AVLoadingIndicatorView avi;

    @NonNull
    public final ImageView imPlay;

    /**
     * Bound from R.id.im_select; like every field, it is non-null once bind returns.
     */
    @NonNull
    public final ImageView imSelect;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumber;

    /**
     * Bound from R.id.tvSelectNumber; it has no counterpart in ItemAudioBinding.
     */
    @NonNull
    public final TextView tvSelectNumber;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so every instance comes from bind with all views found.
     */
    private ItemMultipleAudioBinding(@NonNull LinearLayout rootView,
            @NonNull AVLoadingIndicatorView avi, @NonNull ImageView imPlay,
            @NonNull ImageView imSelect, @NonNull TextView tvDuration, @NonNull TextView tvName,
            @NonNull TextView tvNumber, @NonNull TextView tvSelectNumber, @NonNull TextView tvSize,
            @NonNull TextView tvTime) {
        // Only stores references; bind has already found each argument and cast it to its type.
        this.rootView = rootView;
        this.avi = avi;
        this.imPlay = imPlay;
        this.imSelect = imSelect;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvSelectNumber = tvSelectNumber;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMultipleAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the XML root's layout_ attributes are not applied until the row is added
        // to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultipleAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so this returns the row's own root rather than parent, which
        // is what bind must receive.
        View root = inflater.inflate(R.layout.item_multiple_audio, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent makes this throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMultipleAudioBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so the message names the first view not found.
        int id;
        // Any null lookup breaks to the throw after the block; the block ends in return, so it
        // never falls through.
        missingId: {
            id = R.id.avi;
            AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
            if (avi == null) {
                break missingId;
            }

            id = R.id.im_play;
            ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
            if (imPlay == null) {
                break missingId;
            }

            // Example: if the row lacks im_select, avi and im_play have already been found, id
            // stays R.id.im_select, and the message names it; the six lookups after it do not run.
            id = R.id.im_select;
            ImageView imSelect = ViewBindings.findChildViewById(rootView, id);
            if (imSelect == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvSelectNumber;
            TextView tvSelectNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectNumber == null) {
                break missingId;
            }

            id = R.id.tvSize;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // ClassCastException here if the layout root is not a LinearLayout.
            return new ItemMultipleAudioBinding((LinearLayout) rootView, avi, imPlay, imSelect,
                    tvDuration, tvName, tvNumber, tvSelectNumber, tvSize, tvTime);
        }
        // getResourceName gives the id in package:type/entry form, or throws
        // Resources.NotFoundException when the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
