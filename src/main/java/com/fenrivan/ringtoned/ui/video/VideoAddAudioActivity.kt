/*
 * Lets the user preview a video passed in through the intent, pick a separate audio file, set the
 * two volumes and export the result with an ffmpeg command. initView reads the MediaInfo, then
 * initData creates the players and listens on LiveDataBus for the path of the chosen audio. The
 * click handlers keep the VideoView and a separate MediaPlayer for the audio in step, using a
 * non-empty audioPath as the sign that audio was picked. Saving checks a usage limit, may go
 * through a rewarded ad, then startProcessing picks a command by whether the video has an audio
 * track, runs it, media-scans the output and opens VideoPlayActivity.
 */
package com.fenrivan.ringtoned.ui.video

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ads.BannerHelper
import app.ads.RewardManager
import app.config.Features
import app.common.OutputFileFactory
import app.dialog.VolumeDialog
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import app.util.FileUtils
import app.util.MediaScanner
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityVideoAddAudioBinding
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.fenrivan.ringtoned.ui.list.AudioListActivity
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.VipDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class VideoAddAudioActivity : BaseActivityKt<ActivityVideoAddAudioBinding>() {

    /**
     * Set from the intent in initView; every later use unwraps it with !!, so the activity depends
     * on that extra being present.
     */
    private var mediaInfo: MediaInfo? = null
    private val hintDialog by lazy { HintDialog(this) }
    /**
     * The MediaPlayer behind the VideoView, captured once it is prepared so the preview volume can
     * be changed; null until then.
     */
    private var videoMediaPlayer: MediaPlayer? = null
    private var audioPlayer: MediaPlayer? = null
    /**
     * Becomes true once an audio path arrives from LiveDataBus; from then on, pressing play from
     * pause restarts both the video and the audio from the beginning.
     */
    private var audioPrepared = false
    private var outputPath = ""
    private var audioPath = ""
    /**
     * 1.0f means unchanged; these values seed VolumeDialog and are passed into the ffmpeg command
     * builders.
     */
    private var videoVolume = 1.0f
    private var audioVolume = 1.0f
    private var command = ""

    /**
     * Opens the file with MediaExtractor and returns true at the first track whose MIME type
     * contains "audio/", for example "audio/mp4a-latm". The extractor is released on each return
     * path, and a file that throws IOException counts as having no audio.
     */
    private fun hasAudioTrack(filePath: String): Boolean {
        val extractor = android.media.MediaExtractor()
        return try {
            extractor.setDataSource(filePath)
            val numTracks = extractor.trackCount
            for (i in 0 until numTracks) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(android.media.MediaFormat.KEY_MIME)
                if (mime?.contains("audio/") == true) {
                    extractor.release()
                    return true
                }
            }
            extractor.release()
            false
        } catch (e: IOException) {
            e.printStackTrace()
            extractor.release()
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun initView() {
        mediaInfo = intent.getParcelableExtra("INTENT_TAG")
    }


    /**
     * Must run before any click handler, because the handlers unwrap audioPlayer with !! and this
     * is where it is created.
     */
    private fun setupVideo() {
        audioPlayer = MediaPlayer()
        binding.videoPlayer.setVideoPath(mediaInfo!!.path)
        binding.videoPlayer.start()
        // Only probes whether the file can be opened for metadata; on failure it shows a hint but
        // still goes ahead with playback.
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(mediaInfo!!.path)
        } catch (e: Exception) {
            hintDialog.showMessage("暂不支持该视频")
        } finally {
            mmr.release()
        }

        binding.videoPlayer.setOnPreparedListener { mp -> videoMediaPlayer = mp }
        // When the video ends, the chosen audio is rewound and paused, so the next play starts
        // both tracks together.
        binding.videoPlayer.setOnCompletionListener {
            binding.imPlayVideo.setImageResource(R.mipmap.aplay_circle)
            if (audioPath.isNotEmpty()) {
                audioPlayer!!.seekTo(0)
                audioPlayer!!.pause()
            }

        }

    }


    override fun initEvent() {
        binding.imPlayVideo.setOnClickListener {
            if (binding.videoPlayer.isPlaying) {
                binding.videoPlayer.pause()
                binding.imPlayVideo.setImageResource(R.mipmap.aplay_circle)
            } else {
                if (audioPrepared) {
                    binding.videoPlayer.seekTo(0)
                }
                binding.videoPlayer.start()
                binding.imPlayVideo.setImageResource(R.mipmap.apaly_stop)
            }

            // 处理音频播放
            if (audioPath.isNotEmpty()) {
                if (audioPlayer!!.isPlaying) {
                    audioPlayer!!.pause()
                } else {
                    if (audioPrepared) {
                        audioPlayer!!.reset()
                        audioPlayer!!.setDataSource(audioPath)
                        audioPlayer!!.prepare()
                    }
                    audioPlayer!!.start()
                }
            }
        }
        binding.imRePlayVideo.setOnClickListener {
            binding.videoPlayer.seekTo(0)
            binding.videoPlayer.start()
            binding.imPlayVideo.setImageResource(R.mipmap.apaly_stop)
            // 处理音频重新播: the chosen audio is prepared afresh from its file, so a newly picked
            // one replays from 0 too.
            if (audioPath.isNotEmpty()) {
                audioPlayer!!.reset()
                audioPlayer!!.setDataSource(audioPath)
                audioPlayer!!.prepare()
                audioPlayer!!.start()
            }
        }
        // Opens the audio list to choose a track and pauses both players. The picked path comes
        // back through the LiveDataBus observer in initData, not as an activity result.
        binding.audioName.setOnClickListener {
            val intent = Intent(this, AudioListActivity::class.java)
            intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_ADD"))
            startActivity(intent)
            if (binding.videoPlayer.isPlaying) {
                binding.videoPlayer.pause()
                binding.imPlayVideo.setImageResource(R.mipmap.aplay_circle)
            }
            // 处理音频播放
            if (audioPath.isNotEmpty()) {
                if (audioPlayer!!.isPlaying) {
                    audioPlayer!!.pause()
                }
            }
        }
        binding.imAudioSet.setOnClickListener {
            if (binding.videoPlayer.isPlaying) {
                binding.videoPlayer.pause()
                binding.imPlayVideo.setImageResource(R.mipmap.aplay_circle)
            }
            // 处理音频播放
            if (audioPath.isNotEmpty()) {
                if (audioPlayer!!.isPlaying) {
                    audioPlayer!!.pause()
                }
            }
            showVolumeDialog(videoVolume, audioVolume)
        }

        // Pauses the preview first. When the usage limit is reached, processing starts only if the
        // rewarded ad reports a reward, which also adds to the "WATCH_TIMES" count.
        binding.saveVideoAddAuido.setOnClickListener {
            if (binding.videoPlayer.isPlaying) {
                binding.videoPlayer.pause()
                binding.imPlayVideo.setImageResource(R.mipmap.aplay_circle)
            }
            // 处理音频播放
            if (audioPath.isNotEmpty()) {
                if (audioPlayer!!.isPlaying) {
                    audioPlayer!!.pause()
                }
            }
            if (Features.isLimitReached("TIMES_AUDIO_ADD")) {
                VipDialog(this, "TIMES_AUDIO_ADD",object : VipDialog.VipActionListener {
                    override fun onVipAction() {
                        RewardManager.loadReward(this@VideoAddAudioActivity, this@VideoAddAudioActivity, object : RewardManager.RewardListener {
                            override fun onListener(isReward: Boolean, description: String?, errorCode: Int?) {
                                if (isReward) {
                                    Features.addTimes("WATCH_TIMES")

                                    startProcessing()
                                }
                            }
                        })
                    }
                }).show()
            } else {
                startProcessing()
            }

        }
    }


    /**
     * The output file takes the source video's extension, so an .mp4 input gives an .mp4 output.
     */
    private fun startProcessing() {
        outputPath = OutputFileFactory.createOutputPath(this, ".${FileUtils.getFileExtension(mediaInfo!!.path)}")
        command = if (audioPath.isNotEmpty()) {
            // 混音
            FfmpegCommands.buildMixVideoAudioCommand(
                mediaInfo!!.path, audioPath, videoVolume, audioVolume, outputPath
            )
        } else {
            // 单独视频
            FfmpegCommands.buildVolumeCommand(mediaInfo!!.path, videoVolume, outputPath)
        }

        // 判断是否有音频 进行分支
        command = if (hasAudioTrack(mediaInfo!!.path)) {
            if (audioPath.isNotEmpty()) {
                // 混音
                FfmpegCommands.buildMixVideoAudioCommand(
                    mediaInfo!!.path, audioPath, videoVolume, audioVolume, outputPath
                )
            } else {
                // 单独视频
                FfmpegCommands.buildVolumeCommand(mediaInfo!!.path, videoVolume, outputPath)
            }
        } else {
            // 视频无音轨与音频合并
            if (audioPath.isNotEmpty()) {
                // 替换音频轨道
                FfmpegCommands.buildReplaceAudioCommand(
                    mediaInfo!!.path, audioPath, videoVolume, audioVolume, outputPath
                )
            } else {
                // 单独视频
                hintDialog.showMessage("视频无音频,无法调节音量！")
                return
            }
        }

        showLoading( "正在操作中...1%")
        // The callbacks for progress and error post to the main thread through lifecycleScope.
        // onFinish triggers a media scan, and only when that scan completes does it hide loading,
        // open VideoPlayActivity with outputPath and close this screen.
        AudioConverter.convert(
            "TIMES_AUDIO_ADD", mediaInfo!!.duration,command,
            object : AudioConverter.ConvertCallback {
                override fun onProgress(progress: Int) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading( "正在操作中..." + progress + "%")
                    }
                }

                override fun onFinish() {

                    MediaScanner(this@VideoAddAudioActivity, outputPath, object : MediaScanner.ScanCallback {
                        override fun onComplete() {
                            dismissLoading()
                            val intent = Intent(this@VideoAddAudioActivity, VideoPlayActivity::class.java)
                            intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                            startActivity(intent)
                            finish()
                        }
                    })


                }

                override fun onError(error: String) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        dismissLoading()
                        hintDialog.showMessage("操作失败,请稍后重试！")
                    }
                }
            })

    }

    /**
     * The dialog is told whether audio was picked. Its listener stores both volumes and applies
     * them to the live players, so the preview matches what the export will use.
     */
    private fun showVolumeDialog(videoVol: Float, audioVol: Float) {

        VolumeDialog(
            this,
            audioPath.isNotEmpty(),
            videoVol,
            audioVol,
            object : VolumeDialog.OnVolumeChangeListener {
                override fun onVolumeChanged(newVideoVolume: Float, newAudioVolume: Float) {
                    audioVolume = newAudioVolume
                    videoVolume = newVideoVolume
                    audioPlayer!!.setVolume(audioVolume, audioVolume)
                    // MediaPlayer.setVolume expects values from 0 to 1, so a boost above 1 reaches
                    // only the ffmpeg command and not the preview. The call is skipped while no
                    // prepared video player has been captured yet.
                    if (videoVolume <= 1) {
                        videoMediaPlayer?.setVolume(videoVolume, videoVolume)
                    }
                }

                override fun onClose() {

                }
            }
        )
    }

    override fun initData() {
        setupToolbar(binding.toolbar, "视频配乐")
        setupVideo()

        // 设置选择的音频
        LiveDataBus.with<String>("INTENT_TAG").observeSticky(
            this,
            false,
            Observer<String> {
                audioPath = it
                audioPrepared = true
                binding.audioName.setText(FileUtils.getFileNameWithoutExtension(it))
            })

    }

    override fun onDestroy() {
        // The separate audio player is reset, released and set to null here, and the banner added
        // in onResume is cleared.
        BannerHelper.clearBanner(binding.viewBannerContainer)
        audioPlayer?.reset()
        audioPlayer?.release()
        audioPlayer = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from AudioListActivity.
        BannerHelper.showBanner(this, binding.viewBannerContainer)
    }
}
