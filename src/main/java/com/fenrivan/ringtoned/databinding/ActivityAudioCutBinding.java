/*
 * Holds typed references to the views of the activity_audio_cut layout, all looked up once so
 * callers never search by id again. Creation goes through inflate, which inflates the layout and
 * hands the root to bind, or through bind directly on an already inflated root. bind looks up all
 * 39 child ids in a fixed order and either builds the instance through the private constructor or
 * throws naming the first id it could not find. Apart from optionally adding the root to a parent,
 * no step changes a view: no text, listener or value is set.
 */
package com.fenrivan.ringtoned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrivan.ringtoned.R;
import com.fenrivan.ringtoned.view.AudioEditView;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the audio cut screen: waveform editor, range and fade controls, output format and the save buttons.
 */
public final class ActivityAudioCutBinding implements ViewBinding {

    /**
     * Kept private and typed as the layout's root class. getRoot is the only way out, and bind
     * casts the view it is given to this type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every public field is final and non-null once bind succeeds, so callers can use them without
     * checks for the life of this binding.
     */
    @NonNull
    public final AudioEditView audioEditView;

    @NonNull
    public final TextView changeEndTime;

    @NonNull
    public final TextView changeStartTime;

    @NonNull
    public final ImageView danChuAdd;

    @NonNull
    public final ImageView danChuSub;

    @NonNull
    public final ImageView danRuAdd;

    @NonNull
    public final ImageView danRuSub;

    /**
     * The five format buttons are held one by one next to rgFormat, so a caller can check a single
     * button or read the group's checked id.
     */
    @NonNull
    public final RadioButton formatAac;

    @NonNull
    public final RadioButton formatFlac;

    @NonNull
    public final RadioButton formatM4a;

    @NonNull
    public final RadioButton formatMp3;

    @NonNull
    public final RadioButton formatWav;

    @NonNull
    public final ImageView imEndAdd;

    @NonNull
    public final ImageView imEndReduce;

    @NonNull
    public final ImageView imPlay;

    @NonNull
    public final ImageView imStartAdd;

    @NonNull
    public final ImageView imStartReduce;

    @NonNull
    public final RadioGroup rgFormat;

    /**
     * sbVoiceStep and sbVolume start with whatever max and progress the layout gives; this class
     * sets no range for them.
     */
    @NonNull
    public final SeekBar sbVoiceStep;

    @NonNull
    public final SeekBar sbVolume;

    @NonNull
    public final TextView tvCurrentPositionTime;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvSelectTime;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvVoiceStep;

    @NonNull
    public final TextView tvVoiceVolume;

    /**
     * Typed as FrameLayout, so the layout must declare it as one; a view of another class with the
     * same id fails the cast in bind.
     */
    @NonNull
    public final FrameLayout viewBannerContainer;

    @NonNull
    public final LinearLayout viewCheck;

    @NonNull
    public final TextView viewDanChu;

    @NonNull
    public final TextView viewDanRu;

    @NonNull
    public final MaterialButton viewDelete;

    @NonNull
    public final ImageView viewIm;

    @NonNull
    public final ImageView viewImg;

    @NonNull
    public final MaterialButton viewSave;

    @NonNull
    public final LinearLayout viewSet;

    @NonNull
    public final TextView viewSetEndTime;

    @NonNull
    public final TextView viewSetStartTime;

    @NonNull
    public final TextView viewText;

    /**
     * Typed as the AndroidX Toolbar, so a platform Toolbar under this id would not pass the cast
     * in bind.
     */
    @NonNull
    public final Toolbar viewToolbar;

    /**
     * Private, so every instance comes from bind with all views found.
     */
    private ActivityAudioCutBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AudioEditView audioEditView, @NonNull TextView changeEndTime,
            @NonNull TextView changeStartTime, @NonNull ImageView danChuAdd,
            @NonNull ImageView danChuSub, @NonNull ImageView danRuAdd, @NonNull ImageView danRuSub,
            @NonNull RadioButton formatAac, @NonNull RadioButton formatFlac,
            @NonNull RadioButton formatM4a, @NonNull RadioButton formatMp3,
            @NonNull RadioButton formatWav, @NonNull ImageView imEndAdd,
            @NonNull ImageView imEndReduce, @NonNull ImageView imPlay,
            @NonNull ImageView imStartAdd, @NonNull ImageView imStartReduce,
            @NonNull RadioGroup rgFormat, @NonNull SeekBar sbVoiceStep, @NonNull SeekBar sbVolume,
            @NonNull TextView tvCurrentPositionTime, @NonNull TextView tvEndTime,
            @NonNull TextView tvSelectTime, @NonNull TextView tvStartTime,
            @NonNull TextView tvVoiceStep, @NonNull TextView tvVoiceVolume,
            @NonNull FrameLayout viewBannerContainer, @NonNull LinearLayout viewCheck,
            @NonNull TextView viewDanChu, @NonNull TextView viewDanRu,
            @NonNull MaterialButton viewDelete, @NonNull ImageView viewIm,
            @NonNull ImageView viewImg, @NonNull MaterialButton viewSave,
            @NonNull LinearLayout viewSet, @NonNull TextView viewSetEndTime,
            @NonNull TextView viewSetStartTime, @NonNull TextView viewText,
            @NonNull Toolbar viewToolbar) {
        // The parameters follow the field order, and the call in bind passes the views in the same
        // order. Two TextViews swapped in that call would still compile and bind the wrong views.
        this.rootView = rootView;
        this.audioEditView = audioEditView;
        this.changeEndTime = changeEndTime;
        this.changeStartTime = changeStartTime;
        this.danChuAdd = danChuAdd;
        this.danChuSub = danChuSub;
        this.danRuAdd = danRuAdd;
        this.danRuSub = danRuSub;
        this.formatAac = formatAac;
        this.formatFlac = formatFlac;
        this.formatM4a = formatM4a;
        this.formatMp3 = formatMp3;
        this.formatWav = formatWav;
        this.imEndAdd = imEndAdd;
        this.imEndReduce = imEndReduce;
        this.imPlay = imPlay;
        this.imStartAdd = imStartAdd;
        this.imStartReduce = imStartReduce;
        this.rgFormat = rgFormat;
        this.sbVoiceStep = sbVoiceStep;
        this.sbVolume = sbVolume;
        this.tvCurrentPositionTime = tvCurrentPositionTime;
        this.tvEndTime = tvEndTime;
        this.tvSelectTime = tvSelectTime;
        this.tvStartTime = tvStartTime;
        this.tvVoiceStep = tvVoiceStep;
        this.tvVoiceVolume = tvVoiceVolume;
        this.viewBannerContainer = viewBannerContainer;
        this.viewCheck = viewCheck;
        this.viewDanChu = viewDanChu;
        this.viewDanRu = viewDanRu;
        this.viewDelete = viewDelete;
        this.viewIm = viewIm;
        this.viewImg = viewImg;
        this.viewSave = viewSave;
        this.viewSet = viewSet;
        this.viewSetEndTime = viewSetEndTime;
        this.viewSetStartTime = viewSetStartTime;
        this.viewText = viewText;
        this.viewToolbar = viewToolbar;
    }

    /**
     * Returns the same view bind received, now typed, so it can be passed wherever the whole
     * layout is needed.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have nothing to be resolved against, so the
     * caller supplies layout params when adding it.
     */
    @NonNull
    public static ActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false. With a parent given, inflate only uses it to build
        // the root's layout params, and the add happens below, so the root is added at most once.
        View root = inflater.inflate(R.layout.activity_audio_cut, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs the same lookups whether or not the root was attached, so a missing view
        // throws after the root may already sit in parent.
        return bind(root);
    }

    /**
     * Either returns a complete binding or throws; it never returns null or a binding with some
     * views missing. Any View can be passed, but a root that is not a ViewGroup has no children to
     * search, so the first lookup already fails.
     */
    @NonNull
    public static ActivityAudioCutBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so the message names the first view not found.
        int id;
        missingId: {
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, so an id placed on the root is never found.
            id = R.id.audio_edit_view;
            // The result is cast to the declared type on assignment. A view with this id but of
            // another class throws ClassCastException here instead of reaching the missing-view
            // path.
            AudioEditView audioEditView = ViewBindings.findChildViewById(rootView, id);
            if (audioEditView == null) {
                break missingId;
            }

            id = R.id.change_end_time;
            TextView changeEndTime = ViewBindings.findChildViewById(rootView, id);
            if (changeEndTime == null) {
                break missingId;
            }

            id = R.id.change_start_time;
            TextView changeStartTime = ViewBindings.findChildViewById(rootView, id);
            if (changeStartTime == null) {
                break missingId;
            }

            // The four danChu and danRu buttons are looked up in the order they are declared. The
            // order only decides which id is reported when several are missing.
            id = R.id.danChuAdd;
            ImageView danChuAdd = ViewBindings.findChildViewById(rootView, id);
            if (danChuAdd == null) {
                break missingId;
            }

            id = R.id.danChuSub;
            ImageView danChuSub = ViewBindings.findChildViewById(rootView, id);
            if (danChuSub == null) {
                break missingId;
            }

            id = R.id.danRuAdd;
            ImageView danRuAdd = ViewBindings.findChildViewById(rootView, id);
            if (danRuAdd == null) {
                break missingId;
            }

            id = R.id.danRuSub;
            ImageView danRuSub = ViewBindings.findChildViewById(rootView, id);
            if (danRuSub == null) {
                break missingId;
            }

            // The resource ids keep the layout's spelling, Format_aac with a capital F, while the
            // field reads formatAac. Renaming the id in the layout means renaming it here.
            id = R.id.Format_aac;
            RadioButton formatAac = ViewBindings.findChildViewById(rootView, id);
            if (formatAac == null) {
                break missingId;
            }

            id = R.id.Format_flac;
            RadioButton formatFlac = ViewBindings.findChildViewById(rootView, id);
            if (formatFlac == null) {
                break missingId;
            }

            id = R.id.Format_m4a;
            RadioButton formatM4a = ViewBindings.findChildViewById(rootView, id);
            if (formatM4a == null) {
                break missingId;
            }

            id = R.id.Format_mp3;
            RadioButton formatMp3 = ViewBindings.findChildViewById(rootView, id);
            if (formatMp3 == null) {
                break missingId;
            }

            id = R.id.Format_wav;
            RadioButton formatWav = ViewBindings.findChildViewById(rootView, id);
            if (formatWav == null) {
                break missingId;
            }

            id = R.id.im_end_add;
            ImageView imEndAdd = ViewBindings.findChildViewById(rootView, id);
            if (imEndAdd == null) {
                break missingId;
            }

            id = R.id.im_end_reduce;
            ImageView imEndReduce = ViewBindings.findChildViewById(rootView, id);
            if (imEndReduce == null) {
                break missingId;
            }

            // Example: with im_play absent, the fourteen lookups above succeed, id is left at
            // R.id.im_play, the break skips the rest and the constructor, and the throw below
            // names im_play.
            id = R.id.im_play;
            ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
            if (imPlay == null) {
                break missingId;
            }

            id = R.id.im_start_add;
            ImageView imStartAdd = ViewBindings.findChildViewById(rootView, id);
            if (imStartAdd == null) {
                break missingId;
            }

            id = R.id.im_start_reduce;
            ImageView imStartReduce = ViewBindings.findChildViewById(rootView, id);
            if (imStartReduce == null) {
                break missingId;
            }

            id = R.id.rgFormat;
            RadioGroup rgFormat = ViewBindings.findChildViewById(rootView, id);
            if (rgFormat == null) {
                break missingId;
            }

            // A missing seek bar ends the lookups just like any other view; no view here is
            // optional.
            id = R.id.sb_voice_step;
            SeekBar sbVoiceStep = ViewBindings.findChildViewById(rootView, id);
            if (sbVoiceStep == null) {
                break missingId;
            }

            id = R.id.sb_volume;
            SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
            if (sbVolume == null) {
                break missingId;
            }

            // Ids are matched exactly as spelled, mixed case included, as in
            // tv_currentPosition_time.
            id = R.id.tv_currentPosition_time;
            TextView tvCurrentPositionTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPositionTime == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_select_time;
            TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTime == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_voice_step;
            TextView tvVoiceStep = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceStep == null) {
                break missingId;
            }

            id = R.id.tv_voice_volume;
            TextView tvVoiceVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceVolume == null) {
                break missingId;
            }

            // viewBannerContainer is required too: a layout without it fails bind even if nothing
            // is ever put in it.
            id = R.id.viewBannerContainer;
            FrameLayout viewBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewBannerContainer == null) {
                break missingId;
            }

            id = R.id.viewCheck;
            LinearLayout viewCheck = ViewBindings.findChildViewById(rootView, id);
            if (viewCheck == null) {
                break missingId;
            }

            id = R.id.viewDanChu;
            TextView viewDanChu = ViewBindings.findChildViewById(rootView, id);
            if (viewDanChu == null) {
                break missingId;
            }

            id = R.id.viewDanRu;
            TextView viewDanRu = ViewBindings.findChildViewById(rootView, id);
            if (viewDanRu == null) {
                break missingId;
            }

            // viewDelete and viewSave must be MaterialButton or a subclass of it; a plain Button
            // with these ids fails the cast.
            id = R.id.viewDelete;
            MaterialButton viewDelete = ViewBindings.findChildViewById(rootView, id);
            if (viewDelete == null) {
                break missingId;
            }

            id = R.id.viewIm;
            ImageView viewIm = ViewBindings.findChildViewById(rootView, id);
            if (viewIm == null) {
                break missingId;
            }

            id = R.id.viewImg;
            ImageView viewImg = ViewBindings.findChildViewById(rootView, id);
            if (viewImg == null) {
                break missingId;
            }

            id = R.id.viewSave;
            MaterialButton viewSave = ViewBindings.findChildViewById(rootView, id);
            if (viewSave == null) {
                break missingId;
            }

            id = R.id.viewSet;
            LinearLayout viewSet = ViewBindings.findChildViewById(rootView, id);
            if (viewSet == null) {
                break missingId;
            }

            id = R.id.viewSetEndTime;
            TextView viewSetEndTime = ViewBindings.findChildViewById(rootView, id);
            if (viewSetEndTime == null) {
                break missingId;
            }

            id = R.id.viewSetStartTime;
            TextView viewSetStartTime = ViewBindings.findChildViewById(rootView, id);
            if (viewSetStartTime == null) {
                break missingId;
            }

            id = R.id.viewText;
            TextView viewText = ViewBindings.findChildViewById(rootView, id);
            if (viewText == null) {
                break missingId;
            }

            // The last of the 39 lookups. Passing it means every local is non-null, so the
            // constructor call below needs no checks.
            id = R.id.viewToolbar;
            Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (viewToolbar == null) {
                break missingId;
            }

            // ClassCastException here if the layout root is not a CoordinatorLayout.
            return new ActivityAudioCutBinding((CoordinatorLayout) rootView, audioEditView,
                    changeEndTime, changeStartTime, danChuAdd, danChuSub, danRuAdd, danRuSub,
                    formatAac, formatFlac, formatM4a, formatMp3, formatWav, imEndAdd, imEndReduce,
                    imPlay, imStartAdd, imStartReduce, rgFormat, sbVoiceStep, sbVolume,
                    tvCurrentPositionTime, tvEndTime, tvSelectTime, tvStartTime, tvVoiceStep,
                    tvVoiceVolume, viewBannerContainer, viewCheck, viewDanChu, viewDanRu,
                    viewDelete, viewIm, viewImg, viewSave, viewSet, viewSetEndTime,
                    viewSetStartTime, viewText, viewToolbar);
        }
        // Reached only through a break. getResourceName gives the full name, with package, type
        // and entry, such as a name ending in :id/im_play, which is clearer in a crash log than
        // the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so inflate and bind declare nothing and callers may let it
        // crash.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
