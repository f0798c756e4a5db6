/*
 * Bottom-sheet dialog that shows a title and a three-column grid of integer rates. Tapping a cell
 * passes that rate to the listener and then closes the dialog. The constructor styles the window
 * before filling the grid, so each tap produces one callback followed by dismissal.
 */
package com.fenrivan.ringtoned.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingDialog
import com.fenrivan.ringtoned.databinding.DialogRateBinding
import com.fenrivan.ringtoned.ui.list.adapter.AverageGapItemDecoration
import com.fenrivan.ringtoned.ui.list.adapter.RateAdapter

class RateDialog(context: Context, name: String, list: List<Int>, listener: OnItemSelectListener) :
    BaseBindingDialog<DialogRateBinding>(context, R.style.dialog_bottom_full) {

    init {
        setCancelable(true)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.viewName.text = name
        setupList(context, list, listener)
    }

    fun setupList(context: Context, list: List<Int>, listener: OnItemSelectListener) {
        // Three columns per row, so a list of 7 rates fills rows of 3, 3 and 1.
        binding.viewRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.viewRecyclerView.addItemDecoration(AverageGapItemDecoration(12F, 3F, 12F))
        (binding.viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val rateAdapter = RateAdapter(context)
        rateAdapter.setList(list)
        binding.viewRecyclerView.adapter = rateAdapter
        // The position indexes the constructor's list directly, so the adapter must hold the same
        // items in the same order as list.
        rateAdapter.setOnItemClickListener { adapter, view, position ->
            listener.onItemSelected(list[position])
            dismiss()
        }
    }

    interface OnItemSelectListener {
        fun onItemSelected(rate: Int)
    }


}
