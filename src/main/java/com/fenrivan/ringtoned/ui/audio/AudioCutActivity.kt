/*
 * Lets the user pick a time range in one audio file, preview it with a MediaPlayer at a chosen
 * speed and volume, and export either that range or the audio around it, with fade-in and
 * fade-out, by running an FFmpeg command. The shared state is startTime and endTime in
 * milliseconds. The ±50 ms buttons, the buttons that take the playhead, the time dialog and the
 * AudioEditView scroll listener all write them. Each then redraws the labels and the view's range,
 * and most also pause the player and seek it to startTime. initView must supply mediaInfo before
 * initData, because startPlayback and fetchSpectrum read it. Saving is refused until the waveform
 * render reports back, then passes a usage-limit check that may require a rewarded ad, and on
 * success opens AudioPlayActivity with the new file and finishes this screen.
 */
package com.fenrivan.ringtoned.ui.audio

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.view.View
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads.BannerHelper
import app.ads.RewardManager
import coil.load
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import app.config.Features
import app.common.OutputFileFactory
import app.util.FileUtils
import app.util.MediaScanner
import app.util.TimeFormatter
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityAudioCutBinding
import com.fenrivan.ringtoned.view.AudioEditView
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.TimeSettingDialog
import com.fenrivan.ringtoned.view.VipDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Implements TimeSettingDialog.OnTimeSelectListener so the dialog it opens can hand a typed range
 * back through onTimeRangeSelected.
 */
class AudioCutActivity : BaseActivityKt<ActivityAudioCutBinding>(), TimeSettingDialog.OnTimeSelectListener {
    private var mediaInfo: MediaInfo? = null
    /**
     * Millisecond positions in the source file. endTime stays 0 until startPlayback sets it to the
     * player's full length.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Set to the full file length when the player is first created, and to the selection length on
     * each scroll of the waveform view.
     */
    private var duration = 0L
    private var sourcePath: String? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * maxFadeLevel is recomputed from the selection before each fade button acts and again in
     * saveCut. The two fade levels are whole steps kept between 0 and 20.
     */
    private var maxFadeLevel = 0
    private var fadeInLevel = 0
    private var fadeOutLevel = 0
    private var isExpanded = false
    /**
     * Temporary PNG of the waveform. It stays empty until fetchSpectrum runs, and onDestroy
     * deletes the file only when it is set.
     */
    private var spectrumPath: String = ""
    private var cutPath: String = ""
    private val hintDialog by lazy { HintDialog(this) }
    private val timeSettingDialog by lazy {
        TimeSettingDialog(
            this,
            this
        )
    }
    /**
     * Applied to the preview player in startPlayback and passed unchanged into the export command.
     */
    private var speed = 1f
    private var volume = 1f
    private var outputSuffix = ".mp3"
    /**
     * True until the waveform command finishes or fails. saveCut refuses to start while it is
     * true.
     */
    private var loading = true
    private val uiHandler = Handler()
    /**
     * The player position in ms travels in the Message's what field, so each update is an empty
     * message rather than an allocated object, for example what = 12340 shows 12.34 s.
     */
    private val playbackHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            binding.audioEditView.setPlayPosition(msg.what)
            binding.tvCurrentPositionTime.text = TimeFormatter.formatDurationMillis(msg.what.toLong())
        }
    }
    private val fetchSpectrumTask = Runnable { this.fetchSpectrum() 
    }
    /**
     * Polls the player every 20 ms, about 50 times a second, while it plays. Once the player is
     * paused the task stops re-posting itself, so every path that starts playback must post it
     * again.
     */
    private val progressTask: Runnable = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (player.isPlaying) {
                playbackHandler.sendEmptyMessage(player.currentPosition)
                playbackHandler.postDelayed(this, 20L)
            }
        }
    }


    @Suppress("UNUSED_PARAMETER")
    private fun onPlaybackCompleted(player: MediaPlayer?) {
        // Rewinds to the selection start and pauses, so the next press of play begins at startTime
        // rather than at the end of the file.
        mediaPlayer!!.seekTo(startTime.toInt())
        mediaPlayer!!.pause()
        binding.imPlay.setImageResource(R.mipmap.play_circle)
    }

    /**
     * Moves the start 50 ms later, but only while startTime is more than 1000 ms before endTime.
     * For example, start 8950 and end 10000 gives 9000, while start 9000 stays put.
     */
    fun onStartAddClick(view: View?) {
        vibrate()
        if (startTime < endTime - 1000) {
            startTime += 50
            refreshTimeLabels()
            binding.audioEditView.setRange(startTime, endTime)
            val mp = mediaPlayer
            if (mp != null) {
                if (mp.isPlaying) {
                    binding.imPlay.setImageResource(R.mipmap.play_circle)
                    mp.pause()
                }
                mp.seekTo(startTime.toInt())
            }
        }
    }

    /**
     * Lowers fadeOutLevel by one step. At zero it stays zero, so the level never goes negative.
     */
    fun onDanChuSubClick(view: View?) {
        updateMaxLevel()
        vibrate()
        if (fadeOutLevel > 0) {
            fadeOutLevel--
        } else {
            fadeOutLevel = 0
        }
        binding.viewDanChu.text = fadeOutLevel.toString()
    }

    fun onDanRuSubClick(view: View?) {
        updateMaxLevel()
        vibrate()
        if (fadeInLevel > 0) {
            fadeInLevel--
        } else {
            fadeInLevel = 0
        }
        binding.viewDanRu.text = fadeInLevel.toString()
    }

    fun onChangeStartClick(view: View?) {
        // The dialog gets the current range and the file length from mediaInfo as its bounds. Its
        // result comes back through onTimeRangeSelected.
        timeSettingDialog.showWithRange(true, startTime, endTime, mediaInfo!!.duration)
    }

    fun onChangeEndClick(view: View?) {
        timeSettingDialog.showWithRange(false, startTime, endTime, mediaInfo!!.duration)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onDeleteClick(view: View?) {
        // true selects delete mode, which exports the audio outside the selection instead of the
        // selection itself.
        checkVipAndSave(true)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onSaveClick(view: View?) {
        checkVipAndSave(false)
    }


    /**
     * The label text is chosen from isExpanded before the flip, so the text shown always names the
     * next action.
     */
    fun onCheckClick(view: View?) {
        if (isExpanded) {
            // Collapse: hide options, show "Check Settings"
            binding.viewSet.visibility = View.GONE
            binding.viewImg.setImageDrawable(getDrawable(R.drawable.baseline_expand_more_24))
            binding.viewText.text = "查看设置"
        } else {
            // Expand: show options, show "Collapse"
            binding.viewSet.visibility = View.VISIBLE
            binding.viewImg.setImageDrawable(getDrawable(R.drawable.baseline_expand_less_24))
            binding.viewText.text = "收起面板"
        }
        // Toggle the state AFTER performing the action
        isExpanded = !isExpanded
    }

    override fun initView() {
        // A MediaInfo is expected under "INTENT_TAG". Without it the !! on the next line throws
        // and the screen cannot open.
        mediaInfo = intent.getParcelableExtra<MediaInfo?>("INTENT_TAG")
        sourcePath = mediaInfo!!.path
    }

    override fun initData() {
        binding.viewToolbar.let { setupToolbar(it, "音频裁剪") }

        // The player is created first, because it supplies endTime and the view's duration. The
        // waveform is posted on uiHandler so that onDestroy can cancel it if the page closes
        // within 300 ms.
        startPlayback()
        setupListeners()
        // Render the waveform shortly after the page is shown
        uiHandler.postDelayed(fetchSpectrumTask, 300L)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        // Remove the banner ad
        BannerHelper.clearBanner(binding.viewBannerContainer)

        // Release the player
        val mp = mediaPlayer
        // Releasing the player here means any later run of progressTask finds mediaPlayer null and
        // returns at once.
        if (mp != null) {
            mp.stop()
            mp.release()
            mediaPlayer = null
        }
        playbackHandler.removeCallbacks(progressTask)
        uiHandler.removeCallbacks(fetchSpectrumTask)

        // Delete the temporary waveform image
        if (spectrumPath.isNotEmpty()) {
            // Only the waveform image is removed. The exported file at cutPath is kept.
            FileUtils.deleteFile(spectrumPath)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The banner is requested again on every resume and cleared only in onDestroy.
        BannerHelper.showBanner(this, binding.viewBannerContainer)
    }

    public override fun initEvent() {
        binding.imStartAdd.setOnClickListener { view -> onStartAddClick(view) }
        binding.imStartReduce.setOnClickListener { view -> onStartReduceClick(view) }

        binding.imEndAdd.setOnClickListener { view -> onEndAddClick(view) }
        binding.imEndReduce.setOnClickListener { view -> onEndReduceClick(view) }

        binding.imPlay.setOnClickListener { view -> onPlayClick(view) }
        binding.viewSetStartTime.setOnClickListener { view -> onSetStartClick(view) }
        binding.viewSetEndTime.setOnClickListener { view -> onSetEndClick(view) }

        binding.danChuAdd.setOnClickListener { view -> onDanChuAddClick(view) }
        binding.danRuAdd.setOnClickListener { view -> onDanRuAddClick(view) }
        binding.danChuSub.setOnClickListener { view -> onDanChuSubClick(view) }
        binding.danRuSub.setOnClickListener { view -> onDanRuSubClick(view) }

        binding.changeStartTime.setOnClickListener { view -> onChangeStartClick(view) }
        binding.changeEndTime.setOnClickListener { view -> onChangeEndClick(view) }

        binding.viewDelete.setOnClickListener { view -> onDeleteClick(view) }
        binding.viewSave.setOnClickListener { view -> onSaveClick(view) }
        binding.viewCheck.setOnClickListener { view -> onCheckClick(view) }
        binding.rgFormat.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            onFormatChecked(
                group,
                checkedId
            )
        }
    }

    /**
     * An id not in this list leaves the previous suffix unchanged. The suffix is read only when
     * saveCut builds cutPath, so a change affects the next save.
     */
    private fun onFormatChecked(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.Format_mp3) {
            outputSuffix = ".mp3"
        } else if (checkedId == R.id.Format_aac) {
            outputSuffix = ".aac"
        } else if (checkedId == R.id.Format_m4a) {
            outputSuffix = ".m4a"
        } else if (checkedId == R.id.Format_wav) {
            outputSuffix = ".wav"
        } else if (checkedId == R.id.Format_flac) {
            outputSuffix = ".flac"
        }
    }

    /**
     * Moves the start 50 ms earlier only while startTime is above 50, so 120 becomes 70, but 50
     * stays 50 and never reaches 0. The pause and seek below run even when the start did not move.
     */
    fun onStartReduceClick(view: View?) {
        vibrate()
        if (startTime > 50) {
            startTime -= 50
            refreshTimeLabels()
            binding.audioEditView.setRange(startTime, endTime)
        }
        val mp = mediaPlayer
        if (mp != null) {
            if (mp.isPlaying) {
                // Pause player and update icon
                binding.imPlay.setImageResource(R.mipmap.play_circle)
                mp.pause()
            }
            mp.seekTo(startTime.toInt())
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEndAddClick(view: View?) {
        vibrate()
        // The bound is checked before the step, so endTime can step past the player's duration by
        // up to 49 ms, for example 59980 becomes 60030 in a 60000 ms file.
        if (endTime < mediaPlayer!!.duration) {
            endTime += 50
            refreshTimeLabels()
            binding.audioEditView.setRange(startTime, endTime)
            val mp = mediaPlayer
            if (mp != null) {
                if (mp.isPlaying) {
                    binding.imPlay.setImageResource(R.mipmap.play_circle)
                    mp.pause()
                }
                // After an end change the preview seeks back to startTime, so the next play starts
                // at the selection start.
                mp.seekTo(startTime.toInt())
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEndReduceClick(view: View?) {
        vibrate()
        // The gap only has to stay above 50 ms here, while the playhead buttons require more than
        // 1000 ms.
        if (endTime > startTime + 50) {
            endTime -= 50
            refreshTimeLabels()
            binding.audioEditView.setRange(startTime, endTime)
            val mp = mediaPlayer
            if (mp != null) {
                if (mp.isPlaying) {
                    binding.imPlay.setImageResource(R.mipmap.play_circle)
                    mp.pause()
                }
                mp.seekTo(startTime.toInt())
            }
        }
    }

    /**
     * Acts as a toggle: a playing player is paused. Otherwise playback resumes from the current
     * position and the progress loop, which stopped when playback paused, is posted again.
     */
    fun onPlayClick(view: View?) {
        vibrate()
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            binding.imPlay.setImageResource(R.mipmap.play_circle)
            mediaPlayer!!.pause()
            return
        }
        binding.imPlay.setImageResource(R.mipmap.pause_circle)
        try {
            if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                mediaPlayer!!.start()
                // Removing the task first keeps only one polling loop alive if play is pressed
                // again quickly.
                playbackHandler.removeCallbacks(progressTask)
                playbackHandler.postDelayed(progressTask, 20L)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun onSetStartClick(view: View?) {
        vibrate()
        // Takes the playhead as the new start only if it lies more than 1000 ms before endTime.
        // Otherwise the tap changes nothing.
        if (mediaPlayer!!.currentPosition < endTime - 1000) {
            startTime = mediaPlayer!!.currentPosition.toLong()
            refreshTimeLabels()
            binding.audioEditView.setRange(startTime, endTime)
            val mp = mediaPlayer
            if (mp != null) {
                if (mp.isPlaying) {
                    binding.imPlay.setImageResource(R.mipmap.play_circle)
                    mp.pause()
                }
                mp.seekTo(startTime.toInt())
            }
        }
    }

    fun onSetEndClick(view: View?) {
        vibrate()
        // Takes the playhead as the new end only if it lies more than 1000 ms after startTime.
        if (mediaPlayer!!.currentPosition > startTime + 1000) {
            endTime = mediaPlayer!!.currentPosition.toLong()
            refreshTimeLabels()
            binding.audioEditView.setRange(startTime, endTime)
            val mp = mediaPlayer
            if (mp != null) {
                if (mp.isPlaying) {
                    binding.imPlay.setImageResource(R.mipmap.play_circle)
                    mp.pause()
                }
                mp.seekTo(startTime.toInt())
            }
        }
    }

    fun onDanChuAddClick(view: View?) {
        // The limit is refreshed from the current selection first. For example, 9000 ms selected
        // gives maxFadeLevel 4, so the level rises to 4 and then stays there.
        updateMaxLevel()
        vibrate()
        // A level may rise to maxFadeLevel, and never above 20. If it is already at or over
        // maxFadeLevel, it is set to maxFadeLevel, which lowers it when the selection has shrunk.
        if (fadeOutLevel < maxFadeLevel) {
            fadeOutLevel++
            if (fadeOutLevel >= 20) {
                fadeOutLevel = 20
            }
        } else {
            fadeOutLevel = maxFadeLevel
        }
        binding.viewDanChu.text = fadeOutLevel.toString()
    }

    fun onDanRuAddClick(view: View?) {
        updateMaxLevel()
        vibrate()
        // Same limits as fadeOutLevel: at most maxFadeLevel and at most 20.
        if (fadeInLevel < maxFadeLevel) {
            fadeInLevel++
            if (fadeInLevel >= 20) {
                fadeInLevel = 20
            }
        } else {
            fadeInLevel = maxFadeLevel
        }
        binding.viewDanRu.text = fadeInLevel.toString()
    }

    /**
     * Builds one of three trim commands from the range and settings, runs it with progress shown,
     * and on finish scans the new file before opening the player screen. Reached only through
     * checkVipAndSave.
     */
    private fun saveCut(isDeleted: Boolean) {
        // Trim with fades, write the output file and scan it into the media store
        if (loading) {
            hintDialog.showMessage("频谱图获取中,请稍等...")
            return
        }
        // Recomputed from the audio that will remain. In delete mode that is both ends around the
        // selection: duration 60000, start 10000, end 20000 keeps 50000 ms, so maxFadeLevel = 25. When
        // keeping the selection, 9500 ms gives 4.
        maxFadeLevel = if (isDeleted) {
            ((startTime + (mediaPlayer!!.duration - endTime)) / 2000).toInt()
        } else {
            ((endTime - startTime) / 2000).toInt()
        }
        // Levels are only lowered to the new limit here, never raised. A later tap on a fade
        // button recomputes maxFadeLevel from the selection through updateMaxLevel.
        if (fadeInLevel != 0) {
            if (fadeInLevel > maxFadeLevel) {
                fadeInLevel = maxFadeLevel
            }
        }
        if (fadeOutLevel != 0) {
            if (fadeOutLevel > maxFadeLevel) {
                fadeOutLevel = maxFadeLevel
            }
        }
        // A new output path is made on every save, with the extension from outputSuffix, so an
        // earlier export is never overwritten.
        cutPath = OutputFileFactory.createOutputPath(this, outputSuffix, "裁剪")
        var ffmpegCmd: String
        if (isDeleted) {
            // In delete mode, a selection that runs to the end of the file leaves only the head.
            // For example, 45000–60000 in a 60000 ms file keeps 0–45000 with a single trim and no
            // concat.
            if (endTime == mediaPlayer!!.duration.toLong()) {
                ffmpegCmd = FfmpegCommands.buildTrimFadeCommand(
                    sourcePath!!,
                    0,
                    startTime,
                    fadeInLevel,
                    fadeOutLevel,
                    volume,
                    speed,
                    cutPath
                )!!
            } else {
                // The full length is passed so the tail from endTime to the end can be joined to
                // the head from 0 to startTime. This path is also taken when startTime is 0.
                ffmpegCmd = FfmpegCommands.buildTrimConcatFadeCommand(
                    sourcePath!!,
                    startTime,
                    endTime,
                    mediaPlayer!!.duration.toLong(),
                    fadeInLevel,
                    fadeOutLevel,
                    volume,
                    speed,
                    cutPath
                )!!
            }
        } else {
            ffmpegCmd = FfmpegCommands.buildTrimFadeCommand(
                sourcePath!!,
                startTime,
                endTime,
                fadeInLevel,
                fadeOutLevel,
                volume,
                speed,
                cutPath
            )!!
        }
        // The dialog shows 1% before the first progress callback arrives.
        showLoading("正在转换中...1%")
        // Uses the same "TIMES_AUDIO_CUT" key that checkVipAndSave checks against the usage limit.
        AudioConverter.convert(
            "TIMES_AUDIO_CUT", mediaInfo!!.duration, ffmpegCmd,
            object : AudioConverter.ConvertCallback {
                override fun onProgress(percent: Int) {
                    // Progress arrives from the converter, and each update is moved to the main
                    // thread through lifecycleScope. Updates therefore stop once the activity is
                    // destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading("正在转换中...$percent%")
                    }
                }

                override fun onFinish() {
                    // The file is scanned into the media store first. The dialog closes and the
                    // next screen opens only when the scan reports complete.
                    MediaScanner(
                        this@AudioCutActivity,
                        cutPath,
                        object : MediaScanner.ScanCallback {
                            override fun onComplete() {
                                dismissLoading()
                                val intent = Intent(this@AudioCutActivity, AudioPlayActivity::class.java)
                                intent.putExtras(bundleOf("INTENT_TAG" to cutPath))
                                this@AudioCutActivity.startActivity(intent)
                                // Finishing the editor means Back from the player screen does not
                                // return to the range just exported.
                                finish()
                            }

                        })
                }

                // The user stays on the editor with the same range and settings, so another save
                // can be tried straight away.
                override fun onError(message: String) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        dismissLoading()
                        hintDialog.showMessage("操作失败,请稍后重试！")
                    }
                }
            })
    }

    private fun checkVipAndSave(isDeleted: Boolean) {
        // Under the limit, the save runs at once. At the limit, it runs only after a rewarded ad
        // reports success, which also counts a watch under "WATCH_TIMES". A failed ad changes
        // nothing and shows no message.
        if (Features.isLimitReached("TIMES_AUDIO_CUT")) {
            VipDialog(this, "TIMES_AUDIO_CUT", object : VipDialog.VipActionListener {
                override fun onVipAction() {
                    // Show a rewarded ad before saving
                    RewardManager.loadReward(
                        this@AudioCutActivity,
                        this@AudioCutActivity,
                        object : RewardManager.RewardListener {
                            override fun onListener(status: Boolean, message: String?, type: Int?) {
                                if (status) {
                                    Features.addTimes("WATCH_TIMES")
                                    saveCut(isDeleted)
                                }
                            }
                        })
                }
            }).show()
        } else {
            saveCut(isDeleted)
        }
    }

    /**
     * Updates both the main labels and the text of the dialog-opening buttons. The selection label
     * is endTime minus startTime, for example 10000 to 25500 shows 15500 ms.
     */
    private fun refreshTimeLabels() {
        binding.tvStartTime.text = TimeFormatter.formatDurationMillis(startTime)
        binding.tvSelectTime.text = TimeFormatter.formatDurationMillis(endTime - startTime)
        binding.tvEndTime.text = TimeFormatter.formatDurationMillis(endTime)
        binding.changeEndTime.text = TimeFormatter.formatDurationMillis(endTime)
        binding.changeStartTime.text = TimeFormatter.formatDurationMillis(startTime)
    }

    private fun vibrate() {
        val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        v.vibrate(20) // vibrate 20ms
    }

    /**
     * The range is applied exactly as given, with no clamping here. The bounds were handed to the
     * dialog through showWithRange.
     */
    override fun onTimeRangeSelected(startMillis: Long, endMillis: Long) {
        startTime = startMillis
        endTime = endMillis
        binding.audioEditView.setRange(startMillis, endMillis)
        // Apply to player (pause, seek)
        val mp = mediaPlayer
        if (mp != null) {
            if (mp.isPlaying) {
                binding.imPlay.setImageResource(R.mipmap.play_circle)
                mp.pause()
            }
            mp.seekTo(startMillis.toInt())
        }
        // Refresh labels and selection length
        refreshTimeLabels()
    }

    /**
     * Runs from initData and on every slider move. The first call creates, prepares and starts the
     * player and takes its length. Later calls only resume it if paused and reapply speed, volume
     * and the completion listener, so moving a slider also resumes playback.
     */
    private fun startPlayback() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                try {
                    mediaPlayer!!.setDataSource(sourcePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    hintDialog.showMessage("文件错误")
                }
                // prepare is synchronous and runs on the main thread, so a large file delays the
                // first draw of the screen.
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()
                // The waveform view, end time and duration take the player's full length only
                // here, so the chosen range stays when speed or volume is moved.
                binding.audioEditView.setDuration(mediaPlayer!!.duration.toLong())
                endTime = mediaPlayer!!.duration.toLong()
                duration = mediaPlayer!!.duration.toLong()
            } else {
                if (!mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.start()
                }
            }
            binding.imPlay.setImageResource(R.mipmap.pause_circle)
            // Apply speed and volume
            mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(speed)
            mediaPlayer!!.setVolume(volume, volume)
            mediaPlayer!!.setOnCompletionListener { mp: MediaPlayer? -> this.onPlaybackCompleted(mp) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        refreshTimeLabels()
        // The progress loop is restarted after every call, because playback may have just resumed.
        playbackHandler.removeCallbacks(progressTask)
        playbackHandler.postDelayed(progressTask, 20)
    }

    private fun setupListeners() {
        // Any drag in the waveform view replaces the whole range with the view's start and end.
        // Playback rewinds and pauses only when the view reports current equal to max.
        binding.audioEditView.setOnScrollListener(object :
            AudioEditView.OnScrollListener {
            override fun onScrollChanged(info: AudioEditView.ScrollInfo) {
                endTime = info.end
                startTime = info.start
                // Here duration holds the selection length, while startPlayback sets it to the
                // full length of the file when it first creates the player.
                duration = info.end - info.start
                if (info.current == info.max) {
                    if (mediaPlayer != null) {
                        mediaPlayer!!.seekTo(info.start.toInt())
                        mediaPlayer!!.pause()
                        binding.imPlay.setImageResource(R.mipmap.play_circle)
                    }
                }
                refreshTimeLabels()
            }

            // A seek moves only the playhead. The range and the play state are left unchanged.
            override fun onScrollSeek(info: AudioEditView.ScrollInfo) {
                if (mediaPlayer != null) {
                    mediaPlayer!!.seekTo(info.position.toInt())
                }
            }
        })

        binding.sbVoiceStep.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps the bar to a speed: progress plus 50, divided by 100, floored to two
                // decimals. For example, 0 gives 0.5x, 50 gives 1.0x and 73 gives 1.23x.
                val progressNum = (seekBar!!.progress + 50).toFloat() / 100
                val decimalFormat = DecimalFormat("#.##")
                decimalFormat.roundingMode = RoundingMode.FLOOR
                speed = decimalFormat.format(progressNum).toFloat()
                binding.tvVoiceStep.text = "速度：${speed}x"
                startPlayback()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Volume is the bar progress divided by 100, for example 35 gives 0.35 for both
                // channels. The label shows the raw progress as a percentage.
                volume = seekBar!!.progress.toFloat() / 100
                binding.tvVoiceVolume.text = "音量：${progress}%"
                startPlayback()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

    }

    /**
     * Renders the waveform of the source file to a new temporary PNG. Progress is ignored. Both
     * the finish and error paths clear loading on the main thread, so saving becomes possible
     * whether or not the image was produced.
     */
    private fun fetchSpectrum() {
        // Render the waveform image of the source file
        spectrumPath = OutputFileFactory.createTempPath(this, ".png")

        val cmd = FfmpegCommands.buildWaveformCommand(mediaInfo!!.path, spectrumPath)
        AudioConverter.convert(
            "",
            mediaInfo!!.duration,
            cmd,
            object : AudioConverter.ConvertCallback {
                override fun onProgress(percent: Int) {
                }

                override fun onFinish() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        loading = false
                        // Coil loads the finished PNG from its file path into viewIm.
                        binding.viewIm.load(spectrumPath)
                    }
                }

                override fun onError(message: String) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hintDialog.showMessage("频谱图获取失败!")
                        loading = false
                    }
                }
            })
    }

    /**
     * Integer division truncates, so 9999 ms gives 4. A selection under 2000 ms gives 0, and the
     * add buttons then pin both fade levels at 0.
     */
    private fun updateMaxLevel() {
        // Maximum fade level: one per two seconds of the selection
        maxFadeLevel = ((endTime - startTime) / 2000).toInt()
    }
}
