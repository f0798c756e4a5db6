/*
 * Searches external storage for audio files whose full path contains a typed keyword. It lists
 * them with inline preview playback and hands a tapped file either to another screen or to an
 * in-place conversion, chosen by the INTENT_TAG extra. The confirm button toggles between starting
 * and cancelling a scan, and the searching flag, searchJob and the button label are kept in step
 * by resetSearchState, the sort handler and the end of startSearch. startSearch runs
 * scanAudioFiles on an IO coroutine, which walks folders recursively, builds a MediaInfo for each
 * match with createMediaInfo and posts it to the main thread. playingIndex marks the one row
 * flagged as playing on the shared MediaPlayerHolder, and stopPlayback, onPlayCompletion and the
 * child click handler put it back to -1.
 */
package com.fenrivan.ringtoned.ui.list

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.BannerHelper
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import app.common.OutputFileFactory
import app.util.MediaPlayerHolder
import app.util.MediaScanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityAueryAuidoListBinding
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.fenrivan.ringtoned.ui.audio.AudioCoverActivity
import com.fenrivan.ringtoned.ui.audio.AudioCutActivity
import com.fenrivan.ringtoned.ui.audio.AudioFormatActivity
import com.fenrivan.ringtoned.ui.audio.AudioPlayActivity
import com.fenrivan.ringtoned.ui.audio.AudioSoundActivity
import com.fenrivan.ringtoned.ui.audio.FadeAudioActivity
import com.fenrivan.ringtoned.ui.list.adapter.AudioAdapter
import com.fenrivan.ringtoned.ui.person.WorkActivity
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.SelectFilesDialog
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
全盘搜索Activity
 */
class QueryAudioListActivity : BaseActivityKt<ActivityAueryAuidoListBinding>() {

    /**
     * Filled in initView through a string template, so a missing extra becomes the text "null",
     * which matches no branch in routeSelectedAudio; a row tap then only stops playback and
     * search.
     */
    private lateinit var intentTag: String
    private lateinit var adapter: AudioAdapter
    /**
     * Taken from MediaPlayerHolder.instance in initView and released in onDestroy.
     */
    private lateinit var player: MediaPlayerHolder

    /**
     * The running scan; it is cancelled before a new scan, on stop, on sort, on a row tap and in
     * onDestroy.
     */
    private var searchJob: Job? = null

    /**
     * True from a confirm click with a non-empty keyword until the scan ends or is cancelled; it
     * decides whether the confirm button starts or stops a search.
     */
    private var searching : Boolean = false

    /**
     * Matches in scan order; sortMediaList hands the adapter a sorted copy and leaves this list as
     * it was.
     */
    private val mediaList = arrayListOf<MediaInfo>()

    /**
     * Adapter position of the row flagged as playing, or -1 for none; the handlers that drop it
     * first clear that row's play flag and redraw it, except a new search, which empties the list
     * instead.
     */
    private var playingIndex = -1
    private val hintDialog by lazy {
        HintDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initEvent() {

        binding.viewConfirm.setOnClickListener {
            // While a scan runs the same button cancels it; otherwise an empty keyword does
            // nothing.
            if (searching ==true) {
                resetSearchState()
            }else {
                val text: CharSequence = binding.etSearch.text
                if (text.isNotEmpty()) {
                    searching = true
                    // A new search empties both the list and the adapter and resets playingIndex,
                    // because the old positions no longer exist; playback is paused since the row
                    // that showed it is gone.
                    mediaList.clear()
                    adapter.setList(mediaList)
                    playingIndex = -1
                    player.pause()
                    binding.viewConfirm.text = "停止搜索"
                    startSearch( binding.etSearch.text.toString())
                }
            }

        }

        // Sorting first stops preview and any running scan, so the scan can't add rows to a list
        // being reordered and playingIndex can't point at a row that moved.
        binding.viewSort.setOnClickListener {

            stopPlayback()

             if (searching ==true) {
                 searchJob?.cancel()
                 // Same steps as resetSearchState, done inline.
                 binding.actionSearch.text = "一共搜索到" + mediaList.size + "个音频"
                 searching  = false
                 binding.viewConfirm.text = "开始搜索"
             }

            SelectFilesDialog(this, object : SelectFilesDialog.OnSortSelectListener {

                override fun onSortSelect(type: String) {
                    // Checked once a sort type is picked, so an empty result shows a hint instead
                    // of sorting nothing.
                    if (mediaList.isEmpty()) {
                        hintDialog.showMessage("暂无音频！")
                        return
                    }
                    sortMediaList(type)
                }
            }).showDialog()

        }
    }

    override fun initView() {

        intentTag = "${intent.getStringExtra("INTENT_TAG")}"

        // The !! makes a missing holder fail here at start-up rather than at the first play.
        player = MediaPlayerHolder.instance!!
        // A finished track clears its row through onPlayCompletion.
        player.setOnCompletionListener { mp -> onPlayCompletion(mp) }
    }

    override fun initData() {
        setupToolbar(binding.toolbar,"全盘搜索")
        initRecyclerView()
    }

    override fun onDestroy() {
        BannerHelper.clearBanner(binding.viewAdBannerContainer)
        // The scan runs in its own CoroutineScope rather than lifecycleScope, so nothing else
        // stops it when this screen goes away.
        searchJob?.cancel()
        stopPlayback()
        // Released only after stopPlayback has paused it and cleared the flagged row.
        player.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The banner is shown on each resume and cleared in onDestroy.
        BannerHelper.showBanner(this, binding.viewAdBannerContainer)
    }

    /**
     * 初始化列表控件
     */
    private fun initRecyclerView() {
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.viewRecyclerView.layoutManager = mLayoutManager
        // The cast expects a SimpleItemAnimator; turning off change animations stops rows
        // crossfading on every notifyItemChanged when a play flag toggles.
        val animator = binding.viewRecyclerView.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false
        adapter = AudioAdapter(this)
        binding.viewRecyclerView.adapter = adapter
        // Only these two child views report to the child click listener: im_play starts a row and
        // avi stops the playing one.
        adapter.addChildClickViewIds(R.id.avi, R.id.im_play)
        adapter.setOnItemClickListener { quickAdapter, _, position ->

            stopPlayback()
            // A row tap stops preview and search before routing, so leaving this screen doesn't
            // keep scanning or playing.
            resetSearchState()
            routeSelectedAudio(quickAdapter.data[position] as MediaInfo)
        }
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->

            when (view.id) {
                R.id.im_play -> {
                    // The previous row is cleared before the new one is flagged, so at most one
                    // row shows as playing; tapping play on the same row flags it again and calls
                    // play again.
                    if (playingIndex != -1) {
                        val item = quickAdapter.data[playingIndex] as MediaInfo
                        item.play = false
                        adapter.notifyItemChanged(playingIndex)
                    }
                    (quickAdapter.data[position] as MediaInfo).play = true
                    playingIndex = position
                    adapter.notifyItemChanged(position)
                    val info = quickAdapter.data[playingIndex] as MediaInfo
                    player.play(info.path)
                }

                R.id.avi -> {
                    // Uses playingIndex, not the tapped position, to find the row to clear, then
                    // pauses and sets the index to -1.
                    val item = quickAdapter.data[playingIndex] as MediaInfo
                    item.play = false
                    adapter.notifyItemChanged(playingIndex)
                    playingIndex = -1
                    player.pause()
                }
            }
        }
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
        // Shown whenever the adapter list is empty, such as before the first search.
        adapter.setEmptyView(R.layout.empty)
    }

    /**
     * 路由选中的音频到目标页
     */
    private fun routeSelectedAudio(mediaInfo: MediaInfo) {
        // Most tags open a screen with the MediaInfo under INTENT_TAG; INTENT_AUDIO_TRACK and
        // INTENT_AUDIO_FADE both open FadeAudioActivity with the same extras; INTENT_AUDIO_ADD
        // sends the path back instead; the two STEREO tags convert here; any other tag does
        // nothing.
        when (intentTag) {
            "INTENT_AUDIO_CHANGE" -> {
                val soundIntent = Intent(this, AudioSoundActivity::class.java)
                soundIntent.putExtras(bundleOf("INTENT_TAG" to mediaInfo))
                startActivity(soundIntent)
            }

            "INTENT_AUDIO_FORMAT" -> {
                val audioFormatIntent = Intent(this, AudioFormatActivity::class.java)
                audioFormatIntent.putExtras(
                    bundleOf(
                        "INTENT_TAG" to mediaInfo,
                        "INTENT_FORMAT" to false
                    )
                )
                startActivity(audioFormatIntent)
            }

            "INTENT_AUDIO_ADD" -> {
                // The path goes back on LiveDataBus's INTENT_TAG channel rather than in an intent,
                // and finish closes this screen.
                LiveDataBus.with<String>("INTENT_TAG").setStickyData(mediaInfo.path)
                finish()
            }

            "INTENT_AUDIO_CUT" -> {
                val cutIntent = Intent(this, AudioCutActivity::class.java)
                cutIntent.putExtras(bundleOf("INTENT_TAG" to mediaInfo))
                startActivity(cutIntent)
            }

            "INTENT_AUDIO_COVER" -> {
                val coverIntent = Intent(this, AudioCoverActivity::class.java)
                coverIntent.putExtras(bundleOf("INTENT_TAG" to mediaInfo))
                startActivity(coverIntent)
            }

            "INTENT_AUDIO_TRACK" -> {
                val fadeIntent = Intent(this, FadeAudioActivity::class.java)
                fadeIntent.putExtras(bundleOf("INTENT_TAG" to mediaInfo))
                startActivity(fadeIntent)
            }

            "INTENT_AUDIO_FADE" -> {
                val fadeIntent = Intent(this, FadeAudioActivity::class.java)
                fadeIntent.putExtras(bundleOf("INTENT_TAG" to mediaInfo))
                startActivity(fadeIntent)
            }

            "STEREO_FEN" -> splitStereoChannels(mediaInfo)
            "STEREO_HUAN" -> convertSurround(mediaInfo)
        }
    }

    /**
     * 递归获取所有音频
     */
    private suspend fun scanAudioFiles(directory: File , keyword: String) {
        // listFiles gives null for a directory it can't read, which ends this branch without
        // error.
        val files = directory.listFiles() ?: return
        for (file in files) {

            // Each entry, file or folder, switches to the main thread to show its path as
            // progress; since withContext checks for cancellation, each entry is also a point
            // where a cancelled scan stops.
            withContext(Dispatchers.Main) {
                binding.actionSearch.text = file.absolutePath
            }

            // Recursion depth follows folder nesting.
            if (file.isDirectory) {
                // 如果是目录，递归调用
                scanAudioFiles(file, keyword)
            } else {
                // 如果是文件，检查后缀名 和名称

                if (isAudioFile(file.absolutePath) && file.absolutePath.contains(keyword)) {

                    // Files that can't be opened or report no duration come back null and are
                    // skipped.
                    val mediaInfo = createMediaInfo(file.absolutePath)
                    if (mediaInfo != null) {
                        // mediaList and the adapter are both filled on the main thread, where
                        // they are also cleared and sorted, so both keep scan order and a
                        // cancelled search adds nothing more.
                        // 将结果更新到主线程
                        withContext(Dispatchers.Main) {
                            mediaList.add(mediaInfo)
                            adapter.addData(mediaInfo)
                        }
                    }
                }
            }
        }
    }

    // 排序函数
    private fun sortMediaList(type: String) {
        // An unknown type gives null, which goes to setNewInstance as-is; an exception shows the
        // unsorted list; toMutableList hands the adapter a copy, never mediaList itself.
        val sortedList = try {
            when (type) {
                "NAME_ASC" -> mediaList.sortedBy { it.displayName }
                "NAME_DESC" -> mediaList.sortedByDescending { it.displayName }
                "TIME_ASC" -> mediaList.sortedBy { it.lastModified }
                "TIME_DESC" -> mediaList.sortedByDescending { it.lastModified }
                "SIZE_ASC" -> mediaList.sortedBy { it.size }
                "SIZE_DESC" -> mediaList.sortedByDescending { it.size }
                else -> null
            }
        } catch (e: Exception) {
            mediaList
        }
        adapter.setNewInstance(sortedList?.toMutableList())
    }

    // 判断是否是音频文件的函数
    private fun isAudioFile(path: String): Boolean {
        // Suffixes are matched without the dot and case-sensitively, so "x.MP3" fails while any
        // name ending in these letters passes, even without an extension.
        return path.endsWith("mp3") || path.endsWith("aac") || path.endsWith("m4a") ||
                path.endsWith("wav") || path.endsWith("flac") || path.endsWith("awb") ||
                path.endsWith("amr") || path.endsWith("webm") || path.endsWith("ogg") ||
                path.endsWith("aiff")
    }

    // 生成MediaInfo对象的函数
    private fun createMediaInfo(path: String): MediaInfo? {
        // lastModified is turned from milliseconds into seconds, e.g. 1700000000123 becomes
        // 1700000000; length is 0 for a file that can't be read.
        val audioFile = File(path.trim { it <= ' ' })
        val lastModified = audioFile.lastModified() / 1000
        val displayName = audioFile.name
        val size = audioFile.length()
        val retriever = MediaMetadataRetriever()

        try {
            // use closes the stream once the descriptor has been handed to the retriever.
            FileInputStream(File(path).absolutePath).use { retriever.setDataSource(it.fd) }

            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            // A missing duration makes !! throw, and the catch turns that into null, so files
            // without a readable duration (in milliseconds) are never listed.
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()

            // play and select start false, so a new row shows as neither playing nor selected.
            return MediaInfo(
                0,
                path,
                null,
                lastModified,
                size,
                duration,
                displayName,
                play = false,
                select = false, type = 0
            )
        } catch (ex: Exception) {
            return null
        } finally {
            // Runs on every path, both the return of a result and the null on failure.
            retriever.release()
        }
    }

    // 开始搜索
    private fun startSearch(keyword: String) {
        searchJob?.cancel() // 取消之前的搜索任务
        // Not tied to the lifecycle, so onDestroy and the stop paths must cancel it.
        searchJob = CoroutineScope(Dispatchers.IO).launch {

            // isActive is checked once at the start; later cancellation is caught at the
            // withContext switches in scanAudioFiles.
            if (isActive) {
                val externalStorageDirectory = File(Environment.getExternalStorageDirectory().absolutePath)
                scanAudioFiles(externalStorageDirectory,keyword)
                // 如果协程没有被取消，更新UI
                withContext(Dispatchers.Main) {

                    binding.actionSearch.text = "一共搜索到" + mediaList.size + "个音频"

                    searching = false
                    binding.viewConfirm.text = "开始搜索"
                }
            }
        }
    }

    /**
     * 播放完成的回调
     */
    private fun onPlayCompletion(mp: MediaPlayer) {
        // Nothing to clear when no row is flagged.
        if (playingIndex > -1) {
            adapter.data[playingIndex].play = false
            adapter.notifyItemChanged(playingIndex)
            playingIndex = -1
        }
    }

    /**
     * 停止播放
     */
    private fun stopPlayback() {
        // Does nothing when no row is flagged; it runs before sorting, routing and destruction so
        // no stale index outlives them.
        if (playingIndex != -1) {
            val item = adapter.data[playingIndex]
            item.play = false
            adapter.notifyItemChanged(playingIndex)
            playingIndex = -1
            player.pause()
        }
    }

    /**
     * 取消搜索并恢复按钮状态
     */
    private fun resetSearchState() {
        searchJob?.cancel()
        // Shows the count found so far, since a cancelled scan never reaches the final count in
        // startSearch.
        binding.actionSearch.text = "一共搜索到" + mediaList.size + "个音频"
        searching = false
        binding.viewConfirm.text = "开始搜索"
    }

    /**
     * 生成立体声环绕
     */
    private fun convertSurround(mediaInfo: MediaInfo) {
        // The output file gets an .mp3 suffix and a label; the tag string, the source duration and
        // the command all go to AudioConverter.
        val outputPath = OutputFileFactory.createOutputPath(this@QueryAudioListActivity, ".mp3", "立体声环绕")
        val viewHandler = "STEREO_HUAN_SUCCESS"
        // The dialog starts at 1% before the first progress callback arrives.
        showLoading("正在转换中...1%")
        val command = FfmpegCommands.buildSurroundCommand(mediaInfo.path, outputPath)
        AudioConverter.convert(viewHandler, mediaInfo.duration, command, object : AudioConverter.ConvertCallback {
            override fun onProgress(progress: Int) {
                // UI updates are posted to the main thread through lifecycleScope, which drops
                // them once the activity is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    showLoading("正在转换中..." + progress + "%")
                }
            }

            override fun onError(error: String) {
                lifecycleScope.launch(Dispatchers.Main) {
                    dismissLoading()
                    hintDialog.showMessage("操作失败,请稍后重试！")
                }
            }

            override fun onFinish() {
                // Only after the new file has been scanned is loading dismissed, AudioPlayActivity
                // opened with the output path and this screen closed.
                MediaScanner(this@QueryAudioListActivity, outputPath, object : MediaScanner.ScanCallback {
                    override fun onComplete() {
                        dismissLoading()
                        val scanIntent = Intent(this@QueryAudioListActivity, AudioPlayActivity::class.java)
                        scanIntent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                        startActivity(scanIntent)
                        finish()
                    }
                })
            }
        })
    }

    /**
     * 分离左右声道
     */
    private fun splitStereoChannels(mediaInfo: MediaInfo) {
        // One output path per channel, from the same factory call with different labels.
        val leftPath = OutputFileFactory.createOutputPath(this@QueryAudioListActivity, ".mp3", "左声道")
        val rightPath = OutputFileFactory.createOutputPath(this@QueryAudioListActivity, ".mp3", "右声道")
        val handler = "STEREO_FEN_SUCCESS"
        showLoading("正在转换中...1%")
        val command = FfmpegCommands.buildSplitChannelsCommand(mediaInfo.path, leftPath, rightPath)
        AudioConverter.convert(handler, mediaInfo.duration, command, object : AudioConverter.ConvertCallback {
            override fun onProgress(progress: Int) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showLoading("正在转换中..." + progress + "%")
                }
            }

            override fun onError(error: String) {
                lifecycleScope.launch(Dispatchers.Main) {
                    dismissLoading()
                    hintDialog.showMessage("操作失败,请稍后重试！")
                }
            }

            override fun onFinish() {
                // The left file's scan completion does nothing; navigation waits only on the right
                // file's scan, so the two scans aren't ordered.
                MediaScanner(this@QueryAudioListActivity, leftPath, object : MediaScanner.ScanCallback {
                    override fun onComplete() {
                    }
                })
                MediaScanner(this@QueryAudioListActivity, rightPath, object : MediaScanner.ScanCallback {
                    override fun onComplete() {
                        dismissLoading()
                        val scanIntent = Intent(this@QueryAudioListActivity, WorkActivity::class.java)
                        // WorkActivity gets an empty bundle rather than either output path.
                        scanIntent.putExtras(bundleOf())
                        startActivity(scanIntent)
                        finish()
                    }
                })
            }
        })
    }
}
