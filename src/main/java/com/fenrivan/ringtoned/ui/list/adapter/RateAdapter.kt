/*
 * Shows each Int in the list as plain text in the tv_number view of an item_rate row, so 15 shows
 * as 15.
 */
package com.fenrivan.ringtoned.ui.list.adapter

import android.content.Context
import com.fenrivan.ringtoned.base.BaseBindingQuickAdapter
import com.fenrivan.ringtoned.databinding.ItemRateBinding
import com.dylanc.viewbinding.getBinding

class RateAdapter(mContext: Context) : BaseBindingQuickAdapter<Int, ItemRateBinding>() {

    override fun convert(holder: BaseBindingHolder, item: Int) {
        val binding: ItemRateBinding =
            holder.itemView.getBinding(ItemRateBinding::class.java)
        binding.tvNumber.text = item.toString()
    }
}
