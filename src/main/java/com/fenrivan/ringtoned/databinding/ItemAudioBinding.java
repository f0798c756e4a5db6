/*
 * Holds typed references to the seven child views of the item_audio layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind looks each view up by id
 * in order and returns a binding only when all seven are found; otherwise it throws with the first
 * missing id.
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
 * One audio row: number, name, duration, date and size, with the play button and the playing indicator.
 */
public final class ItemAudioBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * AVLoadingIndicatorView comes from the com.wang.avi library; bind checks only that a view
     * with R.id.avi exists and is of this class.
     */
    @NonNull
    public final AVLoadingIndicatorView avi;

    @NonNull
    public final ImageView imPlay;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so every instance comes from bind with all views found.
     */
    private ItemAudioBinding(@NonNull LinearLayout rootView, @NonNull AVLoadingIndicatorView avi,
            @NonNull ImageView imPlay, @NonNull TextView tvDuration, @NonNull TextView tvName,
            @NonNull TextView tvNumber, @NonNull TextView tvSize, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.avi = avi;
        this.imPlay = imPlay;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's root gets no parent-derived LayoutParams; passing a parent
        // with attachToParent false keeps the XML root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflated row, not parent, is handed to bind.
        View root = inflater.inflate(R.layout.item_audio, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAudioBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so the message names the first view not found.
        int id;
        // Each failed lookup breaks here to the throw below; a successful run leaves only through
        // the return.
        missingId: {
            id = R.id.avi;
            AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
            if (avi == null) {
                break missingId;
            }

            // Same R.id.im_play constant as the other bindings that use it; the lookup stays
            // within rootView's own tree.
            id = R.id.im_play;
            ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
            if (imPlay == null) {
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

            id = R.id.tvSize;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tvTime;
            // Last lookup. Example: if only tvTime is absent, the six earlier lookups succeed, id
            // ends as R.id.tvTime, and the message names it.
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // ClassCastException here if the layout root is not a LinearLayout.
            return new ItemAudioBinding((LinearLayout) rootView, avi, imPlay, tvDuration, tvName,
                    tvNumber, tvSize, tvTime);
        }
        // getResourceName renders the id as package:type/entry for the message, or throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
