/*
 * Binds Price entries into purchase option cards that show a name, a discount label, the current
 * price, the original price struck through, and a frame that marks the selected option. The select
 * flag only swaps the background drawable. Both branches set the same text color, so a recycled
 * card always resets to that color.
 */
package com.fenrivan.ringtoned.ui.list.adapter

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingQuickAdapter
import com.fenrivan.ringtoned.bean.Price
import com.fenrivan.ringtoned.databinding.ItemVipBinding
import com.dylanc.viewbinding.getBinding

class VipAdapter(mContext: Context) : BaseBindingQuickAdapter<Price, ItemVipBinding>() {



    override fun convert(holder: BaseBindingHolder, item: Price) {
        val binding: ItemVipBinding =
            holder.itemView.getBinding(ItemVipBinding::class.java)

        binding.viewStartName.text = item.name
        binding.viewStartTopName.text = item.discountDesc
        // amount is divided by 100 as a Double, so 1990 displays as ￥19.9 and 2000 displays as
        // ￥20.0.
        binding.viewStartPrice.text = "￥" + item.amount.toDouble()/100
        // The original price is drawn struck through. originalPrice is shown as stored, without
        // the division by 100 that is applied to amount.
        binding.viewStartPriceYuan.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.viewStartPriceYuan.text = "￥"+item.originalPrice
        // Selected cards get background_vip_select, and all other cards get
        // background_yellow_line.
        if (item.select) {
            binding.viewPayStartB.background = context.resources.getDrawable(
                R.drawable.background_vip_select,
                null
            )
            binding.viewStartName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_textNormal
                )
            )
            binding.viewStartPrice.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_textNormal
                )
            )
            binding.viewStartPriceYuan.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_textNormal
                )
            )
        } else {
            binding.viewPayStartB.background = context.resources.getDrawable(
                R.drawable.background_yellow_line,
                null
            )
            binding.viewStartName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_textNormal
                )
            )
            binding.viewStartPrice.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_textNormal
                )
            )
            binding.viewStartPriceYuan.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_textNormal
                )
            )
        }

    }
}
