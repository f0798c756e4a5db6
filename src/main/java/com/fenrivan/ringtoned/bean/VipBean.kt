package com.fenrivan.ringtoned.bean

/** The getVipMember reply; v_t is the VIP expiry in milliseconds. */
data class VipBean(val isVIP: Boolean, val v_t: Long)
