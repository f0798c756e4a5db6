/*
 * Reads the channel name from the app's manifest meta-data and hands it to the Umeng SDK setup
 * calls. It also forwards single events to the SDK. initAnalytics runs the pre-initialization and
 * turns on automatic page collection, and initUmengSdk runs the full init. getChannel is looked up
 * again on each of these calls.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object AnalyticsHelper {

    /**
     * 获取应用的渠道信息
     *
     * @param context 上下文对象
     * @return 渠道信息的字符串形式,默认为"UMENG_CHANNEL"
     */
    fun getChannel(context: Context): String {
        // Returned when the meta-data bundle or its channel entry is absent, or the lookup throws.
        val channel: String = "UMENG_CHANNEL"
        try {
            val packageManager = context.packageManager
            // GET_META_DATA is needed for appInfo.metaData to be filled; without it the bundle is
            // null and the default channel is returned.
            val appInfo = packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = appInfo.metaData
            if (metaData != null) {
                // Any stored type is turned into text, so a numeric channel value such as 123
                // yields "123".
                return metaData["UMENG_CHANNEL"]?.toString() ?: channel
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return channel
    }

    /**
     * 初始化友盟分析sdk
     *
     * @param mContext 应用的上下文对象，用于获取应用Context和设置各种属性
     */
    fun initAnalytics(mContext: Context) {

        UMConfigure.preInit(
            mContext, "YOUR_UMENG_APP_KEY",
            getChannel(mContext)
        )

        // 打开自动采集功能（例如，现界面的统计）
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        UMConfigure.setProcessEvent(true)
    }

    fun trackEvent(mContext: Context, eventId: String) {
        // The event id is passed as both the event id and its label.
        MobclickAgent.onEvent(mContext, eventId, eventId)
    }

    // 友盟初始化
    fun initUmengSdk(mContext: Context) {

        UMConfigure.init(
            mContext, "YOUR_UMENG_APP_KEY",
            getChannel(mContext), UMConfigure.DEVICE_TYPE_PHONE, ""
        )
    }
}
