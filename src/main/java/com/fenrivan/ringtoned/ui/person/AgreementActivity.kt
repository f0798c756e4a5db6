package com.fenrivan.ringtoned.ui.person

import android.os.Bundle
import app.ads.BannerHelper
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.databinding.ActivityAgreementBinding

/**
 * Shows one of the agreements shipped in assets, chosen by the INTENT_TAG extra: INTENT_DEAL (user
 * agreement), INTENT_POLICY (privacy policy) or INTENT_PAY (payment agreement).
 */
class AgreementActivity : BaseActivityKt<ActivityAgreementBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        val (title, page) = when (intent.getStringExtra("INTENT_TAG")) {
            "INTENT_POLICY" -> "隐私政策" to "agreement_policy.html"
            "INTENT_PAY" -> "付费协议" to "agreement_pay.html"
            else -> "用户协议" to "agreement_deal.html"
        }
        setupToolbar(binding.toolbar, title)
        binding.viewWeb.loadUrl("file:///android_asset/$page")
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    override fun onDestroy() {
        BannerHelper.clearBanner(binding.viewBannerContainer)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        BannerHelper.showBanner(this, binding.viewBannerContainer)
    }
}
