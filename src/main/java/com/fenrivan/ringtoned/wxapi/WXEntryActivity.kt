package com.fenrivan.ringtoned.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat returns the login result here. The auth code goes on the bus as WX_CODE_SUCCESS (the login
 * screen exchanges it with the server); any other outcome as WX_CODE_FAIL with a message.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                LiveDataBus.with<String>("WX_CODE_SUCCESS").postStickyData((resp as SendAuth.Resp).code)
            } else {
                val message = when (resp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> "您已取消登录！"
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> "您已拒绝授权！"
                    else -> "登录失败！" + (resp.errStr ?: "")
                }
                LiveDataBus.with<String>("WX_CODE_FAIL").postStickyData(message)
            }
        }
        finish()
    }

    companion object {
        /** The app id the WeChat SDK is registered with (SdkInitializer). */
        const val WX_APP_ID = "YOUR_WX_APP_ID"
    }
}
