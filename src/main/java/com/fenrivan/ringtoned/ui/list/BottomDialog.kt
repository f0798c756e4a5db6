/*
 * Shows a bottom sheet listing media items that the user can reorder by long-press drag. The init
 * block copies the given items into the dialog's own list, inflates the layout, wires a
 * ChannelAdapter and an ItemTouchHelper to the RecyclerView, then shows itself, so constructing
 * the dialog is enough to display it. Each drag step swaps entries in that list, tells the adapter
 * about the move and passes the reordered list to MediaSelectListener.onMediaListChanged.
 * Releasing an item restores its look and rebinds every row.
 */
package com.fenrivan.ringtoned.ui.list

import android.content.Context
import android.graphics.Color
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.ui.list.adapter.ChannelAdapter
import java.util.ArrayList
import java.util.Collections

/**
 * 底部弹出的可拖动排序的媒体列表对话框
 */
class BottomDialog(
    private val context: Context,
    mList: MutableList<MediaInfo>,
    listener: MediaSelectListener
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {
    /**
     * Assigned in the init block before initRecyclerView runs, since both the adapter and the
     * touch helper are attached to it.
     */
    private val recyclerView: RecyclerView
    /**
     * Created on the first initRecyclerView call; later calls only refresh it.
     */
    private var adapter: ChannelAdapter? = null
    /**
     * The dialog's own list, filled from the constructor argument in init. Drags reorder this
     * list, not the caller's, and this is the list handed to the adapter and to the listener.
     */
    private var mList: MutableList<MediaInfo> = ArrayList()

    // 用于记住滑动的位置
    private val currentPosition = -1
    /**
     * Set in clearView from the released item's adapter position and compared there with
     * currentPosition.
     */
    private var newPosition = -1

    // 改变的标识
    private var orderChanged = false
    private var touchHelper: ItemTouchHelper? = null

    private fun initItemTouchHelper(listener: MediaSelectListener) {
        touchHelper = ItemTouchHelper(
            object : ItemTouchHelper.Callback() {
                // 返回可滑动的方向
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // 首先判断布局类型，GridLayoutManager和LinearLayoutManager的拖动需要分开处理
                    return if (recyclerView.layoutManager is GridLayoutManager) {        // 网格布局方式
                        // 设置拖动方向
                        val dragFlags =
                            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                        // 设置侧滑,网格布局是禁止侧滑删除的，让swipeFlags = 0即可
                        val swipeFlags = 0

                        // 最终的使用makeMovementFlags()方法来生效
                        makeMovementFlags(dragFlags, swipeFlags)
                    } else {        // 线性布局方式
                        // 拖动只需要使用UP和DOWN两个方向就能满足需求了
                        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        // 线性布局同样不开启侧滑
                        val swipeFlags = 0
                        // initRecyclerView always installs a LinearLayoutManager, so this branch
                        // is the one taken and drags are limited to up and down.
                        makeMovementFlags(dragFlags, swipeFlags)
                    }
                }

                // 当长按选中item的时候开启震动和背景色
                override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
                    // 当是拖动状态的时候开启震动和背景色
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                        // 拖动时手机震动
                        val vibrator =
                            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        // Vibrates for 70 milliseconds as feedback that drag mode has started.
                        vibrator.vibrate(70)
                        // The holder is only dereferenced in drag state, where an item is
                        // selected; in the idle state the holder can be null and this block is
                        // skipped.
                        holder!!.itemView.isPressed = true
                        holder.itemView.setBackgroundColor(Color.parseColor("#f39700"))
                    }
                    // The superclass call runs for every state, including the idle state at the
                    // end of a drag.
                    super.onSelectedChanged(holder, actionState)
                }

                // 拖动状态下
                override fun onMove(
                    recyclerView: RecyclerView,     // 拖动的RecyclerView
                    viewHolder: RecyclerView.ViewHolder,      // 拖动的ViewHolder
                    target: RecyclerView.ViewHolder    // 目的地ViewHolder
                ): Boolean {
                    // 执行拖动时的逻辑,需要交换两个数据列表中的位置,并且交换两个item
                    // 获取当前的position
                    val fromPosition = viewHolder.adapterPosition
                    // 获取目的position
                    val toPosition = target.adapterPosition

                    // Moving one slot at a time keeps the other items in order. Dragging from 1 to
                    // 3 swaps (1,2) then (2,3), so the dragged item lands at 3 and the former
                    // items at 2 and 3 move up to 1 and 2.
                    if (fromPosition < toPosition) {
                        // 左动右，或者上往下拖动，需要其他的item 依次前移
                        for (i in fromPosition until toPosition) {
                            Collections.swap(mList, i, i + 1)
                        }
                    } else {
                        // 右往左，或者下往上拖动，其他的item需要依次后移
                        for (i in fromPosition downTo toPosition + 1) {
                            // Dragging from 3 to 0 swaps (3,2), (2,1), then (1,0), shifting the
                            // items at 0 to 2 down by one.
                            Collections.swap(mList, i, i - 1)
                        }
                    }
                    // Only the moved row is animated here. The listener is called on every step of
                    // a drag, not just once when the finger lifts.
                    adapter!!.notifyItemMoved(fromPosition, toPosition)
                    listener.onMediaListChanged(mList)
                    // Returning true tells ItemTouchHelper the move was applied, so it keeps
                    // tracking the item at its new position.
                    return true
                }

                // Nothing is removed here; with swipe flags set to 0 in getMovementFlags, no swipe
                // gesture is started.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // 侧滑时不做处理
                }

                // 手指松开
                override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                    // Runs once the drop has settled, undoing the pressed state and orange
                    // background set in onSelectedChanged so recycled views do not keep the drag
                    // look.
                    super.clearView(recyclerView, viewHolder)
                    viewHolder.itemView.isPressed = false
                    newPosition = viewHolder.adapterPosition
                    // currentPosition is -1 and is never reassigned, so orderChanged becomes true
                    // whenever the released holder has a valid position.
                    if (currentPosition != newPosition) {
                        orderChanged = true
                    }
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    // Rebinds every row after the drop so the views show the final order of the
                    // list.
                    adapter!!.notifyDataSetChanged()
                }

                // 是否可以拖动
                override fun isLongPressDragEnabled(): Boolean {
                    // A long press on any row starts a drag, with no separate handle.
                    return true
                }

                // 是否可以滑动
                override fun isItemViewSwipeEnabled(): Boolean {
                    return true
                }
            })
        touchHelper!!.attachToRecyclerView(recyclerView)
    }

    private fun initRecyclerView(listener: MediaSelectListener) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        if (adapter == null) {
            // The adapter receives the dialog's list object itself, cast to MutableList<Any>, so
            // the swaps in onMove are made on the same list object it was given.
            adapter = ChannelAdapter(context, mList as MutableList<Any>, listener)
            recyclerView.adapter = adapter
            recyclerView.isSelected = true
        } else {
            adapter!!.notifyDataSetChanged()
        }
        // Each call builds and attaches a new ItemTouchHelper; in the shown code it is called
        // once, from init.
        initItemTouchHelper(listener)
    }

    /**
     * Callback interface for the dialog's owner. Within this class only onMediaListChanged is
     * invoked, with the reordered list after each drag step.
     */
    interface MediaSelectListener {
        //数据列表发生变化
        fun onMediaListChanged(list: List<MediaInfo>)
        //选择了某个数据
        fun onMediaSelected(info: MediaInfo)
    }

    init {
        // Both the back press and a tap outside the sheet dismiss it.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // In this block a bare mList is the constructor parameter, which shadows the property. Its
        // items are copied into the dialog's own list, which its initializer has already created
        // because initializers run in declaration order.
        this.mList.clear()
        this.mList.addAll(mList)
        // Inflated with a null parent because setContentView below supplies the container.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)!!
        initRecyclerView(listener)
        setContentView(view)
        // Shown right away, so callers do not call show() themselves.
        show()
    }
}
