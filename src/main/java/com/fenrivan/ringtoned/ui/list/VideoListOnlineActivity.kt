/*
 * Shows a vertical list of videos loaded from MediaRepository, filters it by display name from a
 * toolbar search field, and opens an editor screen when a row is tapped. The full list is kept in
 * allItems, and the search listener rebuilds the shown list from it. Which editor opens depends on
 * intentTag, read from the launching Intent. The toolbar's help item instead opens
 * VideoExtractActivity.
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
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityVideoListBinding
import com.fenrivan.ringtoned.ui.list.adapter.VideoAdapter
import com.fenrivan.ringtoned.ui.video.VideoAddAudioActivity
import com.fenrivan.ringtoned.ui.video.VideoCutActivity
import com.fenrivan.ringtoned.ui.video.VideoExtractActivity
import com.fenrivan.ringtoned.ui.video.VideoExtractAudioActivity
import media.MediaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.AnalyticsHelper

class VideoListOnlineActivity : BaseActivityKt<ActivityVideoListBinding>(),
  Toolbar.OnMenuItemClickListener {

  /**
   * Set from the "INTENT_TAG" string extra. toString() turns a missing extra into the text "null",
   * which matches no branch in openEditorFor, so tapping a row then opens nothing.
   */
  private lateinit var intentTag: String
  private var adapter: VideoAdapter? = null
  /**
   * The unfiltered list, which search filters from and restores to; it stays null until loading
   * finishes.
   */
  private var allItems: List<MediaInfo>? = null

  override fun initData() {
    setupToolbar(binding.viewToolbar, "视频选择")
    binding.viewToolbar.setOnMenuItemClickListener(this)
    initRecyclerView()
    lifecycleScope.launch {
      // Load the video list and show it on the main thread
      withContext(Dispatchers.Main) {
        allItems = MediaRepository.loadVideoList(this@VideoListOnlineActivity)
        adapter!!.setList(allItems)
      }
    }
  }

  private fun initRecyclerView() {
    val linearLayoutManager = LinearLayoutManager(this).apply {
      orientation = LinearLayoutManager.VERTICAL
    }
    binding.viewRecyclerView.layoutManager = linearLayoutManager
    (binding.viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    adapter = VideoAdapter(this)
    binding.viewRecyclerView.adapter = adapter
    adapter!!.addChildClickViewIds(R.id.avi, R.id.im_play)
    adapter!!.setOnItemClickListener { _, _, position ->
      val item = adapter!!.data[position]
      openEditorFor(item)
    }
    adapter!!.setEmptyView(R.layout.empty_view)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_select_line, menu)
    val searchMenuItem = menu.findItem(R.id.action_search)
    (searchMenuItem?.actionView as SearchView).apply {
      searchView = this
      queryHint = "输入名称查找"
      isIconified = true
      setOnQueryTextListener(object : SearchView.OnQueryTextListener {

        // Matching is a case-sensitive substring test on displayName: "Clip" matches "MyClip.mp4"
        // but not "myclip.mp4".
        override fun onQueryTextChange(newText: String): Boolean {
          if (newText.isEmpty()) {
            binding.viewRecyclerView.post { adapter!!.setList(allItems) }
          } else {
            val filteredList = allItems?.filter { it.displayName.contains(newText) }
            // Filtered results and the restored full list are both applied on a later pass of the
            // view's queue, in the order typed.
            binding.viewRecyclerView.post {
              adapter!!.setList(filteredList)
            }
          }
          return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
          // Filtering already runs on every change of the text, so submitting only reports the
          // event as handled.
          return true
        }


      })
    }
    return super.onCreateOptionsMenu(menu)
  }

  private var searchView: SearchView? = null

  /**
   * Only action_help is acted on: it logs an analytics event and opens VideoExtractActivity with
   * an empty bundle. The method returns false for every item.
   */
  override fun onMenuItemClick(item: MenuItem?): Boolean {
    when (item!!.itemId) {
      R.id.action_help -> {
        AnalyticsHelper.trackEvent(this, "EVENT_AUDIO_EXTRACT_ONLINE")
        val intent = Intent(this, VideoExtractActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)

      }
    }
    return false
  }

  override fun initView() {
    intentTag = intent.getStringExtra("INTENT_TAG").toString()
  }


  override fun initEvent() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  private fun openEditorFor(item: MediaInfo) {
    // Each tag starts one editor activity and passes the chosen MediaInfo under the "INTENT_TAG"
    // key. bundleOf accepts it only as a type a Bundle can hold. An unknown tag starts nothing.
    when (intentTag) {
      "INTENT_AUDIO_CHANGE" -> {
        val intent = Intent(this, VideoCutActivity::class.java)
        intent.putExtras(bundleOf("INTENT_TAG" to item))
        startActivity(intent)
      }

      "INTENT_AUDIO_VIDEO" -> {
        val intent = Intent(this, VideoAddAudioActivity::class.java)
        intent.putExtras(bundleOf("INTENT_TAG" to item))
        startActivity(intent)
      }

      "INTENT_AUDIO_EXTRACT" -> {
        val intent = Intent(this, VideoExtractAudioActivity::class.java)
        intent.putExtras(bundleOf("INTENT_TAG" to item))
        startActivity(intent)
      }
    }
  }
}
