package com.fenrivan.ringtoned.bean

/** The ali_pay reply: the signed order string for PayTask and the order number. */
data class OrderAliBean(val order_info: String?, val order_no: String?)
