/*
 * Runs a WeChat login: the button sends an auth request, and the result returns over sticky
 * LiveDataBus channels registered in initView. A success code goes to ApiManager.wxLogin; the
 * returned user is saved in KeyValueStore with a login or VIP state, two login events are posted
 * and the activity finishes.
 */
package com.fenrivan.ringtoned.ui.person

import android.os.Bundle
import android.view.View
import app.util.KeyValueStore
import app.util.SystemBarHelper
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.base.BaseApplication
import com.fenrivan.ringtoned.bean.LoginBean
import com.fenrivan.ringtoned.databinding.ActivityLoginBinding
import com.fenrivan.ringtoned.net.ApiManager
import com.fenrivan.ringtoned.net.ApiObserver
import com.fenrivan.ringtoned.net.ApiResponse
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.fenrivan.ringtoned.view.HintDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth

class LoginActivity : BaseActivityKt<ActivityLoginBinding>() {

    private val hintDialog by lazy { HintDialog(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarHelper.setStatusBarStyle(this,false,true)
    }

    override fun initEvent() {
        binding.viewBack.setOnClickListener {view-> onBackClick(view) }
        binding.viewLogin.setOnClickListener {view-> onLoginClick(view) }
    }

    override fun initView() {
        registerWxLoginObservers()
    }

    override fun initData() {

    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onLoginClick(view: View?) {
        // Throws if BaseApplication.wxApi is still null when the login button is tapped.
        val wxApi = BaseApplication.wxApi!!
        if (wxApi.isWXAppInstalled){
            val req = SendAuth.Req()
            // Requests the snsapi_userinfo scope; the reply arrives later on the WX_CODE_*
            // channels, not as a return value.
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            BaseApplication.wxApi!!.sendReq(req)
        }else {
            hintDialog.showMessage("您还未安装微信客户端！")
        }
    }

    private fun registerWxLoginObservers() {
        //登陆失败
        LiveDataBus.with<String>("WX_CODE_FAIL").observeSticky(this, false) {
            hintDialog.showMessage(it)
        }

        //登陆成功
        LiveDataBus.with<String>("WX_CODE_SUCCESS").observeSticky(this, false) {

            showLoading("正在登陆中...")
            // The auth code delivered on this channel is sent to the server login, and the result
            // observer is tied to this activity's lifecycle.
            ApiManager.wxLogin(this, it)
                .observe(this, object : ApiObserver<LoginBean>() {
                    override fun onFailure(code: Int, message: String?) {
                        dismissLoading()
                        hintDialog.showMessage("登陆失败！")
                    }

                    override fun onSuccess(response: ApiResponse<LoginBean>?) {
                        showLoading("正在验证中...")
                        // Waits one second on the back view's handler with the verifying message
                        // shown, then saves the user and finishes.
                        binding.viewBack.postDelayed({
                            val loginReBean = response?.data
                            KeyValueStore.encodeParcelable("USER_BEAN", loginReBean)
                            // isVIP == true treats a null flag as a plain login; the VIP expiry
                            // from v_t is stored as a string only for VIP users.
                            if (loginReBean!!.isVIP == true){
                                KeyValueStore.encodeValue("USER_STATES", "USER_STATES_VIP")
                                KeyValueStore.encodeValue("USER_VIP_TIME", response.data!!.v_t.toString())
                            }else {
                                KeyValueStore.encodeValue("USER_STATES", "USER_STATES_LOGIN")
                            }
                            dismissLoading()
                            // Posts two separate sticky events, each carrying its own channel name
                            // as payload, then closes the screen.
                            LiveDataBus.with<String>("LOGIN_SUCCESS").postStickyData("LOGIN_SUCCESS")
                            LiveDataBus.with<String>("LOGIN_SUCCESS_PERSON").postStickyData("LOGIN_SUCCESS_PERSON")
                            finish()
                        },1000)
                    }

                })
        }
    }

}
