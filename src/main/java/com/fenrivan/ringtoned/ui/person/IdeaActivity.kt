/*
 * Collects feedback text and confirms it: the submit button checks the input, then shows a loading
 * state for one second before a thank-you dialog. A banner is shown again on every resume and
 * cleared when the activity is destroyed.
 */
package com.fenrivan.ringtoned.ui.person

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.BannerHelper
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.databinding.ActivityIdeaBinding
import com.fenrivan.ringtoned.view.HintDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdeaActivity : BaseActivityKt<ActivityIdeaBinding>() {

    private val hintDialog by lazy { HintDialog(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initEvent() {
        binding.viewSubmit.setOnClickListener { view->submitFeedback(view) }
    }

    override fun initView() {
        setupToolbar(binding.toolbar,"意见反馈")
    }

    override fun initData() {

    }

    override fun onDestroy() {
        BannerHelper.clearBanner(binding.viewBannerContainer)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        BannerHelper.showBanner(this,binding.viewBannerContainer)
    }

    private fun submitFeedback(view: View) {
        val content = binding.viewFeed.text
        // Null, empty or whitespace-only input only shows a prompt asking for a suggestion, and no
        // loading state is entered.
        if (content==null || content.isBlank()){
            hintDialog.showMessage("请输入您的建议！")
        }else{
            showLoading("意见提交中...")
            // Launched in lifecycleScope so the delayed dismiss and thank-you message do not run
            // after the activity is destroyed.
            lifecycleScope.launch {
                delay(1000)
                dismissLoading()
                hintDialog.showMessage("感谢您的建议！")
            }
        }
    }

}
