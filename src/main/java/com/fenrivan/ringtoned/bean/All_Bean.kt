package com.fenrivan.ringtoned.bean

/** The parse reply: the video's download address. */
data class All_Bean(val url: String?)
