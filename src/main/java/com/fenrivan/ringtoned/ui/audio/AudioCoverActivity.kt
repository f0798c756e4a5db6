/*
 * Lets the user edit the tags and cover of an audio file and writes them into a new MP3, then
 * opens the player on that file. initView reads the MediaInfo extra and loadMetadata copies the
 * file's bitrate, sample rate, tags and embedded picture into fields and the preview, and initData
 * then seeds the text inputs from those fields. A picked image goes through an external crop step,
 * and the cropped file's path is kept in imagePath. The floating button sends non-MP3 files to the
 * format screen. For MP3 files, applyCover builds a tag command from the current inputs, runs it
 * with progress updates, scans the output and starts the player.
 */
package com.fenrivan.ringtoned.ui.audio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialManager
import app.ffmpeg.AudioConverter
import app.ffmpeg.FfmpegCommands
import app.config.Features
import app.common.OutputFileFactory
import app.util.FileUtils
import app.util.MediaScanner
import app.util.SystemBarHelper
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.ActivityAudioCoverBinding
import com.fenrivan.ringtoned.view.ConfirmDialog
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.RateDialog
import java.io.File
import java.io.FileInputStream
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 音频封面与标签修改页面。
 * 读取原始封面和标签后写入新的 MP3，完成即进入播放器。
 */
class AudioCoverActivity : BaseActivityKt<ActivityAudioCoverBinding>() {

    /**
     * Path of the source audio, taken from MediaInfo. onConvertClick and initData dereference it
     * with !!, so they depend on the intent carrying a MediaInfo with a path.
     */
    private var filePath: String? = null
    /**
     * File URI that the crop activity writes into. It is set in cropImage before the crop starts
     * and read back when request 522 returns.
     */
    private var imageUri: Uri? = null
    /**
     * Filesystem path of the cropped cover that is handed to the tag command. It stays null unless
     * a crop has completed.
     */
    private var imagePath: String? = null
    /**
     * Bitrate in kbps, kept as a string for the command. The default survives only if the metadata
     * has no bitrate and the user makes no pick.
     */
    private var bitRate = "256"
    /**
     * Sample rate in Hz. The same "16000" is also the fallback when the retriever reports no rate.
     */
    private var samplingRate = "16000"
    /**
     * Tag fields are filled by loadMetadata and copied into the inputs by initData. applyCover
     * reads the inputs, not these fields.
     */
    private var title = ""
    private var album = ""
    private var artist = ""
    private var duration = ""
    private var genre = ""
    private var year = ""
    private var composer = ""
    private var trackNumber = ""
    private var discNumber = ""
    private var sourceName = ""
    private var comment = ""
    private var extraInfo = ""

    private var mediaInfo: MediaInfo? = null
    /**
     * Values are in kbps, the same unit as the bitrate metadata after it is divided by 1000.
     */
    private val bitRates = listOf(32, 96, 128, 160, 192, 224, 320)
    private val samplingRates = listOf(8000, 11025, 22050, 32000, 44100, 47250, 48000)
    /**
     * Lazy, so the dialog is only built the first time an error message is shown.
     */
    private val hintDialog by lazy { HintDialog(this) }

    /**
     * The pick result comes back through onActivityResult with RESULT_IMAGE_PICK, which chains
     * straight into cropping.
     */
    private fun onPickImageClick(view: View) {
        val intent = Intent()
        intent.setAction(Intent.ACTION_PICK)
        intent.setType("image/*")
        startActivityForResult(intent, RESULT_IMAGE_PICK)
    }

    /**
     * The chosen value updates both the label and bitRate. Only the field reaches the command.
     */
    private fun onBitRateClick(view: View) {
        RateDialog(this, "请选择比特率", bitRates, object : RateDialog.OnItemSelectListener {
            override fun onItemSelected(value: Int) {
                binding.viewTextBitRate.setText(value.toString())
                bitRate = value.toString()
            }
        }).show()
    }

    private fun onSamplingRateClick(view: View) {
        RateDialog(this, "请选择采样率", samplingRates, object : RateDialog.OnItemSelectListener {
            override fun onItemSelected(value: Int) {
                binding.viewTextSamplingRate.setText(value.toString())
                samplingRate = value.toString()
            }
        }).show()
    }

    private fun onConvertClick(view: View) {
        // Any extension other than exactly "mp3" opens a confirm dialog instead of converting.
        // Confirming passes mediaInfo and INTENT_FORMAT=true to the format screen and closes this
        // one.
        if (FileUtils.getFileExtension(filePath!!).toString() != "mp3") {
            ConfirmDialog(this, object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm(data: Any?) {
                        val intent = Intent(this@AudioCoverActivity, AudioFormatActivity::class.java)
                        intent.putExtras(bundleOf("INTENT_TAG" to mediaInfo, "INTENT_FORMAT" to true))
                        startActivity(intent)
                        finish()
                    }

                    override fun onClose(data: Any?) {}
                })
                .showConfirm("温馨提示", "封面修改暂只支持MP3格式！\n跳转格式转换", "确定")
        } else {
            applyCover(filePath!!, FileUtils.getFileExtension(filePath!!).toString())
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }


    /**
     * Reads the file through a descriptor and fills the tag fields, the rate labels and the cover
     * preview. The retriever is always released in finally.
     */
    private fun loadMetadata() {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            val file = File(filePath)
            // The stream is closed as soon as setDataSource returns.
            FileInputStream(file.absolutePath).use { mediaMetadataRetriever.setDataSource(it.fd) }
            val sampleRate =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE)
            val bitrate =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            if (bitrate != null) {
                // The retriever reports bits per second, and integer division turns this into
                // kbps. For example "320000" becomes "320" and "127999" becomes "127".
                binding.viewTextBitRate.setText((bitrate.toInt() / 1000).toString())
                bitRate = (bitrate.toInt() / 1000).toString()
            }
            binding.viewTextSamplingRate.setText(sampleRate)
            samplingRate = sampleRate ?: "16000"
            title =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                    .orEmpty()
            album =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
                    .orEmpty()
            artist =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                    .orEmpty()
            duration =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    .toString()
            genre =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE)
                    .orEmpty()
            year =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR)
                    .orEmpty()
            composer =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER)
                    .orEmpty()
            trackNumber =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER)
                    .orEmpty()
            discNumber =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER)
                    .orEmpty()
            val embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture()
            if (embeddedPicture != null) {
                val bitmap =
                    BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.size)
                binding.image.setImageBitmap(bitmap)
                binding.viewImgText.setText("修改封面")
                // An early return skips the "no cover" label, and finally still releases the
                // retriever.
                return
            }
            binding.viewImgText.setText("暂无封面")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaMetadataRetriever.release()
        }
    }


    /**
     * Always writes to a fresh .mp3 output path, so the source file is not overwritten. The screen
     * moves on only after both conversion and media scan finish.
     */
    private fun applyCover(sourceName: String, extension: String) {
        showLoading("正在修改中...1%")
        val outputPath =
            OutputFileFactory.createOutputPath(this, ".mp3", "封面修改")
        // Text is read from the inputs at click time, so the user's edits win over the loaded
        // tags. The rate values come from the fields.
        val tagCommand = FfmpegCommands.buildTagCommand(
            sourceName,
            imagePath,
            binding.textInputTitle.getText().toString(),
            binding.textInputArtist.getText().toString(),
            binding.textInputAlbum.getText().toString(),
            binding.textInputGenre.getText().toString(),
            binding.textInputComposer.getText().toString(),
            binding.textInputYears.getText().toString(),
            binding.textInputTrack.getText().toString(),
            binding.textInputDisc.getText().toString(), bitRate, samplingRate,
            outputPath
        )
        AudioConverter.convert(
            "TIMES_AUDIO_COVER",
            mediaInfo!!.duration,
            tagCommand,
            object : AudioConverter.ConvertCallback {
                override fun onFinish() {
                    // The output is scanned before the player opens. The player starts only from
                    // onComplete, which is also where loading is dismissed.
                    MediaScanner(
                        this@AudioCoverActivity,
                        outputPath,
                        object : MediaScanner.ScanCallback {
                            override fun onComplete() {
                                dismissLoading()
                                val intent = Intent(this@AudioCoverActivity, AudioPlayActivity::class.java)
                                intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                                startActivity(intent)
                                finish()
                            }
                        }
                    )
                }

                override fun onProgress(progress: Int) {
                    // Progress callbacks are moved onto the main thread through lifecycleScope
                    // before they update the loading text.
                    lifecycleScope.launch(Dispatchers.Main) { showLoading("正在修改中..." + progress + "%") }
                }

                // On error, loading is dismissed and a message is shown while the page stays open,
                // so the user can try again.
                override fun onError(message: String) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        dismissLoading()
                        hintDialog.showMessage("操作失败,请稍后重试！")
                    }
                }
            })
    }

    /**
     * Runs only when ads are enabled. The 1500 ms delay runs in lifecycleScope, so it is cancelled
     * if the activity is destroyed first.
     */
    private fun showStartupHint() {
        if (Features.isAdEnabled()) {
            lifecycleScope.launch {
                delay(1500)
                InterstitialManager.show(
                    this@AudioCoverActivity,
                    this@AudioCoverActivity,
                    object : InterstitialManager.InterstitialListener {}
                )
            }
        }
    }

    private fun cropImage(uri: Uri?) {
        // Each crop gets a new temporary .jpg, and its URI is remembered for the result handler.
        imageUri = Uri.fromFile(File(OutputFileFactory.createTempPath(this, ".jpg")))
        // Asks an external crop activity for a square crop, scaled to 600x600 JPEG. The result is
        // written to imageUri rather than returned in the intent.
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 600)
        intent.putExtra("outputY", 600)
        intent.putExtra("output", imageUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        startActivityForResult(intent, 522)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful pick with data is passed on to cropping. A cancelled pick or missing data
        // does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_IMAGE_PICK && data != null) {
            cropImage(data.getData())
        }
        // 522: 裁剪完成，裁剪结果已写入 imageUri
        if (resultCode == Activity.RESULT_OK && requestCode == 522) {
            // Shows the crop result, resolves imageUri to a file path for the tag command, and
            // labels it with the file name without its extension.
            binding.image.setImageURI(imageUri)
            val path = FileUtils.getPath(this, imageUri).toString()
            imagePath = path
            binding.viewImgText.setText(FileUtils.getFileNameWithoutExtension(path))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarHelper.setStatusBarStyle(this, false, true)
        showStartupHint()
    }

    override fun initView() {
        // Fills filePath and mediaInfo before loadMetadata, which opens filePath.
        mediaInfo = intent.getParcelableExtra("INTENT_TAG")
        filePath = mediaInfo?.path
        loadMetadata()
    }

    override fun initData() {
        setupToolbar(binding.toolbar, "音频信息修改")
        setSupportActionBar(binding.toolbar)
        // requireNonNull throws if setSupportActionBar left no action bar.
        Objects.requireNonNull(supportActionBar)!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { view -> onBackClick(view) }
        binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE)
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE)
        binding.collapsingToolbar.setTitle(FileUtils.getFileNameWithoutExtension(filePath!!))
        // The inputs are seeded from fields that loadMetadata sets. Without it they would show
        // empty strings.
        binding.textInputAlbum.setText(album)
        binding.textInputArtist.setText(artist)
        binding.textInputComposer.setText(composer)
        binding.textInputDisc.setText(discNumber)
        binding.textInputTitle.setText(title)
        binding.textInputGenre.setText(genre)
        binding.textInputTrack.setText(trackNumber)
        binding.textInputYears.setText(year)
    }

    override fun initEvent() {
        binding.textInputImg.setOnClickListener { view -> onPickImageClick(view) }
        binding.viewTextBitRate.setOnClickListener { view -> onBitRateClick(view) }
        binding.viewTextSamplingRate.setOnClickListener { view -> onSamplingRateClick(view) }
        binding.fab.setOnClickListener { view -> onConvertClick(view) }
    }

    companion object {
        /**
         * Request code for the image pick that onActivityResult matches. The crop uses the literal
         * 522 instead.
         */
        private const val RESULT_IMAGE_PICK = 456
    }
}
