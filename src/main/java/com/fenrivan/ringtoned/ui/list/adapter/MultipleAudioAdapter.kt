/*
 * Binds MediaInfo rows into the item_multiple_audio layout the same way as the single audio list,
 * and adds a badge that shows the item's selection order. convert fills in the name, duration,
 * date, size, a 1-based number, the playing or idle style and the badge from each MediaInfo. Each
 * visibility and color is set in both branches, so recycled rows carry nothing over from their
 * previous item.
 */
package com.fenrivan.ringtoned.ui.list.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.View
import androidx.core.content.ContextCompat
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingQuickAdapter
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ItemMultipleAudioBinding
import com.dylanc.viewbinding.getBinding
import app.util.TimeFormatter

class MultipleAudioAdapter(mContext: Context) : BaseBindingQuickAdapter<MediaInfo, ItemMultipleAudioBinding>() {



    override fun convert(holder: BaseBindingHolder, item: MediaInfo) {
        val binding: ItemMultipleAudioBinding =
            holder.itemView.getBinding(ItemMultipleAudioBinding::class.java)

        binding.tvName.text = item.displayName

        // A null result from a formatter is replaced by a fixed placeholder text.
        binding.tvDuration.text =
            (TimeFormatter.formatDuration(
            item.duration)?:"未知时长").toString()


        // The timestamp is multiplied by 1000 first, so 1700000000 reaches formatDate as
        // 1700000000000.
        binding.tvTime.text = (TimeFormatter.formatDate(

            item.lastModified * 1000)?:"未知年代").toString()

        binding.tvSize.text =
            (Formatter.formatFileSize(
                this.context,
                item.size
            ) ?: "未知大小").toString()

        // Row numbers start at 1: layoutPosition 0 shows 1.
        binding.tvNumber.text = (holder.layoutPosition + 1).toString()

        binding.tvNumber.paint.isFakeBoldText = true
        val colorPurple = ContextCompat.getColor(context, R.color.app_colorPurple)
        val colorDivider = ContextCompat.getColor(context, R.color.app_colorDivider)
        val colorTextSecondary = ContextCompat.getColor(context, R.color.app_textSecondary)
        // Playing rows swap the play icon for the animated indicator and turn all texts purple.
        if (item.play) {
            binding.avi.setVisibility(View.VISIBLE)
            binding.imPlay.setVisibility(View.GONE)
            binding.tvName.setTextColor(colorPurple)
            binding.tvDuration.setTextColor(colorPurple)
            binding.tvTime.setTextColor(colorPurple)
            binding.tvSize.setTextColor(colorPurple)
            binding.tvNumber.setTextColor(colorPurple)
        } else {
            binding.imPlay.setVisibility(View.VISIBLE)
            binding.avi.setVisibility(View.GONE)
            binding.tvName.setTextColor(colorDivider)
            binding.tvDuration.setTextColor(colorTextSecondary)
            binding.tvTime.setTextColor(colorTextSecondary)
            binding.tvSize.setTextColor(colorTextSecondary)
            binding.tvNumber.setTextColor(colorDivider)
        }
        // A positive selectNumber is shown in the badge, so 3 shows as 3. A value of zero or below
        // hides the badge.
        if (item.selectNumber > 0) {
            binding.tvSelectNumber.setVisibility(View.VISIBLE)
            binding.tvSelectNumber.text = item.selectNumber.toString()
        } else {
            binding.tvSelectNumber.setVisibility(View.GONE)
        }
    }
}
