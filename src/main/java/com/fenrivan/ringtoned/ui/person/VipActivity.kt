/*
 * Shows a grid of membership prices, lets the user pick one price and a payment channel, and runs
 * the purchase through either the Alipay SDK or the WeChat open SDK. loadPrices fills the grid and
 * selects the first entry, which sets priceId. The pay button either opens login or calls
 * startPay, which reads memberId from the stored login bean and picks a channel by useAliPay.
 * Alipay results come back from a worker thread through the handler, and WeChat results arrive as
 * a LiveDataBus event. Both paths query the order and, on success, store VIP state, post
 * PAY_SUCCESS and show a confirm dialog whose confirmation closes the screen.
 */
package com.fenrivan.ringtoned.ui.person

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alipay.sdk.app.PayTask
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.base.BaseApplication
import com.fenrivan.ringtoned.bean.LoginBean
import com.fenrivan.ringtoned.bean.OrderAliBean
import com.fenrivan.ringtoned.bean.OrderInfoBean
import com.fenrivan.ringtoned.bean.PayRulsetBean
import com.fenrivan.ringtoned.bean.Price
import com.fenrivan.ringtoned.bean.VipBean
import com.fenrivan.ringtoned.databinding.ActivityVipBinding
import com.fenrivan.ringtoned.net.ApiManager
import com.fenrivan.ringtoned.net.ApiObserver
import com.fenrivan.ringtoned.net.ApiResponse
import pay.PayResult
import com.fenrivan.ringtoned.tools.LiveDataBus
import com.fenrivan.ringtoned.ui.list.adapter.AverageGapItemDecoration
import com.fenrivan.ringtoned.ui.list.adapter.VipAdapter
import com.fenrivan.ringtoned.view.ConfirmDialog
import com.fenrivan.ringtoned.view.HintDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import app.util.KeyValueStore
import app.util.SystemBarHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**************************************************
 * @ClassName VipActivity
 * @Description 会员充值界面
 *************************************************/
class VipActivity : BaseActivityKt<ActivityVipBinding>(), ConfirmDialog.ConfirmListener {
    /**
     * Id of the logged-in member, set by startPay and the LOGIN_SUCCESS observer; the payment and
     * order-query calls require it to be non-null.
     */
    private var memberId: String? = null
    /**
     * Last WeChat order returned by the server; its order_no is used to check the payment when the
     * WeChat success event arrives.
     */
    private var orderInfo: OrderInfoBean? = null
    /**
     * Becomes true once a payment starts, so returning to this screen re-reads membership state in
     * onResume.
     */
    private var needRefresh = false
    private var vipAdapter: VipAdapter? = null
    /**
     * Server prices; each entry's select flag marks the chosen item for the adapter.
     */
    var priceList: List<Price> = ArrayList()
    private val hintDialog by lazy {
        HintDialog(this)
    }
    private val confirmDialog by lazy {
        ConfirmDialog(this,this)
    }
    private var userState: String = ""
    /**
     * True routes startPay to Alipay and false routes it to WeChat.
     */
    private var useAliPay = true

    /**
     * The order_info string handed to PayTask; aliOrderNo is the matching order number for the
     * follow-up query.
     */
    private var aliOrderInfo: String = ""
    private var aliOrderNo: String = ""


    /**
     * Message.what tag that links the worker thread's message to the matching handler branch.
     */
    private val payCode = 1

    /**
     * Id of the selected price, sent with both payment requests; it stays empty until selectPrice
     * runs.
     */
    private var priceId: String = ""

    /**
     * Handles Alipay results posted from the PayTask worker thread, so the dialogs and the order
     * query run on the looper of the thread that built the activity.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult: PayResult
            @Suppress("UNCHECKED_CAST")
            when (msg.what) {
                payCode -> {
                    payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo: String = payResult.result
                    val resultStatus: String = payResult.resultStatus
                    // Only status "9000" leads to the server order check, and only that check
                    // moves local state to VIP; any other status just shows the failure hint.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ApiManager.queryOrder(this@VipActivity, memberId!!, aliOrderNo).observe(this@VipActivity, object : ApiObserver<PayRulsetBean>() {
                            override fun onSuccess(response: ApiResponse<PayRulsetBean>?) {
                                // Local state is written before PAY_SUCCESS is posted, and the
                                // sticky post lets observers that attach later still receive the
                                // new expiry value.
                                KeyValueStore.encodeValue("USER_STATES", "USER_STATES_VIP")
                                val bean = response?.data as PayRulsetBean?
                                KeyValueStore.encodeValue("USER_VIP_TIME", bean?.v_t.toString())
                                LiveDataBus.with<String>("PAY_SUCCESS").setStickyData(bean?.v_t.toString())
                                confirmDialog.showConfirm("提示","支付成功！","我知道了")
                            }

                            override fun onFailure(errorCode: Int, msg: String?) {
                                hintDialog.showMessage("支付失败！请联系工作人员！\n$msg")
                            }
                        })
                    } else {
                        hintDialog.showMessage("支付失败！")
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun initView() {
        loadPrices()

        observeEvents()
    }

    override fun initEvent() {
        binding.viewBack.setOnClickListener {
            finish()
        }

        // Opens the agreement screen, tagged so it knows the request comes from the payment page.
        binding.viewZF.setOnClickListener {
            val intent = Intent(this, AgreementActivity::class.java)
            intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_PAY"))
            startActivity(intent)
        }

        // Each channel button only swaps the selection icons and the flag; nothing is charged
        // until viewPay is pressed.
        binding.weChatPay.setOnClickListener {
            useAliPay = false
            binding.aLiPaySelect.setImageResource(R.mipmap.vip_unselect)
            binding.weChatSelect.setImageResource(R.mipmap.vip_selected)
        }

        binding.aLiPay.setOnClickListener {
            useAliPay = true
            binding.aLiPaySelect.setImageResource(R.mipmap.vip_selected)
            binding.weChatSelect.setImageResource(R.mipmap.vip_unselect)
        }

        binding.viewPay.setOnClickListener {
            // A logged-out user is sent to LoginActivity, and the purchase then resumes through
            // the LOGIN_SUCCESS observer, which calls startPay.
            userState = KeyValueStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString()
            if (userState == "USER_STATES_NOTLOGIN") {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            } else {
                startPay()
            }
        }
    }

    override fun initData() = Unit

    /**
     * Marks exactly the entry at position as selected, stores its id and shows its price. Amount
     * is in hundredths, so an amount of 1990 is shown as 19.9 after the prefix, while
     * originalPrice is shown as it is, struck through. Position must be a valid index into
     * priceList.
     */
    private fun selectPrice(position: Int) {
        priceList.forEachIndexed { index, _ ->
            priceList[index].select = position == index
        }
        priceId = priceList[position].id.toString()
        binding.viewPrice.text = "\uffe5" + priceList[position].amount.toDouble() / 100
        binding.viewOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.viewOriginalPrice.text = "\uffe5" + priceList[position].originalPrice

        // Refreshes the whole list because any entry's select flag may have changed.
        vipAdapter?.notifyDataSetChanged()
    }

    private fun observeEvents() {
        // After login, reloads the member id and continues the purchase the user had started.
        LiveDataBus.with<String>("LOGIN_SUCCESS").observeSticky(this, false) {
            //登录成功通知
            memberId = KeyValueStore.mmkv?.decodeParcelable("USER_BEAN", LoginBean::class.java)?.memberId
            startPay()
        }

        // WeChat outcome event: "2" shows a cancel hint, "1" verifies the order stored in
        // orderInfo, and any other value is ignored.
        LiveDataBus.with<String>("WECHAT_PAY_SUCCESS").observeSticky(this, false) {
            if (it == "2") {
                hintDialog.showMessage("取消支付！")
            }

            if (it == "1") {
                ApiManager.queryOrder(this, memberId!!, orderInfo!!.order_no!!).observe(this, object : ApiObserver<PayRulsetBean>() {
                    override fun onSuccess(response: ApiResponse<PayRulsetBean>?) {
                        KeyValueStore.encodeValue("USER_STATES", "USER_STATES_VIP")
                        val bean = response?.data as PayRulsetBean?
                        KeyValueStore.encodeValue("USER_VIP_TIME", bean?.v_t.toString())
                        LiveDataBus.with<String>("PAY_SUCCESS").setStickyData(bean?.v_t.toString())
                        confirmDialog.showConfirm("提示","支付成功！","我知道了")
                    }

                    override fun onFailure(errorCode: Int, msg: String?) {
                        hintDialog.showMessage("支付失败！请联系工作人员！\n$msg")
                    }

                })
            }
        }

        // Shows the text carried by the WX_CODE_FAIL event.
        LiveDataBus.with<String>("WX_CODE_FAIL").observeSticky(this, false) {
            hintDialog.showMessage(it)
        }
    }

    /**
     * 刷新个人数据
     */
    private fun refreshPersonData() {
        // Skipped for logged-out users. Otherwise the server's answer decides the state: a VIP
        // answer stores expiry and VIP state, and a non-VIP answer sets the state back to
        // USER_STATES_LOGIN. On failure the stored state is kept.
        if (KeyValueStore.getString("USER_STATES", "USER_STATES_NOTLOGIN") != "USER_STATES_NOTLOGIN") {
            val vipBean = KeyValueStore.mmkv?.decodeParcelable("USER_BEAN", LoginBean::class.java)
            val userId = vipBean?.memberId.toString()
            ApiManager.getVipMember(userId).observe(this, object : ApiObserver<VipBean>() {
                override fun onSuccess(response: ApiResponse<VipBean>?) {
                    val bean = response!!.data as VipBean
                    if (bean.isVIP) {
                        KeyValueStore.encodeValue("USER_VIP_TIME", bean.v_t.toString())
                        KeyValueStore.encodeValue("USER_STATES", "USER_STATES_VIP")

                        LiveDataBus.with<String>("PAY_SUCCESS").setStickyData(bean.v_t.toString())
                    } else {
                        KeyValueStore.encodeValue("USER_STATES", "USER_STATES_LOGIN")
                    }
                }

                override fun onFailure(errorCode: Int, msg: String?) = Unit

            })
        }
    }

    /**
     * 加载价格
     */
    private fun loadPrices(){
        ApiManager.getPrice2().observe(this, object : ApiObserver<List<Price>>() {
            override fun onSuccess(response: ApiResponse<List<Price>>?) {
                priceList = response?.data!!
                priceList = priceList.toList()

                // The grid is built only once data arrives, then the first price is selected so
                // that priceId is filled before the user can pay.
                setupRecyclerView(priceList)

                selectPrice(0)
            }

            override fun onFailure(errorCode: Int, msg: String?) = Unit

        })
    }

    /**
     * 初始化列表
     */
    private fun setupRecyclerView(priceList: List<Price>) {
        // Three columns; change animations are off so rebinding after a select-flag change does
        // not cross-fade the items.
        binding.viewRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.viewRecyclerView.addItemDecoration(AverageGapItemDecoration(12f, 3f, 12f))
        val animator = (binding.viewRecyclerView.itemAnimator as SimpleItemAnimator)
        animator.supportsChangeAnimations = false
        vipAdapter = VipAdapter(this)
        vipAdapter?.setList(priceList)
        binding.viewRecyclerView.adapter = vipAdapter
        vipAdapter?.setOnItemClickListener { _, _, position ->
            selectPrice(position)
        }
    }

    /**
     * 开启支付流程
     */
    private fun startPay(){
        // The member id is re-read on every attempt so a login made in between is picked up.
        // needRefresh is set before the channel call, so even a failed attempt refreshes state on
        // resume.
        memberId = KeyValueStore.mmkv?.decodeParcelable("USER_BEAN", LoginBean::class.java)?.memberId
        needRefresh = true

        if (useAliPay)
            payWithAli() else
            payWithWeChat()
    }

    /**
     * 微信支付
     */
    private fun payWithWeChat() {
        // With WeChat not installed, the method returns before any order is created.
        val flag = BaseApplication.wxApi!!.isWXAppInstalled
        if (!flag) {
            hintDialog.showMessage("您还未安装微信客户端！")
            return
        }

        ApiManager.wechatPay(this, memberId!!,priceId).observe(this, object : ApiObserver<OrderInfoBean>() {
            override fun onSuccess(response: ApiResponse<OrderInfoBean>?) {
                orderInfo = response?.data as OrderInfoBean?
                KeyValueStore.encodeValue("wechat_pay_no",orderInfo?.order_no.toString())
                // Builds a PayReq from the server's order fields with a fixed package value and
                // sends it on a new thread; the outcome comes back as the WECHAT_PAY_SUCCESS
                // event.
                Thread {
                    val req = PayReq()
                    val order = orderInfo!!.order_info
                    req.also {
                        it.appId = order?.appid
                        it.partnerId = order?.partnerid
                        it.prepayId = order?.prepayid
                        it.packageValue = "Sign=WXPay"
                        it.nonceStr = order?.noncestr
                        it.timeStamp = order?.timestamp
                        it.sign = order?.sign
                    }

                    BaseApplication.wxApi?.sendReq(req)
                }.start()
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                hintDialog.showMessage("支付失败！")
            }

        })
    }

    /**
     * 支付宝支付
     */
    private fun payWithAli(){
        ApiManager.aLiPay(this,memberId!!,priceId).observe(this,object :ApiObserver<OrderAliBean>(){
            override fun onSuccess(response: ApiResponse<OrderAliBean>?) {
                val bean = response?.data as OrderAliBean?
                aliOrderInfo = bean?.order_info.toString()
                aliOrderNo = bean?.order_no.toString()

                // payV2 blocks until the Alipay flow ends, so it runs on a worker thread and hands
                // its result map to the handler tagged with payCode.
                Thread {
                    val payTask = PayTask(this@VipActivity)
                    val payResult = payTask.payV2(aliOrderInfo, true)
                    val msg = Message()
                    msg.what = payCode
                    msg.obj = payResult
                    handler.sendMessage(msg)
                }.start()
            }

            // Order-creation failures for Alipay show nothing.
            override fun onFailure(errorCode: Int, msg: String?) = Unit

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarHelper.setStatusBarStyle(this, false, false)
    }

    override fun onResume() {
        super.onResume()

        // Membership is refreshed only after a payment was started on this screen.
        if (needRefresh) {
            refreshPersonData()
        }
    }

    /**
     * Reached from the payment-success dialog. The screen finishes after 500 ms, inside
     * lifecycleScope, so the delay is cancelled if the activity is destroyed first.
     */
    override fun onConfirm(any: Any?) {
        lifecycleScope.launch {
            delay(500)
            finish()
        }
    }

    override fun onClose(any: Any?) = Unit
}
