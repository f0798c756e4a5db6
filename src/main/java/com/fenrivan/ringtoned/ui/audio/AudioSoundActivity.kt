/*
 * Lets the user preview a chosen audio file with live pitch and tempo changes, then render those
 * settings into a new AAC file. The MediaInfo read from the intent feeds a SoundStreamAudioPlayer
 * for the preview. The pitch and tempo seek bars are what set the pitch and tempo fields: the +/-
 * buttons and the effect presets only move those bars, and the bar listeners update the fields,
 * the labels and the player. A Handler loop refreshes the time labels and the playback seek bar
 * once a second until onDestroy removes it. Saving stops the preview, turns the tempo offset into
 * a speed ratio and passes pitch, speed and sample rate to an FFmpeg command, then opens
 * AudioPlayActivity on the output path.
 */
package com.fenrivan.ringtoned.ui.audio

import app.ads.RewardManager
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.view.animation.LinearInterpolator
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityAudioSoundBinding
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.VipDialog
import com.smp.soundtouchandroid.OnProgressChangedListener
import com.smp.soundtouchandroid.SoundStreamAudioPlayer
import app.config.Features
import app.common.OutputFileFactory
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.TimeFormatter

class AudioSoundActivity : BaseActivityKt<ActivityAudioSoundBinding>() {
    /**
     * Set from the intent in initView. initData and the rendering code dereference it with !!, so
     * it has to be set before they run.
     */
    private var mediaInfo: MediaInfo? = null
    private var player: SoundStreamAudioPlayer? = null
    var rotationAnimator: ObjectAnimator? = null
    private var statusText = ""
    /**
     * Tempo offset in percent, equal to the tempo seek bar progress minus 50: progress 110 gives
     * 60, progress 17 gives -33.
     */
    private var tempo = 0f
    /** The speed ratio processAudio makes from the tempo offset; tempo itself stays an offset. */
    private var speed = 1f
    /**
     * Pitch shift in semitones, equal to half of the pitch seek bar progress minus 12: progress 20
     * gives 4.0.
     */
    private var pitch = 0f
    /**
     * Passed to setRate once in initPlayer. Tempo changes go through setTempoChange instead.
     */
    private val playbackRate = 1.0f
    // Formats a length in milliseconds, so it is read in UTC: no zone offset shifts the minutes.
    private val timeFormat = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Starts true because initPlayer begins playback right away. startRotation only animates while
     * this is true.
     */
    private var playing = true
    private var loopEnabled = true
    private var outputPath = ""
    private val hintDialog by lazy { HintDialog(this) }
    /**
     * Drives progressUpdater. onDestroy removes its callbacks so the once-a-second loop stops
     * posting.
     */
    var handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback and the spin, and drops the pending tick so progressUpdater does not run
        // again after destruction.
        player?.stop()
        rotationAnimator?.pause()
        handler.removeCallbacks(progressUpdater)
    }

    /**
     * Refreshes the time labels and seek bar, then reposts itself every second. If player is null,
     * the try catches the resulting exception, so only that refresh is skipped and the loop keeps
     * going.
     */
    private var progressUpdater: Runnable = object : Runnable {
        override fun run() {
            try {
                // Dividing the player's microseconds by 1000 gives the milliseconds that
                // timeFormat expects.
                binding.playingTime.text = timeFormat.format(player!!.playedDuration / 1000)
                binding.totalTime.text = timeFormat.format(player!!.duration / 1000)
                binding.seekBar.progress = player!!.playedDuration.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The listener is installed again on every tick. Seek bar progress and max are in
            // microseconds, the player's unit, because max is set to the player duration.
            binding.seekBar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Pauses only when the bar sits exactly at the duration, as when the user
                    // drags it all the way to the end.
                    if (player!!.duration == (progress).toLong()) {
                        player!!.pause()
                        playing = false
                        rotationAnimator!!.pause()
                        binding.imPlay.setImageDrawable(
                            resources.getDrawable(R.drawable.play_circle_filled)
                        )
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Seeks once, when the drag ends, rather than on every progress change.
                    player!!.seekTo(seekBar.progress.toLong())
                }
            })
            handler.postDelayed(this, 1000)
        }
    }

    override fun initEvent() {
        binding.imPlay.setOnClickListener {
            // Without a player (the file could not be opened) only the icon changes.
            if (playing) {
                player?.pause()
                playing = false
                binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.play_circle_filled))
                rotationAnimator!!.pause()
            } else {
                // Resuming seeks to 0 first, so playback restarts from the beginning instead of
                // from where it was paused.
                player?.seekTo(0)
                player?.start()
                playing = true
                binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.pause_circle))
                startRotation()
            }
        }

        // When the TIMES_AUDIO_CHANGE limit is reached, rendering runs only after a rewarded ad
        // reports success. An unsuccessful reward leads to no rendering.
        binding.btSave.setOnClickListener {
            if (Features.isLimitReached("TIMES_AUDIO_CHANGE")) {
                VipDialog(
                    this,
                    "TIMES_AUDIO_CHANGE",
                    object : VipDialog.VipActionListener {
                        override fun onVipAction() {
                            RewardManager.loadReward(this@AudioSoundActivity, this@AudioSoundActivity, object : RewardManager.RewardListener {
                                override fun onListener(success: Boolean, errorMessage: String?, code: Int?) {
                                    if (success) {
                                        Features.addTimes("WATCH_TIMES")
                                        processAudio()
                                    }
                                }
                            })
                        }
                    }
                ).show()
            } else {
                processAudio()
            }
        }
        // Each button moves its bar one step and checks viewNative, so a preset name is replaced
        // by the numeric label. Add stops at progress 36, which is pitch (36 - 12) / 2 = +12.
        binding.imPitchAdd.setOnClickListener {
            binding.viewNative.isChecked = true
            vibrate()
            if (binding.pitchSeekBar.progress > 0) {
                if (binding.pitchSeekBar.progress < 36) {
                    binding.pitchSeekBar.progress += 1
                }
            } else {
                binding.pitchSeekBar.progress += 1
            }
        }
        // The else branch only lowers a negative progress while it is above -12.
        binding.imPitchReduce.setOnClickListener {
            binding.viewNative.isChecked = true
            vibrate()
            if (binding.pitchSeekBar.progress >= 0) {
                binding.pitchSeekBar.progress -= 1
            } else {
                if (binding.pitchSeekBar.progress + 12 > 0) {
                    binding.pitchSeekBar.progress -= 1
                }
            }
        }

        // Add stops at progress 150, which is tempo +100 and becomes speed 2.0 when saved.
        binding.imTempAdd.setOnClickListener {
            binding.viewNative.isChecked = true
            vibrate()
            if (binding.tempoSeekBar.progress > 0) {
                if (binding.tempoSeekBar.progress < 150) {
                    binding.tempoSeekBar.progress += 1
                }
            } else {
                binding.tempoSeekBar.progress += 1
            }
        }
        // Works like pitch reduce, except that -50 is the floor in the negative branch.
        binding.imTempReduce.setOnClickListener {
            binding.viewNative.isChecked = true
            vibrate()
            if (binding.tempoSeekBar.progress >= 0) {
                binding.tempoSeekBar.progress -= 1
            } else {
                if (binding.tempoSeekBar.progress + 50 > 0) {
                    binding.tempoSeekBar.progress -= 1
                }
            }
        }
    }

    override fun initView() {
        // Reads the INTENT_TAG key. If the extra is missing, mediaInfo stays null and the !! calls
        // in initData throw.
        mediaInfo = intent.getParcelableExtra("INTENT_TAG")
    }

    override fun initData() {
        setupToolbar(binding.toolbar, "变声变调")
        binding.audioName.text = mediaInfo!!.displayName
        binding.audioTime.text = TimeFormatter.formatDuration(mediaInfo!!.duration)

        // 初始化旋转动画
        rotationAnimator = ObjectAnimator.ofFloat(
            binding.imAudio,
            "rotation",
            0f,
            359f
        )

        // If the player cannot be built, player stays null and the controls below only change
        // labels and icons.
        initPlayer()

        setupEffectListener()

        setupSeekBars()
    }


    /**
     * Applies a linear, endlessly repeating 5-second turn and restarts it from 0 degrees on each
     * call.
     */
    private fun startRotation() {
        if (playing) {
            rotationAnimator?.let {
                it.duration = 5000
                it.interpolator = LinearInterpolator()
                it.repeatCount = ObjectAnimator.INFINITE
                it.repeatMode = ObjectAnimator.RESTART
                it.start()
            }
        }
    }

    /**
     * Builds the preview player with tempo 1 and the current pitch, then loops the whole track.
     * The player is a Runnable: Thread(this).start() runs it on its own thread, and start() then
     * begins playback.
     */
    private fun initPlayer() {
        try {
            player = SoundStreamAudioPlayer(
                0,
                mediaInfo?.path,
                1f, pitch
            )

            player?.run {
                setRate(playbackRate)
                setLoopStart(0)
                setLoopEnd(duration)
                Thread(this).start()
                start()

                startRotation()

                // All three callbacks are left empty. Progress is instead polled by
                // progressUpdater.
                setOnProgressChangedListener(object : OnProgressChangedListener {
                    override fun onExceptionThrown(message: String) {
                    }

                    override fun onProgressChanged(
                        currentTrackIndex: Int,
                        currentTrackProgressSeconds: Double,
                        currentTrackProgressMs: Long
                    ) {
                    }

                    override fun onTrackEnd(trackIndex: Int) {
                    }
                })
                val duration = getDuration()
                // Setting max to the player's duration keeps bar progress in the player's unit, so
                // progress can be passed straight to seekTo.
                binding.seekBar.max = duration.toInt()
                binding.totalTime.text = timeFormat.format(duration / 1000)

                // 初始化播放进度更新
                handler.postDelayed(progressUpdater, 100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupSeekBars() {
        binding.pitchSeekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // BigDecimal halves the offset exactly. Halving an integer always terminates, so
                // divide without a scale cannot throw here: progress 7 gives -2.5.
                pitch = java.math.BigDecimal.valueOf((seekBar.progress - 12).toLong())
                    .divide(java.math.BigDecimal.valueOf(2L)).toFloat()
                binding.viewPitch.text = "音调: $pitch"
                binding.audioEffect.text = "音调:$pitch | 音速:$tempo"
                // 可以实时更新效果
                player?.run {
                    setPitchSemi(pitch)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.viewNative.isChecked = true
            }
        })

        binding.tempoSeekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 50 means no change, progress 0 gives -50, and progress 150 gives +100.
                tempo = (seekBar.progress - 50).toFloat()
                binding.viewTempo.text = "速度: $tempo"
                binding.audioEffect.text = "音调:$pitch | 音速:$tempo"

                player?.run {
                    setTempoChange(tempo)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.viewNative.isChecked = true
            }
        })
    }

    private fun setupEffectListener() {
        // Each preset sets tempo and then pitch. Those assignments fire the bar listeners, which
        // update the fields and the player and write a numeric label, so the preset name is
        // written last to replace it. For example, viewYellow gives tempo 60 and pitch 4.0.
        binding.rgEffect.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.viewNative) {
                binding.audioEffect.text = "音调:$pitch | 音速:$tempo"
            } else if (checkedId == R.id.viewYellow) {
                binding.tempoSeekBar.progress = 110
                binding.pitchSeekBar.progress = 20
                binding.audioEffect.text = "小黄人"
            } else if (checkedId == R.id.viewOrcs) {
                binding.tempoSeekBar.progress = 63
                binding.pitchSeekBar.progress = 6
                binding.audioEffect.text = "半兽人"
            } else if (checkedId == R.id.viewNeutral) {
                binding.tempoSeekBar.progress = 86
                binding.pitchSeekBar.progress = 18
                binding.audioEffect.text = "中性音"
            } else if (checkedId == R.id.viewMisted) {
                binding.tempoSeekBar.progress = 17
                binding.pitchSeekBar.progress = 10
                binding.audioEffect.text = "迷糊糊"
            }
        }

    }


    /**
     * Stops the preview before rendering. Only IOException is caught, which covers the extractor
     * failing to open the source.
     */
    private fun processAudio() {
        if (player != null) {
            player?.run {
                pause()
                stop()
            }
        }
        showLoading("正在操作中...1%")
        try {
            // 将速度偏移量换算为变速倍率
            speed = if (tempo < 0) {
                ((tempo + 100) / 100f)
            } else {
                // Both branches compute 1 + tempo / 100: tempo -33 gives 0.67, and tempo 60 gives
                // 1.6.
                1 + (tempo / 100)
            }
            renderProcessedAudio()
        } catch (e: IOException) {
            e.printStackTrace()
            dismissLoading()
            hintDialog.showMessage("操作失败,请稍后重试！")
        }
    }

    @Throws(IOException::class)
    private fun renderProcessedAudio() {
        // Reads the sample rate of track 0 for the FFmpeg command, then releases the extractor
        // before the conversion starts.
        val extractor = MediaExtractor()
        extractor.setDataSource(mediaInfo!!.path)
        val oriFormat: MediaFormat = extractor.getTrackFormat(0)
        val sampleRate: Int = oriFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        extractor.release()
        showLoading("正在操作中...1%")
        // Kept in a field so that onFinish can pass the same path on.
        outputPath = OutputFileFactory.createOutputPath(this, ".aac", "音频变声")

        AudioConverter.convert(
            "TIMES_AUDIO_CHANGE", mediaInfo!!.duration, FfmpegCommands.buildPitchShiftCommand(
                mediaInfo!!.path, // 输入文件
                pitch,
                speed,
                sampleRate,
                outputPath       // 输出文件
            ),
            object : AudioConverter.ConvertCallback {
                override fun onFinish() {
                    dismissLoading()
                    // Passes the result under INTENT_TAG, the same key this activity reads its own
                    // input with, then finishes this screen.
                    val intent = Intent(this@AudioSoundActivity, AudioPlayActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "INTENT_TAG" to outputPath
                        )
                    )
                    startActivity(intent)
                    finish()
                }

                // Launched on Dispatchers.Main, so the loading text changes on the main thread
                // whatever thread the converter reports from.
                override fun onProgress(progress: Int) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading("正在操作中...$progress%")
                    }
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
     * A 20 ms buzz as feedback for the +/- buttons.
     */
    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(20)
    }
}
