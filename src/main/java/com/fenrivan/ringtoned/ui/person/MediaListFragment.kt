/*
 * Lists audio files found in the Ringtone folder under the external Music directory. When the view
 * is created, the fragment builds a storage permission list that depends on the SDK level and asks
 * for it through PermissionX. Once every permission is granted, it scans the folder on the IO
 * dispatcher and hands the result to WorkAudioAdapter. Tapping a row opens AudioPlayActivity with
 * that row's path. A "REFRESH_AUDIO_LIST" event on LiveDataBus reruns the permission check and the
 * scan.
 */
package com.fenrivan.ringtoned.ui.person

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingFragment
import com.fenrivan.ringtoned.bean.MediaInfo
import com.fenrivan.ringtoned.databinding.FragmentMediaListBinding
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.fenrivan.ringtoned.ui.audio.AudioPlayActivity
import com.fenrivan.ringtoned.ui.list.adapter.WorkAudioAdapter
import com.fenrivan.ringtoned.view.HintDialog
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaScanner

/**
 * [界面] 本地媒体列表
 */
class MediaListFragment : BaseBindingFragment<FragmentMediaListBinding>() {

    /** Adapter */
    var adapter: WorkAudioAdapter? = null

    /** 所需权限集合 */
    var permissionList: ArrayList<String>? = null

    /** 媒体文件列表 */
    var mediaList: List<MediaInfo>? = null

    /** 提示弹窗 */
    private val hintDialog by lazy { HintDialog(requireActivity()) }

    val dataList = ArrayList<MediaInfo>()

    /**
     * Shows a reason dialog before the first request and a settings dialog for permissions the
     * user denied permanently. The callback gets true only when all entries in permissionList are
     * granted, so initPermissionList must have filled the list first.
     */
    private fun requestPermissions(onPermissionResult: (Boolean) -> Unit) {
        PermissionX.init(this)
            .permissions(permissionList!!)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "为读取本地音视频用于编辑操作，需要获取您的设备媒体储存权限！",
                    "去授权",
                    "拒绝"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去应用程序设置当中手动开启读写权限",
                    "手动设置",
                    "取消"
                )
            }
            .request { allGranted, _, _ ->
                onPermissionResult.invoke(allGranted)
            }
    }

    private fun setupRecyclerView() {
        binding.viewList.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        (binding.viewList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The adapter stays null if the fragment has no activity, and the non-null calls below
        // assume it was created.
        adapter = activity?.let { WorkAudioAdapter(it) }
        binding.viewList.adapter = adapter
        // Makes the viewSet view inside each row report child clicks, separately from the
        // whole-row click handled next.
        adapter!!.addChildClickViewIds(R.id.viewSet)
        adapter!!.setOnItemClickListener { _, _, position ->
            val context = requireActivity()
            val intent = Intent(context, AudioPlayActivity::class.java)
            // The position indexes the adapter's current data, so the extra under INTENT_TAG is
            // the path of the tapped item.
            intent.putExtras(bundleOf("INTENT_TAG" to this.adapter!!.data[position].path))
            context.startActivity(intent)
        }
        adapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
        // The empty layout shows whenever the list has no items, for example before the first scan
        // finishes or after permission is refused.
        adapter!!.setEmptyView(R.layout.empty)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPermissionList()
        setupViews()

        observeRefreshEvent()

    }

    /**
     * 初始化所需的动态权限列表，并加载音频列表
     * 根据 Android 版本选择不同的存储相关权限
     */
    private fun initPermissionList() {
        permissionList = ArrayList<String>().apply {
            // Below Android 11 (R) it asks for read and write external storage; from R onward it
            // asks for all-files access instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }
        }
        checkPermissionsAndLoad()
    }

    /**
     * 设置界面视图组件
     * 配置RecyclerView和占位视图
     */
    private fun setupViews() {
        setupRecyclerView()
        placeholder()
    }

    /**
     * 空实现
     */
    fun placeholder() {
    }

    /**
     * 观察刷新事件
     * 监听音频列表刷新事件，并重新加载音频列表
     */
    private fun observeRefreshEvent() {
        // Every event posted on this key reruns the permission request and the scan, whatever its
        // string payload.
        LiveDataBus.with<String>("REFRESH_AUDIO_LIST")
            .observeSticky(this, false) { checkPermissionsAndLoad() }
    }

    /**
     * 检查权限并加载音频列表
     * 请求存储相关权限，授权后扫描并加载音频列表
     */
    private fun checkPermissionsAndLoad() {
        // If permission is refused, nothing happens here and the adapter keeps whatever it showed
        // before.
        requestPermissions { granted ->
            if (granted) {
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        // For example, a storage root of /storage/emulated/0 gives
                        // /storage/emulated/0/Music/Ringtone.
                        val audioFileDir =
                            Environment.getExternalStorageDirectory().absolutePath + '/' + Environment.DIRECTORY_MUSIC + "/Ringtone"
                        // The folder is read off the main thread.
                        val list = withContext(Dispatchers.IO) { MediaScanner.scanDirectory(requireActivity(), audioFileDir) }
                        mediaList = list
                        // setList replaces the adapter's contents outright, so a refresh shows the
                        // new scan without appending to the old rows.
                        adapter!!.setList(mediaList)
                    }
                }
            }
        }
    }
}
