/*
 * Plays a chosen audio file with a spinning cover image and a once-a-second progress loop, lets
 * the user set fade-in and fade-out lengths in whole seconds, and saves a faded copy by passing a
 * fade command to AudioConverter. initView must run before initData, because initData reads the
 * MediaInfo taken from the intent and then starts playback. The player, handler, progress runnable
 * and rotation animator are shared across the lifecycle callbacks, and onDestroy releases the
 * player and stops the loop. Saving builds an output path, runs the conversion, shows progress on
 * the main thread, and on finish hands the file to a media scan whose callback opens the result.
 */
package com.fenrivan.ringtoned.ui.audio

import android.media.MediaPlayer
import android.os.Handler
import android.os.Vibrator
import android.text.format.Formatter
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialManager
import app.config.Features
import app.common.OutputFileFactory
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import app.util.FileUtils
import app.util.MediaScanner
import app.util.TimeFormatter
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityFadeAudioBinding
import com.fenrivan.ringtoned.view.HintDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.TimeZone

class FadeAudioActivity : BaseActivityKt<ActivityFadeAudioBinding>() {

    private var mediaInfo: MediaInfo? = null
    private var player: MediaPlayer? = null
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Whole seconds of the track, truncated, so 7,900 ms gives 7; saveAudio also uses it to place
     * the fade-out start.
     */
    private var totalSeconds = 0
    /**
     * Half of totalSeconds, rounded down: 7 s gives 3, and a 1 s file gives 0.
     */
    private var maxFadeCount = 0
    private var fadeInCount = 0 //淡入秒数
    private var fadeOutCount = 0 //淡出秒数
    private var pendingText = ""
    // Formats a length in milliseconds, so it is read in UTC: no zone offset shifts the minutes.
    private val timeFormat = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Set by saveAudio and kept public so OpenResultTask can read it once the media scan
     * completes.
     */
    var outputPath = ""

    private val hintDialog: HintDialog by lazy {
        HintDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            player!!.stop()
            player!!.reset()
            player!!.release()
            player = null
        }
        rotationAnimator?.pause()
        // The callbacks are removed before handler is nulled, because progressUpdater dereferences
        // handler with !! when it reschedules itself.
        handler!!.removeCallbacks(progressUpdater)
        handler = null
    }

    /**
     * onResume does nothing, so after returning to the screen playback stays paused until the play
     * button is tapped.
     */
    override fun onPause() {
        super.onPause()
        binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.play_circle_filled))
        if (player != null) player!!.pause()
        if (rotationAnimator != null)
            rotationAnimator!!.pause()
    }

    override fun initEvent() {
        // If preparing the file failed, player is null and taps on this button do nothing.
        binding.imPlay.setOnClickListener {
            if (player != null) {
                if (player!!.isPlaying) {
                    binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.play_circle_filled))
                    player!!.pause()
                    if (rotationAnimator != null) {
                        rotationAnimator!!.pause()
                    }
                } else {
                    binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.pause_circle))
                    try {
                        // 捕获 IllegalStateException
                        player!!.start()
                    } catch (e: IllegalStateException) {
                        // 处理 MediaPlayer 状态错误
                        e.printStackTrace()
                    }
                    // startRotation checks isPlaying, so if start threw, the cover does not spin.
                    startRotation()
                }
            }
        }
        binding.btSave.setOnClickListener { saveAudio() }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Seeks only when the thumb is released; progress is in milliseconds because
            // startPlayback sets max to the duration.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                player?.seekTo(seekBar.progress)
            }
        })
        // Each tap raises fade-out by one, capped at both maxFadeCount and 20. With maxFadeCount
        // 30 it stops at 20. For a 1 s file, maxFadeCount is 0 and the default is 1, so a tap sets
        // it to 0.
        binding.danChuAdd.setOnClickListener {
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(20)
            if (fadeOutCount < maxFadeCount) {
                fadeOutCount++
                if (fadeOutCount >= 20) {
                    fadeOutCount = 20
                }
            } else {
                fadeOutCount = maxFadeCount
            }
            binding.viewDanChu.text = fadeOutCount.toString()
        }

        binding.danRuAdd.setOnClickListener {
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(20)
            if (fadeInCount < maxFadeCount) {
                fadeInCount++
                if (fadeInCount >= 20) {
                    fadeInCount = 20
                }
            } else {
                fadeInCount = maxFadeCount
            }
            binding.viewDanRu.text = fadeInCount.toString()
        }

        // Each tap lowers the count by one and never goes below 0.
        binding.danChuSub.setOnClickListener {
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(20)
            if (fadeOutCount > 0) {
                fadeOutCount--
            } else {
                fadeOutCount = 0
            }
            binding.viewDanChu.text = fadeOutCount.toString()
        }

        binding.danRuSub.setOnClickListener {
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(20)
            if (fadeInCount > 0) {
                fadeInCount--
            } else {
                fadeInCount = 0
            }
            binding.viewDanRu.text = fadeInCount.toString()
        }
    }

    override fun initData() {
        setupToolbar(binding.toolbar, "音频淡入淡出")

        binding.audioName.text = mediaInfo!!.displayName
        binding.audioTime.text = TimeFormatter.formatDuration(mediaInfo!!.duration)
        binding.audioSize.text = Formatter.formatFileSize(this, mediaInfo!!.size)
        rotationAnimator = ObjectAnimator.ofFloat(binding.imAudio, "rotation", 0f, 359f)
        totalSeconds = (mediaInfo!!.duration / 1000).toInt()
        maxFadeCount = totalSeconds / 2
        // With more than 3 s available per fade, both fades default to 3 s, otherwise to 1 s. A 6
        // s file gives maxFadeCount 3, so the defaults are 1.
        if (maxFadeCount > 3) {
            fadeInCount = 3
            fadeOutCount = 3
        } else {
            fadeInCount = 1
            fadeOutCount = 1
        }
        binding.viewDanRu.text = fadeInCount.toString()
        binding.viewDanChu.text = fadeOutCount.toString()

        startPlayback()
        scheduleHint()
    }

    override fun initView() {
        mediaInfo = intent.getParcelableExtra("INTENT_TAG")
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The animator is set up again on every call. start() begins again from 0 degrees instead of
     * resuming from the angle where it was paused.
     */
    private fun startRotation() {
        // 仅在播放时启动旋转动画
        if (player!!.isPlaying) {
            // 设置固定旋转速度（每5秒完成一圈）
            rotationAnimator?.duration = 5000
            rotationAnimator?.interpolator = LinearInterpolator() // 确保匀速旋转
            rotationAnimator?.repeatCount = ValueAnimator.INFINITE
            rotationAnimator?.repeatMode = ValueAnimator.RESTART
            rotationAnimator?.start()
        }
    }

    /**
     * Built with no looper argument when the activity is constructed, so it posts to the main
     * thread's looper.
     */
    var handler: Handler? = Handler()

    /**
     * Reposts itself every 1000 ms even when an update throws, for example when player is null, so
     * the loop runs until onDestroy removes it. A position of 125,000 ms shows as 02:05.
     */
    private var progressUpdater: Runnable = object : Runnable {
        override fun run() {
            try {
                binding.playingTime.text = timeFormat.format(player!!.currentPosition)
                binding.totalTime.text = timeFormat.format(player!!.duration)
                binding.seekBar.progress = player!!.currentPosition
            } catch (e: Exception) {
                e.printStackTrace()
            }
            handler!!.postDelayed(this, 1000)
        }
    }

    /**
     * The first call prepares the file synchronously, sizes the seek bar to the duration in ms,
     * starts the progress loop and then playback. Later calls only resume a paused player.
     */
    private fun startPlayback() {
        try {
            if (player == null) {
                player = MediaPlayer()
                player!!.setDataSource(mediaInfo!!.path)
                player!!.prepare()
                binding.seekBar.progress = player!!.currentPosition
                binding.seekBar.max = player!!.duration
                handler!!.post(progressUpdater)
                player!!.start() // 主动开始播放
                startRotation()
            } else if (!player!!.isPlaying) {
                player!!.start()
            }
            // On completion the player is rewound to 0 and left stopped, so the next tap on the
            // button starts it from the beginning.
            player!!.setOnCompletionListener {
                binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.play_circle_filled))
                player!!.seekTo(0)
                rotationAnimator?.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A file that can't be read or prepared leaves no player behind, so later seeks and
            // onDestroy skip it.
            player?.release()
            player = null
            hintDialog.showMessage("文件无法播放！")
        }
    }

    /**
     * The output keeps the input's extension. The fade-out starts at totalSeconds minus
     * fadeOutCount, so a 60 s file with a 3 s fade-out fades from 57 s.
     */
    private fun saveAudio() {
        showLoading("正在操作中...1%")
        outputPath = OutputFileFactory.createOutputPath(
            this,
            "." + FileUtils.getFileExtension(mediaInfo!!.path),
            "淡入淡出"
        )
        AudioConverter.convert(
            "TIMES_AUDIO_FADE",
            mediaInfo!!.duration,
            FfmpegCommands.buildFadeCommand(
                mediaInfo!!.path,
                fadeInCount,
                fadeOutCount,
                totalSeconds - fadeOutCount,
                outputPath
            ),
            object : AudioConverter.ConvertCallback {
                override fun onProgress(progress: Int) {
                    // Progress is posted to the main thread before the loading text is updated,
                    // since the callback's thread is not fixed here.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading("正在操作中..." + progress + "%")
                    }
                }

                override fun onFinish() {
                    // The loading dialog is not dismissed here; OpenResultTask opens the result
                    // and finishes this activity once the scan completes.
                    MediaScanner(this@FadeAudioActivity, outputPath, OpenResultTask(this@FadeAudioActivity))
                }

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
     * Runs only when Features.isAdEnabled() is true. It waits 1.5 s and is tied to lifecycleScope,
     * so it is cancelled if the activity is destroyed first.
     */
    private fun scheduleHint() {
        if (!Features.isAdEnabled()) return
        lifecycleScope.launch {
            delay(1500)
            InterstitialManager.show(this@FadeAudioActivity, this@FadeAudioActivity, NoOpHintListener())
        }
    }
}
