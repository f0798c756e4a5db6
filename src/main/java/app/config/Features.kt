package app.config

import app.util.KeyValueStore

/**
 * What the stored switches and counters allow, read from the keys SplashActivity stores (showAdvert, MAX_TIMES,
 * WATCH_MAX_TIMES, WATCH_TIMES) and the member state USER_STATES.
 */
object Features {

    private fun isVip(): Boolean =
        KeyValueStore.getString("USER_STATES", "USER_STATES_NOTLOGIN") == "USER_STATES_VIP"

    /** Ads show when the server's showAdvert switch is on, never for a VIP. */
    fun isAdEnabled(): Boolean = !isVip() && KeyValueStore.getBoolean("showAdvert", false)

    /**
     * True when a non-VIP has used up the key: a tool key against MAX_TIMES (2 when the server gave none),
     * WATCH_TIMES (rewarded watches in the current window) against WATCH_MAX_TIMES.
     */
    fun isLimitReached(key: String): Boolean {
        if (isVip()) return false
        val max = if (key == "WATCH_TIMES") KeyValueStore.getInt("WATCH_MAX_TIMES", 0)
        else KeyValueStore.getInt("MAX_TIMES", 2)
        return KeyValueStore.getInt(key, 0) >= max
    }

    /** Counts one more use of the key. */
    fun addTimes(key: String) {
        KeyValueStore.encodeValue(key, KeyValueStore.getInt(key, 0) + 1)
    }
}
