/*
 * Binds the dialog_record layout over a LinearLayout root. Its children are six sampling-rate
 * options, three encoding options, two channel options, and cancel and confirm containers. bind
 * fetches all thirteen children in a fixed order and passes them to the private constructor, which
 * stores each in a final public field. The binding keeps no selection state, so the chosen rate,
 * format or channel must be tracked by the code that reads these fields. A root that lacks any one
 * of the IDs is rejected as a whole.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;

/**
 * Record dialog view binding.
 */
public final class DialogRecordBinding implements ViewBinding {
    /**
     * LinearLayout root returned by getRoot; bind casts the passed view to this type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set sampling rate to 11025
     */
    @NonNull
    public final TextView HZ11025;
    /**
     * Set sampling rate to 16000
     */
    @NonNull
    public final TextView HZ16000;
    /**
     * Set sampling rate to 22050
     */
    @NonNull
    public final TextView HZ22050;
    /**
     * Set sampling rate to 32000
     */
    @NonNull
    public final TextView HZ32000;
    /**
     * Set sampling rate to 44100
     */
    @NonNull
    public final TextView HZ44100;
    /**
     * Set sampling rate to 48000
     */
    @NonNull
    public final TextView HZ48000;

    /**
     * Cancel button
     */
    @NonNull
    public final RelativeLayout viewCancle;

    /**
     * Double channel
     */
    @NonNull
    public final TextView viewDouble;

    /**
     * Set encoding format to M4a
     */
    @NonNull
    public final TextView viewM4a;

    /**
     * Set encoding format to MP3
     */
    @NonNull
    public final TextView viewMp3;

    /**
     * Single channel
     */
    @NonNull
    public final TextView viewSingle;

    /**
     * Confirm button
     */
    @NonNull
    public final RelativeLayout viewSure;

    /**
     * Set encoding format to wav
     */
    @NonNull
    public final TextView viewWav;

    /**
     * Takes the views in the same order bind finds them: the six rate options from lowest to
     * highest, then the rest alphabetically by ID. The two RelativeLayout arguments come seventh
     * and twelfth. Swapping two parameters of the same type still compiles but mislabels the
     * views.
     */
    private DialogRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView HZ11025,
            @NonNull TextView HZ16000, @NonNull TextView HZ22050,
            @NonNull TextView HZ32000, @NonNull TextView HZ44100, @NonNull TextView HZ48000,
            @NonNull RelativeLayout viewCancle, @NonNull TextView viewDouble,
            @NonNull TextView viewM4a, @NonNull TextView viewMp3, @NonNull TextView viewSingle,
            @NonNull RelativeLayout viewSure, @NonNull TextView viewWav) {
        // The fields are final and public, so callers read them directly and they cannot be
        // reassigned after construction.
        this.rootView = rootView;
        this.HZ11025 = HZ11025;
        this.HZ16000 = HZ16000;
        this.HZ22050 = HZ22050;
        this.HZ32000 = HZ32000;
        this.HZ44100 = HZ44100;
        this.HZ48000 = HZ48000;
        this.viewCancle = viewCancle;
        this.viewDouble = viewDouble;
        this.viewM4a = viewM4a;
        this.viewMp3 = viewMp3;
        this.viewSingle = viewSingle;
        this.viewSure = viewSure;
        this.viewWav = viewWav;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here. If attachToParent is true and
        // parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecordBinding bind(@NonNull View rootView) {
        // Each lookup writes id before searching, so at a break id names the view that was not
        // found. For example, a layout missing HZ_22050 stops after three lookups, the message
        // ends with that entry's full resource name, and viewWav is never reached.
        int id;
        missingId: {
            id = R.id.HZ_11025;
            TextView HZ11025 = ViewBindings.findChildViewById(rootView, id);
            if (HZ11025 == null) {
                break missingId;
            }

            id = R.id.HZ_16000;
            TextView HZ16000 = ViewBindings.findChildViewById(rootView, id);
            if (HZ16000 == null) {
                break missingId;
            }

            id = R.id.HZ_22050;
            TextView HZ22050 = ViewBindings.findChildViewById(rootView, id);
            if (HZ22050 == null) {
                break missingId;
            }

            id = R.id.HZ_32000;
            TextView HZ32000 = ViewBindings.findChildViewById(rootView, id);
            if (HZ32000 == null) {
                break missingId;
            }

            id = R.id.HZ_44100;
            TextView HZ44100 = ViewBindings.findChildViewById(rootView, id);
            if (HZ44100 == null) {
                break missingId;
            }

            id = R.id.HZ_48000;
            TextView HZ48000 = ViewBindings.findChildViewById(rootView, id);
            if (HZ48000 == null) {
                break missingId;
            }

            // viewCancle and viewSure are looked up as RelativeLayout, so these IDs must be on
            // RelativeLayout elements or subclasses, or the assignment throws a
            // ClassCastException.
            id = R.id.viewCancle;
            RelativeLayout viewCancle = ViewBindings.findChildViewById(rootView, id);
            if (viewCancle == null) {
                break missingId;
            }

            id = R.id.viewDouble;
            TextView viewDouble = ViewBindings.findChildViewById(rootView, id);
            if (viewDouble == null) {
                break missingId;
            }

            id = R.id.viewM4a;
            TextView viewM4a = ViewBindings.findChildViewById(rootView, id);
            if (viewM4a == null) {
                break missingId;
            }

            id = R.id.viewMp3;
            TextView viewMp3 = ViewBindings.findChildViewById(rootView, id);
            if (viewMp3 == null) {
                break missingId;
            }

            id = R.id.viewSingle;
            TextView viewSingle = ViewBindings.findChildViewById(rootView, id);
            if (viewSingle == null) {
                break missingId;
            }

            id = R.id.viewSure;
            RelativeLayout viewSure = ViewBindings.findChildViewById(rootView, id);
            if (viewSure == null) {
                break missingId;
            }

            id = R.id.viewWav;
            TextView viewWav = ViewBindings.findChildViewById(rootView, id);
            if (viewWav == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed. Because of the cast, a root of
            // another ViewGroup type still fails here even if every child exists.
            return new DialogRecordBinding((LinearLayout) rootView, HZ11025, HZ16000, HZ22050,
                    HZ32000, HZ44100, HZ48000, viewCancle, viewDouble, viewM4a, viewMp3, viewSingle,
                    viewSure, viewWav);
        }
        // getResourceName turns the numeric ID into package:type/entry form, so the message names
        // the missing view in readable text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
