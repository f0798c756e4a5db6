/*
 * Formats millisecond durations and epoch timestamps as text.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date

object TimeFormatter {
    /**
     * 将 ms 格式化为 mm:ss
     */
    fun formatDuration(duration: Long): String {
        // Minutes are not capped at 59, so 3,725,000 ms gives "62:05".
        val mins = duration / 60000
        val secs = (duration % 60000) / 1000
        return "%02d:%02d".format(mins, secs)
    }

    /**
     * 将时间戳格式化为 yyyy-MM-dd
     */
    fun formatDate(date: Long): String {
        // Uses the device's default time zone and locale.
        return SimpleDateFormat("yyyy-MM-dd").format(Date(date))
    }

    /**
     * 将时间长度转换为 mm:ss:SSS 格式
     */
    fun formatDurationMillis(duration: Long): String {
        val mins = duration / 60000
        val secs = (duration % 60000) / 1000
        // For 61,234 ms this gives "01:01:234".
        val millis = duration % 1000
        return String.format("%02d:%02d:%03d", mins, secs, millis)
    }
}
