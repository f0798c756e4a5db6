/*
 * Binds the dialog_rename layout, giving a rename dialog its input field, title, close icon and
 * confirm button as typed fields over a FrameLayout root. Callers either go through inflate, which
 * builds the view tree and passes its root to bind, or call bind on a root they already hold. bind
 * checks the four children in turn and throws on the first one that is absent, so a returned
 * binding never has a null field.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenrivan.ringtoned.R;

/**
 * Rename dialog view binding.
 */
public final class DialogRenameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Rename input field
     */
    @NonNull
    public final AppCompatEditText inputText;

    /**
     * Dialog title
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Close button
     */
    @NonNull
    public final AppCompatImageView viewClose;

    /**
     * OK button
     */
    @NonNull
    public final MaterialButton viewConfirm;

    private DialogRenameBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatEditText inputText, @NonNull TextView tvTitle,
            @NonNull AppCompatImageView viewClose, @NonNull MaterialButton viewConfirm) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.tvTitle = tvTitle;
        this.viewClose = viewClose;
        this.viewConfirm = viewConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate with no parent and no attaching. Without a container to build params
     * from, the root's layout_ attributes go unused.
     */
    @NonNull
    public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRenameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The resource ID is input_text while the field is inputText, so renaming the ID in
            // the layout changes which constant this line must use.
            id = R.id.input_text;
            AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewClose;
            // The view inflated for this ID must be an AppCompatImageView or a subclass, or this
            // assignment throws a ClassCastException.
            AppCompatImageView viewClose = ViewBindings.findChildViewById(rootView, id);
            if (viewClose == null) {
                break missingId;
            }

            id = R.id.viewConfirm;
            MaterialButton viewConfirm = ViewBindings.findChildViewById(rootView, id);
            if (viewConfirm == null) {
                break missingId;
            }

            return new DialogRenameBinding((FrameLayout) rootView, inputText, tvTitle, viewClose,
                    viewConfirm);
        }
        // Reached only through a break. id then holds the lookup that failed; for example, with
        // the first three children present and no confirm button, it holds R.id.viewConfirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
