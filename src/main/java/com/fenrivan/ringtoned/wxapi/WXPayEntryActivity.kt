package com.fenrivan.ringtoned.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat Pay returns its result here. It goes on the bus as WECHAT_PAY_SUCCESS: "1" when WeChat
 * reports the payment done (VipActivity then asks the server whether the order is paid), "2" when
 * it was cancelled or failed.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WXEntryActivity.WX_APP_ID, false)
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
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val result = if (resp.errCode == BaseResp.ErrCode.ERR_OK) "1" else "2"
            LiveDataBus.with<String>("WECHAT_PAY_SUCCESS").postStickyData(result)
        }
        finish()
    }
}
