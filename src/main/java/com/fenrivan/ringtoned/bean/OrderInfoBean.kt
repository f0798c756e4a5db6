package com.fenrivan.ringtoned.bean

/** The wechat_pay reply: the order number and the fields of the WeChat PayReq. */
data class OrderInfoBean(val order_no: String?, val order_info: OrderInfo?) {
    data class OrderInfo(
        val appid: String?,
        val partnerid: String?,
        val prepayid: String?,
        val noncestr: String?,
        val timestamp: String?,
        val sign: String?,
    )
}
