/*
 * Binds MediaInfo rows into the same item_audio layout as the audio list, showing the name,
 * duration, date, size and a 1-based number, but without any play-state styling.
 */
package com.fenrivan.ringtoned.ui.list.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.View
import com.fenrivan.ringtoned.base.BaseBindingQuickAdapter
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ItemAudioBinding
import com.dylanc.viewbinding.getBinding
import app.util.TimeFormatter

class WorkAudioAdapter(mContext: Context) : BaseBindingQuickAdapter<MediaInfo, ItemAudioBinding>() {



    override fun convert(holder: BaseBindingHolder, item: MediaInfo) {
        val binding: ItemAudioBinding =
            holder.itemView.getBinding(ItemAudioBinding::class.java)

        binding.tvName.text = item.displayName

        // A null result from a formatter falls back to fixed placeholder text. For the date,
        // lastModified is multiplied by 1000 first, so 1700000000 becomes 1700000000000.
        binding.tvDuration.text =
            (TimeFormatter.formatDuration(
            item.duration)?:"未知时长").toString()


        binding.tvTime.text = (TimeFormatter.formatDate(

            item.lastModified * 1000)?:"未知年代").toString()

        binding.tvSize.text =
            (Formatter.formatFileSize(
                this.context,
                item.size
            ) ?: "未知大小").toString()

        binding.tvNumber.text = (holder.layoutPosition + 1).toString()

        // Text colors are not set here, so rows keep the colors that the layout defines.
        binding.tvNumber.paint.isFakeBoldText = true
        // Playback indicators are always hidden in this list
        binding.avi.visibility = View.GONE
        binding.imPlay.visibility = View.GONE
    }
}
