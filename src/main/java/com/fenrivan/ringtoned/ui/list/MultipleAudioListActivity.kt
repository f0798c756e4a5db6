/*
 * Implements a screen for picking several audio files from the device list to merge, mix or
 * combine into stereo. The "INTENT_TAG" extra chooses the mode, and that mode sets the toolbar
 * text, the selection cap and the confirm action. Row child clicks either add a row to
 * selectedItems or preview it through the shared MediaPlayerHolder. playingIndex tracks the row
 * shown as playing, so stopPlaying must run before anything replaces the list or leaves the
 * screen. The stereo mode converts in place with FFmpeg and opens the result, while merge and mix
 * hand the selection to another screen.
 */
package com.fenrivan.ringtoned.ui.list

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityMultipleAudioListBinding
import com.fenrivan.ringtoned.ui.HelpActivity
import com.fenrivan.ringtoned.ui.audio.AudioPlayActivity
import com.fenrivan.ringtoned.ui.audio.MergeAudioActivity
import com.fenrivan.ringtoned.ui.audio.MixAudioActivity
import com.fenrivan.ringtoned.ui.list.adapter.MultipleAudioAdapter
import com.fenrivan.ringtoned.view.HintDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.BannerHelper
import app.ffmpeg.FfmpegCommands
import app.ffmpeg.AudioConverter
import app.common.OutputFileFactory
import media.MediaRepository
import app.util.MediaPlayerHolder
import app.util.MediaScanner

/**
 * Also acts as the toolbar's menu listener, which initData registers.
 */
class MultipleAudioListActivity : BaseActivityKt<ActivityMultipleAudioListBinding>(),
    Toolbar.OnMenuItemClickListener {
    companion object {
        /**
         * Set in onCreate to the most recently created screen, and cleared when that screen is
         * destroyed, so no finished screen is kept.
         */
        var instance: MultipleAudioListActivity? = null
    }

    /**
     * A missing extra becomes the string "null" here, because toString is called on a nullable
     * String. The other methods read the extra again rather than using this field.
     */
    private lateinit var intentTag: String
    private lateinit var adapter: MultipleAudioAdapter
    /**
     * This is the unfiltered list loaded in initData. Search always filters from it, so clearing
     * the query restores every row.
     */
    private var mediaList: MutableList<MediaInfo>? = null
    /**
     * Taken in initView from MediaPlayerHolder.instance, so other screens may hold the same player
     * object.
     */
    private lateinit var player: MediaPlayerHolder
    private val hintDialog by lazy { HintDialog(this@MultipleAudioListActivity) }
    /**
     * Keeps the order in which items were picked, and convertStereo reads entries 0 and 1 in that
     * order. The same row can appear more than once, and its selectNumber counts how many times.
     */
    private val selectedItems: MutableList<MediaInfo> = mutableListOf()
    private var searchView: SearchView? = null
    /**
     * Holds -1 when no row is playing. Otherwise it is a position in adapter.data at the time
     * playback started.
     */
    private var playingIndex = -1
    private var bottomDialog: BottomDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only records the screen. The layout and data are set up through the initView, initEvent
        // and initData overrides.
        instance = this
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Only fires for the child view ids registered in setupRecyclerView.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.im_select -> selectItem(view, position)
            R.id.im_play -> {
                println("im_play")
                // The previously playing row is reset first, so at most one row shows the playing
                // state.
                if (playingIndex != -1) {
                    val adapterItem = adapter.data[playingIndex] as MediaInfo
                    adapterItem.play = false
                    adapter.notifyItemChanged(playingIndex)
                }
                val adapterItem = adapter.data[position] as MediaInfo
                adapterItem.play = true
                playingIndex = position
                adapter.notifyItemChanged(playingIndex)
                player.play((adapter.data[playingIndex] as MediaInfo).path)
            }

            // This is the stop control on a playing row. It pauses rather than releases the
            // player, because the player is shared and is released only in onDestroy.
            R.id.avi -> {
                val adapterItem = adapter.data[playingIndex] as MediaInfo
                adapterItem.play = false
                adapter.notifyItemChanged(playingIndex)
                playingIndex = -1
                player.pause()
                println("avi")
            }
        }
    }

    /**
     * The count rules depend on the mode. Stereo and mix need exactly 2 items, and merge needs 2
     * to 10, so 1 or 11 selected shows a hint instead. Any other mode does nothing.
     */
    private fun onConfirmClick(view: View) {
        when (intent.getStringExtra("INTENT_TAG")) {
            "STEREO_HE" -> {
                when {
                    selectedItems.size != 2 -> hintDialog.showMessage("请选择两个音频进行混合~~")
                    else -> {
                        // Preview is stopped before conversion, so the shared player is not left
                        // playing during it.
                        stopPlaying()
                        convertStereo()
                    }
                }
            }

            "INTENT_AUDIO_MERGE" -> {
                when (selectedItems.size) {
                    in 2..10 -> {
                        stopPlaying()
                        val intentMerge = Intent(
                            this@MultipleAudioListActivity, MergeAudioActivity::class.java
                        )
                        // The selection list itself goes under the same "INTENT_TAG" key that the
                        // mode arrived on.
                        intentMerge.putExtras(
                            bundleOf(
                                "INTENT_TAG" to selectedItems
                            )
                        )
                        startActivity(intentMerge)
                    }

                    else -> hintDialog.showMessage("请选择2到10个音频进行拼接~~")
                }
            }

            "INTENT_AUDIO_MIX" -> {
                if (selectedItems.size == 2) {
                    stopPlaying()
                    val intentMix = Intent(
                        this@MultipleAudioListActivity, MixAudioActivity::class.java
                    )
                    intentMix.putExtras(
                        bundleOf(
                            "INTENT_TAG" to selectedItems
                        )
                    )
                    startActivity(intentMix)
                } else {
                    hintDialog.showMessage("请选择两个音频进行混合~~")
                }
            }
        }
    }

    /**
     * Registered on the player in initView. It returns the finished row to its idle look and
     * resets playingIndex to -1.
     */
    private fun onPlayCompletion(player: MediaPlayer) {
        if (playingIndex > -1) {
            val adapterItem = adapter.getItem(playingIndex)
            adapterItem.play = false
            adapter.notifyItemChanged(playingIndex)
            playingIndex = -1
        }
    }


    /**
     * Assumes at least two selected items, which onConfirmClick checks first. The output path
     * comes from OutputFileFactory with an ".mp3" extension, and the loading text starts at 1%
     * until the first progress report.
     */
    private fun convertStereo() {
        val filePath = OutputFileFactory.createOutputPath(
            this@MultipleAudioListActivity, ".mp3", "立体声合成"
        )
        showLoading("正在转换中...1%")
        val pathOne = selectedItems[0].path
        val pathTwo = selectedItems[1].path
        AudioConverter.convert(
            "STEREO_HE_SUCCESS", 0, FfmpegCommands.buildStereoMergeCommand(
                pathOne, pathTwo, filePath
            ), object : AudioConverter.ConvertCallback {
                // The result is opened only after MediaScanner reports completion. This screen then
                // finishes, so back skips it.
                override fun onFinish() {
                    MediaScanner(
                        this@MultipleAudioListActivity, filePath, object : MediaScanner.ScanCallback {
                            override fun onComplete() {
                                dismissLoading()
                                val intent = Intent(
                                    this@MultipleAudioListActivity, AudioPlayActivity::class.java
                                )
                                intent.putExtras(
                                    bundleOf(
                                        "INTENT_TAG" to filePath
                                    )
                                )
                                startActivity(intent)
                                finish()
                            }
                        })

                }

                override fun onProgress(progress: Int) {
                    // Progress is switched to the main thread through lifecycleScope, so updates
                    // stop once the screen is destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading("正在转换中...${progress}%")
                    }
                }

                override fun onError(msg: String) {
                    // On failure the loading view is dismissed and a hint is shown. The screen
                    // stays open with its selection intact.
                    lifecycleScope.launch(Dispatchers.Main) {
                        dismissLoading()
                        hintDialog.showMessage("操作失败,请稍后重试！")
                    }
                }
            })

    }

    /**
     * Appends without the per-mode caps that selectItem enforces, and without changing
     * selectNumber. viewLook shows once the selection is not empty.
     */
    fun addSelectedItems(addList: List<MediaInfo>) {
        selectedItems.addAll(addList)
        if (selectedItems.isNotEmpty()) binding.viewLook.visibility = View.VISIBLE
        binding.tvNumber.text = selectedItems.size.toString()
    }

    /**
     * Every tap shakes the icon first, even when the cap rejects it. For example, in stereo mode
     * with 1 item selected, size 1 is not above 1, so the item is added and the count becomes 2. A
     * third tap sees size 2 and shows the hint. In merge mode the test size > 9 lets the count
     * reach 10 and no further.
     */
    private fun selectItem(view: View, position: Int) {
        shakeView(view)
        when (intent.getStringExtra("INTENT_TAG")) {
            "STEREO_HE" -> {
                if (selectedItems.size > 1) {
                    hintDialog.showMessage("立体声合成最多选择2个~~")
                } else {
                    addSelection(position)
                }
            }

            "INTENT_AUDIO_MERGE" -> {
                if (selectedItems.size > 9) {
                    hintDialog.showMessage("音频拼接最多选择10个~~")
                } else {
                    addSelection(position)
                }
            }

            "INTENT_AUDIO_MIX" -> {
                if (selectedItems.size > 1) {
                    hintDialog.showMessage("音频混合最多选择2个~~")
                } else {
                    addSelection(position)
                }
            }
        }
    }

    /**
     * Adds the row without checking whether it is already selected. Each tap on the same row adds
     * it again and raises its selectNumber by one.
     */
    private fun addSelection(position: Int) {
        val adapterItem = adapter.data[position]
        adapterItem.play = false
        selectedItems.add(adapterItem)
        binding.viewLook.visibility = View.VISIBLE
        binding.tvNumber.text = selectedItems.size.toString()
        val adapterTemp = adapter.data[position]
        adapterTemp.selectNumber = adapterTemp.selectNumber + 1
        adapter.notifyItemChanged(position)
    }


    /**
     * Does nothing when no row is playing. Otherwise it resets the row, clears playingIndex and
     * pauses the player.
     */
    private fun stopPlaying() {
        if (playingIndex != -1) {
            val adapterItem = adapter.data[playingIndex]
            adapterItem.play = false
            adapter.notifyItemChanged(playingIndex)
            playingIndex = -1
            player.pause()
        }
    }


    /**
     * Change animations are turned off so that the frequent notifyItemChanged calls for play and
     * select states redraw rows without a cross-fade flicker.
     */
    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(
            this@MultipleAudioListActivity, LinearLayoutManager.VERTICAL, false
        )
        binding.viewRecyclerView.layoutManager = linearLayoutManager
        (binding.viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        adapter = MultipleAudioAdapter(this@MultipleAudioListActivity)
        binding.viewRecyclerView.adapter = adapter
        // These are the only child ids that reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.avi, R.id.im_play, R.id.im_select)
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter, view, position
            )
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(
                adapter, view, position
            )
        }

        // The empty view appears while the adapter has no rows, for example when a search matches
        // nothing.
        adapter.setEmptyView(R.layout.empty_view)
        val footerView = layoutInflater.inflate(
            R.layout.food, null
        )
        footerView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        adapter.addFooterView(footerView)
    }

    /**
     * If the mode is not recognized, the toolbar, hint and button keep their layout defaults.
     */
    private fun setupToolbar() {
        when (intent.getStringExtra("INTENT_TAG")) {
            "STEREO_HE" -> {
                setupToolbar(binding.viewToolbar, "立体声合成")
                binding.tvHint.text = "*音频合成最多选择2个音频！"
                binding.btSure.text = "合成立体声"
            }

            "INTENT_AUDIO_MERGE" -> {
                setupToolbar(binding.viewToolbar, "选择音频拼接")
                binding.tvHint.text = "*音频拼接最多选择10个音频！"
                binding.btSure.text = "拼接已选"
            }

            "INTENT_AUDIO_MIX" -> {
                setupToolbar(binding.viewToolbar, "选择音频混合")
                binding.tvHint.text = "*音频混合最多选择2个音频！"
                binding.btSure.text = "混合已选"
            }
        }
    }

    /**
     * Vibrates for 80 ms and rotates the view over 500 ms. It reaches -20 degrees at 50 ms, +20
     * degrees at 250 ms and 0 again at 500 ms.
     */
    private fun shakeView(view: View) {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(80L)
        // 创建抖动动画
        val shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofKeyframe(
                "rotation", Keyframe.ofFloat(0f, 0f),              // 初始角度
                Keyframe.ofFloat(0.1f, -20f),         // 向左偏移 20 度
                Keyframe.ofFloat(0.5f, 20f),          // 向右偏移 20 度
                Keyframe.ofFloat(1f, 0f)              // 回到初始角度
            )
        )
        shakeAnimator.duration = 500 // 动画总时长
        shakeAnimator.start()
    }

    /**
     * Sets up the search field in the options menu. Query changes filter the list as the user
     * types, and submit is consumed without further action.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_select_file, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem?.actionView as SearchView

        searchView?.run {
            queryHint = "输入名称查找"
            isIconified = true

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return true // 用户点击提交按钮时的处理
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Playback stops first, because playingIndex indexes the list about to be
                    // replaced. An empty query restores the full list, posted like the filtered
                    // one. Otherwise the match is a case-sensitive substring test on displayName.
                    stopPlaying()
                    if (newText.isEmpty()) {
                        binding.viewRecyclerView.post { adapter.setList(mediaList) }
                    } else {
                        // For example, with the query "ab", a displayName of "Cab.mp3" matches but
                        // "AB.mp3" does not, because the test is case-sensitive.
                        val filteredList = mediaList?.filter { item ->
                            item.displayName.contains(newText)
                        }
                        binding.viewRecyclerView.post {
                            adapter.setList(filteredList)
                        }
                    }
                    return true
                }
            })
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The banner is torn down first. stopPlaying still needs the adapter, and player came from
        // MediaPlayerHolder.instance, so release acts on that shared instance.
        BannerHelper.clearBanner(binding.viewAdBannerContainer)
        stopPlaying()
        player.release()
        // The companion reference is cleared only if it still points at this screen, so a newer
        // screen's reference is left alone.
        if (instance === this) instance = null
        super.onDestroy()
    }

    /**
     * The confirm button runs the mode's action. The count label opens a bottom dialog over the
     * current selection, and its callbacks keep selectedItems and the row counts in step.
     */
    override fun initEvent() {
        binding.btSure.setOnClickListener { view ->
            onConfirmClick(view)
        }
        binding.tvLook.setOnClickListener {
            bottomDialog = BottomDialog(this, selectedItems, object : BottomDialog.MediaSelectListener {
                override fun onMediaSelected(mediaInfo: MediaInfo) {
                    selectedItems.remove(mediaInfo)
                    binding.tvNumber.text = selectedItems.size.toString()
                    // When the last item is removed, the selection bar is hidden and the dialog
                    // closes.
                    if (selectedItems.size < 1) {
                        binding.viewLook.visibility = View.GONE
                        bottomDialog!!.dismiss()
                    }
                    // Each row whose path contains the removed item's path, and whose count is
                    // above zero, has its selectNumber lowered by one.
                    adapter.data.forEachIndexed { index, item ->
                        if (item.path.contains(mediaInfo.path)) {
                            if (adapter.data[index].selectNumber > 0) {
                                val adapterTemp = adapter.data[index]
                                adapterTemp.selectNumber = adapterTemp.selectNumber - 1
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                }

                // The list is cleared and refilled rather than reassigned, so this field keeps the
                // same list object after a reorder in the dialog.
                override fun onMediaListChanged(moveList: List<MediaInfo>) {
                    selectedItems.clear()
                    selectedItems.addAll(moveList)
                }
            })
        }

    }

    override fun initView() {
        intentTag = intent.getStringExtra("INTENT_TAG").toString()
        // The !! throws if MediaPlayerHolder has not created its instance yet.
        player = MediaPlayerHolder.instance!!
        player.setOnCompletionListener { player -> onPlayCompletion(player) }

    }

    /**
     * Builds the list and toolbar before loading data, so the adapter exists when setList runs.
     * The loaded list is kept in mediaList as the unfiltered source for search.
     */
    override fun initData() {
        setupRecyclerView()
        setupToolbar()
        binding.viewToolbar.setOnMenuItemClickListener(this)
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                mediaList = MediaRepository.loadAudioList(this@MultipleAudioListActivity)
                adapter.setList(mediaList)
            }
        }
    }

    /**
     * Both entries stop preview after starting the new screen. Returning false leaves the click
     * open to other handlers.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.action_help -> {
                val intent = Intent(this@MultipleAudioListActivity, HelpActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
                stopPlaying()
            }

            R.id.action_scan -> {
                val intent =
                    Intent(this@MultipleAudioListActivity, QueryAudioMultiListActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
                stopPlaying()
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // The banner is shown again on every resume and is cleared in onDestroy.
        BannerHelper.showBanner(this@MultipleAudioListActivity, binding.viewAdBannerContainer)
    }


}
