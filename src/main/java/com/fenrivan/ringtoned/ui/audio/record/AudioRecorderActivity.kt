package com.fenrivan.ringtoned.ui.audio.record

import android.annotation.SuppressLint
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import app.common.OutputFileFactory
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import app.util.FileUtils
import app.util.MediaScanner
import app.util.TimeFormatter
import audio.ChannelMode
import audio.SampleRate
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.databinding.ActivityAudioRecorderBinding
import com.fenrivan.ringtoned.ui.audio.AudioPlayActivity
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.SelectRecordDialog
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Records from the microphone as 16-bit PCM, with pause and resume, into one take. The take can be
 * played back, thrown away (restart) or saved: as WAV directly, as MP3/M4A through ffmpeg. Channel,
 * sample rate and format come from SelectRecordDialog; channel and rate apply from the next take.
 */
class AudioRecorderActivity : BaseActivityKt<ActivityAudioRecorderBinding>(),
    SelectRecordDialog.OnRecordSelectListener {

    private val hintDialog by lazy { HintDialog(this) }
    private var channelMode = ChannelMode.STEREO
    private var sampleRate = SampleRate.HZ_48000
    private var extension = ".wav"

    /** The take's own format, fixed when its first part is recorded. */
    private var takeChannels = 2
    private var takeRate = 48000
    private val pcmFile by lazy { File(cacheDir, "record.pcm") }
    @Volatile
    private var pcmBytes = 0L
    private var audioRecord: AudioRecord? = null
    private var recordThread: Thread? = null
    @Volatile
    private var recording = false
    private var player: MediaPlayer? = null
    private var outputPath = ""
    private val handler = Handler(Looper.getMainLooper())

    private val timerTask: Runnable = object : Runnable {
        override fun run() {
            binding.timer.text = TimeFormatter.formatDuration(takeMillis())
            if (recording) handler.postDelayed(this, 100L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        pcmFile.delete()
        binding.timer.text = TimeFormatter.formatDuration(0L)
        binding.status.text = "点击开始录音"
    }

    override fun initData() {
    }

    override fun initEvent() {
        binding.record.setOnClickListener { if (recording) pauseRecording() else startRecording() }
        binding.restart.setOnClickListener { restart() }
        binding.play.setOnClickListener { togglePlay() }
        binding.audioSet.setOnClickListener {
            if (recording) pauseRecording()
            SelectRecordDialog(this).show(supportFragmentManager, "SelectRecordDialog")
        }
        binding.actionClose.setOnClickListener { finish() }
        binding.actionSave.setOnClickListener { save() }
    }

    override fun onRecordSelected(channelMode: ChannelMode, sampleRate: SampleRate, fileExtension: String) {
        this.channelMode = channelMode
        this.sampleRate = sampleRate
        extension = fileExtension
        if (pcmBytes > 0) hintDialog.showMessage("声道和采样率将在重新录制后生效")
    }

    private fun takeMillis(): Long = pcmBytes * 1000L / (takeRate * takeChannels * 2)

    @SuppressLint("MissingPermission")
    private fun startRecording() {
        stopPlayback()
        if (pcmBytes == 0L) {
            takeChannels = channelMode.channels
            takeRate = sampleRate.hz
        }
        val channelConfig = if (takeChannels == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
        val bufferSize = AudioRecord.getMinBufferSize(takeRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT)
            .coerceAtLeast(4096)
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, takeRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        } catch (e: Exception) {
            null
        }
        if (record == null || record.state != AudioRecord.STATE_INITIALIZED) {
            record?.release()
            hintDialog.showMessage("无法启动录音,请检查录音权限")
            return
        }
        audioRecord = record
        record.startRecording()
        recording = true
        recordThread = Thread {
            val buffer = ByteArray(bufferSize)
            FileOutputStream(pcmFile, true).use { out ->
                while (recording) {
                    val n = record.read(buffer, 0, buffer.size)
                    if (n > 0) {
                        out.write(buffer, 0, n)
                        pcmBytes += n
                    }
                }
            }
        }.apply { start() }
        binding.record.setImageResource(R.mipmap.record_pause)
        binding.status.text = "正在录音..."
        handler.post(timerTask)
    }

    private fun pauseRecording() {
        if (!recording) return
        recording = false
        recordThread?.join()
        recordThread = null
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
        binding.record.setImageResource(R.mipmap.record_start)
        binding.status.text = "已暂停"
        binding.timer.text = TimeFormatter.formatDuration(takeMillis())
    }

    private fun restart() {
        pauseRecording()
        stopPlayback()
        pcmFile.delete()
        pcmBytes = 0L
        binding.timer.text = TimeFormatter.formatDuration(0L)
        binding.status.text = "点击开始录音"
    }

    private fun togglePlay() {
        if (player != null) {
            stopPlayback()
            return
        }
        pauseRecording()
        if (pcmBytes == 0L) {
            hintDialog.showMessage("请先录音")
            return
        }
        val wav = File(cacheDir, "record_play.wav")
        writeWav(wav)
        try {
            player = MediaPlayer().apply {
                setDataSource(wav.absolutePath)
                prepare()
                setOnCompletionListener { stopPlayback() }
                start()
            }
            binding.play.setImageResource(R.mipmap.record_stop)
            binding.status.text = "正在播放..."
        } catch (e: Exception) {
            stopPlayback()
            hintDialog.showMessage("播放失败")
        }
    }

    private fun stopPlayback() {
        val mp = player ?: return
        player = null
        mp.release()
        binding.play.setImageResource(R.mipmap.record_play)
        binding.status.text = "已暂停"
    }

    /** Writes the take as a WAV file: the 44-byte RIFF header, then the PCM samples. */
    private fun writeWav(target: File) {
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt((36 + pcmBytes).toInt()).put("WAVE".toByteArray())
        header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(takeChannels.toShort())
        header.putInt(takeRate).putInt(takeRate * takeChannels * 2).putShort((takeChannels * 2).toShort())
        header.putShort(16)
        header.put("data".toByteArray()).putInt(pcmBytes.toInt())
        FileOutputStream(target).use { out ->
            out.write(header.array())
            pcmFile.inputStream().use { it.copyTo(out) }
        }
    }

    private fun save() {
        pauseRecording()
        stopPlayback()
        if (pcmBytes == 0L) {
            hintDialog.showMessage("请先录音")
            return
        }
        outputPath = OutputFileFactory.createOutputPath(this, extension, "录音")
        if (extension == ".wav") {
            writeWav(File(outputPath))
            openResult()
            return
        }
        // Other formats are converted from a WAV of the take.
        val wavPath = OutputFileFactory.createTempPath(this, ".wav")
        writeWav(File(wavPath))
        showLoading("正在保存中...1%")
        // The take keeps its own channels and rate: ffmpeg picks the encoder from the extension.
        val command = "-i ${FfmpegCommands.quotePath(wavPath)} -vn ${FfmpegCommands.quotePath(outputPath)}"
        AudioConverter.convert("", takeMillis(), command, object : AudioConverter.ConvertCallback {
            override fun onProgress(progress: Int) {
                showLoading("正在保存中...$progress%")
            }

            override fun onFinish() {
                FileUtils.deleteFile(wavPath)
                openResult()
            }

            override fun onError(message: String) {
                FileUtils.deleteFile(wavPath)
                dismissLoading()
                hintDialog.showMessage("保存失败,请稍后重试！")
            }
        })
    }

    /** Scans the saved file into the media store, then shows it in the player like every editor. */
    private fun openResult() {
        MediaScanner(this, outputPath) {
            runOnUiThread {
                dismissLoading()
                pcmFile.delete()
                val intent = Intent(this, AudioPlayActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pauseRecording()
        stopPlayback()
    }

    override fun onDestroy() {
        handler.removeCallbacks(timerTask)
        pauseRecording()
        stopPlayback()
        super.onDestroy()
    }
}
