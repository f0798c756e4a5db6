/*
 * Binds MediaInfo videos into rows that show a bold name, one line with the duration, date and
 * size, and a rounded thumbnail that Coil loads from the file path.
 */
package com.fenrivan.ringtoned.ui.list.adapter

import android.content.Context
import android.text.format.Formatter
import com.fenrivan.ringtoned.base.BaseBindingQuickAdapter
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ItemVideoBinding
import coil.Coil
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import coil.transform.RoundedCornersTransformation
import app.util.TimeFormatter

class VideoAdapter(mContext: Context) :
    BaseBindingQuickAdapter<MediaInfo, ItemVideoBinding>() {

    override fun convert(holder: BaseBindingHolder, item: MediaInfo) {
        val binding: ItemVideoBinding = holder.binding as ItemVideoBinding
        binding.viewName.text = item.displayName
        // The three parts are joined with " | ". Unlike the audio adapters, no placeholder
        // replaces a null result here.
        binding.viewElse.text =
            TimeFormatter.formatDuration(item.duration)
                .toString() + " | " + TimeFormatter.formatDate(item.lastModified * 1000) + " | "+Formatter.formatFileSize(context, item.size)
        binding.viewName.paint.setFakeBoldText(true)
        // The load is posted to the view's queue, so it runs after convert returns. It uses the
        // frame at 0 ms as the thumbnail and rounds its corners with a radius of 16.
        binding.viewImg.post {
            val data = item.path
            val imageLoader = Coil.imageLoader(binding.viewImg.context)
            val request = ImageRequest.Builder(binding.viewImg.context)
                .data(data)
                .target(binding.viewImg)
            request.transformations(RoundedCornersTransformation(16F))
            request.videoFrameMillis(0L)
            imageLoader.enqueue(request.build())
        }
    }
}
