package app.ads

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AdDefaults {
    /**
     * True when the stored time and the server time (epoch ms) fall on the same local day, the window in which
     * rewarded watches are counted. Without a server time the window is kept.
     */
    fun isSameTimeWindow(storedNowTime: Long, serverTimestamp: Long?): Boolean {
        if (serverTimestamp == null) return true
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        return day.format(Date(storedNowTime)) == day.format(Date(serverTimestamp))
    }
}
