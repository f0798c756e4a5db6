/*
 * Binds MediaInfo entries into item_audio rows, each showing a name, a formatted duration, a date
 * and a size, a 1-based row number, and a playing or idle style. The base quick adapter calls
 * convert once for each row it binds. Every visibility and color set in one branch of the play
 * check is also set in the other branch, so a recycled row never keeps the previous item's style.
 */
package com.fenrivan.ringtoned.ui.list.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.View
import androidx.core.content.ContextCompat
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingQuickAdapter
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ItemAudioBinding
import com.dylanc.viewbinding.getBinding
import app.util.TimeFormatter

class AudioAdapter(mContext: Context) : BaseBindingQuickAdapter<MediaInfo, ItemAudioBinding>() {



    override fun convert(holder: BaseBindingHolder, item: MediaInfo) {
        val binding: ItemAudioBinding =
            holder.itemView.getBinding(ItemAudioBinding::class.java)

        binding.tvName.text = item.displayName

        // Each of the three texts falls back to a fixed placeholder when its formatter returns
        // null, so the field is always overwritten and never shows stale text from a recycled row.
        binding.tvDuration.text =
            (TimeFormatter.formatDuration(
            item.duration)?:"未知时长").toString()


        // lastModified is multiplied by 1000 before formatting, so 1700000000 reaches formatDate
        // as 1700000000000.
        binding.tvTime.text = (TimeFormatter.formatDate(

            item.lastModified * 1000)?:"未知年代").toString()

        binding.tvSize.text =
            (Formatter.formatFileSize(
                this.context,
                item.size
            ) ?: "未知大小").toString()

        // layoutPosition is zero-based, so the first row shows 1.
        binding.tvNumber.text = (holder.layoutPosition + 1).toString()

        binding.tvNumber.paint.isFakeBoldText = true
        val colorPurple = ContextCompat.getColor(context, R.color.app_colorPurple)
        val colorDivider = ContextCompat.getColor(context, R.color.app_colorDivider)
        val colorTextSecondary = ContextCompat.getColor(context, R.color.app_textSecondary)
        // Playing rows show the animated indicator in place of the play icon and turn every text
        // purple. Idle rows show the play icon and use the divider and secondary colors.
        if (item.play) {
            binding.avi.visibility = View.VISIBLE
            binding.imPlay.visibility = View.GONE
            binding.tvName.setTextColor(colorPurple)
            binding.tvDuration.setTextColor(colorPurple)
            binding.tvTime.setTextColor(colorPurple)
            binding.tvSize.setTextColor(colorPurple)
            binding.tvNumber.setTextColor(colorPurple)
        } else {
            binding.imPlay.visibility = View.VISIBLE
            binding.avi.visibility = View.GONE
            binding.tvName.setTextColor(colorDivider)
            binding.tvDuration.setTextColor(colorTextSecondary)
            binding.tvTime.setTextColor(colorTextSecondary)
            binding.tvSize.setTextColor(colorTextSecondary)
            binding.tvNumber.setTextColor(colorDivider)
        }

    }
}
