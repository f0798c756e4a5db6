/*
 * Reads facts about the device and this app for the running process. Model, brand, OS release and
 * the default locale's language come straight from Build and Locale. Version code and name come
 * from this package's own PackageInfo, and getImei returns the same constant for any context. No
 * method keeps state between calls.
 */
package app.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

object AppInfoUtils {

    /**
     * 返回固定的IMEI占位值
     */
    fun getImei(context: Context): String {
        return "FIXEDIMEI"
    }

    /**
     * 获取手机型号
     *
     * @return String
     */
    fun getModel(): String = Build.MODEL

    /**
     * 获取手机品牌
     *
     * @return String
     */
    fun getBrand(): String = Build.BRAND

    /**
     * 获取操作系统版本
     *
     * @return String
     */
    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * 获取当前使用语言
     * @return String
     */
    fun getLanguage(): String = Locale.getDefault().language

    /**
     * 获得当前版本号
     */
    fun getVersionCode(context: Context): Int {
        val packageManager = context.packageManager
        var packInfo: PackageInfo? = null
        var versionCode = 0
        // If the package lookup fails, the NameNotFoundException is only printed, so callers get 0
        // instead of an exception.
        try {
            packInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionCode = packInfo!!.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * 获取当前版本名称
     */
    fun getVersionName(context: Context): String {
        val packageManager = context.packageManager
        var packInfo: PackageInfo? = null
        var version = ""
        try {
            packInfo = packageManager.getPackageInfo(context.packageName, 0)
            // A missing versionName and a failed lookup both give an empty string.
            version = packInfo!!.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version
    }
}
