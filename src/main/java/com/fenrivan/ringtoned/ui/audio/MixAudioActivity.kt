/*
 * Previews two audio files playing together and then mixes them into one MP3 through an ffmpeg
 * command. initView reads the two paths from the intent. initData prepares one MediaPlayer per
 * file and wires the trim, volume and mode controls. Each control change goes through
 * updatePlayback, which pauses both players, rewinds them to their trim starts and resizes the
 * shared progress bar. The window, length, volume and mode fields are shared state:
 * progressUpdater reads them during preview, and startMerge reads them to choose the command
 * builder and the argument order.
 */
package com.fenrivan.ringtoned.ui.audio

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads.RewardManager
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import app.util.FileUtils
import app.util.MediaScanner
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityMixAudioBinding
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.VipDialog
import com.fenrivan.ringtoned.view.WindowedSeekBar
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config.Features
import app.common.OutputFileFactory

/**
 * Mixes the first two entries of the passed media list; BaseActivityKt drives it through the
 * initView, initData and initEvent hooks below.
 */
class MixAudioActivity : BaseActivityKt<ActivityMixAudioBinding>() {

    /**
     * Full lengths in milliseconds as reported by MediaPlayer after prepare; they keep their
     * initial 0 if preparing fails.
     */
    var firstDuration = 0
    var secondDuration = 0
    /**
     * Trim window of the first clip in milliseconds. firstLength is set to firstEnd minus
     * firstStart, and comparing it with secondLength decides which clip counts as the longer one.
     */
    var firstStart = 0.0
    var firstEnd = 0.0
    var firstLength = 0.0
    /**
     * The same window fields for the second clip. Only initPlayers and the second windowed seek
     * bar change them.
     */
    var secondStart = 0.0
    var secondEnd = 0.0
    var secondLength = 0.0
    /**
     * Created in initPlayers and released in onDestroy. progressUpdater dereferences both with !!,
     * so it assumes both exist.
     */
    var firstPlayer: MediaPlayer? = null
    var secondPlayer: MediaPlayer? = null


    /**
     * Its durations are summed and passed to the converter as the total length.
     */
    private var mediaList: ArrayList<MediaInfo>? = null
    /**
     * Display width in pixels, used to size both windowed seek bars.
     */
    private var screenWidth = 0

    /**
     * 操作模式 true:长 false:短
     */
    private var longMode = true

    /**
     * 长音频循环
     */
    private var loopEnabled = true
    /**
     * Set anew by each startMerge, then passed to the scanner and to the player screen.
     */
    private var outputPath = ""
    private var firstPath = ""
    private var secondPath = ""
    /**
     * Each factor is volume-bar progress divided by 100. It sets the preview player's volume and
     * is also passed into the mix command.
     */
    private var firstVolume = 1.0f
    private var secondVolume = 1.0f
    /**
     * A Handler built without a looper binds to the thread that constructs the activity, which is
     * the main thread, so progressUpdater can touch views.
     */
    private var handler: Handler = Handler()
    /**
     * Holds the command only between building it in startMerge and handing it to AudioConverter.
     */
    private var mixCommand = ""

    // ==================== Hint弹窗 ====================

    private val hintDialog: HintDialog by lazy {
        // Lazy, so the dialog is built only when onError first needs it.
        HintDialog(this)
    }

    /**
     * In long mode the preview bar spans the longer trimmed clip; in short mode it spans the
     * shorter one. updatePlayback then rewinds both players to match.
     */
    private fun onTimeModeChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.viewRadioLong) {
            longMode = true
            binding.viewLoop.visibility = View.VISIBLE
        } else if (checkedId == R.id.viewRadioShort) {
            // Short mode forces loopEnabled off and unchecks the box to match. Going back to long
            // mode does not restore it; it changes again only through the checkbox.
            longMode = false
            loopEnabled = false
            binding.viewCheckLoop.isChecked = false
            binding.viewLoop.visibility = View.GONE
        }
        updatePlayback()
    }

    /**
     * The new flag only takes effect through updatePlayback, which decides which player loops and
     * rewinds both.
     */
    private fun onLoopChecked(button: CompoundButton, checked: Boolean) {
        loopEnabled = checked
        updatePlayback()
    }

    /**
     * Works as a toggle. If either player is playing, both pause; otherwise both start and the
     * progress ticker is scheduled one second later.
     */
    private fun onPlayClick(view: View) {

        if (firstPlayer?.isPlaying == true || secondPlayer?.isPlaying == true) {
            firstPlayer?.pause()
            secondPlayer?.pause()
            binding.viewPlay.setImageDrawable(resources.getDrawable(R.drawable.play_circle_filled))
        } else {
            binding.viewPlay.setImageDrawable(resources.getDrawable(R.drawable.pause_circle))
            firstPlayer?.start()
            secondPlayer?.start()
            handler.postDelayed(progressUpdater, 1000)
        }
    }

    /**
     * Pauses the preview first, then checks the mix quota. At the limit, the merge runs only after
     * the rewarded ad reports rewarded = true; any other result leaves the screen unchanged.
     */
    private fun onMergeClick(view: View) {
        if (firstPlayer?.isPlaying == true || secondPlayer?.isPlaying == true) {
            firstPlayer?.pause()
            secondPlayer?.pause()
            binding.viewPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_circle_filled))
        }
        if (Features.isLimitReached("TIMES_AUDIO_MIX")) {
            VipDialog(this, "TIMES_AUDIO_MIX", object : VipDialog.VipActionListener {
                override fun onVipAction() {
                    RewardManager.loadReward(
                        this@MixAudioActivity,
                        this@MixAudioActivity,
                        object : RewardManager.RewardListener {
                            override fun onListener(rewarded: Boolean, msg: String?, error: Int?) {
                                if (rewarded) {
                                    // Records the watched ad before the merge starts.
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

    // ==================== 播放逻辑 ====================

    private var progressUpdater: Runnable = object : Runnable {
        // Ticks once per second and reposts itself at the end, so it keeps running until
        // removeCallbacks is called.
        override fun run() {
            // In long mode the bar follows the clip with the larger trimmed length, and a tie goes
            // to the first clip. For example, with the first clip trimmed to 5000..35000 and the
            // second clip 12000 long, a first-player position of 20000 gives progress 15000 and
            // the label "00:15".
            if (longMode) {
                if (firstLength - secondLength >= 0) {
                    binding.viewPlaySeek.progress =
                        firstPlayer!!.getCurrentPosition() - firstStart.toInt()
                    binding.viewPlayStartTime.text = formatTime(
                        firstPlayer!!.getCurrentPosition() - firstStart.toInt()
                    )
                } else {
                    binding.viewPlaySeek.progress =
                        secondPlayer!!.getCurrentPosition() - secondStart.toInt()
                    binding.viewPlayStartTime.text = formatTime(
                        secondPlayer!!.getCurrentPosition() - secondStart.toInt()
                    )
                }
                // MediaPlayer looping restarts the whole file, so this check jumps the shorter
                // clip back to its trim start once it passes its trim end. It runs once per tick,
                // so playback can overshoot the end by up to a second.
                if (loopEnabled) {
                    if (firstLength - secondLength >= 0) {
                        if (secondPlayer?.currentPosition!! > secondEnd) {
                            secondPlayer?.seekTo(secondStart.toInt())
                        }
                    } else {
                        if (firstPlayer?.currentPosition!! > firstEnd) {
                            firstPlayer?.seekTo(firstStart.toInt())
                        }
                    }
                }
            } else {
                // In short mode the bar follows the shorter clip instead.
                if (firstLength - secondLength >= 0) {
                    binding.viewPlaySeek.progress =
                        secondPlayer!!.getCurrentPosition() - secondStart.toInt()
                    binding.viewPlayStartTime.text = formatTime(
                        secondPlayer!!.getCurrentPosition() - secondStart.toInt()
                    )
                } else {
                    binding.viewPlaySeek.progress =
                        firstPlayer!!.getCurrentPosition() - firstStart.toInt()
                    binding.viewPlayStartTime.text = formatTime(
                        firstPlayer!!.getCurrentPosition() - firstStart.toInt()
                    )
                }
            }

            // Ends the preview once progress is within 200 ms of max; with one-second ticks, a max
            // of 30000 stops at the first tick past 29800. Both players are rewound so the next
            // play starts over, and the ticker keeps reposting.
            if (binding.viewPlaySeek.progress > binding.viewPlaySeek.max - 200) {
                binding.viewPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_circle_filled))
                firstPlayer?.pause()
                secondPlayer?.pause()
                firstPlayer?.seekTo(firstStart.toInt())
                secondPlayer?.seekTo(secondStart.toInt())
                binding.viewPlayStartTime.text = "00:00"
            }
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Pauses both players, seeks them to their trim starts, chooses which ones loop, and sets the
     * bar max and the end label. It runs after every mode, loop, trim or drag change, and once at
     * the end of initData.
     */
    private fun updatePlayback() {
        //从头开始播
        if (firstPlayer?.isPlaying == true || secondPlayer?.isPlaying == true) {
            firstPlayer?.pause();
            secondPlayer?.pause();
            binding.viewPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_circle_filled));
        }
        firstPlayer?.seekTo(firstStart.toInt())
        secondPlayer?.seekTo(secondStart.toInt())
        if (longMode) {
            //长音频长模式
            if (loopEnabled) {
                //循环
                if (firstLength - secondLength >= 0) {
                    secondPlayer?.isLooping = true
                    firstPlayer?.isLooping = false
                    binding.viewPlayStartTime.text = "00:00"
                    binding.viewPlayEndTime.text = formatTime(firstLength.toInt())
                    binding.viewPlaySeek.max = firstLength.toInt()
                } else {
                    firstPlayer?.isLooping = true
                    secondPlayer?.isLooping = false
                    binding.viewPlayStartTime.text = "00:00"
                    binding.viewPlayEndTime.text = formatTime(secondLength.toInt())
                    binding.viewPlaySeek.max = secondLength.toInt()
                }
            } else {
                //不循环
                secondPlayer?.isLooping = false
                firstPlayer?.isLooping = false
                if (firstLength - secondLength >= 0) {
                    binding.viewPlayStartTime.text = "00:00"
                    binding.viewPlayEndTime.text = formatTime(firstLength.toInt())
                    binding.viewPlaySeek.max = firstLength.toInt()
                } else {
                    //不循环
                    binding.viewPlayStartTime.text = "00:00"
                    binding.viewPlayEndTime.text = formatTime(secondLength.toInt())
                    binding.viewPlaySeek.max = secondLength.toInt()
                }
            }
        } else {
            //短模式
            secondPlayer?.isLooping = true
            firstPlayer?.isLooping = false
            if (firstLength - secondLength >= 0) {
                binding.viewPlayStartTime.text = "00:00"
                binding.viewPlayEndTime.text = formatTime(secondLength.toInt())
                binding.viewPlaySeek.max = secondLength.toInt()
            } else {
                // Here the first clip is shorter. The second player keeps isLooping = true from
                // above, so both players loop.
                firstPlayer?.isLooping = true
                binding.viewPlayStartTime.text = "00:00"
                binding.viewPlayEndTime.text = formatTime(firstLength.toInt())
                binding.viewPlaySeek.max = firstLength.toInt()
            }
        }
    }

    // ==================== 工具方法 ====================

    private fun formatTime(millis: Int): String {
        // Zero returns early. Other values use integer division, so partial seconds are dropped:
        // 65999 gives "01:05".
        if (millis == 0) return "00:00"
        val totalSec = millis / 1000
        val min = totalSec / 60
        val sec = totalSec % 60
        // From 60 minutes on, hours are added without padding: 3725000 ms gives 3725 s, then 62
        // min, then "1:02:05".
        return if (min >= 60) {
            val hour = min / 60
            val remainingMin = min % 60
            "$hour:" + (if (remainingMin > 9) remainingMin else "0${remainingMin}") + ":" + (if (sec > 9) sec else "0$sec")
        } else {
            (if (min > 9) "$min" else "0$min") + ":" + (if (sec > 9) sec else "0$sec")
        }
    }


    /**
     * Both listeners forward to the handlers above, and each handler ends in updatePlayback.
     */
    private fun bindModeListeners() {
        // 选择时长模式
        binding.viewRadioTime.setOnCheckedChangeListener { group, checkedId ->
            onTimeModeChanged(group, checkedId)
        }
        // 循环复选框
        binding.viewCheckLoop.setOnCheckedChangeListener { button, checked ->
            onLoopChecked(button, checked)
        }
    }

    /**
     * Prepares both players synchronously and sets each trim window to the whole file. An
     * IOException is only printed; the remaining steps are skipped, so the later fields keep their
     * zeros and the players are not started.
     */
    private fun initPlayers() {
        firstPlayer = MediaPlayer()

        secondPlayer = MediaPlayer()

        try {

            firstPlayer?.setDataSource(firstPath)
            firstPlayer?.prepare()
            firstDuration = firstPlayer?.duration!!
            firstStart = 0.0
            firstEnd = firstDuration.toDouble()
            firstLength = firstDuration.toDouble()

            secondPlayer?.setDataSource(secondPath)
            secondPlayer?.prepare()
            secondDuration = secondPlayer?.duration!!
            secondStart = 0.0
            secondEnd = secondDuration.toDouble()
            secondLength = secondDuration.toDouble()


            // Uses the larger duration, with a tie going to the second clip. updatePlayback
            // replaces this value at the end of initData.
            if (firstDuration - secondDuration > 0) {
                binding.viewPlaySeek.max = firstDuration
            } else {
                binding.viewPlaySeek.max = secondDuration
            }

            // Both players start here, but updatePlayback at the end of initData pauses and
            // rewinds them.
            firstPlayer?.start()
            secondPlayer?.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private fun setupVolumeSeekBars() {
        // 第一段音量调节
        binding.viewFirstVoiceSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.viewFirstVoice.text = "音量调节：${seekBar?.progress}"
                seekBar?.let { sb ->
                    val vol = sb.progress.toFloat() / 100
                    firstPlayer?.setVolume(vol, vol)
                    firstVolume = vol
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // 第二段音量调节
        binding.viewSecondVoiceSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.viewSecondVoice.text = "音量调节：${seekBar?.progress}"
                seekBar?.let { sb ->
                    val vol = sb.progress.toFloat() / 100
                    secondPlayer?.setVolume(vol, vol)
                    secondVolume = vol
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // 播放进度拖动
        binding.viewPlaySeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            // updatePlayback pauses and rewinds first. Both players then jump by the same offset
            // into their windows: progress 4000 with firstStart 2000 and secondStart 0 seeks to
            // 6000 and 4000. Playback stays paused until play is pressed.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                updatePlayback()
                firstPlayer?.seekTo((seekBar.progress + firstStart).toInt())
                secondPlayer?.seekTo((seekBar.progress + secondStart).toInt())
            }
        })
    }

    /**
     * Reads firstDuration and secondDuration, so it must run after initPlayers.
     */
    private fun setupWindowSeekBars() {
        // 第一段时间窗口
        binding.viewFirstTimeStart.text = formatTime(0)
        binding.viewFirstTimeEnd.text = formatTime(firstDuration)
        // Leaves 40 dp of margin; see dpToPx for the conversion.
        binding.viewFirstTimeSeek.viewWidth = screenWidth - 40.dpToPx(this).toInt()
        binding.viewFirstTimeSeek.layoutParams.width = binding.viewFirstTimeSeek.viewWidth
        binding.viewFirstTimeSeek.invalidate()
        binding.viewFirstTimeSeek.refresh()
        // For a nonzero duration these evaluate to 0.0 and 100.0, which selects the whole file.
        binding.viewFirstTimeSeek.setLeftThumb(0.0 / firstDuration)
        binding.viewFirstTimeSeek.setRightThumb(100.0 * firstDuration / firstDuration)
        binding.viewFirstTimeSeek.setSeekBarChangeListener(object : WindowedSeekBar.SeekBarChangeListener {
            override fun onRangeChanged(
                leftValPercent: Int,
                leftValPx: Int,
                rightValPercent: Int,
                rightValPx: Int,
                leftSpace: Int,
                rightSpace: Int
            ) {
                // Converts whole percentages to milliseconds. With a duration of 200000, left 10
                // and right 60 give a scale of 2000, a start of 20000, an end of 120000 and a
                // length of 100000.
                val scale = firstDuration / 100.0
                val startTime = leftValPercent * scale
                val endTime = rightValPercent * scale
                firstEnd = endTime
                firstStart = startTime
                firstLength = firstEnd - firstStart
                binding.viewFirstTimeStart.text = formatTime(startTime.toInt())
                binding.viewFirstTimeEnd.text = formatTime(endTime.toInt())
                // Stops the ticker before the reset; it is posted again only when play is pressed.
                handler.removeCallbacks(progressUpdater)
                updatePlayback()
            }

            override fun onStateChanged(stateIndex: Int) {}
        })

        // 第二段时间窗口
        binding.viewSecondTimeStart.text = formatTime(0)
        binding.viewSecondTimeEnd.text = formatTime(secondDuration)
        binding.viewSecondTimeSeek.viewWidth = screenWidth - 40.dpToPx(this).toInt()
        binding.viewSecondTimeSeek.layoutParams.width = binding.viewSecondTimeSeek.viewWidth
        binding.viewSecondTimeSeek.invalidate()
        binding.viewSecondTimeSeek.refresh()
        binding.viewSecondTimeSeek.setLeftThumb(0.0 / secondDuration)
        binding.viewSecondTimeSeek.setRightThumb(100.0 * secondDuration / secondDuration)
        binding.viewSecondTimeSeek.setSeekBarChangeListener(object : WindowedSeekBar.SeekBarChangeListener {
            override fun onRangeChanged(
                leftValPercent: Int,
                leftValPx: Int,
                rightValPercent: Int,
                rightValPx: Int,
                leftSpace: Int,
                rightSpace: Int
            ) {
                // Same conversion for the second clip, based on its own duration.
                val scale = secondDuration / 100.0
                val startTime = leftValPercent * scale
                val endTime = rightValPercent * scale
                secondEnd = endTime
                secondStart = startTime
                secondLength = secondEnd - secondStart
                binding.viewSecondTimeStart.text = formatTime(startTime.toInt())
                binding.viewSecondTimeEnd.text = formatTime(endTime.toInt())
                handler.removeCallbacks(progressUpdater)
                updatePlayback()
            }

            override fun onStateChanged(stateIndex: Int) {}
        })
    }

    /**
     * Builds the command for the current mode and runs it. The summed durations of mediaList, or 0
     * when the list is null, are passed to the converter as the total length.
     */
    private fun startMerge() {
        showLoading("正在操作中...1%")
        outputPath = OutputFileFactory.createOutputPath(this, ".mp3", "音频混合")
        // The strict > means a tie counts the second clip as longer, whereas the preview code
        // gives a tie to the first clip.
        val firstIsLonger = (firstLength - secondLength) > 0
        if (longMode) {
            if (loopEnabled) {
                // The longer clip's path, window and volume go first, followed by the other
                // clip's.
                mixCommand = if (firstIsLonger) {
                    FfmpegCommands.buildLoopMixCommand(
                        firstPath, firstStart, firstEnd, firstVolume.toDouble(),
                        secondPath, secondStart, secondEnd, secondVolume.toDouble(),
                        outputPath
                    )
                } else {
                    FfmpegCommands.buildLoopMixCommand(
                        secondPath, secondStart, secondEnd, secondVolume.toDouble(),
                        firstPath, firstStart, firstEnd, firstVolume.toDouble(),
                        outputPath
                    )
                }
            } else {
                mixCommand = if (firstIsLonger) {
                    FfmpegCommands.buildMixCommand(
                        firstPath, firstStart, firstEnd, firstVolume.toDouble(),
                        secondPath, secondStart, secondEnd, secondVolume.toDouble(),
                        outputPath
                    )
                } else {
                    FfmpegCommands.buildMixCommand(
                        secondPath, secondStart, secondEnd, secondVolume.toDouble(),
                        firstPath, firstStart, firstEnd, firstVolume.toDouble(),
                        outputPath
                    )
                }
            }
        } else {
            // Short mode always passes the second clip's arguments first, whichever clip is
            // shorter.
            mixCommand = FfmpegCommands.buildMixShortestCommand(
                secondPath, secondStart, secondEnd, secondVolume.toDouble(),
                firstPath, firstStart, firstEnd, firstVolume.toDouble(),
                outputPath
            )
        }




        // mixCommand holds what the command builder returned and is handed to the converter as is.
        // Progress and error callbacks are posted to Main before touching the UI.
        AudioConverter.convert(
            "TIMES_AUDIO_MIX",
            mediaList?.sumOf { it.duration } ?: 0L,
            mixCommand,
            object : AudioConverter.ConvertCallback {
                override fun onProgress(progress: Int) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading("正在操作中...$progress%")
                    }

                }

                // Unlike the other two callbacks, this one does not switch to Main itself. When
                // the scan completes, it opens AudioPlayActivity with the output path under
                // "INTENT_TAG" and closes this screen.
                override fun onFinish() {
                    MediaScanner(this@MixAudioActivity, outputPath, object : MediaScanner.ScanCallback {
                        override fun onComplete() {
                            dismissLoading()

                            val intent = Intent(this@MixAudioActivity, AudioPlayActivity::class.java)
                            intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                            startActivity(intent)
                            finish()
                        }

                    })
                }

                // Only hides the progress and shows a retry message; the screen and its settings
                // stay as they were.
                override fun onError(message: String) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        dismissLoading()
                        hintDialog.showMessage("操作失败,请稍后重试！")
                    }


                }
            }

        )


    }

    /**
     * Uses densityDpi / 160 as the scale, so 40 dp at 480 dpi becomes 120f pixels.
     */
    private fun Int.dpToPx(context: Context): Float {
        val scale = context.resources.displayMetrics.densityDpi / 160f
        return this * scale
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each player is stopped before it is released.
        firstPlayer?.let { it.stop(); it.release() }
        secondPlayer?.let { it.stop(); it.release() }
        // Removing the callbacks keeps the ticker from running after the activity is gone.
        handler.removeCallbacks(progressUpdater)
    }


    // ==================== BaseActivityKt 回调 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initEvent() {
        // The play button toggles preview; the merge button may first show the quota dialog.
        binding.viewPlay.setOnClickListener { onPlayClick(it) }
        binding.viewAudioMerge.setOnClickListener { onMergeClick(it) }
    }

    override fun initView() {
        // The list must hold at least two items; the !! and index accesses throw otherwise. Only
        // the first two items are used.
        mediaList = intent.getParcelableArrayListExtra<MediaInfo>("INTENT_TAG")
        firstPath = mediaList!![0].path
        secondPath = mediaList!![1].path
        binding.viewFirstName.text = FileUtils.getFileNameWithoutExtension(firstPath)
        binding.viewSecondName.text = FileUtils.getFileNameWithoutExtension(secondPath)
        val dm = DisplayMetrics()
        // Reads the full display width, which setupWindowSeekBars uses later.
        windowManager.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels
    }

    override fun initData() {
        // 初始化toolbar
        setupToolbar(binding.toolbar, "音频混合")

        // The order matters: the durations must exist before the window bars are set up, and
        // updatePlayback goes last so it pauses the auto-started players and sets the bar.
        initPlayers()
        bindModeListeners()
        setupWindowSeekBars()
        setupVolumeSeekBars()
        updatePlayback()
    }
}
