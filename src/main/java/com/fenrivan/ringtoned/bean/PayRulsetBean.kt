package com.fenrivan.ringtoned.bean

/** The queryOrder reply; v_t is the VIP expiry in milliseconds. */
data class PayRulsetBean(val v_t: Long)
