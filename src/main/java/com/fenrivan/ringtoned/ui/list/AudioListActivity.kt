/*
 * Lists the device's audio files, lets the user preview one file at a time, filters the list by
 * name, and passes the chosen file to the tool selected by the caller's "INTENT_TAG" extra.
 * initView reads that tag and takes the shared player, and initData builds the RecyclerView and
 * loads the files into mediaList and the adapter. playingIndex links the adapter's play flags to
 * the player, and the search, navigation, menu and close paths call stopPlayback so the shown
 * state matches the player. The two stereo tags run an ffmpeg conversion here instead, show
 * progress in a loading message, scan the output into the media store, then open the result and
 * finish.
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
import com.fenrivan.ringtoned.databinding.ActivityAudioListBinding
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.fenrivan.ringtoned.ui.HelpActivity
import com.fenrivan.ringtoned.ui.audio.AudioCoverActivity
import com.fenrivan.ringtoned.ui.audio.AudioCutActivity
import com.fenrivan.ringtoned.ui.audio.AudioFormatActivity
import com.fenrivan.ringtoned.ui.audio.AudioSoundActivity
import com.fenrivan.ringtoned.ui.audio.FadeAudioActivity
import com.fenrivan.ringtoned.ui.list.adapter.AudioAdapter
import com.fenrivan.ringtoned.ui.audio.AudioPlayActivity
import com.fenrivan.ringtoned.ui.person.WorkActivity
import com.fenrivan.ringtoned.view.HintDialog
import app.ads.BannerHelper
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import app.util.MediaPlayerHolder
import app.util.MediaScanner
import app.common.OutputFileFactory
import media.MediaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioListActivity : BaseActivityKt<ActivityAudioListBinding>(), Toolbar.OnMenuItemClickListener {


    /**
     * Holds the full, unfiltered list loaded in initData. Search builds new lists from it and
     * never changes it, so an empty query can restore it.
     */
    private var mediaList: ArrayList<MediaInfo> = ArrayList()
    private var adapter: AudioAdapter? = null
    private val hintDialogLazy by lazy { HintDialog(this) }
    private lateinit var intentTag: String
    private var searchView: SearchView? = null
    private var player: MediaPlayerHolder? = null
    /**
     * Position in the adapter's current data of the row whose play flag is set, or -1 when nothing
     * plays. After filtering it refers to positions in the filtered list, not in mediaList.
     */
    private var playingIndex = -1

    override fun initView() {

        // A missing extra becomes the text "null", which matches no branch in navigateByTag, so
        // tapping a row then only stops playback.
        intentTag = intent.getStringExtra("INTENT_TAG").toString()
        player = MediaPlayerHolder.instance
        player!!.setOnCompletionListener {
            // Posting to the RecyclerView runs the reset on the UI thread, where adapter changes
            // are made, after the player reports completion.
            binding.viewRecyclerView.post { resetPlayingItem() }
        }
    }

    override fun initData() {
        setupToolbar(binding.viewToolbar, "音频选择")
        initRecycler()
        binding.viewToolbar.setOnMenuItemClickListener(this)
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The cast requires the repository to return an ArrayList, and this list also
                // becomes the source that search filters.
                mediaList = MediaRepository.loadAudioList(this@AudioListActivity) as ArrayList<MediaInfo>

                adapter!!.setList(mediaList)
            }

        }
    }


    /**
     * 停止播放并重置播放状态
     */
    private fun stopPlayback() {
        // Unlike resetPlayingItem, this also pauses the player, so it is the call used whenever
        // the user leaves or changes the list.
        if (playingIndex != -1) {
            (adapter!!.data[playingIndex]).play = false
            adapter!!.notifyItemChanged(playingIndex)
            playingIndex = -1
            player!!.pause()
        }
    }

    /**
     * Runs after playback has ended on its own, so it clears only the row's flag and leaves the
     * player as it is.
     */
    private fun resetPlayingItem() {
        if (playingIndex > -1) {
            adapter!!.getItem(playingIndex).play = false
            adapter!!.notifyItemChanged(playingIndex)
            playingIndex = -1
        }
    }

    private fun initRecycler() {
        binding.viewRecyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        (binding.viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = AudioAdapter(this)
        binding.viewRecyclerView.adapter = adapter
        // 设置子 View 的点击事件
        adapter!!.addChildClickViewIds(R.id.avi, R.id.im_play)
        // AudioAdapter 是你的适配器实例
        adapter!!.setOnItemClickListener { _, _, position ->
            navigateByTag(adapter!!.data[position])

            // Runs after navigateByTag, so the preview stops even for tags that start a conversion
            // or finish this screen.
            stopPlayback()
        }
        // Tapping the wave animation on the playing row stops that row. Tapping a play button
        // moves playback to the tapped row.
        adapter!!.setOnItemChildClickListener { quickAdapter, view, position ->

            if (view.id == R.id.avi) {  // 波浪动图
                (quickAdapter.data[playingIndex] as MediaInfo).play = false
                quickAdapter.notifyItemChanged(playingIndex)
                playingIndex = -1
                player!!.pause()
            } else if (view.id == R.id.im_play) { // 播放按钮
                // Clears the previous row first so only one row shows as playing. For example,
                // with row 2 playing, tapping play on row 5 redraws row 2 as stopped, redraws row
                // 5 as playing, and gives row 5's path to the player.
                if (playingIndex != -1) {
                    (quickAdapter.data[playingIndex] as MediaInfo).play = false
                    quickAdapter.notifyItemChanged(playingIndex)
                }
                (quickAdapter.data[position] as MediaInfo).play = true
                playingIndex = position
                quickAdapter.notifyItemChanged(position)
                player!!.play((quickAdapter.data[playingIndex] as MediaInfo).path)
            }

        }
        // Shown when the adapter list is empty, including when a search matches nothing.
        adapter!!.setEmptyView(R.layout.empty_view)
    }

    private fun navigateByTag(info: MediaInfo) {
        // TRACK and FADE both open FadeAudioActivity. Any tag not listed does nothing.
        when (intentTag) {
            "INTENT_AUDIO_CHANGE" -> startActivity(Intent(this, AudioSoundActivity::class.java).apply { putExtras(bundleOf("INTENT_TAG" to info)) })
            "INTENT_AUDIO_FORMAT" -> startActivity(Intent(this, AudioFormatActivity::class.java).apply { putExtras(bundleOf("INTENT_TAG" to info, "INTENT_FORMAT" to false)) })
            "INTENT_AUDIO_ADD" -> {
                // Publishes the chosen path on the "INTENT_TAG" bus channel and closes, which
                // returns to the screen that asked for a file.
                LiveDataBus.with<String>("INTENT_TAG").setStickyData(info.path)
                finish()
            }

            "INTENT_AUDIO_CUT" -> startActivity(Intent(this, AudioCutActivity::class.java).apply { putExtras(bundleOf("INTENT_TAG" to info)) })
            "INTENT_AUDIO_COVER" -> startActivity(Intent(this, AudioCoverActivity::class.java).apply { putExtras(bundleOf("INTENT_TAG" to info)) })
            "INTENT_AUDIO_TRACK" -> startActivity(Intent(this, FadeAudioActivity::class.java).apply { putExtras(bundleOf("INTENT_TAG" to info)) })
            "INTENT_AUDIO_FADE" -> startActivity(Intent(this, FadeAudioActivity::class.java).apply { putExtras(bundleOf("INTENT_TAG" to info)) })
            "STEREO_FEN" -> splitStereo(info)
            "STEREO_HUAN" -> convertSurround(info)
        }
    }

    private fun convertSurround(info: MediaInfo) {
        // The output path is created before the conversion starts, and every callback below refers
        // to it.
        val outputPath = OutputFileFactory.createOutputPath(this,".mp3","立体声环绕")
        // Shows 1% straight away so the dialog is visible before the converter's first progress
        // callback.
        showLoading("正在转换中...1%")
        AudioConverter.convert(
            "STEREO_HUAN_SUCCESS",
            info.duration,
            FfmpegCommands.buildSurroundCommand(info.path, outputPath),
            object : AudioConverter.ConvertCallback {
                override fun onFinish() {
                    // Registers the new file with the media scanner. Only after the scan completes
                    // does this open the player with the output path and close the list.
                    MediaScanner(this@AudioListActivity, outputPath, object : MediaScanner.ScanCallback {
                        override fun onComplete() {
                            dismissLoading()
                            startActivity(Intent(this@AudioListActivity, AudioPlayActivity::class.java).apply { putExtras(bundleOf("INTENT_TAG" to outputPath)) })
                            finish()
                        }
                    })
                }

                override fun onProgress(progress: Int) {
                    // Progress updates switch to the main dispatcher before they change the
                    // loading message.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading("正在转换中...$progress%")
                    }
                }

                override fun onError(message: String) {
                    // Error callbacks also switch to the main dispatcher, which closes the dialog
                    // and shows a generic failure message. The message text from the converter is
                    // not shown.
                    lifecycleScope.launch(Dispatchers.Main) {
                        dismissLoading()
                        hintDialogLazy.showMessage("操作失败,请稍后重试！")
                    }
                }

            })
    }

    private fun splitStereo(info: MediaInfo) {
        val leftPath = OutputFileFactory.createOutputPath(this,".mp3","左声道")
        val rightPath = OutputFileFactory.createOutputPath(this,".mp3","右声道")
        showLoading("正在转换中...1%")
        // One ffmpeg command writes both output files, so a single callback set covers the whole
        // split.
        AudioConverter.convert(
            "STEREO_FEN_SUCCESS",
            info.duration,
            FfmpegCommands.buildSplitChannelsCommand(info.path, leftPath, rightPath),
            object : AudioConverter.ConvertCallback {
                override fun onFinish() {
                    // The left file's scan callback is empty. Completion of the right file's scan
                    // alone closes the dialog and opens WorkActivity.
                    MediaScanner(this@AudioListActivity, leftPath, object : MediaScanner.ScanCallback {
                        override fun onComplete() {
                        }
                    })
                    MediaScanner(this@AudioListActivity, rightPath, object : MediaScanner.ScanCallback {
                        override fun onComplete() {
                            dismissLoading()
                            startActivity(Intent(this@AudioListActivity, WorkActivity::class.java).apply { putExtras(bundleOf()) })
                            finish()
                        }
                    })

                }

                override fun onProgress(progress: Int) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading("正在转换中...$progress%")
                    }
                }

                override fun onError(message: String) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        dismissLoading()
                        hintDialogLazy.showMessage("操作失败,请稍后重试！")
                    }
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_select_file, menu)
        // The cast needs the menu's search item to provide a SearchView action view.
        searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
        searchView!!.queryHint = "输入名称查找"
        searchView!!.isIconified = true
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning true consumes the submit. Filtering already happens as the text
                // changes.
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                // Stops the preview first, because the new list changes which row playingIndex
                // would point at.
                stopPlayback()
                // An empty query restores the full list, posted like the filtered one so the two
                // apply in the order typed. Non-empty queries build a new list, so mediaList is
                // never modified.
                if (query.isEmpty()) {
                    binding.viewRecyclerView.post { adapter!!.setList(mediaList) }
                    return true
                } else {
                    val audioList: ArrayList<MediaInfo> = ArrayList()
                    for (model in mediaList) {
                        // Matching is a case-sensitive substring test on displayName. For example,
                        // "Rain" matches "Rain Day.mp3" but "rain" does not.
                        if (model.displayName.contains(
                                query,
                                ignoreCase = false
                            )
                        ) {
                            audioList.add(model)
                        }
                    }
                    binding.viewRecyclerView.post { adapter!!.setList(audioList) }
                    return true
                }
            }
        })
        searchView!!.setOnCloseListener {
            stopPlayback()
            // Returning false lets the SearchView do its default collapse after playback stops.
            return@setOnCloseListener false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val itemId = item!!.itemId
        // Both menu actions stop the preview before leaving this screen.
        if (itemId == R.id.action_help) {
            stopPlayback()
            startActivity(Intent(this, HelpActivity::class.java).apply { putExtras(bundleOf()) })
        } else if (itemId == R.id.action_scan) {
            stopPlayback()
            // Passes the same tag on, so the scan screen can route its selection the same way this
            // list does.
            startActivity(Intent(this, QueryAudioListActivity::class.java).apply { putExtras(bundleOf("INTENT_TAG" to intentTag)) })
        }
        // Returns false for every item, including the two that are handled here.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // 显示横幅广告
        BannerHelper.showBanner(this, binding.viewAdBannerContainer)
    }


    override fun initEvent() {
    }

    override fun onDestroy() {
        BannerHelper.clearBanner(binding.viewAdBannerContainer)
        // Stops playback before releasing the player, so the pause runs on the live player and the
        // playing row's flag is cleared.
        stopPlayback()
        player!!.release()
        super.onDestroy()
    }
}
