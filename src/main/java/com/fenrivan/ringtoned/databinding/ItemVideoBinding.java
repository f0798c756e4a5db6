/*
 * Holds typed references to the four child views of the item_video layout: two ImageViews and two
 * TextViews under a LinearLayout root. inflate builds the tree and passes its root to bind. bind
 * finds each view by id and returns a binding only if all four exist; otherwise it throws with the
 * first missing id.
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

/**
 * One video row: thumbnail, name, details and the more button.
 */
public final class ItemVideoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * viewElse and viewName are TextViews, while viewImg and viewSet are ImageViews; a view of a
     * different class under any of these ids makes bind throw ClassCastException.
     */
    @NonNull
    public final TextView viewElse;

    @NonNull
    public final ImageView viewImg;

    @NonNull
    public final TextView viewName;

    @NonNull
    public final ImageView viewSet;

    /**
     * Private, so every instance comes from bind with all views found.
     */
    private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView viewElse,
            @NonNull ImageView viewImg, @NonNull TextView viewName, @NonNull ImageView viewSet) {
        this.rootView = rootView;
        this.viewElse = viewElse;
        this.viewImg = viewImg;
        this.viewName = viewName;
        this.viewSet = viewSet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the XML root's layout_ attributes are not applied until the row is added
        // to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind receives the inflated row, not parent.
        View root = inflater.inflate(R.layout.item_video, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so the message names the first view not found.
        int id;
        // Failed lookups break to the throw below; the block leaves normally only by return.
        missingId: {
            id = R.id.viewElse;
            TextView viewElse = ViewBindings.findChildViewById(rootView, id);
            if (viewElse == null) {
                break missingId;
            }

            id = R.id.viewImg;
            ImageView viewImg = ViewBindings.findChildViewById(rootView, id);
            if (viewImg == null) {
                break missingId;
            }

            id = R.id.viewName;
            TextView viewName = ViewBindings.findChildViewById(rootView, id);
            if (viewName == null) {
                break missingId;
            }

            id = R.id.viewSet;
            // Example: if only viewSet is absent, the three earlier lookups succeed and the
            // message names viewSet's id.
            ImageView viewSet = ViewBindings.findChildViewById(rootView, id);
            if (viewSet == null) {
                break missingId;
            }

            // ClassCastException here if the layout root is not a LinearLayout.
            return new ItemVideoBinding((LinearLayout) rootView, viewElse, viewImg, viewName,
                    viewSet);
        }
        // getResourceName gives the id as package:type/entry, or throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
