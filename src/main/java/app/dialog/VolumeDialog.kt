/*
 * Edits two volume factors as percent on seek bars and returns them through
 * OnVolumeChangeListener. Each bar is prepared by setup, which turns a factor into progress, and
 * confirm turns progress back into a factor by dividing by 100.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingDialog
import com.fenrivan.ringtoned.databinding.DialogVoiceBinding

/**
 * The video's and the added audio's volume, 0 to 200 % each (1.0 = unchanged). It shows itself on
 * construction; confirm reports both volumes, close reports nothing but onClose. Without an added
 * audio only the video volume is offered.
 */
class VolumeDialog(
    context: Context,
    hasAudio: Boolean,
    videoVolume: Float,
    audioVolume: Float,
    private val listener: OnVolumeChangeListener
) : BaseBindingDialog<DialogVoiceBinding>(context, R.style.DialogTheme) {

    init {
        setCancelable(true)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Hiding viewAudio skips nothing below: bgVoiceSeek is still set up, and its progress is
        // still reported on confirm.
        binding.viewAudio.visibility = if (hasAudio) View.VISIBLE else View.GONE
        setup(binding.videoSeek, binding.videoSeekText, videoVolume)
        setup(binding.bgVoiceSeek, binding.bgVoiceText, audioVolume)
        binding.ivConfirm.setOnClickListener {
            // The truncation in setup shows here: a starting volume of 0.555 became progress 55
            // and comes back as 0.55.
            listener.onVolumeChanged(binding.videoSeek.progress / 100f, binding.bgVoiceSeek.progress / 100f)
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            listener.onClose()
            dismiss()
        }
        show()
    }

    @SuppressLint("SetTextI18n")
    private fun setup(seek: SeekBar, label: TextView, volume: Float) {
        // Set before progress, since SeekBar clamps progress to max: at the default max of 100, a
        // volume of 1.5 would become 100.
        seek.max = 200
        seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                label.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        seek.progress = (volume * 100).toInt()
        // Needed because assigning the progress the bar already has, 0 for a silent volume, fires
        // no onProgressChanged.
        label.text = "${seek.progress}%"
    }

    interface OnVolumeChangeListener {
        fun onVolumeChanged(videoVolume: Float, audioVolume: Float)
        fun onClose()
    }
}
