/*
 * Receives a MediaInfo under "INTENT_TAG", plays its video in a loop with controls, and lets the
 * user pick an output audio format from a radio group. The extract button pauses playback, applies
 * the same "TIMES_AUDIO_EXTRACT" limit and rewarded-ad gate, then runs an FFmpeg conversion
 * through AudioConverter and shows percent progress in the loading view. On finish, the output
 * file is media-scanned, its path goes to AudioPlayActivity under "INTENT_TAG", and this screen
 * closes. audioFormat and outputPath are shared state: both are set before a conversion starts and
 * are read by its callbacks.
 */
package com.fenrivan.ringtoned.ui.video

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import app.ads.RewardManager
import app.config.Features
import app.common.OutputFileFactory
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import app.util.MediaScanner
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityVideoExtractAudioBinding
import com.fenrivan.ringtoned.ui.audio.AudioPlayActivity
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.VipDialog

class VideoExtractAudioActivity : BaseActivityKt<ActivityVideoExtractAudioBinding>() {


    private val hintDialog by lazy { HintDialog(this) }

    /**
     * Stays "mp3" until a radio change, and is also the fallback for unknown ids.
     */
    private var audioFormat: String = "mp3"
    private var filePath: String? = null
    private var mediaInfo: MediaInfo? = null
    /**
     * Set again by each extractAudio call and read later by onFinish when the scan completes.
     */
    private var outputPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The extra must be present; filePath comes from it and must be set before
        // setupVideoPlayer reads it.
        mediaInfo = intent.getParcelableExtra<MediaInfo>("INTENT_TAG")
        filePath = mediaInfo!!.path
    }

    override fun initData() {
        setupToolbar(binding.toolbar, "视频提取音频")
        setupVideoPlayer()
        setupFormatListener()
    }

    override fun initEvent() {
        binding.tvVideoAudio.setOnClickListener { view -> onExtractClick(view) }
    }

    /** Initialize video player with controls and looping. */
    private fun setupVideoPlayer() {
        binding.videoView.setVideoPath(filePath)
        val mediaController = MediaController(this)
        binding.videoView.setMediaController(mediaController)
        mediaController.visibility = View.VISIBLE
        mediaController.setMediaPlayer(binding.videoView)
        // start is called before the video is prepared; the prepared listener below starts it
        // again and turns on looping.
        binding.videoView.start()
        binding.videoView.setOnPreparedListener { mp: MediaPlayer -> startLooping(mp) }
    }

    /** Start video playback with looping. */
    private fun startLooping(mp: MediaPlayer) {
        mp.start()
        mp.isLooping = true
    }

    /** Format radio selection listener. */
    private fun setupFormatListener() {
        binding.rgVoice.setOnCheckedChangeListener { group, checkedId -> onFormatChanged(group, checkedId) }
    }

    private fun onFormatChanged(group: RadioGroup, checkedId: Int) {
        // Checking the wav button gives "wav", which later becomes a ".wav" output extension and
        // the format argument of the command.
        audioFormat = when (checkedId) {
            R.id.mp3 -> "mp3"
            R.id.aac -> "aac"
            R.id.m4a -> "m4a"
            R.id.wav -> "wav"
            R.id.flac -> "flac"
            else -> "mp3"
        }
    }

    /** Pause video, then check VIP and extract. */
    private fun onExtractClick(view: View) {
        // Playback is paused so the video does not keep playing during the limit check and
        // conversion.
        binding.videoView.pause()
        checkVipAndExtract()
    }

    /** Check VIP limit, show dialog if exceeded, otherwise extract. */
    private fun checkVipAndExtract() {
        // Unlike the download screen, this screen increases no "TIMES_AUDIO_EXTRACT" counter; only
        // "WATCH_TIMES" is increased after a rewarded ad.
        if (Features.isLimitReached("TIMES_AUDIO_EXTRACT")) {
            VipDialog(this, "TIMES_AUDIO_EXTRACT", object : VipDialog.VipActionListener {
                override fun onVipAction() {
                    RewardManager.loadReward(this@VideoExtractAudioActivity, this@VideoExtractAudioActivity, object : RewardManager.RewardListener {
                        override fun onListener(isRewarded: Boolean, message: String?, code: Int?) {
                            if (isRewarded) {
                                Features.addTimes("WATCH_TIMES")
                                extractAudio()
                            }
                        }
                    })
                }
            }).show()
        } else {
            extractAudio()
        }
    }

    /** Convert video to the selected audio format. */
    private fun extractAudio() {
        showLoading("正在操作中...1%")
        // The extension comes from the chosen format, so "flac" gives ".flac"; the third argument
        // is passed through as given.
        outputPath = OutputFileFactory.createOutputPath(this@VideoExtractAudioActivity, "." + audioFormat, "音频提取")

        // Passes the limit key, the source duration from mediaInfo, and a command built from the
        // source path, format and output path, with the two "0" arguments passed through
        // unchanged.
        AudioConverter.convert(
            "TIMES_AUDIO_EXTRACT", mediaInfo!!.duration,
            FfmpegCommands.buildConvertCommand(filePath!!, audioFormat, "0", "0", outputPath),
            object : AudioConverter.ConvertCallback {
                override fun onProgress(percent: Int) {
                    this@VideoExtractAudioActivity.showLoading("正在操作中..." + percent + "%")
                }

                override fun onFinish() {
                    val activity = this@VideoExtractAudioActivity
                    // The loading view stays up until the scan finishes, and the player opens only
                    // inside the scan callback.
                    MediaScanner(activity, outputPath) {
                        activity.dismissLoading()
                        val intent = Intent(activity, AudioPlayActivity::class.java)
                        intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }

                override fun onError(error: String) {
                    // The loading view is closed and a generic failure message is shown.
                    this@VideoExtractAudioActivity.dismissLoading()
                    hintDialog.showMessage("操作失败,请稍后重试！")
                }
            })
    }
}
