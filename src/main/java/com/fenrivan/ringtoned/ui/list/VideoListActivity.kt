/*
 * Lists the device's videos so the user can pick one and open a video tool for it. initData sets
 * up the toolbar and RecyclerView, then loads the list from MediaRepository into mediaList and the
 * VideoAdapter. The search view in the options menu filters that stored list by name and posts the
 * result to the adapter. Tapping a row sends the shown item to the cut, add-audio or extract-audio
 * screen, chosen by the INTENT_TAG extra read in initView; a banner ad is shown on each resume and
 * cleared on destroy.
 */
package com.fenrivan.ringtoned.ui.list

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityVideoListBinding
import com.fenrivan.ringtoned.ui.HelpActivity
import com.fenrivan.ringtoned.ui.list.adapter.VideoAdapter
import com.fenrivan.ringtoned.ui.video.VideoAddAudioActivity
import com.fenrivan.ringtoned.ui.video.VideoCutActivity
import com.fenrivan.ringtoned.ui.video.VideoExtractAudioActivity
import app.ads.BannerHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaRepository

class VideoListActivity:BaseActivityKt<ActivityVideoListBinding>(), Toolbar.OnMenuItemClickListener {
    /**
     * Full loaded list, kept so that clearing a search can restore every item. It stays null until
     * the load in initData finishes.
     */
    var mediaList: MutableList<MediaInfo>? = null
    /**
     * Set in initView, and it must be set before a row is tapped, since openMediaTool reads it.
     */
    lateinit var intentTag: String
    var adapter: VideoAdapter? = null
    var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.viewRecyclerView.layoutManager = layoutManager
        //修复item闪烁问题
        (binding.viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        adapter = VideoAdapter(this)
        binding.viewRecyclerView.adapter = adapter
        // Registers the two child views for child-click events; only the item click listener is
        // set here.
        adapter!!.addChildClickViewIds(R.id.avi, R.id.im_play)
        // The position indexes the adapter's current data, so after a search it picks from the
        // filtered list, not from mediaList.
        adapter!!.setOnItemClickListener { _, _, position ->
            openMediaTool(adapter!!.data[position])
        }
        // Layout shown in place of rows while the adapter has no data, such as when a query
        // matches nothing.
        adapter!!.setEmptyView(R.layout.empty_view)
    }

    override fun initData() {
        setupToolbar(binding.viewToolbar, "视频选择")
        setupRecyclerView()
        binding.viewToolbar.setOnMenuItemClickListener(this)
        // The coroutine is cancelled with the activity's lifecycle. Because of Dispatchers.Main,
        // both the load and setList run on the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                mediaList = MediaRepository.loadVideoList(this@VideoListActivity)
                adapter!!.setList(mediaList)
            }
        }
    }

    override fun initView() {
        // getStringExtra returns null when the extra is absent, and toString() then gives the text
        // "null". That matches no branch in openMediaTool, so taps do nothing.
        intentTag = intent.getStringExtra("INTENT_TAG").toString()
    }

    override fun initEvent() {
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only the help item is handled, and it opens HelpActivity with an empty bundle.
        if (item!!.itemId == R.id.action_help) {
            val intent = Intent(this, HelpActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }

        // Returns false for every item, including help.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the banner is requested again each time the activity comes
        // back to the front.
        BannerHelper.showBanner(this, binding.viewAdBannerContainer)
    }

    override fun onDestroy() {
        // The banner container is cleared before the superclass teardown runs.
        BannerHelper.clearBanner(binding.viewAdBannerContainer)
        super.onDestroy()
    }

    /**
     * 创建顶部搜索菜单
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_select_file, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // The search item's action view must be a SearchView, because the cast throws otherwise.
        searchView = searchItem?.actionView as SearchView
        searchView!!.queryHint = "输入名称查找"
        // Starts collapsed to the search icon.
        searchView!!.isIconified = true
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            //提交按钮的点击事件
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning true marks the submission as handled, so SearchView skips its default
                // search action; filtering already happens on each text change.
                return true
            }

            // 当搜索框内容发生变化时回调
            override fun onQueryTextChange(newText: String): Boolean {
                // An empty query shows the full stored list again.
                if (newText.isEmpty()) {
                    binding.viewRecyclerView.post { adapter!!.setList(mediaList) }
                } else {
                    // Matching is a case-sensitive substring test on displayName: "cat" matches
                    // "my cat.mp4" but not "Cat.mp4". If mediaList is still null, filteredList is
                    // null too.
                    val filteredList = mediaList?.filter { media: MediaInfo ->
                        media.displayName.contains(newText, ignoreCase = false)
                    }
                    // Both lists are applied on a later pass of the view's message queue, in the
                    // order typed, so a cleared query is never overwritten by an older filter.
                    binding.viewRecyclerView.post {
                        adapter!!.setList(filteredList)
                    }
                }
                return true
            }
        })

        return super.onCreateOptionsMenu(menu)
    }
    fun openMediaTool(info: MediaInfo){
        // Each tag selects the target screen, and all three pass the chosen MediaInfo under the
        // key INTENT_TAG. Any other tag leaves the tap without effect.
        when (intentTag) {
            "INTENT_AUDIO_CHANGE" -> {
                val intent = Intent(this, VideoCutActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to info))
                startActivity(intent)
            }
            "INTENT_AUDIO_VIDEO" -> {
                val intent = Intent(this, VideoAddAudioActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to info))
                startActivity(intent)
            }
            "INTENT_AUDIO_EXTRACT" -> {
                val intent = Intent(this, VideoExtractAudioActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to info))
                startActivity(intent)
            }
        }
    }
}
