package com.fenrivan.ringtoned.ui.list.adapter

import android.content.Context
import com.fenrivan.ringtoned.base.BaseBindingQuickAdapter
import com.fenrivan.ringtoned.databinding.ItemRateBinding
import m1.ViewBinder

class RateAdapter(mContext: Context) : BaseBindingQuickAdapter<Int, ItemRateBinding>() {
    private var context: Context

    init {
        context = mContext
    }

    override fun convert(holder: BaseBindingHolder, item: Int) {
        val binding: ItemRateBinding =
            ViewBinder.getBinding(holder.itemView, ItemRateBinding::class.java) as ItemRateBinding
        // toString is needed: an Int passed to setText would be read as a string resource id,
        // whereas 2 must show "2".
        binding.tvNumber.text = item.toString()
    }
}
