/*
 * Plays one audio file whose path arrives as an intent extra, and offers play/pause, seeking,
 * delete, share and rename on it. initData creates and prepares a MediaPlayer, sizes the seek bar
 * in milliseconds from the duration, and starts a coroutine that every 500 ms copies the playback
 * position to the seek bar and time label. pausePlayback and resumePlayback switch the player, the
 * play icon and the animation together, and the paused flag they set stops the progress loop from
 * moving the bar. Delete and rename change the file and the media database, then post a sticky
 * REFRESH_AUDIO_LIST event so list screens reload. onDestroy stops and releases the player.
 */
package com.fenrivan.ringtoned.ui.audio

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.databinding.ActivityAudioPlayBinding
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.fenrivan.ringtoned.view.ConfirmDialog
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.ReNameDialog
import app.util.FileUtils
import app.util.MediaScanner
import app.util.TimeFormatter
import app.common.OutputFileFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class AudioPlayActivity : BaseActivityKt<ActivityAudioPlayBinding>() {
    /**
     * Current file path; rename replaces it, so later share, delete and rename act on the new
     * name.
     */
    var filePath = ""
    var mediaPlayer: MediaPlayer? = null
    var shareUri: Uri? = null

    private val hintDialog by lazy {
        HintDialog(this)
    }

    /**
     * Starts false; when true the progress loop leaves the seek bar and time label alone.
     */
    var paused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initView() {
        // The string template turns a missing extra into the text "null", so startPlayback then
        // fails on that path and shows the unplayable-file message.
        filePath = "${intent.getStringExtra("INTENT_TAG")}"
    }

    override fun initEvent() {

        //删除
        binding.audioDelete.setOnClickListener {

            ConfirmDialog(this, object : ConfirmDialog.ConfirmListener {
                override fun onConfirm(any: Any?) { //确定

                    // Removes the file first, then its media database entry, so the list no longer
                    // shows a path that is gone.
                    FileUtils.deleteFile(filePath)   //删除原来的

                    FileUtils.deleteAudioByPath(this@AudioPlayActivity, filePath)  //删除更新数据库

                    // Sticky data is kept, so an observer that subscribes after this activity
                    // finishes still receives the refresh.
                    LiveDataBus.with<String>("REFRESH_AUDIO_LIST").setStickyData("REFRESH_AUDIO_LIST")
                    finish()
                }

                override fun onClose(any: Any?) { //取消
                }
            }).showConfirm("提示", "删除后不可再操作！", "确定")
        }

        //分享
        binding.audioShare.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // The authority string must match the FileProvider declared in the manifest. The
            // content URI lets the receiving app read the file without direct file access.
            shareUri = FileProvider.getUriForFile(
                applicationContext,
                "com.fenrivan.ringtoned.fileprovider",
                File(filePath)
            )

            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri)
            shareIntent.type = "*/*"
            startActivity(Intent.createChooser(shareIntent, "分享到"))
        }

        //重命名
        binding.audioRename.setOnClickListener {
            // Playback is paused while the rename dialog is open, and it stays paused after the
            // rename.
            pausePlayback()
            ReNameDialog(this, object : ReNameDialog.OnRenameListener {
                override fun onRename(reName: String) {

                    val newFile = OutputFileFactory.renamePath(filePath, reName)

                    //原名
                    val origin = filePath

                    // The same name keeps the file as it is; a failed rename leaves it untouched.
                    if (newFile == origin || !FileUtils.renameFile(filePath, newFile)) return

                    // Runs while filePath still holds the old path, so the old entry is removed
                    // before the field is switched to the new one.
                    FileUtils.deleteAudioByPath(this@AudioPlayActivity, filePath)  //删除更新数据库

                    //更新新名字
                    filePath = newFile

                    //加入到媒体库
                    MediaScanner(this@AudioPlayActivity, newFile, object : MediaScanner.ScanCallback {
                        override fun onComplete() {

                        }
                    })

                    hintDialog.showMessage("重命名成功！")

                    LiveDataBus.with<String>("REFRESH_AUDIO_LIST").setStickyData("REFRESH_AUDIO_LIST")
                }
            }).showWithName(FileUtils.getFileNameWithoutExtension(filePath))
        }

        //播放/暂停
        binding.imPlay.setOnClickListener {

            // If preparing failed, the player is null and this goes to resumePlayback, which then
            // only updates the icon and animation.
            if (mediaPlayer?.isPlaying == true) {

                pausePlayback()
            } else {

                resumePlayback()
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {


            }

            // Progress is in milliseconds because max is the duration. With a 30000 ms track,
            // releasing the thumb at the midpoint seeks to 15000 and resumes playback if it was
            // paused.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mediaPlayer?.seekTo(seekBar.progress)
                // With no player, null == false is false, so a seek never calls resumePlayback.
                if (mediaPlayer?.isPlaying == false) {
                    resumePlayback()
                }
            }
        })

    }

    private fun pausePlayback() {
        paused = true
        mediaPlayer?.pause()
        binding.imPlay.setImageDrawable(
            ContextCompat.getDrawable(
                this@AudioPlayActivity,
                R.mipmap.aplay_circle
            )
        )
        binding.lottieAnimationView.pauseAnimation()

    }

    private fun resumePlayback() {
        paused = false
        mediaPlayer?.start()
        binding.imPlay.setImageDrawable(
            ContextCompat.getDrawable(
                this@AudioPlayActivity,
                R.mipmap.apaly_stop
            )
        )
        binding.lottieAnimationView.resumeAnimation()

    }

    override fun initData() {
        setupToolbar(binding.viewToolbar, "音频播放")
        binding.lottieAnimationView.setAnimation("music.json")
        binding.lottieAnimationView.loop(true)
        startPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
        }
        mediaPlayer = null
    }

    private fun startPlayback() {
        try {
            when (mediaPlayer) {
                null -> {

                    mediaPlayer = MediaPlayer()

                    mediaPlayer!!.setDataSource(filePath)
                    mediaPlayer!!.prepare()
                    // Right after prepare the position is 0, so the bar starts empty before max is
                    // set.
                    binding.seekBar.progress = mediaPlayer!!.currentPosition
                    binding.seekBar.max = mediaPlayer!!.duration
                    binding.totalTime.text = TimeFormatter.formatDuration(mediaPlayer!!.duration.toLong())
                    binding.lottieAnimationView.resumeAnimation()
                    // The loop runs in lifecycleScope, so it is cancelled when the activity is
                    // destroyed.
                    startProgressUpdates()
                    mediaPlayer!!.start()

                }
                else -> {

                    if (!mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.start()
                        binding.lottieAnimationView.resumeAnimation()
                    }
                }
            }

            // Set in both branches, so the completion handling is attached however playback was
            // started.
            mediaPlayer!!.setOnCompletionListener {
                onPlaybackComplete(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A file that can't be read or prepared leaves no player behind, so later taps, seeks
            // and onDestroy skip it.
            mediaPlayer?.release()
            mediaPlayer = null
            hintDialog.showMessage("文件无法播放！")
        }
    }


    /**
     * Rewinds to the start and pauses, so the next tap on play replays the track from the
     * beginning.
     */
    private fun onPlaybackComplete(player: MediaPlayer) {
        binding.imPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.aplay_circle))
        mediaPlayer!!.seekTo(0)
        pausePlayback()
    }

    private fun startProgressUpdates() {

        // 每 500 毫秒刷新一次播放进度
        lifecycleScope.launch {
            // Has no exit condition; it ends only when the scope's cancellation interrupts delay.
            while (true) {
                try {
                    mediaPlayer?.let {
                        if (!paused) {
                            val position = it.currentPosition.toLong()
                            binding.audioTime.text = TimeFormatter.formatDuration(position)
                            binding.seekBar.progress = position.toInt()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                delay(500)
            }
        }
    }
}
