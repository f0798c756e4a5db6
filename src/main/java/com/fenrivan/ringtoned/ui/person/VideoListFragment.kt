/*
 * Lists the video files in a Ringtone folder under the device's DCIM directory and opens a player
 * when a row is tapped. Creating the view builds the storage permission list, which starts the
 * first permission request, and then sets up the list adapter. A granted request scans the folder
 * on the IO dispatcher and passes the result to the adapter. A global refresh event runs the same
 * request-and-scan path again.
 */
package com.fenrivan.ringtoned.ui.person

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingFragment
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.FragmentFolderListBinding
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.fenrivan.ringtoned.ui.list.adapter.VideoAdapter
import com.fenrivan.ringtoned.ui.video.VideoPlayActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaScanner

class VideoListFragment : BaseBindingFragment<FragmentFolderListBinding>() {

    /**
     * Filled once by collectPermissions; requestStoragePermission dereferences it with !!, so it
     * must be set before any load is attempted.
     */
    private var permissions: ArrayList<String>? = null

    private var videoList: List<MediaInfo>? = null

    /**
     * Created in initRecyclerView; the load callback calls setList on it with !!, so scan results
     * can only be shown after the RecyclerView is set up.
     */
    private var adapter: VideoAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting permissions also triggers the first load, and the scanned list is pushed into
        // the adapter that initViews creates.
        collectPermissions()
        initViews()
        observeRefresh()
    }

    /**
     * 1. 准备需要申请的权限列表（区分 Android 11 前后）
     * 2. 触发权限申请并加载视频
     */
    private fun collectPermissions() {
        permissions = ArrayList<String>().apply {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                // Android 11+ 申请管理所有文件的权限
                add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }
        }
        loadVideosIfPermitted()
    }

    /**
     * 1. 配置 RecyclerView 布局管理器
     * 2. 初始化 Adapter 并绑定事件
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.viewRecyclerView.layoutManager = layoutManager
        (binding.viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = activity?.let { VideoAdapter(it) }
        binding.viewRecyclerView.adapter = adapter
        adapter!!.addChildClickViewIds(R.id.viewSet)
        adapter!!.setOnItemClickListener { adapter, view, position ->

            val context = requireActivity()
            val intent = Intent(context, VideoPlayActivity::class.java)
            // The lambda's own adapter parameter shadows the field, so this.adapter is used to
            // read the clicked row; its file path goes to the player under the INTENT_TAG key.
            intent.putExtras(bundleOf("INTENT_TAG" to this.adapter!!.data[position].path))
            context.startActivity(intent)
        }

        adapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
        // The empty layout shows whenever the list has no items, including before the first scan
        // finishes or when the folder holds no videos.
        adapter!!.setEmptyView(R.layout.empty)
    }

    /**
     * 统一初始化 UI 相关控件与数据
     */
    private fun initViews() {
        initRecyclerView()
        setupEmptyData()
    }

    /**
     * 监听全局刷新事件，触发重新加载
     */
    private fun observeRefresh() {
        // Every value posted on this key triggers a full rescan; the payload string itself is
        // ignored.
        LiveDataBus.with<String>("REFRESH_VIDEO_LIST")
            .observeSticky(this, false, Observer<String> {
                loadVideosIfPermitted()
            })
    }

    /**
     * 检查权限并加载视频文件
     * - 申请存储权限
     * - 扫描指定目录并刷新列表
     */
    private fun loadVideosIfPermitted() {
            requestStoragePermission { result ->
                if (result) {
                    // The coroutine is bound to the fragment's lifecycle, so a scan still running
                    // when the fragment is destroyed is cancelled.
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            val context = requireActivity()
                            // Example: with external storage at /storage/emulated/0, this gives
                            // /storage/emulated/0/DCIM/Ringtone.
                            val folder = Environment.getExternalStorageDirectory().absolutePath + "/" + Environment.DIRECTORY_DCIM + "/" + "Ringtone"
                            // The folder is read off the main thread.
                            videoList = withContext(Dispatchers.IO) { MediaScanner.scanDirectory(context, folder) }
                            // Back on the main thread, setList replaces the adapter's whole data
                            // set with the new scan result.
                            adapter!!.setList(videoList)
                        }
                    }
                }
            }
    }

    private fun setupEmptyData() {
    }

    /**
     * 1. 显示权限申请理由
     * 2. 显示手动设置权限对话框
     * 3. 处理权限申请结果回调
     * 4. 请求存储权限
     */
    private fun requestStoragePermission(callback: (Boolean) -> Unit) {
        PermissionX.init(this)
            .permissions(permissions!!)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList -> showStorageRationale(scope, deniedList) }
            .onForwardToSettings { scope, deniedList -> showManualSettingsDialog(scope, deniedList) }
            .request { allGranted, grantedList, deniedList -> forwardPermissionResult(callback, allGranted, grantedList, deniedList) }
    }

    private fun showStorageRationale(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(
            deniedList,
            "为读取本地音视频用于编辑操作，需要获取您的设备媒体储存权限！",
            "去授权",
            "拒绝"
        )
    }

    private fun showManualSettingsDialog(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(
            deniedList,
            "您需要去应用程序设置当中手动开启读写权限",
            "手动设置",
            "取消"
        )
    }

    private fun forwardPermissionResult(callback: (Boolean) -> Unit, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // Only the all-granted flag is passed on, so a partial grant counts as a denial and no
        // scan runs.
        callback.invoke(allGranted)
    }

}
