/*
 * Builds the request parameters for each backend call and hands them to the Retrofit service from
 * ApiNet.get(). It returns that service's LiveData unchanged, so callers observe Resource-wrapped
 * ApiResponse values. Most order and config calls post a form body that starts with the same
 * device fields (version name and code, brand, OS version, IMEI) and ends with call-specific
 * member and price or order ids. A few calls pass plain arguments or a full URL instead. No state
 * is kept between calls; each one reads the clock or device info afresh.
 */
package com.fenrivan.ringtoned.net

import android.content.Context
import androidx.lifecycle.LiveData
import app.util.AppInfoUtils
import com.github.leonardoxh.livedatacalladapter.Resource
import com.fenrivan.ringtoned.bean.AppInfo
import com.fenrivan.ringtoned.bean.Authorization
import com.fenrivan.ringtoned.bean.ConfigMsg
import com.fenrivan.ringtoned.bean.LoginBean
import com.fenrivan.ringtoned.bean.OrderAliBean
import com.fenrivan.ringtoned.bean.OrderInfoBean
import com.fenrivan.ringtoned.bean.PayRulsetBean
import com.fenrivan.ringtoned.bean.Price
import com.fenrivan.ringtoned.bean.TimesBean
import com.fenrivan.ringtoned.bean.VideoUrlBean
import com.fenrivan.ringtoned.bean.VipBean
import okhttp3.FormBody

object ApiManager {
    //解析视频链接
    fun parseVideoLink(mUrl: String, accessKey: String?, secretKey: String?
    ): LiveData<Resource<ApiResponse<VideoUrlBean?>>> {
        // Whole seconds since the epoch, by integer division; for example 12345678 ms gives
        // "12345". This one string goes into both the signed text and the CurTime field, so the
        // two always carry the same value.
        val timestamp: String = (System.currentTimeMillis() / 1000).toString() //时间戳 (秒)
        val credentials: String//请求报文认证内容

        // The credential is computed from the text "CurTime=<timestamp>" and the two keys, then
        // run through URLDecoderString before it is sent as the Authorization field.
        val encodeStr: String = Base64Utils.encodeToString("CurTime=$timestamp", accessKey, secretKey)
        credentials =  Base64Utils.URLDecoderString(encodeStr)

        // Form fields are the link to parse under "content", plus the timestamp and credential
        // derived above.
        val mBody = FormBody.Builder()
            .add("content", mUrl)
            .add("CurTime", timestamp)
            .add("Authorization", credentials)
            .build()
        return ApiNet.get().parseVideoLink(mBody)
    }

    ///**支付宝下单*/
    fun aLiPay(mContext: Context, memberId: String, priceId: String): LiveData<Resource<ApiResponse<OrderAliBean>>> {
        // Fields b, m and sv carry brand, model and OS version, and verCode is sent as its string
        // form.
        val mBody = FormBody.Builder()
            .add("verName", AppInfoUtils.getVersionName(mContext))
            .add("verCode", AppInfoUtils.getVersionCode(mContext).toString())
            .add("b", AppInfoUtils.getBrand())
            .add("m", AppInfoUtils.getModel())
            .add("sv", AppInfoUtils.getOsVersion())
            .add("imei", AppInfoUtils.getImei(mContext))
            .add("memberId", memberId)
            .add("priceId", priceId)
            .build()
        return ApiNet.get().aLiPay(mBody)
    }


    ///**获得认证凭证*/
    fun getAuthorization(): LiveData<Resource<ApiResponse<Authorization?>>> {
        // Only a fixed appId is posted, with no device or member data.
        val mBody = FormBody.Builder()
            .add("appId", "46")
            .build()
        return ApiNet.get().getAuthorization(mBody)
    }

    ///**检查会员配置*/
    fun  getConfigMsg(mContext:Context,memberId:String,priceId:String):
            LiveData<Resource<ApiResponse<ConfigMsg>>> {
        // Uses the same device fields as the order calls, except that m carries the language and
        // the price id is sent under the key od.
        val mBody = FormBody.Builder()
            .add("verName", AppInfoUtils.getVersionName(mContext))
            .add("verCode", AppInfoUtils.getVersionCode(mContext).toString())
            .add("b", AppInfoUtils.getBrand())
            .add("m", AppInfoUtils.getLanguage())
            .add("sv", AppInfoUtils.getOsVersion())
            .add("imei", AppInfoUtils.getImei(mContext))
            .add("memberId", memberId)
            .add("od", priceId)
            .build()
        return ApiNet.get().getConfigMsg(mBody )
    }

    ///**查询用户的vip*/
    fun  getVipMember(memberId:String): LiveData<Resource<ApiResponse<VipBean>>> {
        // Only the member id is posted.
        val mBody = FormBody.Builder()
            .add("memberId", memberId)
            .build()
        return ApiNet.get().getVipMember(mBody )
    }

    ///**查询订单*/
    fun queryOrder(mContext:Context,memberId:String,orderNo:String):LiveData<Resource<ApiResponse<PayRulsetBean>>> {
        // Uses the same device fields as the order calls, with the order number in place of the
        // price id.
        val mBody = FormBody.Builder()
            .add("verName", AppInfoUtils.getVersionName(mContext))
            .add("verCode", AppInfoUtils.getVersionCode(mContext).toString())
            .add("b", AppInfoUtils.getBrand())
            .add("m", AppInfoUtils.getModel())
            .add("sv", AppInfoUtils.getOsVersion())
            .add("imei", AppInfoUtils.getImei(mContext))
            .add("memberId", memberId)
            .add("orderNo", orderNo)
            .build()
        return ApiNet.get().queryOrder(mBody )
    }

    ///**微信下单*/
    fun wechatPay(mContext: Context,memberId: String,priceId: String): LiveData<Resource<ApiResponse<OrderInfoBean>>> {
        // Fields match aLiPay one for one; only the service method and result type differ.
        val mBody = FormBody.Builder()
            .add("verName", AppInfoUtils.getVersionName(mContext))
            .add("verCode", AppInfoUtils.getVersionCode(mContext).toString())
            .add("b", AppInfoUtils.getBrand())
            .add("m", AppInfoUtils.getModel())
            .add("sv", AppInfoUtils.getOsVersion())
            .add("imei", AppInfoUtils.getImei(mContext))
            .add("memberId", memberId)
            .add("priceId", priceId)
            .build()
        return ApiNet.get().wechatPay(mBody)
    }


    ///**微信登录*/
    fun wxLogin(context: Context?, code: String?): LiveData<Resource<ApiResponse<LoginBean>>> =
        ApiNet.get().wxLogin(
            AppInfoUtils.getVersionName(context!!),
            AppInfoUtils.getVersionCode(context),
            AppInfoUtils.getBrand(),
            AppInfoUtils.getModel(),
            AppInfoUtils.getOsVersion(),
            AppInfoUtils.getImei(context),
            code
        )

    ///**获取应用信息*/
    fun getDiscuss(): LiveData<Resource<ApiResponse<AppInfo>>> =
        ApiNet.get().getAppInfo("com.fenrivan.ringtoned", "xiaomi", "38")


    ///**获取价格列表*/
    fun getPrice2(): LiveData<Resource<ApiResponse<List<Price>>>> =
        ApiNet.get().getPrice2(System.getProperty("api.base.url", "http://www.api-server.example").trimEnd('/') + "/ringtoned2/initV3")


    ///**获取次数*/
    fun getTimes(): LiveData<Resource<ApiResponse<TimesBean>>> = ApiNet.get().getTimes("com.fenrivan.ringtoned")

}
