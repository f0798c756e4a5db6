/*
 * Shows one video file, whose path arrives in the launching intent, and lets the user delete,
 * share or rename it. initView stores the path in filePath, and initData then builds the toolbar
 * title, a blurred-frame background and the player from it, so initData relies on initView having
 * run first. The click handlers open dialogs whose nested listener classes hold the activity and
 * act on its filePath. Delete and rename both post "REFRESH_VIDEO_LIST" on LiveDataBus so that
 * video lists can reload.
 */
package com.fenrivan.ringtoned.ui.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import coil.Coil
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import coil.size.Scale
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.databinding.ActivityVideoPlayBinding
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.fenrivan.ringtoned.view.ConfirmDialog
import com.fenrivan.ringtoned.view.HintDialog
import com.fenrivan.ringtoned.view.ReNameDialog
import cn.jzvd.Jzvd
import app.common.OutputFileFactory
import app.util.BlurTransformation
import app.util.FileUtils
import app.util.MediaScanner
import app.util.SystemBarHelper
import java.io.File

class VideoPlayActivity : BaseActivityKt<ActivityVideoPlayBinding>() {

    /**
     * Lazy, so the dialog is only built once a rename succeeds.
     */
    private val hintDialog: HintDialog by lazy { HintDialog(this) }
    private var filePath = ""
    private var shareUri: Uri? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarHelper.setStatusBarStyle(this, false, false)

    }

    override fun onPause() {
        super.onPause()
        // Stops playback and frees the player whenever the page leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        // These are static Jzvd settings, so setting both to portrait keeps the player upright
        // even in fullscreen.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun initEvent() {
        binding.audioDelete.setOnClickListener {
            confirmDelete(it)
        }
        binding.audioShare.setOnClickListener {
            shareVideo(it)
        }
        binding.audioRename.setOnClickListener {
            renameVideo(it)
        }
    }

    override fun initData() {
        val title = FileUtils.getFileNameWithoutExtension(filePath)
        setupToolbar(binding.toolbar, title)
        // Blurred video frame as the page background
        val activityBg = binding.activityBg
        // Coil decodes the frame at 0 ms of the video, blurs it and scales it to fill the
        // background view.
        val imageLoader = Coil.imageLoader(activityBg.context)
        val request = ImageRequest.Builder(activityBg.context).data(filePath).target(activityBg)
        request.transformations(BlurTransformation(this, 5f, 10f))
        request.scale(Scale.FILL)
        request.videoFrameMillis(0L)
        imageLoader.enqueue(request.build())
        // A translucent color layered over the blurred frame.
        binding.activityBg2.setBackgroundColor(Color.parseColor("#4d630D7B"))
        binding.viewJZVideo.setUp(this.filePath, "")
        binding.viewJZVideo.startVideo()
    }

    override fun initView() {
        // getStringExtra can return null, and toString on a null String? gives the text "null", so
        // filePath is never null.
        filePath = intent.getStringExtra("INTENT_TAG").toString()

    }


    private fun confirmDelete(view: View) {
        ConfirmDialog(this, DeleteConfirmListener(this)).showConfirm("\u63d0\u793a", "\u5220\u9664\u540e\u4e0d\u53ef\u518d\u64cd\u4f5c\uff01", "\u786e\u5b9a")
    }

    /**
     * A nested class, not inner, so it receives the activity explicitly; it can still read the
     * private filePath.
     */
    class DeleteConfirmListener(private val activity: VideoPlayActivity) : ConfirmDialog.ConfirmListener {
        override fun onClose(any: Any?) {}

        override fun onConfirm(any: Any?) {
            FileUtils.deleteFile(activity.filePath)
            FileUtils.deleteVideoByPath(activity, activity.filePath)
            // Sent before finish so the list screen knows the file is gone.
            LiveDataBus.with<String>("REFRESH_VIDEO_LIST").setStickyData("REFRESH_VIDEO_LIST")
            activity.finish()
        }
    }


    private fun shareVideo(view: View) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The authority must match a FileProvider declared in the manifest; getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        shareUri = FileProvider.getUriForFile(
            applicationContext,
            "com.fenrivan.ringtoned.fileprovider",
            File(filePath)
        )
        //共享到
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri)
        // The wildcard MIME type lets any receiving app appear in the chooser.
        shareIntent.type = "*/*"  //此处可发送多种文件
        startActivity(Intent.createChooser(shareIntent, "\u5206\u4eab\u5230"))
    }


    private fun renameVideo(view: View) {
        ReNameDialog(this, RenameListener(this)).showWithName(FileUtils.getFileNameWithoutExtension(filePath))
    }

    class RenameListener(private val activity: VideoPlayActivity) : ReNameDialog.OnRenameListener {
        /**
         * Nothing else runs if the name is unchanged or renameFile fails, so filePath still points
         * at a real file.
         */
        override fun onRename(reName: String) {
            // Same folder and extension, so the renamed file keeps its type.
            val newFileName = OutputFileFactory.renamePath(activity.filePath, reName)
            //重命名文件
            if (newFileName == activity.filePath || !FileUtils.renameFile(activity.filePath, newFileName)) return
            //删除媒体库中记录
            FileUtils.deleteFile(activity.filePath)
            // Both calls use the old path, dropping the stale media entry before filePath is
            // overwritten.
            FileUtils.deleteVideoByPath(activity, activity.filePath)
            //现在让媒体库重新识别这个文件
            activity.filePath = newFileName
            // Scans the new path so the media library records the renamed file; the callback does
            // nothing.
            MediaScanner(activity, newFileName, EmptyCallback())

            activity.hintDialog.showMessage("\u91cd\u547d\u540d\u6210\u529f\uff01")
            // The title is rebuilt from the typed name plus the extension of the new path.
            activity.binding.toolbar.title = "$reName.${FileUtils.getFileExtension(activity.filePath)}"
            //刷新视频列表数据;
            LiveDataBus.with<String>("REFRESH_VIDEO_LIST").setStickyData("REFRESH_VIDEO_LIST")
        }

        class EmptyCallback : MediaScanner.ScanCallback {
            override fun onComplete() {
            }
        }
    }
}
