/*
 * Shows the user's profile screen, whose header depends on a login state stored in KeyValueStore
 * under "USER_STATES": not logged in, logged in, or VIP. refreshUserView reads that state and
 * redraws the avatar, name, subtitle and the logout and account-cancel buttons. It runs at data
 * init, after the sticky LiveDataBus payment and login events, and after a confirmed dialog. Most
 * click handlers open other activities, while logout and account cancel both go through one
 * ConfirmDialog whose onConfirm clears the stored user. A banner ad is shown on each resume and
 * after state changes, and cleared on destroy.
 */
package com.fenrivan.ringtoned.ui.person

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import coil.load
import coil.transform.CircleCropTransformation
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.LoginBean
import com.fenrivan.ringtoned.databinding.ActivityPersonBinding
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.fenrivan.ringtoned.view.ConfirmDialog
import com.fenrivan.ringtoned.view.HintDialog
import app.ads.BannerHelper
import app.util.KeyValueStore
import app.util.SystemBarHelper
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Acts as the ConfirmDialog listener, so the shared confirmDialog reports back through onConfirm
 * and onClose.
 */
class PersonActivity : BaseActivityKt<ActivityPersonBinding>(), ConfirmDialog.ConfirmListener {
    /**
     * Set only in the logged-in and VIP branches of refreshUserView, from the MMKV key
     * "USER_BEAN".
     */
    private var loginBean: LoginBean? = null
    private var userState = ""
    private var vipTime = ""
    /**
     * Lazy, so the dialog is built on first use, once the activity exists; the logout and
     * account-cancel prompts share this one instance.
     */
    private val confirmDialog by lazy {
        ConfirmDialog(this, this)
    }
    private val hintDialog by lazy {
        HintDialog(this)
    }

    private fun onAvatarClick(view: View) {
        // Reads the state fresh at click time instead of using userState; a missing key counts as
        // not logged in, so only that state opens LoginActivity.
        if ("USER_STATES_NOTLOGIN" == KeyValueStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString()) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        } else {
            hintDialog.showMessage("您已登录！")
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onVipClick(view: View) {
        val intent = Intent(this, VipActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    private fun onWorksClick(view: View) {
        val intent = Intent(this, WorkActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    private fun onDealClick(view: View) {
        val intent = Intent(this, AgreementActivity::class.java)
        // AgreementActivity picks its content from "INTENT_TAG"; the deal and policy handlers
        // differ only in this value.
        intent.putExtras(bundleOf(Pair("INTENT_TAG", "INTENT_DEAL")))
        startActivity(intent)
    }

    private fun onPolicyClick(view: View) {
        val intent = Intent(this, AgreementActivity::class.java)
        intent.putExtras(bundleOf(Pair("INTENT_TAG", "INTENT_POLICY")))
        startActivity(intent)
    }

    private fun onQqCopyClick(view: View) {
        // Any exception from the clipboard lookup or the non-null assertion is swallowed, and then
        // no hint is shown.
        try {
            val clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            clipboardManager!!.setPrimaryClip(ClipData.newPlainText("Label", "123456789"))
            hintDialog.showMessage("已复制到剪切板")
        } catch (_: Exception) {

        }
    }

    private fun onFeedbackClick(view: View) {
        val intent = Intent(this, IdeaActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    private fun onLogoutClick(view: View) {
        confirmDialog.showConfirm("提示", "是否退出登录?", "确定")
    }

    private fun onSignOutClick(view: View) {
        // Uses the same dialog and listener as logout, so confirming here runs the same onConfirm.
        confirmDialog.showConfirm("提示", "是否确定注销此账户！", "确定")
    }

    override fun initEvent() {
        binding.viewPersonImg.setOnClickListener { v: View ->
            onAvatarClick(v)
        }
        binding.viewBack.setOnClickListener { v: View ->
            onBackClick(v)
        }
        binding.viewVip.setOnClickListener { v: View ->
            onVipClick(v)
        }
        binding.viewWorks.setOnClickListener { v: View ->
            onWorksClick(v)
        }
        binding.viewDeal.setOnClickListener { v: View ->
            onDealClick(v)
        }
        binding.viewPolicy.setOnClickListener { v: View ->
            onPolicyClick(v)
        }
        binding.viewQQ.setOnClickListener { v: View ->
            onQqCopyClick(v)
        }
        binding.viewFeedback.setOnClickListener { v: View ->
            onFeedbackClick(v)
        }
        binding.viewOutLogin.setOnClickListener { v: View ->
            onLogoutClick(v)
        }
        binding.viewSignOut.setOnClickListener { v: View ->
            onSignOutClick(v)
        }
    }

    override fun initData() {
        // Draws the header from the stored state before subscribing to the events that redraw it.
        refreshUserView()
        observeEvents()
    }

    override fun initView() {
        // Only caches the state; refreshUserView reads it again anyway.
        userState = KeyValueStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString()
    }

    override fun onDestroy() {
        // Clears the banner before super.onDestroy, while the binding's container is still in use.
        BannerHelper.clearBanner(binding.viewAdBannerContainer)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the banner is requested again each time.
        BannerHelper.showBanner(this, binding.viewAdBannerContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarHelper.setStatusBarStyle(this,false,false)
    }

    private fun observeEvents() {
        // Each observer shows or reacts to a sticky event; the meaning of the false argument is
        // defined by LiveDataBus.
        LiveDataBus.with<String>("WX_CODE_FAIL").observeSticky(this, false,
            { message: String ->
                hintDialog.showMessage(message)
            })

        // The payload is ignored; the event only triggers a re-read of the stored state.
        LiveDataBus.with<String>("PAY_SUCCESS").observeSticky(this, false,
            { _: String ->
                refreshUserView()
                BannerHelper.showBanner(this, binding.viewAdBannerContainer)
            })
        LiveDataBus.with<String>("LOGIN_SUCCESS_PERSON").observeSticky(this, false,
            { _: String ->
                refreshUserView()
                BannerHelper.showBanner(this, binding.viewAdBannerContainer)
            })
    }

    /**
     * Parses milliseconds since the epoch; a null argument throws at the assertion, and
     * non-numeric text throws NumberFormatException. For example, "0" gives 1970.01.01 in UTC or
     * any zone east of it.
     */
    fun formatTimestamp(timestamp: String?): String {
        val millis = timestamp!!.toLong()
        val date = Date(millis)
        // 目标格式 yyyy.MM.dd
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        return sdf.format(date)
    }


    private fun refreshUserView() {
        userState = KeyValueStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString()
        // A stored value matching none of the three states leaves the views as they were.
        when (userState) {
            "USER_STATES_NOTLOGIN" -> {
                binding.viewPersonImg.load(R.mipmap.image_avatar) {
                    transformations(CircleCropTransformation())
                }
                binding.viewPersonName.text = "普通用户"
                binding.viewPersonTime.text = "点击头像登录"
                binding.viewSignOut.visibility = View.GONE
                binding.viewOutLogin.visibility = View.GONE
            }

            "USER_STATES_LOGIN" -> {
                // The logged-in state assumes a LoginBean was stored under "USER_BEAN", which the
                // !! on the next line requires.
                loginBean = KeyValueStore.mmkv?.decodeParcelable("USER_BEAN", LoginBean::class.java)
                binding.viewPersonImg.load(loginBean!!.wx?.headimgurl) {
                    transformations(CircleCropTransformation())
                }
                binding.viewPersonName.text = loginBean!!.wx?.nickname
                binding.viewPersonTime.text = "立即充值"
                binding.viewSignOut.visibility = View.VISIBLE
                binding.viewOutLogin.visibility = View.VISIBLE
            }

            "USER_STATES_VIP" -> {
                loginBean = KeyValueStore.mmkv?.decodeParcelable("USER_BEAN", LoginBean::class.java)
                // Defaults to "0" when no expiry time is stored, which formats as the epoch date.
                vipTime = KeyValueStore.getString("USER_VIP_TIME", "0").toString()
                binding.viewPersonImg.load(loginBean!!.wx?.headimgurl) {
                    transformations(CircleCropTransformation())
                }
                binding.viewPersonName.text = loginBean!!.wx?.nickname
                binding.viewPersonTime.text = " 到期时间-${formatTimestamp(vipTime)}"
                binding.viewSignOut.visibility = View.VISIBLE
                binding.viewOutLogin.visibility = View.VISIBLE
            }
        }
    }

    override fun onConfirm(result: Any?) {
        // Removes the stored user and resets the state; the redraw then takes the not-logged-in
        // branch, which hides the logout and account-cancel buttons.
        KeyValueStore.mmkv?.removeValueForKey("USER_BEAN")
        KeyValueStore.encodeValue("USER_STATES", "USER_STATES_NOTLOGIN")
        refreshUserView()
        BannerHelper.showBanner(this, binding.viewAdBannerContainer)
    }

    /**
     * Dismissing without confirming leaves the stored state unchanged.
     */
    override fun onClose(result: Any?) {

    }
}
