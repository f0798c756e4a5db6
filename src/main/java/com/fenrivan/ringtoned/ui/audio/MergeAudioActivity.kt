/*
 * Builds one audio file from several input tracks, picked from the launching intent, using one of
 * three merge modes. initView reads the input list and derives the largest allowed crossfade value
 * from the shortest track. initAdapter and setupItemTouchHelper show the list with per-row preview
 * playback and let the user drag rows, which reorders mediaList in place so the merge uses the
 * on-screen order. The merge button may first require a rewarded ad, then startMerge builds a
 * command, runs it with progress updates, scans the result and opens AudioPlayActivity with the
 * output path. Preview state is shared between the MediaInfo.play flags and the single
 * MediaPlayerHolder.instance.
 */
package com.fenrivan.ringtoned.ui.audio

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityMergeAudioBinding
import com.fenrivan.ringtoned.ui.list.adapter.AudioAdapter
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.VipDialog
import app.ads.RewardManager
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import app.config.Features
import app.util.MediaPlayerHolder
import app.util.MediaScanner
import app.common.OutputFileFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.Comparator

class MergeAudioActivity : BaseActivityKt<ActivityMergeAudioBinding>() {
    private val hintDialog by lazy{ HintDialog(this) }
    /**
     * Item with the smallest duration, found once in initView; it is used only to derive maxTime.
     */
    private var shortestMedia: MediaInfo? = null
    private var audioAdapter: AudioAdapter? = null
    private var mediaList: ArrayList<MediaInfo>? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var mediaPlayer: MediaPlayerHolder? = null
    private var pageMoved = false
    /**
     * Crossfade amount for mode 1; the plus and minus buttons keep it within 0..maxTime.
     */
    private var mergeTime = 0
    /**
     * Delay for mode 2; the plus and minus buttons keep it within 0..10.
     */
    private var writeTime = 0
    /**
     * Upper bound for mergeTime; initView replaces this default with half the shortest duration
     * divided by 1000.
     */
    private var maxTime = 5
    /**
     * Selected merge mode, 0, 1 or 2, set only by the three select methods; the default 0 matches
     * the mode first shown as checked.
     */
    private var mergeMode = 0
    private var mergeCommand = ""
    private var outputPath = ""

    // 中间变量首先位置变量
    private val currentPage = -1
    /**
     * Adapter position of the row when a drag ends, written in clearView.
     */
    private var newPage = -1

//------------------抽取函数--------------------------//

    private fun selectWenMode(view: View) {
        // Each select method sets the mode and swaps all three icons, so only the chosen row shows
        // the checked drawable.
        mergeMode = 0
        binding.viewWenIm.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_radio_button_checked_24))
        binding.viewStartIm.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_panorama_fish_eye_24))
        binding.viewKongIm.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_panorama_fish_eye_24))
    }

    private fun selectStartMode(view: View) {
        mergeMode = 1
        binding.viewWenIm.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_panorama_fish_eye_24))
        binding.viewStartIm.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_radio_button_checked_24))
        binding.viewKongIm.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_panorama_fish_eye_24))
    }

    private fun selectKongMode(view: View) {
        mergeMode = 2
        binding.viewWenIm.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_panorama_fish_eye_24))
        binding.viewStartIm.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_panorama_fish_eye_24))
        binding.viewKongIm.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_radio_button_checked_24))
    }

    private fun decreaseWriteTime(view: View) {
        // The value floors at 0; the label is rewritten even when a click leaves it unchanged.
        if (writeTime > 0) writeTime--
        binding.viewTimeWrite.text = writeTime.toString()
    }

    private fun increaseWriteTime(view: View) {
        // The value is capped at 10, so a click at 10 leaves it at 10.
        if (writeTime < 10) writeTime++
        binding.viewTimeWrite.text = writeTime.toString()
    }

    private fun onMergeClick(view: View) {
        // The usage counter is looked up by this key; once the limit is reached, the merge runs
        // only after the reward ad reports success, and an unrewarded ad does nothing.
        if (Features.isLimitReached("TIMES_AUDIO_MERGE")) {
            VipDialog(this, "TIMES_AUDIO_MERGE",object :
                VipDialog.VipActionListener {
                override fun onVipAction(){
                    RewardManager.loadReward(this@MergeAudioActivity,this@MergeAudioActivity,object :
                        RewardManager.RewardListener {
                        override fun onListener(isReward: Boolean, rewardName: String?, rewardCount: Int?) {
                            if (isReward){
                                // A successful reward is recorded under a separate key before the
                                // merge starts.
                                Features.addTimes("WATCH_TIMES")
                                startMerge()
                            }
                        }
                    })
                }
            }).show()
        } else {
            startMerge()
        }
    }

    private fun increaseMergeTime(view: View) {
        // Every tap gives a short vibration, even when the value cannot change.
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(20)
        // With maxTime 4, taps step the value 0, 1, 2, 3, 4, and a fifth tap shows the hint dialog
        // instead of going past the bound.
        if (mergeTime < maxTime) {
            mergeTime++
        } else {
            hintDialog.showMessage("首尾拼接时长不能超过最短音频的一半！")
        }
        binding.viewTime.text = mergeTime.toString()
    }

    private fun decreaseMergeTime(view: View) {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(20)
        if (mergeTime > 0) {
            mergeTime--
        }
        binding.viewTime.text = mergeTime.toString()
    }

    private fun onPlaybackCompleted(mediaPlayer: MediaPlayer) {
        // Clears every playing flag and refreshes only those rows, so the play icons return to
        // idle when the shared player finishes a track.
        for (i in mediaList!!.indices) {
            if (mediaList!![i].play) {
                mediaList!![i].play = false
                audioAdapter!!.notifyItemChanged(i)
            }
        }
    }

    private fun setupItemTouchHelper() {
        val itemTouchHelperCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
            // Long press starts a drag; swipe is reported as enabled, but getMovementFlags gives
            // no swipe directions.
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return true
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
                // Four-way drag applies only to grids; initAdapter sets a LinearLayoutManager, so
                // rows here move only up and down.
                val dragFlags: Int = if (recyclerView.layoutManager is GridLayoutManager) {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                } else {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN
                }
                val swipeFlags = 0
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                target: ViewHolder,
            ): Boolean {
                // The item is moved by adjacent swaps: from 1 to 3 it swaps (1,2) and then (2,3),
                // so it lands at index 3 and the rows between shift up by one, which matches what
                // notifyItemMoved expects.
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(mediaList, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(mediaList, i, i - 1)
                    }
                }
                // The swaps act on mediaList, the same list handed to setNewInstance in
                // initAdapter, and this call animates the move.
                audioAdapter?.notifyItemMoved( fromPosition, toPosition)
                return true
            }

            override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
                // The drag highlight and vibration are applied only when a drag begins, where a
                // view holder is present.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // 触发震动反馈
                    val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(50) // 50毫秒的震动
                    viewHolder!!.itemView.isPressed = true //设置拖拽item的触摸状态
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#f39700")) //设置被拖动item背景
                }
                super.onSelectedChanged(viewHolder, actionState)
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                // Runs when the drag ends. It resets the pressed state and the background and
                // records where the row was dropped.
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.isPressed = false
                newPage = viewHolder.adapterPosition
                if (currentPage != newPage) { //保存一个标识，判断adapter数据是否发生了变化
                    pageMoved= true
                }
                //恢复item背景
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#4D322B36")) //恢复完成后刷新适配器
                // A full refresh redraws every row after the highlight is removed.
                audioAdapter?.notifyDataSetChanged()
            }

            // Left empty because the swipe flags are 0, so this is not reached by a swipe gesture.
            override fun onSwiped(viewHolder: ViewHolder, i: Int) {}
        }
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        // Attaching after initAdapter means the callbacks can rely on audioAdapter and mediaList
        // being set.
        itemTouchHelper!!.attachToRecyclerView(binding.viewMergeList)
    }

    private fun startMerge() {
        // The loading text starts at a fixed percentage and is then replaced by each progress
        // report.
        showLoading("正在操作中...1%")
        // Each merge gets a new output path, which is kept for the scan and for the next screen.
        outputPath = OutputFileFactory.createOutputPath(this, ".mp3", "音频拼接")
        // Mode 0 concatenates, mode 1 crossfades using mergeTime, and mode 2 mixes with writeTime
        // as the delay. mergeCommand holds the built command, not a file path; the output file is
        // outputPath.
        if (mergeMode==0)
            mergeCommand=FfmpegCommands.buildConcatCommand(mediaList!!,outputPath)
        if (mergeMode==1)
            mergeCommand=FfmpegCommands.buildCrossfadeCommand(mediaList!!,mergeTime,outputPath)
        if (mergeMode==2)
            mergeCommand=FfmpegCommands.buildDelayMixCommand(mediaList!!,writeTime,outputPath)
        // The sum of all input durations is passed along with the command to
        // AudioConverter.convert.
        var totalDuration = 0L
        // For example, inputs of 30000 and 45000 give a total of 75000.
        mediaList?.forEach { totalDuration += it.duration }
        AudioConverter.convert("TIMES_AUDIO_MERGE", totalDuration, mergeCommand, object :
            AudioConverter.ConvertCallback {
            override fun onProgress(percent: Int) {
                // Progress is posted to the Main dispatcher so that the loading text is updated on
                // the UI thread, whichever thread reports it.
                lifecycleScope.launch(Dispatchers.Main) { showLoading("正在操作中..." + percent + "%") }
            }

            override fun onFinish() {
                // The output is scanned before the player opens, and the next screen starts only
                // when the scan reports completion.
                MediaScanner(this@MergeAudioActivity, outputPath, object : MediaScanner.ScanCallback {
                    override fun onComplete() {
                        dismissLoading()
                        val intent = Intent(this@MergeAudioActivity, AudioPlayActivity::class.java)
                        // The result path is sent under the same key this screen reads its own
                        // input list from.
                        intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                        startActivity(intent)
                        // Finishing removes this screen, so Back from the player does not return
                        // to the merge settings.
                        finish()
                    }
                })
            }

            override fun onError(message: String) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // On failure the loading is cleared and a hint is shown, and the user stays
                    // here with the same list and settings to retry.
                    dismissLoading()
                    hintDialog.showMessage("操作失败,请稍后重试！")
                }
            }
        })
    }

//------------------事件--------------------------//

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The pause view clears the row's flag and pauses the shared player.
        if (view.id == R.id.avi) {
            val item = adapter.data[position] as MediaInfo
            item.play = false
            adapter.notifyItemChanged(position)
            mediaPlayer!!.pause()
        } else if (view.id == R.id.im_play) {
            // Only one row may show as playing: every other playing flag is cleared before the
            // tapped row is marked and its path played.
            for (i in mediaList!!.indices) {
                if (mediaList!![i].play) {
                    mediaList!![i].play = false
                    audioAdapter!!.notifyItemChanged(i)
                }
            }
            val current = adapter.data[position] as MediaInfo
            current.play = true
            adapter.notifyItemChanged(position)
            mediaPlayer!!.play(current.path)
        }
    }

//------------------适配器--------------------------//

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.viewMergeList.layoutManager = linearLayoutManager
        (binding.viewMergeList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        this.audioAdapter = AudioAdapter(this@MergeAudioActivity)
        binding.viewMergeList.adapter = this.audioAdapter
        this.audioAdapter?.setNewInstance(mediaList)
        // Only the registered child view ids send clicks to onItemChildClick.
        audioAdapter!!.addChildClickViewIds(R.id.avi,R.id.im_play)
        audioAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> onItemClick(adapter, view, position) }
        audioAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> onItemChildClick(adapter, view, position) }
        audioAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
    }

//------------------重写android --------------------------//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The shared player stops with this screen and no longer calls back into it.
        mediaPlayer?.release()
        mediaPlayer?.setOnCompletionListener(null)
        super.onDestroy()
    }

    override fun initEvent() {
        binding.viewWen.setOnClickListener { view: View -> selectWenMode(view) }
        binding.viewStart.setOnClickListener { view: View -> selectStartMode(view) }
        binding.viewKong.setOnClickListener { view: View -> selectKongMode(view) }
        binding.timeSubWrite.setOnClickListener { view: View -> decreaseWriteTime(view) }
        binding.timeAddWrite.setOnClickListener { view: View -> increaseWriteTime(view) }
        binding.viewAudioMergeCon.setOnClickListener { view: View ->onMergeClick(view)}
        binding.timeAdd.setOnClickListener { view: View -> increaseMergeTime(view) }
        binding.timeSub.setOnClickListener { view: View -> decreaseMergeTime(view) }
    }

    override fun initView() {
        // The input list arrives under this key; if it is absent, mediaList is null and maxTime
        // falls back to 0.
        mediaList = intent.getParcelableArrayListExtra("INTENT_TAG")
        // The min is taken by duration; an empty list has no minimum, so get throws, and a
        // non-empty list is therefore required when the extra is present.
        shortestMedia = mediaList?.stream()?.min(Comparator.comparing { i: MediaInfo -> i.duration })?.get()
        // Integer division by 2000: a shortest duration of 9500 gives 4, and 1999 gives 0, which
        // disables the increase.
        maxTime = (shortestMedia?.duration?.div(2000))?.toInt()?:0
        mediaPlayer = MediaPlayerHolder.instance
        // Setting the listener on the shared instance replaces any completion listener that was
        // set before.
        mediaPlayer!!.setOnCompletionListener { mediaPlayer: MediaPlayer -> onPlaybackCompleted(mediaPlayer) }
    }

    override fun initData() {
        setupToolbar(binding.viewToolbar, "音频拼接")
        // initAdapter reads mediaList, so it depends on initView having already run.
        initAdapter()
        setupItemTouchHelper()
    }

}
