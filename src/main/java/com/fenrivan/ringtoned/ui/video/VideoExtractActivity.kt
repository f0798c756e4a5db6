/*
 * Takes a pasted video link, checks it is not empty and that the "TIMES_AUDIO_EXTRACT" limit
 * allows another use, then chains three async steps: fetch authorization keys, have the API
 * resolve the link to a direct video URL, and download that URL to a new .mp4 path. When the
 * download finishes, the file is media-scanned, the scan result is passed to
 * VideoExtractAudioActivity under "INTENT_TAG", the usage counter is increased and this screen
 * finishes. The loading view opened in requestAuthorization stays up across all three steps until
 * download success or one of the failure paths closes it.
 */
package com.fenrivan.ringtoned.ui.video

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.os.bundleOf
import app.ads.RewardManager
import app.config.Features
import app.common.OutputFileFactory
import app.util.ClipboardHelper
import app.util.MediaScanner
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.Authorization
import com.fenrivan.ringtoned.bean.VideoUrlBean
import com.fenrivan.ringtoned.databinding.ActivityVideoExtractBinding
import com.fenrivan.ringtoned.net.ApiManager
import com.fenrivan.ringtoned.net.ApiObserver
import com.fenrivan.ringtoned.net.ApiResponse
import com.fenrivan.ringtoned.net.DownloadUtil
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.VipDialog
import java.io.File

class VideoExtractActivity : BaseActivityKt<ActivityVideoExtractBinding>() {

    /**
     * Lazy, so one dialog is built on first use, after the activity exists, and is reused for
     * every message.
     */
    private val hintDialog by lazy { HintDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the field is overwritten with the current clipboard text
        // whenever that text is non-empty; the 200 ms post moves the read until after onResume
        // returns.
        Handler().postDelayed({ prefillLink() }, 200)
    }

    override fun initView() {
        setupToolbar(binding.viewToolbar, "在线提取视频")
    }

    override fun initData() {
    }

    override fun initEvent() {
        binding.viewSubmitLink.setOnClickListener { view -> onSubmitClick(view) }
    }

    /** Submit clicked: checks the link and the usage limit, then requests authorization. */
    private fun onSubmitClick(view: View) {
        val linkText = binding.viewEdLink.text
        // Only an empty field is rejected; whitespace-only text still goes to the API.
        if (linkText.length == 0) {
            hintDialog.showMessage("提取链接不能为空！")
        } else if (Features.isLimitReached("TIMES_AUDIO_EXTRACT")) {
            VipDialog(this, "TIMES_AUDIO_EXTRACT", object : VipDialog.VipActionListener {
                override fun onVipAction() {
                    RewardManager.loadReward(this@VideoExtractActivity, this@VideoExtractActivity, object : RewardManager.RewardListener {
                        override fun onListener(isRewarded: Boolean, message: String?, code: Int?) {
                            if (isRewarded) {
                                Features.addTimes("WATCH_TIMES")
                                requestAuthorization()
                            }
                        }
                    })
                }
            }).show()
        } else {
            requestAuthorization()
        }
    }

    /** Pre-fill link field from clipboard (if not empty). */
    private fun prefillLink() {
        val clipText = ClipboardHelper.text()
        // Requires ClipboardHelper.text() to be non-null; setText below reads the clipboard a
        // second time.
        if (clipText!!.isNotEmpty()) {
            binding.viewEdLink.setText(ClipboardHelper.text())
        }
    }

    /** Download video from URL, save to output path. */
    private fun downloadVideo(url: String?) {
        // A fresh output path is created for each download before the request starts.
        val savePath = OutputFileFactory.createOutputPath(this@VideoExtractActivity, ".mp4")
        DownloadUtil.get().download(url, savePath, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File?) {
                val activity = this@VideoExtractActivity
                dismissLoading()
                // The next screen opens only inside the scan callback, so the new file has been
                // scanned before it is handed on.
                activity.runOnUiThread { MediaScanner(activity, savePath) {
                    val intent = Intent(activity, VideoExtractAudioActivity::class.java)
                    intent.putExtras(bundleOf("INTENT_TAG" to media.MediaScanner.scanFile(activity, savePath)))
                    activity.startActivity(intent)
                    // The usage counter is increased only on this full-success path, so failed
                    // parses or downloads do not use up a turn.
                    Features.addTimes("TIMES_AUDIO_EXTRACT")
                    activity.finish() } }
            }

            override fun onDownloading(progress: Int) {
                val activity = this@VideoExtractActivity
                // Progress 42 shows as the loading text followed by "42%".
                activity.runOnUiThread { activity.showLoading("正在下载中..." + progress + "%") }
            }

            override fun onDownloadFailed(e: Exception?) {
                val activity = this@VideoExtractActivity
                activity.runOnUiThread {
                    activity.dismissLoading()
                    activity.hintDialog.showMessage("下载失败！")
                }
            }
        })
    }

    /** Request API authorization before parsing. */
    private fun requestAuthorization() {
        // This loading view is not closed here; it is closed by a later failure or by download
        // success.
        showLoading("正在下载中...")
        ApiManager.getAuthorization().observe(this, object : ApiObserver<Authorization?>() {
            override fun onSuccess(response: ApiResponse<Authorization?>?) {
                if (response != null) {
                    // Both keys come from response.data, which must be non-null.
                    queryVideoUrl(response.data!!.accessKey, response.data!!.secretKey)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                this@VideoExtractActivity.dismissLoading()
                hintDialog.showMessage("$msg,请稍后重试！")
            }
        })
    }

    /** Query video URL for the entered link using the authorization keys. */
    private fun queryVideoUrl(accessKey: String?, secretKey: String?) {
        // The link is read again at query time, so it is the field's current text, not necessarily
        // the text checked on submit.
        val link = binding.viewEdLink.text.toString()
        ApiManager.parseVideoLink(link, accessKey, secretKey).observe(this, object : ApiObserver<VideoUrlBean?>() {
            override fun onSuccess(response: ApiResponse<VideoUrlBean?>?) {
                if (response != null) {
                    val videoUrl = response.data!!.url
                    var hasError = false
                    // This exact returned value is treated as a parse failure, just like a null or
                    // empty URL.
                    if (response.data!!.url == "nullnull?vkey=null") hasError = true
                    if (videoUrl == null || videoUrl.isEmpty() || hasError) {
                        this@VideoExtractActivity.runOnUiThread {
                            this@VideoExtractActivity.dismissLoading()
                            hintDialog.showMessage("解析失败！")
                        }
                    } else {
                        downloadVideo(response.data!!.url)
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                // Failure UI is posted to the main thread before the loading view is closed and
                // the message is shown.
                this@VideoExtractActivity.runOnUiThread {
                    this@VideoExtractActivity.dismissLoading()
                    hintDialog.showMessage("$msg,请稍后重试！")
                }
            }
        })
    }
}
