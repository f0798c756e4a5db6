/*
 * Lists chosen MediaInfo clips, each with a numbered name and a close button. Pressing close
 * passes the clip to the MediaSelectListener and then removes it from the list. The list is the
 * caller's own MutableList, held by reference, so the caller sees every removal.
 */
package com.fenrivan.ringtoned.ui.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.ui.list.BottomDialog

class ChannelAdapter(context: Context, items: MutableList<Any>, listener: BottomDialog.MediaSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = context
    private var items: MutableList<Any> = items
    private val listener: BottomDialog.MediaSelectListener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_clips, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ItemViewHolder) {
            // Every element must be a MediaInfo, because any other type makes this cast throw.
            viewHolder.nameView.text = (items[position] as MediaInfo).displayName
            viewHolder.numberView.text = "${(position + 1)}."
            viewHolder.closeView.setOnClickListener {
                // The listener runs before the removal, so it still finds the clip in the list.
                listener.onMediaSelected(items[position] as MediaInfo)
                removeItem(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks any of these ids fail as soon as the holder is created.
         */
        val numberView: TextView = view.findViewById(R.id.tv_number)!!
        val nameView: TextView = view.findViewById(R.id.tv_name)!!
        val closeView: ImageView = view.findViewById(R.id.im_close)!!
        val itemLayout: RelativeLayout = view.findViewById(R.id.rl_item)!!
    }

    private fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // A full rebind renumbers the remaining rows, for example "3." becomes "2.", and refreshes
        // the position that each close listener captured.
        notifyDataSetChanged()
    }
}
