/*
 * Lays the activity content out behind the status bar and sets the bar's color and icon tone.
 */
package app.util

import android.app.Activity
import android.graphics.Color
import android.view.View

object SystemBarHelper {
    /**
     *沉浸式 状态栏 字体
     */
    fun setStatusBarStyle(activity: Activity, light: Boolean, isWhiteBg: Boolean) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // 根据 light 参数设置状态栏背景颜色
        if (light) {
            activity.window.statusBarColor = Color.WHITE
        }else{
            activity.window.statusBarColor = Color.TRANSPARENT
        }
        // 白色背景时使用深色状态栏字体
        if (isWhiteBg){
            // This assignment replaces the earlier flags instead of adding to them, so
            // LAYOUT_STABLE is dropped whenever isWhiteBg is true.
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }
}
