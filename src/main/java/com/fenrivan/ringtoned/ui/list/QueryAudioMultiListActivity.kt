/*
 * Lets the user scan all of external storage for audio files whose path contains a typed string,
 * preview matches by tapping them, and pick items to hand back to MultipleAudioListActivity. The
 * search runs on an IO coroutine that walks directories recursively and switches to the main
 * thread to show each visited path and to append each match to both searchResults and the adapter.
 * playingIndex links one adapter row to the shared MediaPlayerHolder, and every path that stops or
 * changes playback resets the row's play flag before moving the index. selectedItems collects
 * picks, and the bottom dialog can remove or replace them.
 */
package com.fenrivan.ringtoned.ui.list

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Environment
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityAudioQmultiListBinding
import com.fenrivan.ringtoned.ui.list.adapter.MultipleAudioAdapter
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.SelectFilesDialog
import app.ads.BannerHelper
import app.util.KeyboardUtil
import app.util.MediaPlayerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

class QueryAudioMultiListActivity : BaseActivityKt<ActivityAudioQmultiListBinding>() {

    /**
     * Kept in a field so the dialog's own listener can dismiss it once the last selection is
     * removed.
     */
    private var bottomDialog: BottomDialog? = null
    private var audioPlayer: MediaPlayerHolder? = null
    private val hintDialog by lazy { HintDialog(this) }
    private lateinit var adapter: MultipleAudioAdapter
    /**
     * Every match found by the current search, in discovery order; sorting always starts from this
     * list, not from what the adapter shows.
     */
    private var searchResults = mutableListOf<MediaInfo>()
    /**
     * The same item can be added more than once, and its selectNumber counts how many times.
     */
    private val selectedItems = mutableListOf<MediaInfo>()
    /**
     * Adapter position of the row being previewed, or -1 when nothing plays.
     */
    private var playingIndex = -1
    private var searchJob: Job? = null
    /**
     * Decides whether the confirm button starts a new search or stops the running one.
     */
    private var searching: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        setupToolbar(binding.toolbar, "全盘搜索")
        setupRecyclerView()
        binding.viewConfirm.setOnClickListener {
            KeyboardUtil.hideKeyboard(binding.etSearch)
            // While a search runs, the same button cancels it instead of starting another.
            if (searching){
                stopSearch()
                return@setOnClickListener
            }else{
                // An empty query does nothing, and any previous results stay on screen.
                if (binding.etSearch.text.isNotEmpty()){
                    searching = true
                    searchResults.clear()
                    adapter.setList(searchResults)
                    // Reset before clearing playback because the old rows are already gone, so
                    // there is no row left to unmark.
                    playingIndex = -1
                    audioPlayer!!.pause()
                    binding.viewConfirm.text = "停止搜索"
                    startSearch(binding.etSearch.text.toString())
                }
            }

        }
        binding.viewSort.setOnClickListener {
            // Playback stops before sorting because rows move, and playingIndex would otherwise
            // point at a different item.
            stopPlayback()
            SelectFilesDialog(this@QueryAudioMultiListActivity,
                object :SelectFilesDialog.OnSortSelectListener{
                    override fun onSortSelect(sortType: String) {
                        sortList(sortType)
                    }
                }).showDialog()
        }

    }

    /**
     * Sorted copies are stable, so equal keys keep discovery order; an unrecognised key yields
     * null, which is passed to the adapter as is.
     */
    private fun sortList(sortType: String){
        val sorted = when (sortType) {
            "NAME_ASC" -> searchResults.sortedBy { it.displayName }
            "NAME_DESC" -> searchResults.sortedByDescending { it.displayName }
            "TIME_ASC" -> searchResults.sortedBy { it.lastModified }
            "TIME_DESC" -> searchResults.sortedByDescending { it.lastModified }
            "SIZE_ASC" -> searchResults.sortedBy { it.size }
            "SIZE_DESC" -> searchResults.sortedByDescending { it.size }
            else -> null
        }
        // A new list is handed to the adapter, so matches that arrive later through addData are
        // appended after the sorted rows.
        adapter.setNewInstance(sorted?.toMutableList())
    }

    override fun initView() {
        audioPlayer = MediaPlayerHolder.instance
        audioPlayer!!.setOnCompletionListener {
            // When a preview finishes on its own, the row's play icon is cleared and the index
            // reset, so the next tap starts fresh.
            if (playingIndex > -1){
                val item = adapter.data[playingIndex]
                item.play = false
                adapter.notifyItemChanged(playingIndex)
                playingIndex = -1
            }
        }
    }

    override fun initEvent() {

        binding.btSure.setOnClickListener {
            // If that activity has no live instance, the selection is dropped but this screen
            // still closes.
            MultipleAudioListActivity.instance
                ?.addSelectedItems(selectedItems)
            finish()
        }

        binding.tvLook.setOnClickListener {
            if (selectedItems.isEmpty()) {
                hintDialog.showMessage("暂未选择音频~~")
                return@setOnClickListener
            }

            bottomDialog = BottomDialog(this, selectedItems,
                object : BottomDialog.MediaSelectListener {
                    override fun onMediaSelected(mediaInfo: MediaInfo) {
                        // Removes only the first equal entry, so an item picked twice stays
                        // selected once.
                        selectedItems.remove(mediaInfo)
                        binding.tvNumber.text = "已选：${selectedItems.size}个"
                        if (selectedItems.isEmpty()){
                            bottomDialog?.dismiss()
                        }
                        // Every row whose path contains the removed path loses one from its
                        // counter, which never goes below zero.
                        adapter.data.forEachIndexed { index, item ->
                            if (item.path.contains(mediaInfo.path)){
                                if (adapter.data[index].selectNumber > 0){
                                    adapter.data[index].selectNumber = adapter.data[index].selectNumber - 1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }

                    // Replaces the whole selection with the dialog's list.
                    override fun onMediaListChanged(newList: List<MediaInfo>) {
                       selectedItems.clear()
                        selectedItems.addAll(newList)
                    }
                })
        }
    }


    override fun onDestroy() {
        BannerHelper.clearBanner(binding.viewAdBannerContainer)
        // The search is cancelled first so its main-thread updates stop before the player is
        // paused and released.
        searchJob?.cancel()
        stopPlayback()
        audioPlayer!!.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        BannerHelper.showBanner(this, binding.viewAdBannerContainer)
    }

    private fun stopSearch() {
        searchJob?.cancel()
        // The running scan sees the cancellation at its next withContext call, so the count shown
        // can miss a match that was being posted.
        binding.actionSearch.text = "一共搜索到${searchResults.size}个音频"
        searching = false
        binding.viewConfirm.text = "开始搜索"
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.viewList.layoutManager = layoutManager
        (binding.viewList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = MultipleAudioAdapter(this)
        binding.viewList.adapter = adapter
        // Registering this id is what routes taps on the select icon to the child-click listener
        // below.
        adapter.addChildClickViewIds(R.id.im_select)

        // Toggles preview: tapping the playing row pauses it; tapping another, with row 2 playing
        // and row 5 tapped, unmarks row 2, marks row 5, sets playingIndex to 5 and plays its path.
        adapter.setOnItemClickListener { adapter, view, position ->
            val isPlaying = (adapter.data[position] as MediaInfo).play
            if (isPlaying) {
                (adapter.data[position] as MediaInfo).play = false
                adapter.notifyItemChanged(playingIndex)
                playingIndex = -1
                audioPlayer!!.pause()
            } else {
                if (playingIndex != -1) {
                    (adapter.data[playingIndex] as MediaInfo).play = false
                    adapter.notifyItemChanged(playingIndex)
                }
                (adapter.data[position] as MediaInfo).play = true
                playingIndex = position
                adapter.notifyItemChanged(playingIndex)
                audioPlayer!!.play((adapter.data[playingIndex] as MediaInfo).path)
            }
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.im_select) {
                selectItem(view, position)
            }

        }

        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
        adapter.setEmptyView(R.layout.empty)
        // Inflated with no parent, so layout params must be set here or the footer would not span
        // the list width.
        val footerView = layoutInflater.inflate(R.layout.food, null)
        footerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        adapter.addFooterView(footerView)
    }

    // 开始搜索（协程方式）
    private fun startSearch(name: String) {
        searchJob?.cancel()
        // The scope is not tied to the activity, so the job is kept and cancelled in stopSearch,
        // startSearch and onDestroy.
        searchJob = CoroutineScope(Dispatchers.IO).launch {
            if (!isActive) return@launch

            val rootDir = File(Environment.getExternalStorageDirectory().absolutePath)
            fileScan(rootDir, name)
            // Reached when the scan ends normally, so the button label and the searching flag are
            // reset here as well as in stopSearch.
            withContext(Dispatchers.Main) {
                binding.actionSearch.text = "一共搜索到${searchResults.size}个音频"
                binding.viewConfirm.text = "开始搜索"
                searching = false
            }
        }
    }

    // 递归扫描文件（协程版本）
    private suspend fun fileScan(file: File, name: String) {
        // listFiles returns null for unreadable directories, and those are skipped.
        val files = file.listFiles() ?: return
        for (f in files) {
            // Each entry's path is shown before it is tested; this per-file switch to main is also
            // where cancellation takes effect.
            withContext(Dispatchers.Main) {
                binding.actionSearch.text = f.absolutePath
            }
            if (f.isDirectory) {
                fileScan(f, name)
            } else {
                if (!isAudioFile(f.absolutePath)) continue
                // The match is a case-sensitive substring of the full path, so "/music/ring/a.mp3"
                // matches "ring" through its folder name.
                if (f.absolutePath.contains(name)) {
                    // Null means metadata could not be read or had no duration; such files are
                    // dropped silently.
                    // The result list is touched only on the main thread, where sorting reads it.
                    createMediaInfo(f.absolutePath)?.let {
                        withContext(Dispatchers.Main) {
                            searchResults.add(it)
                            adapter.addData(it)
                        }
                    }
                }
            }
        }
    }

    // 停止当前播放
    private fun stopPlayback() {
        if (playingIndex != -1) {
            adapter.data[playingIndex].play = false
            adapter.notifyItemChanged(playingIndex)
            playingIndex = -1
            audioPlayer!!.pause()
        }
    }

    /**
     * Selecting does not toggle; each tap adds another entry and raises the row's counter by one.
     */
    private fun selectItem(view: View, position: Int) {
        vibrateAndAnimate(view)
        val item =adapter.data[position]
        item.play = false
        selectedItems.add(item)

        binding.tvNumber.text = "已选：${selectedItems.size}个"
        adapter.data[position].selectNumber = adapter.data[position].selectNumber + 1
        adapter.notifyItemChanged(position)
    }


    // 添加震动
    private fun vibrateAndAnimate(view: View) {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(80)
        // Keyframe times are fractions of the 500 ms duration: 0° at 0 ms, -20° at 50 ms, +20° at
        // 250 ms, back to 0° at 500 ms.
        val keyframe1 = Keyframe.ofFloat(0f, 0f)
        // 摇摆角度, 可自己调整
        val keyframe2 = Keyframe.ofFloat(0.1f, -20f)
        // 摇摆角度, 可自己调整
        val keyframe3 = Keyframe.ofFloat(0.5f, 20f)

        val keyframe4 = Keyframe.ofFloat(1f, 0f)
        val rotationHolder = PropertyValuesHolder.ofKeyframe(
            "rotation",
            keyframe1,
            keyframe2,
            keyframe3,
            keyframe4
        )
        val animation = ObjectAnimator.ofPropertyValuesHolder(view, rotationHolder)
        animation.duration = 500  // 摇摆时长, 可自己调整
        animation.start()
    }

    private fun isAudioFile(path: String): Boolean {
        // Suffixes are compared without a dot and case-sensitively, so "song.MP3" is rejected
        // while any path ending in these letters passes.
        return path.endsWith("mp3") || path.endsWith("aac") || path.endsWith("m4a")
                || path.endsWith("wav") || path.endsWith("flac") || path.endsWith("awb")
                || path.endsWith("amr") || path.endsWith("webm") || path.endsWith("ogg")
                || path.endsWith("aiff")
    }

    private fun createMediaInfo(path: String): MediaInfo? {
        val file = File(path.trim { it <= ' ' })
        // Converted from milliseconds to seconds, so 12345678 becomes 12345.
        val lastModified = file.lastModified() / 1000
        val displayName = file.name
        val size = file.length()
        val mmr = MediaMetadataRetriever()
        return try {
            val f = File(path)
            // The retriever reads through the stream's file descriptor; use closes the stream once
            // setDataSource returns.
            FileInputStream(f.absolutePath).use { mmr.setDataSource(it.fd) }
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            MediaInfo(
                0L,
                path,
                null,
                lastModified,
                size,
                duration!!.toLong(),
                displayName,
                false,
                false,
                0
            )
        } catch (e: Exception) {
            null
        } finally {
            // Runs on success and failure alike, so the retriever's native resources are freed for
            // every file.
            mmr.release()
        }
    }
}
