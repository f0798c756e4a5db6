/*
 * Requests storage or recording permissions through PermissionX and reports the outcome as a
 * single boolean. Each request takes its permission list from the Android version and shows a
 * rationale dialog before the system prompt. Permissions the user must enable by hand get a dialog
 * pointing to settings. Only allGranted reaches the callback; the granted and denied lists are
 * ignored.
 */
package app.util

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

object PermissionHelper {
    /** 存储相关权限申请接口 */
    fun requestStoragePermission(
        context: FragmentActivity,
        permissions: List<String>? = storagePermissions(),
        callback: (Boolean) -> Unit
    ) {
        // permissions!! throws if a caller passes null explicitly; the version-based default
        // applies only when the argument is omitted.
        PermissionX.init(context)
            .permissions(permissions!!)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                showStorageRationale(scope, deniedList)
            }
            .onForwardToSettings { scope, deniedList ->
                showStorageSettingsDialog(scope, deniedList)
            }
            .request { allGranted, grantedList, deniedList ->
                notifyStorageResult(callback, allGranted, grantedList, deniedList)
            }
    }

    /** 录音相关权限申请接口 */
    fun requestRecordPermission(
        context: FragmentActivity,
        permissions: List<String>? = recordPermissions(),
        callback: (Boolean) -> Unit
    ) {
        PermissionX.init(context)
            .permissions(permissions!!)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                showRecordRationale(scope, deniedList)
            }
            .onForwardToSettings { scope, deniedList ->
                showRecordSettingsDialog(scope, deniedList)
            }
            .request { allGranted, grantedList, deniedList ->
                notifyRecordResult(callback, allGranted, grantedList, deniedList)
            }
    }

    /** 存储权限依据系统版本构造 */
    fun storagePermissions(): List<String> {
        val list = mutableListOf<String>()
        // Below Android 11 (R) the legacy read and write permissions are requested; from R on,
        // MANAGE_EXTERNAL_STORAGE replaces both, so an Android 13 device gets a one-entry list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            list.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }
        return list
    }

    /** 录音权限依据系统版本构造 */
    fun recordPermissions(): List<String> {
        val list = mutableListOf<String>()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Recording reuses the storage split and adds RECORD_AUDIO, giving three entries below
            // R and two from R on.
            list.add(Manifest.permission.RECORD_AUDIO)
        } else {
            list.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            list.add(Manifest.permission.RECORD_AUDIO)
        }
        return list
    }

    /** 存储权限说明 */
    private fun showStorageRationale(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(
            deniedList,
            "为读取本地音视频用于编辑操作，需要获取您的设备媒体储存权限！",
            "去授权",
            "拒绝"
        )
    }

    /** 存储设置弹窗 */
    private fun showStorageSettingsDialog(scope: ForwardScope, deniedList: List<String>) {
        // Shown for permissions the user has denied permanently, which can only be enabled from
        // the app's settings page.
        scope.showForwardToSettingsDialog(
            deniedList,
            "您需要去应用程序设置当中手动开启读写权限",
            "手动设置",
            "取消"
        )
    }

    /** 存储结果回调 */
    private fun notifyStorageResult(
        callback: (Boolean) -> Unit,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // A partial grant, such as read granted and write denied, reaches the caller as false.
        callback.invoke(allGranted)
    }

    /** 录音权限说明 */
    private fun showRecordRationale(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(
            deniedList,
            "录音功能需要获取麦克风权限及储存权限，用于收音与存储！",
            "去授权",
            "拒绝"
        )
    }

    /** 录音设置弹窗 */
    private fun showRecordSettingsDialog(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(
            deniedList,
            "您需要去应用程序设置当中手动开启读写权限",
            "手动设置",
            "取消"
        )
    }

    /** 录音结果回调 */
    private fun notifyRecordResult(
        callback: (Boolean) -> Unit,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // The callback gets true only if the microphone and the storage permissions are all
        // granted.
        callback.invoke(allGranted)
    }

}
