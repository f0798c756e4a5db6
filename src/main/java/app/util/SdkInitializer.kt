/*
 * Sets up analytics, then GDTAdSdk, then a WXAPI stored in BaseApplication.wxApi, all from one
 * context. GDTAdSdk is configured with initWithoutStart before start is called, and registerApp
 * runs on the freshly created wxApi.
 */
package app.util

import android.content.Context
import com.fenrivan.ringtoned.base.BaseApplication
import com.qq.e.comm.managers.GDTAdSdk
import com.tencent.mm.opensdk.openapi.WXAPIFactory

internal object SdkInitializer {
    fun init(mContext: Context) {
        AnalyticsHelper.initAnalytics(mContext)
        GDTAdSdk.initWithoutStart(mContext, "YOUR_GDT_APP_ID")
        GDTAdSdk.start(SdkStartListener())
        BaseApplication.wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false)
        BaseApplication.wxApi!!.registerApp("YOUR_WX_APP_ID")
    }

    private class SdkStartListener : GDTAdSdk.OnStartListener {
        // 初始化失败，获取广点通广告信息失败
        override fun onStartFailed(e: Exception) {
        }

        override fun onStartSuccess() {
        }
    }
}
