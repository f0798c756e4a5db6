/*
 * Exposes the dialog_rate layout's name text and option list as typed fields over a LinearLayout
 * root. Both inflate overloads inflate without attaching, attach only when asked, and finish in
 * bind, the single place where views are looked up and checked. The binding holds only view
 * references, so filling the list, for example setting an adapter on viewRecyclerView, is done
 * elsewhere.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

/**
 * Rate dialog view binding.
 */
public final class DialogRateBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Name text view
     */
    @NonNull
    public final TextView viewName;

    /**
     * List of options
     */
    @NonNull
    public final RecyclerView viewRecyclerView;

    /**
     * Private, so every instance comes from bind, which has already made sure none of the
     * arguments is null.
     */
    private DialogRateBinding(@NonNull LinearLayout rootView, @NonNull TextView viewName,
            @NonNull RecyclerView viewRecyclerView) {
        this.rootView = rootView;
        this.viewName = viewName;
        this.viewRecyclerView = viewRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.viewName;
            TextView viewName = ViewBindings.findChildViewById(rootView, id);
            if (viewName == null) {
                break missingId;
            }

            id = R.id.viewRecyclerView;
            // findChildViewById returns the view through an unchecked generic cast to the
            // variable's type. An element with this ID that is not a RecyclerView therefore fails
            // with a ClassCastException at this assignment rather than returning null.
            RecyclerView viewRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (viewRecyclerView == null) {
                break missingId;
            }

            return new DialogRateBinding((LinearLayout) rootView, viewName, viewRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
