/*
 * Collects three recording settings in a bottom sheet and hands them to a listener in one call.
 * Each option view's click handler writes one field of the fragment and repaints the backgrounds
 * of its group, so only the tapped view looks checked. Confirm reads the three fields at that
 * moment and passes them on before dismissing, while cancel only dismisses. The fields are the
 * only state shared between the option handlers and the confirm handler, and the view binding is
 * created fresh in onCreateDialog and reaches the handlers only as a parameter.
 */
package com.fenrivan.ringtoned.view

import audio.ChannelMode
import audio.SampleRate
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.databinding.DialogRecordBinding

/**
 * Bottom sheet for choosing channel mode, sample rate and output extension. The choices live in
 * this instance's fields and reach dialogClickListener only through the confirm button. Cancelling
 * or dismissing reports nothing. The system re-creates the sheet (rotation, restored process) with
 * the no-argument constructor; the listener is then the host activity.
 */
class SelectRecordDialog() : DialogFragment() {
    /**
     * Secondary constructor for direct creation; the stored listener lives only as long as this
     * instance, so after a system re-creation the field is null and the getter's fallback is what
     * remains.
     */
    constructor(dialogClickListener: OnRecordSelectListener) : this() {
        this.dialogClickListener = dialogClickListener
    }

    /**
     * Reading returns the stored value first, else the host activity if it implements the
     * interface; `as?` yields null for any other activity or while detached, and onConfirm's safe
     * call then reports nothing.
     */
    var dialogClickListener: OnRecordSelectListener? = null
        get() = field ?: activity as? OnRecordSelectListener

    /**
     * Defaults reported by confirm for any group the user leaves untouched: stereo, 48000 Hz and
     * ".wav".
     */
    var channelMode: ChannelMode = ChannelMode.STEREO
    var sampleRate: SampleRate = SampleRate.HZ_48000
    var fileExtension: String = ".wav"

    /**
     * The extension group is viewMp3, viewM4a and viewWav; this method, selectM4a and selectWav
     * each set fileExtension and repaint all three views, so adding a format needs a new view here
     * plus an unchecked line in every sibling method.
     */
    private fun selectMp3(dialog: SelectRecordDialog, binding: DialogRecordBinding, context: Context, view: View) {
        dialog.fileExtension = ".mp3"
        binding.viewMp3.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_checked)
        binding.viewM4a.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.viewWav.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
    }

    private fun selectM4a(dialog: SelectRecordDialog, binding: DialogRecordBinding, context: Context, view: View) {
        dialog.fileExtension = ".m4a"
        binding.viewMp3.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.viewM4a.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_checked)
        binding.viewWav.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
    }

    /**
     * Sample-rate group of six views, HZ48000 down to HZ11025; each selectHz method sets
     * sampleRate to its own value and writes all six backgrounds, so exactly one shows checked
     * whichever was checked before.
     */
    private fun selectHz11025(dialog: SelectRecordDialog, binding: DialogRecordBinding, context: Context, view: View) {
        dialog.sampleRate = SampleRate.HZ_11025
        binding.HZ48000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ44100.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ32000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ22050.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ16000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ11025.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_checked)
    }

    /**
     * Closes without calling the listener; the tapped values stay in the fields of this instance
     * but are not reported.
     */
    private fun onCancel(dialog: SelectRecordDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * The listener gets the values held at the moment of the tap, e.g. MONO, HZ_22050 and ".mp3"
     * after tapping viewSingle, HZ22050 and viewMp3 in any order. It is called before dismiss,
     * while the fragment is still attached, so the getter's activity fallback can still resolve.
     */
    private fun onConfirm(dialog: SelectRecordDialog, view: View) {
        dialog.dialogClickListener?.onRecordSelected(dialog.channelMode, dialog.sampleRate, dialog.fileExtension)
        dialog.dismiss()
    }

    private fun selectWav(dialog: SelectRecordDialog, binding: DialogRecordBinding, context: Context, view: View) {
        dialog.fileExtension = ".wav"
        binding.viewMp3.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.viewM4a.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.viewWav.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_checked)
    }

    /**
     * Channel group of two views: viewDouble maps to STEREO here and viewSingle to MONO in
     * selectMono, and both methods write both backgrounds.
     */
    private fun selectStereo(dialog: SelectRecordDialog, binding: DialogRecordBinding, context: Context, view: View) {
        dialog.channelMode = ChannelMode.STEREO
        binding.viewDouble.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_checked)
        binding.viewSingle.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
    }

    private fun selectMono(dialog: SelectRecordDialog, binding: DialogRecordBinding, context: Context, view: View) {
        dialog.channelMode = ChannelMode.MONO
        binding.viewDouble.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.viewSingle.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_checked)
    }

    private fun selectHz48000(dialog: SelectRecordDialog, binding: DialogRecordBinding, context: Context, view: View) {
        dialog.sampleRate = SampleRate.HZ_48000
        binding.HZ48000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_checked)
        binding.HZ44100.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ32000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ22050.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ16000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ11025.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
    }

    private fun selectHz44100(dialog: SelectRecordDialog, binding: DialogRecordBinding, context: Context, view: View) {
        dialog.sampleRate = SampleRate.HZ_44100
        binding.HZ48000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ44100.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_checked)
        binding.HZ32000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ22050.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ16000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ11025.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
    }

    private fun selectHz32000(dialog: SelectRecordDialog, binding: DialogRecordBinding, context: Context, view: View) {
        dialog.sampleRate = SampleRate.HZ_32000
        binding.HZ48000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ44100.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ32000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_checked)
        binding.HZ22050.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ16000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ11025.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
    }

    private fun selectHz22050(dialog: SelectRecordDialog, binding: DialogRecordBinding, context: Context, view: View) {
        dialog.sampleRate = SampleRate.HZ_22050
        binding.HZ48000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ44100.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ32000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ22050.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_checked)
        binding.HZ16000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ11025.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
    }

    private fun selectHz16000(dialog: SelectRecordDialog, binding: DialogRecordBinding, context: Context, view: View) {
        dialog.sampleRate = SampleRate.HZ_16000
        binding.HZ48000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ44100.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ32000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ22050.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
        binding.HZ16000.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_checked)
        binding.HZ11025.background = ContextCompat.getDrawable(context, R.drawable.radiobutton_background_unchecked)
    }

    /**
     * Builds a plain Dialog with the bottom style instead of the framework's default dialog, wires
     * every option and returns it. The click lambdas capture this fragment, not the Dialog, so
     * every selection lands on the fragment's fields that onConfirm reads. requireContext throws
     * if the fragment is not attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Inflated without a parent view; the window size comes from the setLayout call below.
        val binding = DialogRecordBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context, R.style.dialog_bottom_full)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.BottomDialog_Animation)
        // The sheet is full width, only as tall as its content, and held at the bottom by the
        // gravity set above.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each handler receives `it`, the clicked view, but the select methods choose their target
        // views through binding.
        binding.viewMp3.setOnClickListener { selectMp3(this, binding, context, it) }
        binding.viewM4a.setOnClickListener { selectM4a(this, binding, context, it) }
        binding.viewWav.setOnClickListener { selectWav(this, binding, context, it) }
        binding.viewDouble.setOnClickListener { selectStereo(this, binding, context, it) }
        binding.viewSingle.setOnClickListener { selectMono(this, binding, context, it) }
        binding.HZ48000.setOnClickListener { selectHz48000(this, binding, context, it) }
        binding.HZ44100.setOnClickListener { selectHz44100(this, binding, context, it) }
        binding.HZ32000.setOnClickListener { selectHz32000(this, binding, context, it) }
        binding.HZ22050.setOnClickListener { selectHz22050(this, binding, context, it) }
        binding.HZ16000.setOnClickListener { selectHz16000(this, binding, context, it) }
        binding.HZ11025.setOnClickListener { selectHz11025(this, binding, context, it) }
        binding.viewCancle.setOnClickListener {
            // Process Cancel Event
            onCancel(this, it)
        }
        binding.viewSure.setOnClickListener {
            // Process Confirm Event
            onConfirm(this, it)
        }
        return dialog
    }

    /**
     * Sole outbound channel: one call per confirm, with the arguments in the same order as the
     * three fields.
     */
    interface OnRecordSelectListener {
        fun onRecordSelected(channelMode: ChannelMode, sampleRate: SampleRate, fileExtension: String)
    }
}
