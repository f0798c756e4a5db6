/*
 * Binds the dialog_hint layout to typed fields, so callers reach its confirm button and message
 * text without doing their own lookups. A caller can inflate the layout through either inflate
 * method, and both end in bind. A caller can also pass a root it already holds straight to bind.
 * bind looks up each required child in turn and builds the holder only when every child is found;
 * otherwise it throws, naming the first missing ID.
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

import com.google.android.material.button.MaterialButton;
import com.fenrivan.ringtoned.R;

/**
 * Simple hint dialog view binding.
 */
public final class DialogHintBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the given view to FrameLayout, so a root of any other
     * type fails there with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Ok button
     */
    @NonNull
    public final MaterialButton viewConfirm;

    /**
     * Message textview
     */
    @NonNull
    public final TextView viewMsg;

    private DialogHintBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton viewConfirm,
            @NonNull TextView viewMsg) {
        this.rootView = rootView;
        this.viewConfirm = viewConfirm;
        this.viewMsg = viewMsg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it, and attaching is done
        // by hand just below. If attachToParent is true and parent is null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.viewConfirm;
            MaterialButton viewConfirm = ViewBindings.findChildViewById(rootView, id);
            if (viewConfirm == null) {
                break missingId;
            }

            id = R.id.viewMsg;
            TextView viewMsg = ViewBindings.findChildViewById(rootView, id);
            if (viewMsg == null) {
                break missingId;
            }

            return new DialogHintBinding((FrameLayout) rootView, viewConfirm, viewMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
