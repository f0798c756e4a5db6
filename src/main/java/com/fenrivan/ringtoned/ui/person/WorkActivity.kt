/*
 * Shows the user's saved works as two swipeable tabs, audio and video, using a ViewPager2 tied to
 * a TabLayout. The fragment list filled in initView is given to the pager adapter in initData. A
 * banner ad is shown on each resume and cleared on destroy.
 */
package com.fenrivan.ringtoned.ui.person

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.databinding.ActivityWorkBinding
import app.ads.BannerHelper

/**
 * 音视频作品管理页面
 */
class WorkActivity : BaseActivityKt<ActivityWorkBinding>() {

    /**
     * Their order in the fragment list sets the tab positions: media at 0, video at 1.
     */
    private var mediaFragment = MediaListFragment()

    private var videoFragment = VideoListFragment()

    private val fragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // 创建 Fragment 列表
        fragments.add(mediaFragment)
        fragments.add(videoFragment)
    }

    /**
     * With an offscreen limit of 2, both pages are kept alive, so the video tab can start its
     * permission request and scan before the user selects it.
     */
    override fun initData() {
        // 设置 Toolbar 标题
        val toolbar = binding.toolbar
        setupToolbar(toolbar, "我的作品")
        // 设置 ViewPager2 的适配器
        binding.viewPager.setAdapter(
            FragmentViewPagerAdapter(
                this,
                fragments
            )
        )
        // 设置预加载页面
        binding.viewPager.setOffscreenPageLimit(2)
        // 设置默认显示的页面
        binding.viewPager.setCurrentItem(0)
        // 设置 ViewPager2 的页面切换监听器
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })
        // 设置 TabLayout 和 ViewPager2 的联动
        TabLayoutMediator(binding.tabLayoutMain, binding.viewPager)
            { tab: TabLayout.Tab, position: Int ->
                setTabTitle(tab, position)
            }.attach()
    }

    /**
     * 根据位置设置 TabLayout 的标题
     *
     * @param position 页面位置
     * @param tab      TabLayout 的标签
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Titles follow the fragment order; any other position gets an empty title.
        tab.setText(when (position) {
            0 -> "音频作品"
            1 -> "视频作品"
            else -> ""
        })
    }

    override fun initEvent() {

    }

    override fun onDestroy() {
        // The banner attached in onResume is released before the base class finishes destroying
        // the activity.
        binding.viewAdBannerContainer.let { BannerHelper.clearBanner(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is requested again each time the screen comes back
        // to the foreground.
        BannerHelper.showBanner(this, binding.viewAdBannerContainer);
    }
}
