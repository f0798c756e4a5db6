package com.fenrivan.ringtoned.bean

/** The parse reply: the video's download address. */
data class VideoUrlBean(val url: String?)
