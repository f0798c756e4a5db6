/*
 * Binds the dialog_secrecy layout so its title, message text, agree button and disagree text reach
 * the caller as fields over a FrameLayout root. The inflate overloads create the root unattached,
 * attach it when asked, and defer to bind, which resolves the four children in order and builds
 * the holder. If a child is missing, bind ends with a NullPointerException naming that child's
 * resource, and no partial binding is returned.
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
 * Secrecy dialog view binding.
 */
public final class DialogSecrecyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Dialog title
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Dialog message
     */
    @NonNull
    public final TextView tvYs;

    /**
     * Agree button
     */
    @NonNull
    public final MaterialButton viewAgree;

    /**
     * Disagree button
     */
    @NonNull
    public final TextView viewUnAgree;

    /**
     * Private constructor: the only path to an instance is bind, which has already checked every
     * argument against null.
     */
    private DialogSecrecyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle,
            @NonNull TextView tvYs, @NonNull MaterialButton viewAgree,
            @NonNull TextView viewUnAgree) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvYs = tvYs;
        this.viewAgree = viewAgree;
        this.viewUnAgree = viewUnAgree;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSecrecyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSecrecyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_secrecy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSecrecyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The field tvYs comes from the ID tv_ys. These camel-case field names map to
            // snake-case IDs, just as tvTitle maps to tv_title above.
            id = R.id.tv_ys;
            TextView tvYs = ViewBindings.findChildViewById(rootView, id);
            if (tvYs == null) {
                break missingId;
            }

            id = R.id.viewAgree;
            MaterialButton viewAgree = ViewBindings.findChildViewById(rootView, id);
            if (viewAgree == null) {
                break missingId;
            }

            id = R.id.viewUnAgree;
            // Only a TextView is required here, so any TextView subclass in the layout passes,
            // whereas the agree lookup above requires a MaterialButton.
            TextView viewUnAgree = ViewBindings.findChildViewById(rootView, id);
            if (viewUnAgree == null) {
                break missingId;
            }

            return new DialogSecrecyBinding((FrameLayout) rootView, tvTitle, tvYs, viewAgree,
                    viewUnAgree);
        }
        // Reached only through a break, when id holds the failed lookup. For instance, it holds
        // R.id.viewAgree when the first two children exist but the agree button does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
