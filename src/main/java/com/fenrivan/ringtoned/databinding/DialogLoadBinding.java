/*
 * Wraps the dialog_load layout so a loading dialog can reach its indicator view and status text as
 * fields. inflate creates the root without attaching it, adds it to the parent only on request,
 * and then hands it to bind. bind may also be called on a root inflated elsewhere. Each field is
 * final and set once in the private constructor, so a binding always points at the views of one
 * root.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Loading dialog view binding.
 */
public final class DialogLoadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Loading animation view
     */
    @NonNull
    public final AVLoadingIndicatorView avi;

    /**
     * Loading status text view
     */
    @NonNull
    public final TextView viewMsg;

    private DialogLoadBinding(@NonNull FrameLayout rootView, @NonNull AVLoadingIndicatorView avi,
            @NonNull TextView viewMsg) {
        this.rootView = rootView;
        this.avi = avi;
        this.viewMsg = viewMsg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the root element's layout_ attributes, so the
        // caller has to size the view itself if it needs them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // of the lookup that failed. For example, if avi is absent, the message names R.id.avi and
        // viewMsg is never searched.
        int id;
        missingId: {
            id = R.id.avi;
            AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
            if (avi == null) {
                break missingId;
            }

            id = R.id.viewMsg;
            TextView viewMsg = ViewBindings.findChildViewById(rootView, id);
            if (viewMsg == null) {
                break missingId;
            }

            return new DialogLoadBinding((FrameLayout) rootView, avi, viewMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
