/*
 * Binds the dialog_select layout over a LinearLayout root; its six TextViews stand for sorting by
 * name, size or time in ascending or descending order. inflate produces the root and passes it to
 * bind. bind finds the six options in a fixed sequence (name, then size, then time, each ascending
 * before descending) and builds the holder. The binding stores views only, so applying a chosen
 * order and marking the current choice is left to the code that reads these fields.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

/**
 * Select dialog view binding.
 */
public final class DialogSelectBinding implements ViewBinding {
    /**
     * Returned by getRoot and cast in bind. If the root is not a LinearLayout, bind throws a
     * ClassCastException after all six lookups have succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Sort by name in ascending order
     */
    @NonNull
    public final TextView viewNameASC;
    /**
     * Sort by name in descending order
     */
    @NonNull
    public final TextView viewNameDESC;

    /**
     * Sort by size in ascending order
     */
    @NonNull
    public final TextView viewSizeASC;
    /**
     * Sort by size in descending order
     */
    @NonNull
    public final TextView viewSizeDESC;

    /**
     * Sort by time in ascending order
     */
    @NonNull
    public final TextView viewTimeASC;

    /**
     * Sort by time in descending order
     */
    @NonNull
    public final TextView viewTimeDESC;

    /**
     * All six option parameters share the TextView type, so the compiler cannot catch a swapped
     * pair. bind passes them in the same order the fields are declared.
     */
    private DialogSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView viewNameASC,
            @NonNull TextView viewNameDESC, @NonNull TextView viewSizeASC,
            @NonNull TextView viewSizeDESC, @NonNull TextView viewTimeASC,
            @NonNull TextView viewTimeDESC) {
        this.rootView = rootView;
        this.viewNameASC = viewNameASC;
        this.viewNameDESC = viewNameDESC;
        this.viewSizeASC = viewSizeASC;
        this.viewSizeDESC = viewSizeDESC;
        this.viewTimeASC = viewTimeASC;
        this.viewTimeDESC = viewTimeDESC;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select, parent, false);
        // attachToParent needs a non-null parent, since addView is called on it directly. inflate
        // itself never attaches, so the root is added only once.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectBinding bind(@NonNull View rootView) {
        // id records the last ID tried. For example, if viewNameASC and viewNameDESC are present
        // but viewSizeASC is absent, the break leaves id at R.id.viewSizeASC and the message names
        // it.
        int id;
        missingId: {
            id = R.id.viewNameASC;
            TextView viewNameASC = ViewBindings.findChildViewById(rootView, id);
            if (viewNameASC == null) {
                break missingId;
            }

            id = R.id.viewNameDESC;
            TextView viewNameDESC = ViewBindings.findChildViewById(rootView, id);
            if (viewNameDESC == null) {
                break missingId;
            }

            id = R.id.viewSizeASC;
            TextView viewSizeASC = ViewBindings.findChildViewById(rootView, id);
            if (viewSizeASC == null) {
                break missingId;
            }

            id = R.id.viewSizeDESC;
            TextView viewSizeDESC = ViewBindings.findChildViewById(rootView, id);
            if (viewSizeDESC == null) {
                break missingId;
            }

            id = R.id.viewTimeASC;
            TextView viewTimeASC = ViewBindings.findChildViewById(rootView, id);
            if (viewTimeASC == null) {
                break missingId;
            }

            id = R.id.viewTimeDESC;
            TextView viewTimeDESC = ViewBindings.findChildViewById(rootView, id);
            if (viewTimeDESC == null) {
                break missingId;
            }

            return new DialogSelectBinding((LinearLayout) rootView, viewNameASC, viewNameDESC,
                    viewSizeASC, viewSizeDESC, viewTimeASC, viewTimeDESC);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
