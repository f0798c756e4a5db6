package com.fenrivan.ringtoned.bean

/** The usage limits: free uses per tool, rewarded watches per window, and the server time. */
data class TimesBean(val times: Int, val videoTimes: Int, val responseTimestamp: Long)
