/*
 * Previews one audio file and converts it to another format. initView reads the MediaInfo passed
 * in the intent, takes the source extension as the starting format, and seeds bit rate and
 * sampling rate from the file's metadata. initData builds the cover rotation and starts playback,
 * and a Handler runnable then refreshes the time labels and seek bar every second. The save button
 * checks the mp3 rate limit and the usage limit, which may require a rewarded ad first.
 * convertAudio then runs the conversion, media-scans the result and opens the next screen.
 */
package com.fenrivan.ringtoned.ui.audio

import android.animation.ObjectAnimator
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Handler
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads.RewardManager
import app.config.Features
import app.common.OutputFileFactory
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import app.util.FileUtils
import app.util.MediaScanner
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityAudioFormatBinding
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.RateDialog
import com.fenrivan.ringtoned.view.VipDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * @desc: 音频格式转换
 */
class AudioFormatActivity : BaseActivityKt<ActivityAudioFormatBinding>() {
    /**
     * Parcel from the intent; its path is the conversion source and its duration is handed to the
     * converter.
     */
    private var mediaInfo: MediaInfo? = null
    private var player: MediaPlayer? = null
    private var rotationAnimator: ObjectAnimator? = null
    private var pendingName: String = ""
    /**
     * Replaced in initView by the source extension, then by the radio group.
     */
    private var format = "mp3"
    // Formats a length in milliseconds, so it is read in UTC: no zone offset shifts the minutes.
    private val timeFormat = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Bit rate choices in kbps, matching initView, which divides the metadata bits per second by
     * 1000.
     */
    private val bitRates = listOf(32, 96, 128, 160, 192, 224, 320)
    /**
     * Sampling rate choices in Hz; the save button rejects values above 48000 for mp3.
     */
    private val samplingRates =
        listOf(8000, 11025, 22050, 32000, 44100, 47250, 48000, 50000, 50400, 72000, 96000)

    /**
     * Both defaults are overwritten in initView from metadata; they are kept as strings because
     * they go straight into the convert command.
     */
    private var bitRate = "256"
    private var samplingRate = "16000"
    private var path: String? = null
    /**
     * Set in convertAudio and read later by the scan callback and the next screen's extras.
     */
    private var outputPath: String = ""

    /**
     * Sets the cover to one linear turn every 5 seconds, repeating without end, and starts it only
     * while audio is playing, so a paused player leaves the cover still.
     */
    private fun startRotation() {
        if (player!!.isPlaying) {
            // 设置动画
            rotationAnimator?.duration = 5000
            rotationAnimator?.interpolator = LinearInterpolator()
            rotationAnimator?.repeatCount = ObjectAnimator.INFINITE
            rotationAnimator?.repeatMode = ObjectAnimator.RESTART

            // 开始旋转
            rotationAnimator?.start()
        }
    }

    private val hintDialog by lazy { HintDialog(this) }
    private var handler: Handler? = Handler()
    /**
     * Reposts itself every 1000 ms whether or not the reads succeed, so it runs until onDestroy
     * removes it; progress is in ms to match the seek bar max set from duration.
     */
    private val progressUpdater = object : Runnable {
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
     * The first call creates and synchronously prepares the player, sizes the seek bar to the
     * duration, starts the updater, then starts playback. Rotation comes last because
     * startRotation checks isPlaying. Later calls only resume a stopped player. Any exception is
     * printed and leaves player as it was.
     */
    private fun startPlayback() {
        try {
            if (null == player) {
                player = MediaPlayer()
                player!!.setDataSource(path)
                player!!.prepare()
                binding.seekBar.progress = player!!.currentPosition
                binding.seekBar.max = player!!.duration
                handler!!.post(progressUpdater)
                player!!.start()
                startRotation()
            } else if (!player!!.isPlaying) {
                player!!.start()
            }
            // Re-registered on every call; on completion it shows the play icon and pauses the
            // cover.
            player!!.setOnCompletionListener {
                binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.play_circle_filled))
                // Rewinding means the next tap on play starts again from the beginning.
                player!!.seekTo(0) // 重置播放位置
                rotationAnimator?.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The loading text starts at 1% before the converter reports any progress.
     */
    private fun convertAudio() {
        showLoading("正在操作中...1%")
        // The output extension follows the chosen format, for example ".flac" when format is
        // "flac".
        outputPath = OutputFileFactory.createOutputPath(this, ".$format", "转换格式")
        //转换音频
        val duration = mediaInfo?.duration!!
        AudioConverter.convert("TIMES_AUDIO_FORMAT",duration,
            FfmpegCommands.buildConvertCommand(path!!, format, bitRate, samplingRate, outputPath), object : AudioConverter.ConvertCallback {
                override fun onFinish() {
                    // The output is scanned before leaving, so the next screen opens only after
                    // the scan reports completion.
                    MediaScanner(this@AudioFormatActivity, outputPath, object : MediaScanner.ScanCallback {
                        override fun onComplete() {
                            dismissLoading()
                            // With INTENT_FORMAT the cover screen gets the converted file at
                            // outputPath; otherwise the player screen gets the new file's path.
                            if (intent.getBooleanExtra("INTENT_FORMAT", false)) {
                                val coverIntent = Intent(this@AudioFormatActivity, AudioCoverActivity::class.java)
                                coverIntent.putExtras(bundleOf("INTENT_TAG" to mediaInfo!!.copy(path = outputPath)))
                                startActivity(coverIntent)
                            } else {
                                val playIntent = Intent(this@AudioFormatActivity, AudioPlayActivity::class.java)
                                playIntent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                                startActivity(playIntent)
                            }
                            // Finishing removes this screen, so Back does not return to a finished
                            // conversion.
                            finish()
                        }
                    })
                }

                override fun onProgress(progress: Int) {
                    // Progress and error updates are launched on Dispatchers.Main so the dialogs
                    // change on the UI thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading("正在操作中...$progress%")
                    }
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
     * The player is stopped, reset and released, then nulled. The updater is removed before
     * handler is nulled so it stops posting.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != player) {
            player!!.stop()
            player!!.reset()
            player!!.release()
            player = null
        }
        rotationAnimator?.pause()
        handler!!.removeCallbacks(progressUpdater)
        handler = null
    }

    /**
     * Shows the play icon and pauses both audio and cover. onResume does not restart them, so the
     * user must tap play.
     */
    override fun onPause() {
        super.onPause()
        binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.play_circle_filled))
        player?.pause()
        rotationAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun initEvent() {
        binding.viewTextBitRate.setOnClickListener {
            RateDialog(this, "请选择比特率", bitRates, object : RateDialog.OnItemSelectListener {
                override fun onItemSelected(bitRate: Int) {
                    binding.viewTextBitRate.setText(bitRate.toString())
                    this@AudioFormatActivity.bitRate = bitRate.toString()
                }
            }).show()
        }
        binding.viewTextSamplingRate.setOnClickListener {
            RateDialog(this, "请选择采样率", samplingRates, object : RateDialog.OnItemSelectListener {
                override fun onItemSelected(samplingRate: Int) {
                    binding.viewTextSamplingRate.setText(samplingRate.toString())
                    this@AudioFormatActivity.samplingRate = samplingRate.toString()
                }
            }).show()
        }
        // An id that matches none of the five buttons leaves format unchanged; the label shows
        // whatever format holds.
        binding.rgFormat.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.Format_mp3) {
                format = "mp3"
            } else if (checkedId == R.id.Format_aac) {
                format = "aac"
            } else if (checkedId == R.id.Format_m4a) {
                format = "m4a"
            } else if (checkedId == R.id.Format_wav) {
                format = "wav"
            } else if (checkedId == R.id.Format_flac) {
                format = "flac"
            }
            binding.audioFormat.setText(format)
        }
        binding.imPlay.setOnClickListener {
            // When no player exists, for example because preparation threw, the tap does nothing.
            if (player != null) {
                if (player!!.isPlaying) {
                    binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.play_circle_filled))
                    player!!.pause()
                    rotationAnimator?.pause()
                } else {
                    binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.pause_circle))
                    try {
                        // A player in an illegal state only prints the error; startRotation then
                        // runs and starts the cover only if playback really began.
                        player!!.start()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                    startRotation()
                }
            }
        }
        binding.btSave.setOnClickListener {
            // For example, mp3 with "96000" shows the hint and stops. A metadata fallback of "0"
            // passes this check.
            if (format == "mp3" && samplingRate.toInt() > 48000) {
                hintDialog.showMessage("mp3格式最高支持48000！")
                return@setOnClickListener
            }
            // Past the limit, conversion runs only after the rewarded ad reports success, which
            // also adds one to "WATCH_TIMES". A failed or cancelled ad does nothing.
            if (Features.isLimitReached("TIMES_AUDIO_FORMAT")) {
                VipDialog(this, "TIMES_AUDIO_FORMAT", object : VipDialog.VipActionListener {
                    override fun onVipAction() {
                        RewardManager.loadReward(this@AudioFormatActivity, this@AudioFormatActivity, object : RewardManager.RewardListener {
                            override fun onListener(success: Boolean, message: String?, error: Int?) {
                                if (success) {
                                    Features.addTimes("WATCH_TIMES")
                                    convertAudio()
                                }
                            }
                        })
                    }
                }).show()
                return@setOnClickListener
            }

            convertAudio()
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks only when the drag ends, so dragging does not move playback until release.
                player!!.seekTo(seekBar.progress)
            }
        })
    }

    override fun initView() {
        mediaInfo = intent.getParcelableExtra("INTENT_TAG")
        path = mediaInfo?.path
        // The source extension becomes the initial target, for example "song.flac" gives "flac".
        format = FileUtils.getFileExtension(path!!).toString()
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        // A missing metadata key falls back to "0", so both fields then show 0.
        val sourceSampleRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE) ?: "0"
        val sourceBitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE) ?: "0"
        // Metadata bit rate is in bits per second: 128000 becomes "128".
        binding.viewTextBitRate.text = (sourceBitRate.toInt() / 1000).toString()
        bitRate = (sourceBitRate.toInt() / 1000).toString()
        binding.viewTextSamplingRate.text = sourceSampleRate
        samplingRate = sourceSampleRate
        retriever.release()
    }

    override fun initData() {
        setupToolbar(binding.toolbar, "音频格式转换")
        // Uses path, which initView sets from the intent.
        binding.audioName.text = FileUtils.getFileNameWithoutExtension(path!!)
        binding.audioFormat.text = format
        // Rotates the cover from 0 to 359 degrees, so each repeat starts near where the last one
        // ended.
        rotationAnimator = ObjectAnimator.ofFloat(binding.imAudio, "rotation", 0f, 359f)
        // Called after the animator exists, so startRotation can start it as soon as playback
        // begins.
        startPlayback()
    }
}
