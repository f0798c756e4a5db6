/*
 * Help screen that puts its title on the toolbar when data is initialised, requests a banner ad in
 * its container on every resume, and clears that banner in onDestroy before the base teardown
 * runs.
 */
package com.fenrivan.ringtoned.ui

import android.os.Bundle
import app.ads.BannerHelper
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.databinding.ActivityHelpBinding

class HelpActivity : BaseActivityKt<ActivityHelpBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initEvent() {}

    override fun initView() {}

    override fun initData() {
        setupToolbar(
            binding.toolbar,
            "帮助"
        )
    }

    override fun onDestroy() {
        BannerHelper.clearBanner(binding.viewAdBannerContainer)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        BannerHelper.showBanner(this, binding.viewAdBannerContainer)
    }

}
