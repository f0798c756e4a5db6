/*
 * Non-cancelable consent dialog whose two buttons report agree or disagree and then close it. Its
 * body text carries two clickable, red phrases that each open AgreementActivity with a different
 * INTENT_TAG extra. Back-press and outside taps are disabled, so only the two buttons dismiss it.
 */
package com.fenrivan.ringtoned.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingDialog
import com.fenrivan.ringtoned.databinding.DialogSecrecyBinding
import com.fenrivan.ringtoned.ui.person.AgreementActivity

class SecrecyDialog(context: Context, val agreeListener: OnAgreeListener) :
    BaseBindingDialog<DialogSecrecyBinding>(context, R.style.DialogTheme) {

    init {
        setCancelable(false)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        binding.viewAgree.setOnClickListener {
            agreeListener.onAgree()
            dismiss()
        }
        binding.viewUnAgree.setOnClickListener {
            agreeListener.onDisagree()
            dismiss()
        }
        val style = SpannableStringBuilder()
        //设置文字
        style.append("您可以查看完整版的《用户协议》和《隐私政策》")
        //设置部分文字点击事件
        style.setSpan(UserAgreementSpan(context), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(PrivacyPolicySpan(context), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvYs.text = style
        //设置部分文字颜色
        style.setSpan(ForegroundColorSpan(Color.parseColor("#f33535")), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(ForegroundColorSpan(Color.parseColor("#f33535")), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 配置给TextView
        binding.tvYs.movementMethod = LinkMovementMethod.getInstance()
        // Assigned again after the color spans are added so the displayed text carries both kinds
        // of span.
        binding.tvYs.text = style
    }

    /**
     * Opens AgreementActivity with INTENT_TAG set to INTENT_DEAL, the value that PrivacyPolicySpan
     * replaces with INTENT_POLICY.
     */
    internal class UserAgreementSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_DEAL"))
            context.startActivity(intent)
        }
    }

    internal class PrivacyPolicySpan(private val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_POLICY"))
            context.startActivity(intent)
        }
    }

    interface OnAgreeListener {
        fun onAgree()
        fun onDisagree()
    }
}
