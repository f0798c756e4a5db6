/*
 * Holds typed references to the five child views of the item_vip layout under a FrameLayout root:
 * one LinearLayout and four TextViews. inflate builds the tree and hands its root to bind. bind
 * finds each view by id in a fixed order and returns a binding only when all five are present;
 * otherwise it throws naming the first id not found.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

/**
 * One VIP price card; viewPayStartB carries the selected or unselected background.
 */
public final class ItemVipBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * The only field that is not a TextView; a view of another class under R.id.viewPayStartB
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout viewPayStartB;

    @NonNull
    public final TextView viewStartName;

    @NonNull
    public final TextView viewStartPrice;

    /**
     * viewStartPrice and viewStartPriceYuan are two separate TextViews, each looked up under its
     * own id.
     */
    @NonNull
    public final TextView viewStartPriceYuan;

    @NonNull
    public final TextView viewStartTopName;

    /**
     * Private, so every instance comes from bind with all views found.
     */
    private ItemVipBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout viewPayStartB,
            @NonNull TextView viewStartName, @NonNull TextView viewStartPrice,
            @NonNull TextView viewStartPriceYuan, @NonNull TextView viewStartTopName) {
        this.rootView = rootView;
        this.viewPayStartB = viewPayStartB;
        this.viewStartName = viewStartName;
        this.viewStartPrice = viewStartPrice;
        this.viewStartPriceYuan = viewStartPriceYuan;
        this.viewStartTopName = viewStartTopName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the XML root's layout_ attributes are not applied until the card is added
        // to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so this returns the card's own root rather than parent, and
        // that root is what bind receives.
        View root = inflater.inflate(R.layout.item_vip, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so the message names the first view not found.
        int id;
        // Each null lookup breaks to the throw below; the block ends in return, so it never falls
        // through.
        missingId: {
            // viewPayStartB is checked first, so when it and any other view are both absent, the
            // message names viewPayStartB.
            id = R.id.viewPayStartB;
            LinearLayout viewPayStartB = ViewBindings.findChildViewById(rootView, id);
            if (viewPayStartB == null) {
                break missingId;
            }

            id = R.id.viewStartName;
            TextView viewStartName = ViewBindings.findChildViewById(rootView, id);
            if (viewStartName == null) {
                break missingId;
            }

            id = R.id.viewStartPrice;
            TextView viewStartPrice = ViewBindings.findChildViewById(rootView, id);
            if (viewStartPrice == null) {
                break missingId;
            }

            id = R.id.viewStartPriceYuan;
            TextView viewStartPriceYuan = ViewBindings.findChildViewById(rootView, id);
            if (viewStartPriceYuan == null) {
                break missingId;
            }

            id = R.id.viewStartTopName;
            TextView viewStartTopName = ViewBindings.findChildViewById(rootView, id);
            if (viewStartTopName == null) {
                break missingId;
            }

            // ClassCastException here if the layout root is not a FrameLayout.
            return new ItemVipBinding((FrameLayout) rootView, viewPayStartB, viewStartName,
                    viewStartPrice, viewStartPriceYuan, viewStartTopName);
        }
        // getResourceName gives the id in package:type/entry form, or throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
