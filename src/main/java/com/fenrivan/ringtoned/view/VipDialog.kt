package com.fenrivan.ringtoned.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import app.config.Features
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingDialog
import com.fenrivan.ringtoned.databinding.DialogVipBinding
import com.fenrivan.ringtoned.ui.person.VipActivity

/**
 * Shown when the free uses of a tool [key] are spent: watch a rewarded ad for one more use (the
 * listener loads the ad), open the VIP screen, or close. Once the rewarded watches of the current
 * window are spent too, only the VIP offer is left.
 */
class VipDialog(context: Context, @Suppress("UNUSED_PARAMETER") key: String, private val listener: VipActionListener) :
    BaseBindingDialog<DialogVipBinding>(context, R.style.DialogTheme) {

    init {
        setCancelable(true)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val canWatch = !Features.isLimitReached("WATCH_TIMES")
        binding.tvSay.text = if (canWatch) "免费次数已用完，观看一段视频可再使用一次，开通会员可无限使用。"
        else "免费次数已用完，今日观看视频次数也已用完，开通会员可无限使用。"
        binding.viewWatch.visibility = if (canWatch) View.VISIBLE else View.GONE
        // Nothing behind a review: the button is not offered.
        binding.viewReview.visibility = View.GONE

        binding.viewWatch.setOnClickListener {
            dismiss()
            listener.onVipAction()
        }
        binding.viewConfirm.setOnClickListener {
            dismiss()
            context.startActivity(Intent(context, VipActivity::class.java))
        }
        binding.viewClose.setOnClickListener { dismiss() }
    }

    interface VipActionListener {
        /** The user chose to watch a rewarded ad. */
        fun onVipAction()
    }
}
